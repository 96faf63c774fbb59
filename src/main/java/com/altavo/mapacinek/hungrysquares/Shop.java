/*
 * Shows the player's stored candy total, opens the two sub-shops and lets the player watch
 * rewarded video ads for candy. onCreate reads CANDIES_TOTAL and COUNTER_ADD from the GAME_DATA
 * preferences, registers this activity as the ad listener and starts the first ad load. From then
 * on the ad SDK drives the flow through the listener callbacks. A loaded ad starts a repeating
 * blink of the watch-ad label, and a closed ad triggers the next load. A reward adds 200 candies
 * to the stored total, and a completed video bumps the stored ad counter and opens this screen
 * again so the label is read afresh.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class Shop extends AppCompatActivity implements RewardedVideoAdListener {

    public ImageView animals;
    public ImageView extras;
    public ImageView add;
    public TextView candies;
    public int candiestotal;
    /**
     * Assigned in onCreate before the first load, since loadRewardedVideoAd and the button both
     * use it.
     */
    private RewardedVideoAd mRewardedVideoAd;
    public TextView watchadd;
    /**
     * Replaced on each ad load, because a cancelled Timer cannot take new tasks; it is cancelled
     * again in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Ads watched, mirrored in COUNTER_ADD; the add button refuses once it reaches 3.
     */
    private int counter = 0;
    /**
     * Created on the activity's main thread, so runnables posted to it run there and may touch
     * views.
     */
    private Handler handler = new Handler();

    @Override
    public void onBackPressed(){
        // Opens MainMenu instead of the default back action; super is not called, so this Shop is
        // not finished.
        startActivity(new Intent(this, MainMenu.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        animals = findViewById(R.id.ivAnimals);
        extras = findViewById(R.id.ivExtras);
        add = findViewById(R.id.ivAdd);
        candies = findViewById(R.id.tvCandiesss);
        watchadd = findViewById(R.id.tvAdd);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the load starts so the loaded or failed callback reaches this
        // activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        candiestotal = prefs.getInt("CANDIES_TOTAL", 0);
        counter = prefs.getInt("COUNTER_ADD", 0);

        // Concatenation turns the number into its decimal text, e.g. 350 shows as "350"; passing
        // the int straight to setText would treat it as a string resource id.
        candies.setText(""+candiestotal);

        animals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Shop.this, AnimalsShop.class);
                startActivity(i);
            }
        });

        extras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Shop.this, ExtrasShop.class);
                startActivity(i);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // at most three rewarded ads per session
                if(counter < 3) {
                    // If no ad has finished loading yet, a toast is shown and nothing else
                    // happens.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Toast.makeText(Shop.this, R.string.addd, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Shop.this, R.string.nah, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadRewardedVideoAd() {
        // The load is asynchronous; the outcome arrives in onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Blinks the label every 1000 ms from the moment an ad loads. A reload after a close
        // replaces the earlier blink, so one blink task runs at a time.
        timer.cancel();
        // A cancelled Timer rejects further schedule calls, so a fresh one is needed before
        // scheduling.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the animation is handed to the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation bounce = AnimationUtils.loadAnimation(Shop.this, R.anim.blink_anim);
                        watchadd.startAnimation(bounce);
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next load as soon as the current ad closes, so a later press can find one
        // ready.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Adds a fixed 200 per reward whatever the RewardItem holds, e.g. 350 becomes 550 and is
        // written back under CANDIES_TOTAL.
        candiestotal = candiestotal + 200;

        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("CANDIES_TOTAL", candiestotal);
        editor.apply();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, R.string.addd, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the blink task so it no longer posts animations for this destroyed screen.
        timer.cancel();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The new Shop's onCreate reads the stored candy total and ad counter again for display.
        startActivity(new Intent(this, Shop.class));

        Toast.makeText(this, R.string.goodshit, Toast.LENGTH_SHORT).show();

        // E.g. on the second completed video the counter goes from 1 to 2 and is stored, leaving
        // one more ad before the limit of 3.
        counter = counter + 1;
        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("COUNTER_ADD", counter);
        editor.apply();
    }
}
