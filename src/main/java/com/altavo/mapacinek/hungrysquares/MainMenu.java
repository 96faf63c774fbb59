/*
 * Serves as the hub screen. It loads the play count, candy balance, high score and one more
 * counter from GAME_DATA, and shows the high score and candies. Taps are routed to the info,
 * stats, shop and play screens. Play chooses between the tutorial and the game by the stored play
 * count, then raises that count. A repeating timer, posted back to the UI thread through a
 * Handler, counts half-second ticks, starts a blink on the play label once, then cancels itself.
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

import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenu extends AppCompatActivity {

    public int counter, gamesplayed, candiestotal,backgroundnumber,highscorex,gamesafterupdate;
    public View screen;
    public TextView highscore,candies,playbutton;
    private ImageView info,stats,shop,play,records;

    /**
     * The Handler is created along with the activity, on the main thread, so it posts there. The
     * Timer runs its task on its own background thread.
     */
    private Timer timer = new Timer();
    private int timerTime = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // Initializes the Mobile Ads SDK with the given app ID as the menu is created.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        SharedPreferences preferences = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        gamesplayed = preferences.getInt("GAMES_PLAYED", 0);
        candiestotal = preferences.getInt("CANDIES_TOTAL", 0);
        highscorex = preferences.getInt("HIGH_SCORE", 0);
        gamesafterupdate = preferences.getInt("GAMES_AFTER_UPDATE", 0);

        info = findViewById(R.id.ivInfo);stats = findViewById(R.id.ivStats);
        shop = findViewById(R.id.ivShop);play = findViewById(R.id.ivPlay);
        highscore = findViewById(R.id.tvHighScore2);candies = findViewById(R.id.tvCandyyy);
        playbutton = findViewById(R.id.tvPlay);
        screen = findViewById(R.id.screenx);

        // Concatenating with an empty string turns the int into text. Passing the int alone to
        // setText would be read as a string resource id.
        highscore.setText(""+highscorex);
        candies.setText(""+candiestotal);


        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenu.this, Info.class);
                startActivity(intent);
            }
        });

        stats.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenu.this, Stats.class);
                startActivity(intent);
            }
        });

        shop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenu.this, Shop.class);
                startActivity(intent);
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The very first game starts with the tutorial
                if (gamesplayed<1) {
                    Intent intent = new Intent(MainMenu.this, Tutorial.class);
                    startActivity(intent);
                    // The count is raised and saved right after starting the tutorial. The next
                    // tap then sees gamesplayed at 1 and goes to main.
                    gamesplayed++;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("GAMES_PLAYED", gamesplayed);
                    editor.apply();
                }
                else {
                    Intent intent = new Intent(MainMenu.this, main.class);
                    startActivity(intent);
                    // Every later play from the menu is counted here. ResultPage counts replays
                    // that skip the menu.
                    gamesplayed++;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("GAMES_PLAYED", gamesplayed);
                    editor.apply();

                }

            }
        });
        // There is no initial delay and the period is 500 ms. Ticks run at 0, 500, 1000 ms and so
        // on, so timerTime reaches 6 on the sixth tick, about 2.5 s after onCreate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs off the UI thread. Posting through the Handler keeps
                // timerTime and the view animation on the main thread only.
                handler.post(new Runnable() {
                    public void run() {
                        timerTime+=1;

                        // Only the exact value 6 starts the blink, so it starts once. The timer
                        // has nothing left to do then and stops.
                        if (timerTime==6)
                        {
                            Animation blinkanim = AnimationUtils.loadAnimation(MainMenu.this, R.anim.blink_anim);
                            playbutton.startAnimation(blinkanim);
                            timer.cancel();
                        }

                    }
                });
            }
        }, 0, 500);

        }
    }
