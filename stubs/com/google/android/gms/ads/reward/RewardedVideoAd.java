package com.google.android.gms.ads.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: plain, without network, with
 * only the members this project calls or overrides.
 */
public class RewardedVideoAd {

    private static final int NETWORK_ERROR = 2;

    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads while the device has a connected network, as a real ad needs one, and fails without. */
    public void loadAd(String adUnitId, AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Callbacks run synchronously inside loadAd, unlike the SDK, which loads over the network
        // and reports later.
        loaded = network != null && network.isConnected();
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays the stand-in video to its end, rewards the viewer, who then closes it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        // This reward item has no type or amount, which the SDK's carries.
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
