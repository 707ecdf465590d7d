package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads. */
public final class AdRequest {
    final String requestAgent;

    AdRequest(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public static final class Builder {
        private String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(requestAgent);
        }
    }
}
