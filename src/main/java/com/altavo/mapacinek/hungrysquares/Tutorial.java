/*
 * Shows the tutorial layout with one image that leads on to the main game screen.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Tutorial extends AppCompatActivity {

    public ImageView start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        start = findViewById(R.id.ivHomex);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens main and finishes the tutorial, so Back from there skips it.
                Intent i = new Intent(Tutorial.this, main.class);
                startActivity(i);
                finish();
            }
        });
    }
}
