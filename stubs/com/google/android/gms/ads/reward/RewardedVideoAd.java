package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: plain, without network, with
 * only the members this project calls or overrides.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Plays the stand-in video to its end. There is no ad screen to close, so no close is sent:
     * the caller's own code opens its next screen when the video ends.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
        });
    }
}
