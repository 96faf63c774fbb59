package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: plain, without network, with
 * only the members this project calls or overrides.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
