/*
 * Lets the player buy and choose the character the game draws, paying in candies. onCreate loads
 * the candy count and each character's owned flag from the GAME_DATA preferences into the fields,
 * ties a tap on each of the nine images to pick with that image's number, then calls ivState to
 * label them. pick either just saves the choice or, when affordable, spends the candies, marks the
 * character owned and saves all three values in one edit. It always ends by relabelling through
 * ivState, so the fields and the screen change together.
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

/**
 * Character shop, the twin of ExtrasShop. Character 1, the bear, is owned from the start because
 * ANIMAL1_STATE defaults to 1. Characters 2 to 9 (tiger, dog, giraffe2, pig, fox, cat, owl and
 * cheetah) cost 300, 600, 1000, 1500, 2000, 3000, 4000 and 5000 candies. Each ANIMALn_STATE is 0
 * when not owned and 1 when owned. USER_PICK1 holds the chosen character, 1 to 9, in the order
 * main.userPick reads it.
 */
public class AnimalsShop extends AppCompatActivity {

    /**
     * Indexed by character number minus one, so pick(3) reads PRICES[2] = 600; the zero at index 0
     * belongs to the bear, which is owned from the start.
     */
    private static final int[] PRICES = {0, 300, 600, 1000, 1500, 2000, 3000, 4000, 5000};

    // Index 0 is character 1. The price and candy views belong to characters 2 to 9, so their
    // index is one behind, as in ExtrasShop.
    public ImageView[] iv = new ImageView[9];
    public TextView[] tv = new TextView[9];
    public TextView[] price = new TextView[8];
    public ImageView[] candy = new ImageView[8];
    /**
     * Working copies of the saved values; pick changes these first and then writes them back, and
     * ivState reads the fields, not the preferences.
     */
    public int[] state = new int[9];
    public int candiestotal;

    /**
     * Back starts the shop anew rather than finishing this screen, as in ExtrasShop.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AnimalsShop.this, Shop.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals_shop);

        int[] ivIds = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7,
                R.id.iv8, R.id.iv9};
        int[] tvIds = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7,
                R.id.tv8, R.id.tv9};
        int[] priceIds = {R.id.price1, R.id.price2, R.id.price3, R.id.price4, R.id.price5,
                R.id.price6, R.id.price7, R.id.price8};
        int[] candyIds = {R.id.candy1, R.id.candy2, R.id.candy3, R.id.candy4, R.id.candy5,
                R.id.candy6, R.id.candy7, R.id.candy8};

        SharedPreferences preferences = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        candiestotal = preferences.getInt("CANDIES_TOTAL", 0);

        for (int i = 0; i < 9; i++) {
            iv[i] = findViewById(ivIds[i]);
            tv[i] = findViewById(tvIds[i]);
            // Only characters 2 to 9 have price and candy views, so i = 1 fills index 0 of those
            // arrays.
            if (i > 0) {
                price[i - 1] = findViewById(priceIds[i - 1]);
                candy[i - 1] = findViewById(candyIds[i - 1]);
            }
            // For i = 2 this reads ANIMAL3_STATE; only the first key falls back to owned when
            // nothing is saved.
            state[i] = preferences.getInt("ANIMAL" + (i + 1) + "_STATE", i == 0 ? 1 : 0);

            // A final copy of the loop index, since the listener runs later and must keep its own
            // number from 1 to 9.
            final int number = i + 1;
            iv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(number);
                }
            });
        }

        // This runs before any tap so that the labels already match the saved purchases.
        ivState();
    }

    /**
     * An owned character is picked. One not owned is bought and picked when the candies cover its
     * price; otherwise nothing changes.
     */
    public void pick(int number) {
        SharedPreferences.Editor editor = getSharedPreferences("GAME_DATA", MODE_PRIVATE).edit();
        if (state[number - 1] == 1) {
            editor.putInt("USER_PICK1", number);
            editor.apply();
            Toast.makeText(AnimalsShop.this, R.string.pickedcharacter, Toast.LENGTH_SHORT).show();
        }
        else if (candiestotal - PRICES[number - 1] < 0) {
            Toast.makeText(AnimalsShop.this, R.string.sorry, Toast.LENGTH_SHORT).show();
        }
        else {
            // The fields change before saving, so a second tap in the same visit sees the owned
            // state and the new balance.
            candiestotal -= PRICES[number - 1];
            state[number - 1] = 1;
            editor.putInt("CANDIES_TOTAL", candiestotal);
            editor.putInt("ANIMAL" + number + "_STATE", 1);
            editor.putInt("USER_PICK1", number);
            editor.apply();
            Toast.makeText(AnimalsShop.this, R.string.buycharacter, Toast.LENGTH_SHORT).show();
        }
        // Runs on every branch, though only a purchase changes any label.
        ivState();
    }

    /**
     * Owned characters show "use" and lose their price and candy icon; the others show "buy".
     * tv1 is never changed.
     */
    public void ivState() {
        // Starting at 1 keeps index 0, which has no price or candy view, untouched; this loop only
        // ever moves a label to use and never back to buy.
        for (int i = 1; i < 9; i++) {
            if (state[i] == 0) {
                tv[i].setText(R.string.buy);
            }
            else {
                tv[i].setText(R.string.use);
                price[i - 1].setText("");
                candy[i - 1].setVisibility(View.INVISIBLE);
            }
        }
    }
}
