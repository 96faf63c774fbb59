/*
 * Shows the end-of-game results. In onCreate, before any animation, it reads the score from the
 * SCORE extra and updates the stored high score and lifetime total. It then turns the score into
 * candies at a rate set by that total and adds them to the stored balance. A half-second timer,
 * posted to the UI thread through a Handler, reveals the results in steps, then cancels itself: at
 * tick 3, a rotate on a new or equal high score and a bounce showing the earned candies; at tick
 * 5, the new balance fades in; at tick 8, a blink. The replay and home buttons leave and finish
 * the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class ResultPage extends AppCompatActivity {

    /**
     * scorex is this game's score and total the lifetime points. candies is this game's reward and
     * candiestotal the balance after it.
     */
    public int scorex, total, candies, highscore, gamesplayed, candiestotal;
    private TextView totalPoints,highscorexxx,scoreq,highScore,candiesx;
    private TextView score;
    private ImageView tryAgain,mainMenu;
    public InterstitialAd mInterstitialAd;
    public LinearLayout l1, l2;
    public ImageView candy1, candy2, im7;
    public InterstitialAd mInterstitialAd2;

    private Timer timer = new Timer();
    private int timerTime = 0;
    private Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);

        score = findViewById(R.id.tvScore); highScore = findViewById(R.id.tvHighScore);
        totalPoints = findViewById(R.id.tvTotalPoints);
        tryAgain = findViewById(R.id.ivReplay); mainMenu = findViewById(R.id.ivHomex);
        candiesx = findViewById(R.id.tvCandiesx); highscorexxx = findViewById(R.id.tvScorexxx);
        l1 = findViewById(R.id.l1); l2 = findViewById(R.id.llx);
        candy1 = findViewById(R.id.ivCandy1); candy2 = findViewById(R.id.ivCandy2);
        im7 = findViewById(R.id.imageView7);
        highScore = findViewById(R.id.tvHighScore);scoreq = findViewById(R.id.tvHighScore3);

        // Without the extra the score is 0. The whole flow still runs and earns 0 candies.
        scorex = getIntent().getIntExtra("SCORE", 0);

        SharedPreferences preferences = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        highscore = preferences.getInt("HIGH_SCORE", 0);
        total = preferences.getInt("TOTAL", 0);
        gamesplayed = preferences.getInt("GAMES_PLAYED", 0);

        // The comparison is strict, so a tie leaves the stored value alone. highscore then still
        // equals scorex for the timer check below.
        if (scorex>highscore)
        {
            highscore=scorex;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("HIGH_SCORE", scorex);
            editor.apply();
        }

        // The tier below is picked from the total after this game is added, and integer division
        // drops the remainder. With a stored total of 4900 and a score of 200, the total becomes
        // 5100, so candies = 200/10 = 20. A score of 10 while the total is under 5000 gives 10/11
        // = 0.
        total +=scorex;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("TOTAL", total);
        editor.apply();

        // Candy reward rate improves as the lifetime point total grows
        if (total<5000)
            candies=scorex/11;
        else if (total<10000)
            candies=scorex/10;
        else if (total<20000)
            candies=scorex/9;
        else if (total<50000)
            candies=scorex/8;
        else if (total<100000)
            candies=scorex/7;
        else if (total<150000)
            candies=scorex/6;
        else if (total<250000)
            candies=scorex/5;
        else candies=scorex/4;

        // The balance is reread from preferences. The editor already used for TOTAL then writes
        // the new sum.
        candiestotal = preferences.getInt("CANDIES_TOTAL", 0);
        candiestotal=candiestotal+candies;
        editor.putInt("CANDIES_TOTAL", candiestotal);
        editor.apply();

        highscorexxx.setText(""+highscore);
        // Both high-score views are made visible straight away, before the timer starts.
        highScore.setVisibility(View.VISIBLE);
        scoreq.setVisibility(View.VISIBLE);
        score.setText(""+scorex);


        tryAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultPage.this, main.class);
                // A replay skips MainMenu, so the play is counted here. finish closes this page so
                // back does not return to it.
                gamesplayed++;
                SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                editor.putInt("GAMES_PLAYED", gamesplayed);
                editor.apply();
                startActivity(intent);
                finish();
            }
        });

        mainMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish keeps the result page from sitting under the menu in the back stack.
                Intent intent = new Intent(ResultPage.this, MainMenu.class);
                startActivity(intent);
                finish();
            }
        });

        // Ticks run at 0, 500, 1000 ms and so on. timerTime is 3 at 1 s, 5 at 2 s and 8 at 3.5 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        timerTime+=1;
                        if (timerTime==3)
                        {
                            Animation rotate = AnimationUtils.loadAnimation(ResultPage.this, R.anim.rotate);

                            // True for a new record and also for a tie with the old high score,
                            // including a score of 0 when no record is stored.
                            if(highscore==scorex){

                                score.setText(""+scorex);
                                scoreq.setVisibility(View.VISIBLE);
                                scoreq.startAnimation(rotate);
                                score.startAnimation(rotate);
                            }

                        }

                        // This runs on the same tick as the block above, so the rotate and the
                        // bounce start together.
                        if (timerTime==3)
                        {
                            Animation bounce = AnimationUtils.loadAnimation(ResultPage.this, R.anim.bounce);

                            totalPoints.setText("+"+candies);
                            candy1.setVisibility(View.VISIBLE);
                            candy1.setImageResource(R.drawable.candyq3);
                            l1.startAnimation(bounce);
                        }

                        if (timerTime==5)
                        {
                            Animation fadein = AnimationUtils.loadAnimation(ResultPage.this, R.anim.fadein);
                            Animation fadeout = AnimationUtils.loadAnimation(ResultPage.this, R.anim.fadeout);

                            // The balance shown was saved in onCreate and already includes this
                            // game's candies. The earned-candy row fades out as this row fades in.
                            candiesx.setText(""+candiestotal);
                            candy2.setImageResource(R.drawable.candyq3);
                            candy2.setVisibility(View.VISIBLE);
                            l2.startAnimation(fadein);
                            l1.startAnimation(fadeout);
                        }
                        if (timerTime==8)
                        {
                            Animation blinkanim = AnimationUtils.loadAnimation(ResultPage.this, R.anim.blink_anim);
                            im7.startAnimation(blinkanim);
                            // The last step, so the timer stops here.
                            timer.cancel();
                        }

                    }
                });
            }
        }, 0, 500);

    }
}
