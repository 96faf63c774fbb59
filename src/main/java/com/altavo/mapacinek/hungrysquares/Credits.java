/*
 * Shows the credits layout and opens MainMenu when the home image is tapped. The activity keeps no
 * state of its own.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Credits extends AppCompatActivity {

    public ImageView mainmenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        mainmenu = findViewById(R.id.ivHomex);
        mainmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras. Credits is not finished here, so it stays below
                // the started screen in the back stack.
                Intent intent = new Intent(Credits.this, MainMenu.class);
                startActivity(intent);
            }
        });
    }
}
