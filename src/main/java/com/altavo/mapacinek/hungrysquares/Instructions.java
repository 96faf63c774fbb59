/*
 * Shows the instructions layout with one home image that opens MainMenu. Nothing is read or
 * stored.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Instructions extends AppCompatActivity {

    public ImageView home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        home = findViewById(R.id.ivHomex);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This activity is not finished, so it remains in the back stack under MainMenu.
                Intent intent = new Intent(Instructions.this, MainMenu.class);
                startActivity(intent);
            }
        });
    }
}
