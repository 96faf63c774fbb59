/*
 * Shows the player's lifetime statistics and a rank out of ten. onCreate reads GAMES_PLAYED and
 * TOTAL from the GAME_DATA preferences and writes them next to their labels. It then picks one
 * points band and sets the bear, medal and cup images and the rank text for it. The question image
 * opens a dialog fragment.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

public class Stats extends AppCompatActivity {

    public ImageView bear1;
    public ImageView bear2;
    public ImageView bear3;
    public ImageView bear4;
    public ImageView bear5;
    public ImageView medal;
    public TextView starsnumber;
    public TextView totalpoints;
    /**
     * Loaded from TOTAL; it selects the rank band below.
     */
    public int totalpointsx;
    public TextView totalpointsxxx;
    public TextView gamesplayed;
    public int gamesplayedx;
    public TextView gamesplayedxxx;
    public ImageView iv;
    public ImageView cup1;
    public ImageView cup2;
    public ImageView cup3;
    public ImageView cup4;
    public ImageView cup5;

    private Timer timer = new Timer();
    private int timerTime =0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        bear1 = findViewById(R.id.bear1);
        bear2 = findViewById(R.id.bear2);
        bear3 = findViewById(R.id.bear3);
        bear4 = findViewById(R.id.bear4);
        bear5 = findViewById(R.id.bear5);
        medal = findViewById(R.id.medal);
        starsnumber = findViewById(R.id.tvStarsnumber);
        totalpoints = findViewById(R.id.tvTotalpoints);
        gamesplayed = findViewById(R.id.tvGamesplayed);
        totalpointsxxx = findViewById(R.id.tvTotalPointsxxx);
        gamesplayedxxx = findViewById(R.id.tvGamesPlayedxxx);
        iv = findViewById(R.id.ivQuestion);
        cup1 = findViewById(R.id.cup1);
        cup2 = findViewById(R.id.cup2);
        cup3 = findViewById(R.id.cup3);
        cup4 = findViewById(R.id.cup4);
        cup5 = findViewById(R.id.cup5);

        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        gamesplayedx = prefs.getInt("GAMES_PLAYED", 0);
        totalpointsx = prefs.getInt("TOTAL", 0);

        gamesplayed.setText(R.string.gamesplayed);
        totalpoints.setText(R.string.totalpoints);

        // Concatenation gives the decimal text, e.g. 42 games shows as "42", instead of treating
        // the int as a resource id.
        gamesplayedxxx.setText(""+ gamesplayedx);
        totalpointsxxx.setText(""+ totalpointsx);

        // rank shown depends on total points
        if(totalpointsx<5000){
            bear1.setVisibility(View.VISIBLE);
            starsnumber.setText("1/10");
        } else if (totalpointsx>=5000&&totalpointsx<10000){
            bear1.setVisibility(View.INVISIBLE);
            bear2.setVisibility(View.VISIBLE);
            starsnumber.setText("2/10");
        } else if (totalpointsx>=10000&&totalpointsx<20000){
            bear2.setVisibility(View.INVISIBLE);
            bear3.setVisibility(View.VISIBLE);
            starsnumber.setText("3/10");
        } else if (totalpointsx>=20000&&totalpointsx<50000){
            bear3.setVisibility(View.INVISIBLE);
            bear4.setVisibility(View.VISIBLE);
            starsnumber.setText("4/10");
        } else if (totalpointsx>=50000&&totalpointsx<100000){
            bear4.setVisibility(View.INVISIBLE);
            bear5.setVisibility(View.VISIBLE);
            // This band is the only one that shows the medal; each higher band keeps bear5 and
            // shows one cup, cup1 at 6/10 up to cup5 at 10/10.
            medal.setVisibility(View.VISIBLE);
            starsnumber.setText("5/10");
        } else if (totalpointsx>=100000&&totalpointsx<150000){
            medal.setVisibility(View.INVISIBLE);
            bear5.setVisibility(View.VISIBLE);
            starsnumber.setText("6/10");
            cup1.setVisibility(View.VISIBLE);
        } else if (totalpointsx>=150000&&totalpointsx<250000){
            starsnumber.setText("7/10");
            bear5.setVisibility(View.VISIBLE);
            cup1.setVisibility(View.INVISIBLE);
            cup2.setVisibility(View.VISIBLE);
        } else if (totalpointsx>=250000&&totalpointsx<350000){
            starsnumber.setText("8/10");
            bear5.setVisibility(View.VISIBLE);
            cup2.setVisibility(View.INVISIBLE);
            cup3.setVisibility(View.VISIBLE);
        } else if (totalpointsx>=350000&&totalpointsx<500000){
            starsnumber.setText("9/10");
            bear5.setVisibility(View.VISIBLE);
            cup3.setVisibility(View.INVISIBLE);
            cup4.setVisibility(View.VISIBLE);
        } else if (totalpointsx>=500000) {
            starsnumber.setText("10/10");
            bear5.setVisibility(View.VISIBLE);
            cup4.setVisibility(View.INVISIBLE);
            cup5.setVisibility(View.VISIBLE);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

    }
    public void openDialog() {
        // A new fragment is created on every click; "Dialog" is its tag in the support fragment
        // manager.
        Dialog dialog = new Dialog();
        dialog.show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is scheduled on this timer; cancelling it ends its thread with the screen.
        timer.cancel();
    }
}
