/*
 * Routes three taps to three screens: each image's listener starts Instructions, Credits or
 * MainMenu with a fresh intent. No finish call is made, so each new screen opens over this one and
 * Info stays below it.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Info screen, opened from MainMenu. It leads to Instructions and Credits, and home to MainMenu.
 */
public class Info extends AppCompatActivity {

    public ImageView instructions, credits, home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // home is bound to ivHomex, the same id that MenuTest taps on Instructions and Credits to
        // go back.
        instructions = findViewById(R.id.ivInstructions);
        credits = findViewById(R.id.ivCredits);
        home = findViewById(R.id.ivHomex);

        instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Info.this, Instructions.class);
                startActivity(intent);
            }
        });

        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Info.this, Credits.class);
                startActivity(intent);
            }
        });

        // Home starts MainMenu again as a new screen rather than returning to the one that opened
        // Info.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Info.this, MainMenu.class);
                startActivity(intent);
            }
        });
    }
}
