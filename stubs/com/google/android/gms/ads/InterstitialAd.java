package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: plain, without network, with
 * only the members this project calls or overrides.
 */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loads at once and never fails, unlike the SDK, which loads over the network
        // asynchronously.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the stand-in ad, which the viewer closes at once. */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
