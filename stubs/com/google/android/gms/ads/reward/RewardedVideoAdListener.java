package com.google.android.gms.ads.reward;

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: plain, without network, with
 * only the members this project calls or overrides.
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
