/*
 * Runs the background shop, which has four tiles. The first background is owned from the start,
 * and the other three cost 500, 1000 and 5000 candies. Ownership flags, the candy balance and the
 * chosen background live in the GAME_DATA preferences and are copied into fields in onCreate. Each
 * tile's click handler either selects an owned background, refuses when candies are short, or buys
 * and selects it, writing the changes back. After every click, ivState redraws the buy/use
 * captions and price tags from the fields, so each field must change together with its stored
 * value.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ExtrasShop extends AppCompatActivity {

    /**
     * iv1 to iv4 are the tappable tiles and tv1 to tv4 their captions. Only tv2 to tv4 are ever
     * changed.
     */
    public ImageView iv1, iv2, iv3, iv4;
    /**
     * Price labels are offset by one from the tiles: price1 belongs to iv2, price2 to iv3 and
     * price3 to iv4.
     */
    public TextView tv1, tv2, tv3, tv4, price1, price2, price3;
    /**
     * The candy icons follow the same offset as the prices: candy1 sits beside price1 on the iv2
     * tile.
     */
    public ImageView candy1, candy2, candy3;
    /**
     * Each ivNstate is 0 for not owned and 1 for owned. backgroundnumber holds 1 to 4, matching
     * the chosen tile.
     */
    public int candiestotal,iv1state,iv2state,iv3state,iv4state,backgroundnumber;

    /**
     * Back opens Shop instead of the default behaviour. super is not called, so the back key does
     * not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ExtrasShop.this, Shop.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras_shop);

        iv1 = findViewById(R.id.iv1); iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3); iv4 = findViewById(R.id.iv4);

        tv1 = findViewById(R.id.tv1); tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3); tv4 = findViewById(R.id.tv4);

        price1 = findViewById(R.id.price1); price2 = findViewById(R.id.price2);
        price3 = findViewById(R.id.price3);

        candy1 = findViewById(R.id.candy1); candy2 = findViewById(R.id.candy2);
        candy3 = findViewById(R.id.candy3);

        SharedPreferences preferences = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        candiestotal = preferences.getInt("CANDIES_TOTAL", 0);
        backgroundnumber = preferences.getInt("BACKGROUND", 1);
        // IV1_STATE and BACKGROUND both default to 1, so on a fresh install the first background
        // is owned and selected. The other flags default to 0.
        iv1state = preferences.getInt("IV1_STATE", 1);
        iv2state = preferences.getInt("IV2_STATE", 0);
        iv3state = preferences.getInt("IV3_STATE", 0);
        iv4state = preferences.getInt("IV4_STATE", 0);

        // Runs before any click so the captions match stored ownership when the screen opens. For
        // example, a background bought earlier already shows "use" with no price.
        ivState();

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // iv1 has no purchase branch. If iv1state were 0, a click would only redraw the
                // captions.
                if (iv1state == 1) {
                    backgroundnumber = 1;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.pickedbackground, Toast.LENGTH_SHORT).show();
                }
                ivState();
            }
        });

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iv2state == 1) {
                    backgroundnumber = 2;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.pickedbackground, Toast.LENGTH_SHORT).show();
                }
                else if (candiestotal-500<0) {
                    Toast.makeText(ExtrasShop.this, R.string.sorry, Toast.LENGTH_SHORT).show();
                }
                else {
                    candiestotal -= 500;
                    // One editor carries the new balance, the ownership flag and the background.
                    // Each apply writes what has been put so far, so after the last apply all
                    // three keys are stored.
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("CANDIES_TOTAL", candiestotal);
                    editor.apply();
                    iv2state = 1;
                    editor.putInt("IV2_STATE", iv2state);
                    editor.apply();

                    backgroundnumber = 2;
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.buybackground, Toast.LENGTH_SHORT).show();

                    // Clears the price tag at once. The ivState call below would do the same,
                    // since iv2state is now 1.
                    price1.setText("");
                    candy1.setVisibility(View.INVISIBLE);
                }
                ivState();
            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iv3state == 1) {
                    backgroundnumber = 3;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.pickedbackground, Toast.LENGTH_SHORT).show();
                }
                else if (candiestotal-1000<0) {
                    Toast.makeText(ExtrasShop.this, R.string.sorry, Toast.LENGTH_SHORT).show();
                }
                else {
                    candiestotal -= 1000;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("CANDIES_TOTAL", candiestotal);
                    editor.apply();
                    iv3state = 1;
                    editor.putInt("IV3_STATE", iv3state);
                    editor.apply();

                    backgroundnumber = 3;
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.buybackground, Toast.LENGTH_SHORT).show();

                    price2.setText("");
                    candy2.setVisibility(View.INVISIBLE);
                }
                ivState();
            }
        });

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iv4state == 1) {
                    backgroundnumber = 4;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.pickedbackground, Toast.LENGTH_SHORT).show();
                }
                else if (candiestotal-5000<0) {
                    Toast.makeText(ExtrasShop.this, R.string.sorry, Toast.LENGTH_SHORT).show();
                }
                else {
                    candiestotal -= 5000;
                    SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
                    editor.putInt("CANDIES_TOTAL", candiestotal);
                    editor.apply();
                    iv4state = 1;
                    editor.putInt("IV4_STATE", iv4state);
                    editor.apply();

                    backgroundnumber = 4;
                    editor.putInt("BACKGROUND", backgroundnumber);
                    editor.apply();
                    Toast.makeText(ExtrasShop.this, R.string.buybackground, Toast.LENGTH_SHORT).show();

                    price3.setText("");
                    candy3.setVisibility(View.INVISIBLE);
                }
                ivState();
            }
        });
    }

    /**
     * Redraws tiles 2 to 4 from the state fields alone. A state of 0 shows the buy caption; any
     * other value shows "use" and hides that tile's price and candy icon. A hidden price is never
     * shown again, and states in this class only move from 0 to 1.
     */
    public void ivState() {

        if (iv2state == 0) {
            tv2.setText(R.string.buy);
        }
        else {
            tv2.setText(R.string.use);
            price1.setText("");
            candy1.setVisibility(View.INVISIBLE);
        }

        if (iv3state == 0) {
            tv3.setText(R.string.buy);
        }
        else {
            tv3.setText(R.string.use);
            price2.setText("");
            candy2.setVisibility(View.INVISIBLE);
        }

        if (iv4state == 0) {
            tv4.setText(R.string.buy);
        }
        else {
            tv4.setText(R.string.use);
            price3.setText("");
            candy3.setVisibility(View.INVISIBLE);
        }
    }
}
