package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
