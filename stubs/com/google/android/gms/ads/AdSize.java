package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
