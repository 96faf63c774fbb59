/*
 * Runs one round of a catch game in a single activity: a box that only moves up and down climbs
 * while the screen is held and falls after release, while food items and black items scroll in
 * from the right. The first touch measures the laid-out frame and box and starts a 20 ms timer.
 * Each tick is posted to the main thread and calls changePos, which first runs hitCheck to score
 * pickups or catch a black hit, then moves every item and the box; afterwards the tick counters
 * advance and lengthGame adds time bonuses. gameTicks drives the spawn gates, the addition
 * speed-up and the bonuses, and it is saved when a black item ends the round. A black hit stops
 * the loop and then offers a rewarded-video continue that relaunches this activity with the saved
 * tick and score, or shows an interstitial on some deaths by a counter kept in the GAME_DATA
 * preferences, or opens ResultPage with the score.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class main extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * 1 when onRewarded started this activity to continue a round, read from the REPLAY extra;
     * otherwise 0 by the extra's default.
     */
    public int replay;
    /**
     * Value of gameTicks at the moment a black item was hit; onRewarded passes it on as the TIMER
     * extra so the continued round resumes from that tick.
     */
    public int savetime;


    private SoundPlayer sound;

    // Size
    private int screenHeight;
    /**
     * screenWidth and screenHeight come from Display.getSize, and the Correct pair come from
     * DisplayMetrics. Item speeds, sizes and spawn points use the Correct values; only the box's
     * per-tick climb and fall use screenHeight.
     */
    private int screenWidth;
    private int screenHeightCorrect;
    private int screenWidthCorrect;
    /**
     * Height of the play frame. It is measured again on the first touch; spawn Y values and the
     * box's lower limit are taken from it.
     */
    private int frameHeight;
    /**
     * Box height in pixels, read on the first touch; the hit tests use it as both the box's width
     * and its height.
     */
    private int boxSize;

    /**
     * Saved TOTAL from GAME_DATA; above 50000 it opens the pink3 gate at 800 ticks instead of
     * 100000.
     */
    public int total;
    /**
     * Death counter kept in GAME_DATA under ADD_COUNTER, 1 when absent; its remainder by 3 (by 2
     * for black2) decides which deaths show an interstitial.
     */
    public int addcounter;
    /**
     * Saved HIGH_SCORE; when it is over 200, a score up to 200 below it qualifies for the continue
     * offer.
     */
    public int highscore;
    /**
     * Set to 1 once a continue offer is on screen, which makes the death handling leave the next
     * step to the yes and no buttons.
     */
    public int offershown;
    public int gamesafterupdate;
    public int backgroundnumber;
    private FrameLayout frame;
    private ImageView box;
    /**
     * Loaded in onCreate; its listener opens ResultPage when the ad is closed or when the user
     * leaves the app from it.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Rewarded video behind the continue offer; this activity is its listener, and onRewarded
     * relaunches the round.
     */
    public RewardedVideoAd mRewardedVideoAd;


    // Images from outside of the box
    private ImageView orange;
    private ImageView orange2;
    private ImageView orange3;
    private ImageView pink;
    private ImageView pink2;
    private ImageView pink3;
    private ImageView black;
    private ImageView black2;
    private ImageView black3;
    private ImageView poop;
    private ImageView poop2;
    private ImageView candy;
    private ImageView doublex;
    private ImageView immortal;

    public View screen;
    public ImageView gameover;


    // Image and screen size (from outside of the box)
    private int boxY;
    private int boxSpeed;
    private int boxHeight;
    private int boxWidth;

    private int orangeHeight;
    private int orangeWidth;
    private int orangeY;
    private int orangeX;
    private int orangeSpeed;

    private int orange2Speed = 0;
    /**
     * Any negative start value only makes the first tick respawn the item just past the right
     * edge. It then waits there until its gameTicks gate opens. The exact magnitudes of these
     * starting values are never used.
     */
    private int orange2X = -35000;
    private int orange2Y = -35000;

    /**
     * orange3Speed also moves black2 and pink2.
     */
    private int orange3Speed = 0;
    private int orange3X = -200000;
    private int orange3Y = -200000;


    private int pinkHeight;
    private int pinkWidth;
    private int pinkY;
    private int pinkX;
    private int pinkSpeed;

    private int pink3X = -195;
    private int pink3Y = -195;

    private int pink2X = -57;
    private int pink2Y = -57;



    private int blackHeight;
    private int blackWidth;
    private int blackX;
    private int blackY;
    /**
     * blackSpeed also moves poop2.
     */
    private int blackSpeed;

    private int black2X = -100000;
    private int black2Y = -100000;

    private int black3X = -204000;
    private int black3Y= -204000;


    private int poopWidth;
    private int poopHeight;
    private int poopX = -37000;
    private int poopY = -37000;
    private int poopSpeed = 0;

    private int poop2X = -37000;
    private int poop2Y = -37000;


    private int candyWidth;
    private int candyHeight;
    private int candyX = -150000;
    private int candyY = -150000;
    /**
     * candySpeed also moves black3.
     */
    private int candySpeed;

    private int doublexWidth;
    private int doublexHeight;
    private int doublexX = -204000;
    private int doublexY = -204000;

    private int immortalWidth;
    private int immortalHeight;
    private int immortalX = -204000;
    private int immortalY = -204000;

    /**
     * 1 while a doublex pickup is active; hitCheck then gives twice the usual points for every
     * food item. The time bonuses from lengthGame are not doubled.
     */
    public int doublescores = 0;

    /**
     * Ticks since the last touch event; while released it picks the step of the box's fall curve.
     */
    private int releaseTicks = 0;
    /**
     * Ticks of play at 50 a second, counted from the first touch, or from the restored savetime on
     * a continue; spawn gates, the addition stages and lengthGame's bonuses all read it.
     */
    private int gameTicks = 0;
    /**
     * Counts doubleTimer runs, about one per 990 ms, while doubling is on.
     */
    private int doubleTicks = 0;
    /**
     * Counts bombTimer runs; at 5 the black items are brought back.
     */
    private int bombTicks = 0;
    /**
     * Ticks since the last touch event; while held it picks the step of the climb curve. It starts
     * at the default 0.
     */
    private int holdTicks;
    /**
     * Pixels per tick added to the speed of every moving item; additionSet sets it from gameTicks
     * at the start of each frame.
     */
    private int addition = 0;

    /**
     * Base speed of doublex and immortal, width / 95, which is 11 px a tick at width 1080.
     */
    private int extraspeed;

    // Score

    public int bombsactive = 0;

    /**
     * Round score; it travels in the SCORE extra either to ResultPage or into a continued round.
     */
    private int score = 0;
    /**
     * Saved USER_PICK1 choice, 1 to 9, which picks the box's image.
     */
    public int userpick;


    // Object for handler and timer
    private Handler handler = new Handler();
    /**
     * Drives the 20 ms game loop. A black hit cancels it and sets it to null, which stops ticks
     * already queued and makes the black2 and black3 checks skip.
     */
    private Timer timer = new Timer();
    private Handler doubleHandler = new Handler();
    /**
     * Each doublex pickup schedules another task on this one timer.
     */
    private Timer doubleTimer = new Timer();
    private Handler bombHandler = new Handler();
    private Timer bombTimer = new Timer();


    // TextView
    private TextView scoreLabel, scoreLabel2;
    /**
     * Shown until the first touch; on a continue it shows the presstocontinue text.
     */
    private TextView startLabel;

    /**
     * continuex, the yes and no buttons and their two labels make up the continue offer, hidden
     * until a black hit qualifies for it.
     */
    public ImageView continuex;
    public ImageView yesbutton;
    public ImageView nobutton;

    public TextView yestv;
    public TextView notv;



    // Flag
    private boolean action_flg = false;
    /**
     * false until the first touch; that touch starts the loop instead of moving the box.
     */
    private boolean start_flg = false;
    /**
     * 1 in a continued round, so every offer condition fails and no second continue is offered.
     */
    public int playedbefore = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        screen = findViewById(R.id.screen);
        scoreLabel = findViewById(R.id.scoreLabel);
        scoreLabel2 = findViewById(R.id.scoreLabel2);
        startLabel = findViewById(R.id.startLabel);

        box = findViewById(R.id.box);
        pink = findViewById(R.id.pink);
        orange = findViewById(R.id.orange);
        black = findViewById(R.id.black);
        black2 = findViewById(R.id.black2);
        black3 = findViewById(R.id.black3);
        orange2 = findViewById(R.id.orange2);
        orange3 = findViewById(R.id.orange3);
        pink2 = findViewById(R.id.pink2);
        pink3 = findViewById(R.id.pink3);
        poop = findViewById(R.id.poop);
        candy = findViewById(R.id.candy);
        poop2 = findViewById(R.id.poop2);
        continuex = findViewById(R.id.ivContinue);
        yesbutton = findViewById(R.id.ivYes);
        nobutton = findViewById(R.id.ivNo);
        yestv = findViewById(R.id.tvYes);
        notv = findViewById(R.id.tvNo);
        doublex = findViewById(R.id.doublex);
        immortal = findViewById(R.id.immortal);

        //Contnue

        replay = getIntent().getIntExtra("REPLAY", 0);

        // On a continue, gameTicks resumes from the saved tick, so spawn gates, speed stage and
        // passed score bonuses carry on instead of replaying. playedbefore = 1 stops a second
        // continue offer in this run.
        if(replay == 1) {
            savetime = getIntent().getIntExtra("TIMER", 0);
            gameTicks = savetime;
            startLabel.setText(R.string.presstocontinue);
            score = getIntent().getIntExtra("SCORE", 0);
            scoreLabel2.setText("" + score);
            playedbefore = 1;
        }

        // GAME_DATA holds the lifetime total, the interstitial death counter and the high score;
        // ADD_COUNTER reads as 1 when absent.
        SharedPreferences pref = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        total = pref.getInt("TOTAL", 0);
        addcounter = pref.getInt("ADD_COUNTER", 1);
        highscore = pref.getInt("HIGH_SCORE", 0);


        // Both ads are requested at start so they can be ready by the first death; a death only
        // shows an ad whose isLoaded() is true at that moment.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        sound = new SoundPlayer(this);



        // Both read GAME_DATA and set images on box and screen, so they must come after those
        // views are looked up above.
        userPick();
        backgroundPick();

        //Frame Height
        frame = findViewById(R.id.frame);
        // Taken before layout has run; onTouchEvent measures the frame again on the first touch,
        // before the loop uses the value.
        frameHeight = frame.getHeight();




        // Get screen size

        Display display = getWindowManager().getDefaultDisplay();
        // getSize fills screenWidth and screenHeight below; getMetrics gives the Correct pair used
        // for sizes and speeds.
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeightCorrect = metrics.heightPixels;
        screenWidthCorrect = metrics.widthPixels;





        // Adjust Image Speed


        boxSpeed = screenHeightCorrect/60;
        // Speeds are pixels per 20 ms tick and scale with screen width. At width 1080: orange 12,
        // pink 18, black 14, poop 13, orange3 15, candy 18, extra 11.
        orangeSpeed = screenWidthCorrect/90;
        pinkSpeed = screenWidthCorrect/60;
        blackSpeed = screenWidthCorrect/75;
        poopSpeed = screenWidthCorrect/81;
        orange3Speed = screenWidthCorrect/69;
        candySpeed = screenWidthCorrect/60;
        extraspeed = screenWidthCorrect/95;

        Log.v("SPEED_BOX", ""+boxSpeed);
        Log.v("SPEED_ORANGE", ""+orangeSpeed);
        Log.v("SPEED_BLACK", ""+blackSpeed);
        Log.v("SPEED_PINK", ""+pinkSpeed);

        Log.v("SPEED_SCREEN", ""+screenHeightCorrect);
        Log.v("SPEED_WIDTH", ""+screenWidthCorrect);


        // Adjust Image size


        boxHeight = screenHeightCorrect/10;
        // Sizes scale with screen height only, so every item is square. At height 1920: box 192,
        // orange and poop 66, pink 64, black 76, candy 68, doublex 87.
        boxWidth = screenHeightCorrect/10;
        box.requestLayout();
        box.getLayoutParams().height = boxHeight;
        box.getLayoutParams().width = boxWidth;
        box.setScaleType(ImageView.ScaleType.FIT_XY);


        orangeHeight = screenHeightCorrect/29;
        orangeWidth = screenHeightCorrect/29;
        orange.requestLayout();
        orange.getLayoutParams().height = orangeHeight;
        orange.getLayoutParams().width = orangeWidth;
        orange.setScaleType(ImageView.ScaleType.FIT_XY);

        orange2.requestLayout();
        orange2.getLayoutParams().height = orangeHeight;
        orange2.getLayoutParams().width = orangeWidth;
        orange2.setScaleType(ImageView.ScaleType.FIT_XY);

        orange3.requestLayout();
        orange3.getLayoutParams().height = orangeHeight;
        orange3.getLayoutParams().width = orangeWidth;
        orange3.setScaleType(ImageView.ScaleType.FIT_XY);

        pinkHeight = screenHeightCorrect/30;
        pinkWidth = screenHeightCorrect/30;
        pink.requestLayout();
        pink.getLayoutParams().height = pinkHeight;
        pink.getLayoutParams().width = pinkWidth;
        pink.setScaleType(ImageView.ScaleType.FIT_XY);

        pink3.requestLayout();
        // pink3 reuses the orange size; poop2, pink2 and immortal below reuse the candy size.
        pink3.getLayoutParams().height = orangeHeight;
        pink3.getLayoutParams().width = orangeWidth;
        pink3.setScaleType(ImageView.ScaleType.FIT_XY);



        blackHeight = screenHeightCorrect/25;
        blackWidth = screenHeightCorrect/25;
        black.requestLayout();
        black.getLayoutParams().height = blackHeight;
        black.getLayoutParams().width = blackWidth;
        black.setScaleType(ImageView.ScaleType.FIT_XY);

        black2.requestLayout();
        black2.getLayoutParams().height = blackHeight;
        black2.getLayoutParams().width = blackWidth;
        black2.setScaleType(ImageView.ScaleType.FIT_XY);

        black3.requestLayout();
        black3.getLayoutParams().height = blackHeight;
        black3.getLayoutParams().width = blackWidth;
        black3.setScaleType(ImageView.ScaleType.FIT_XY);



        candyHeight = screenHeightCorrect/28;
        candyWidth = screenHeightCorrect/28;
        candy.requestLayout();
        candy.getLayoutParams().height = candyHeight;
        candy.getLayoutParams().width = candyWidth;
        candy.setScaleType(ImageView.ScaleType.FIT_XY);



        poopHeight = screenHeightCorrect/29;
        poopWidth = screenHeightCorrect/29;
        poop.requestLayout();
        poop.getLayoutParams().height = poopHeight;
        poop.getLayoutParams().width = poopWidth;
        poop.setScaleType(ImageView.ScaleType.FIT_XY);

        poop2.requestLayout();
        poop2.getLayoutParams().height = candyHeight;
        poop2.getLayoutParams().width = candyWidth;
        poop2.setScaleType(ImageView.ScaleType.FIT_XY);

        pink2.requestLayout();
        pink2.getLayoutParams().height = candyHeight;
        pink2.getLayoutParams().width = candyWidth;
        pink2.setScaleType(ImageView.ScaleType.FIT_XY);


        doublexHeight = screenHeightCorrect/22;
        doublexWidth = screenHeightCorrect/22;
        doublex.requestLayout();
        doublex.getLayoutParams().height = doublexHeight;
        doublex.getLayoutParams().width = doublexWidth;
        doublex.setScaleType(ImageView.ScaleType.FIT_XY);

        immortal.requestLayout();
        immortal.getLayoutParams().height = candyHeight;
        immortal.getLayoutParams().width = candyWidth;
        immortal.setScaleType(ImageView.ScaleType.FIT_XY);



        // Move to out of screen

        screenWidth = size.x;
        screenHeight = size.y;



        // Every item starts at (-80, -80), off the top-left corner, until the first tick sets its
        // position.
        orange.setX(-80.0f);
        orange.setY(-80.0f);

        pink.setX(-80.0f);
        pink.setY(-80.0f);

        black.setX(-80.0f);
        black.setY(-80.0f);

        black2.setX(-80.0f);
        black2.setY(-80.0f);

        black3.setX(-80.0f);
        black3.setY(-80.0f);

        orange2.setX(-80.0f);
        orange2.setY(-80.0f);

        orange3.setX(-80.0f);
        orange3.setY(-80.0f);



        pink2.setX(-80.0f);
        pink2.setY(-80.0f);

        pink3.setX(-80.0f);
        pink3.setY(-80.0f);

        poop.setX(-80.0f);
        poop.setY(-80.0f);

        poop2.setX(-80.0f);
        poop2.setY(-80.0f);

        candy.setX(-80.0f);
        candy.setY(-80.0f);

        doublex.setX(-80.0f);
        doublex.setY(-80.0f);

        immortal.setX(-80.0f);
        immortal.setY(-80.0f);


        // Score

        scoreLabel.setText(R.string.score);
        scoreLabel2.setText(String.valueOf(score));



        //Ad close listener

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorcode) {
            }

            public void onAdOpened() {

            }
            // When an interstitial is shown, the death handling does not open the result page
            // itself. Leaving the app from the ad, or closing it, whichever comes first, moves on
            // to ResultPage.
            public void onAdLeftApplication() {
                Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                intent.putExtra("SCORE", score);
                startActivity(intent);
                finish();
            }


            public void onAdClosed(){
                // onAdLeftApplication may already have finished this activity; the guard keeps a
                // second ResultPage from opening.
                if (isFinishing()) return;
                Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                intent.putExtra("SCORE", score);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Requests a rewarded video; the result comes back through the RewardedVideoAdListener methods
     * of this activity.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * One frame of the game, run on the main thread by the loop. hitCheck first scores or ends the
     * round on the items' current spots, additionSet then picks this tick's speed-up, every item
     * moves left or respawns, and the box takes one step of its climb or fall curve.
     */
    public void changePos(){

        // Collisions are tested before moving, so an item eaten here and pushed 1000 px left
        // respawns at the right edge within this same frame.
        hitCheck();

        additionSet();





        //Orange

        orangeX -= orangeSpeed + addition;
        // Any item whose X drops below 0 jumps just past the right edge; for orange that is width
        // + width/43, which is 1080 + 25 = 1105 at width 1080.
        if(orangeX < 0){
            orangeX = screenWidthCorrect + screenWidthCorrect/43;

            // Math.random() is below 1, so Y is at most frameHeight minus the item's height minus
            // 1 and the item stays fully inside the frame.
            orangeY = (int)Math.floor(Math.random() * (frameHeight - orange.getHeight()));

        }
        orange.setX(orangeX);
        orange.setY(orangeY);




        //Orange2

        if(gameTicks >= 550) {
            // Gated items hold still until gameTicks reaches their threshold. At 50 ticks a
            // second, 550 ticks is 11 s of play.
            orange2X -= orangeSpeed +addition;
        }else{
            orange2X -= 0;
        }

        if(orange2X < 0){
            orange2X = screenWidthCorrect + screenWidthCorrect/49;

            orange2Y = (int)Math.floor(Math.random() * (frameHeight - orange2.getHeight()));

        }
        orange2.setX(orange2X);
        orange2.setY(orange2Y);


        // orange3 opens at 200 ticks, 4 s into play.
        if (gameTicks >= 200){
            orange3X -= orange3Speed +addition;
        }else{
            orange3X -= 0;
        }

        if(orange3X < 0){
            orange3X = screenWidthCorrect +screenWidthCorrect/44;
            orange3Y = (int)Math.floor(Math.random() * (frameHeight - orange3.getHeight()));
        }
        orange3.setX(orange3X);
        orange3.setY(orange3Y);

        //Poop
        if (gameTicks >= 450){
            // poop opens at 450 ticks, 9 s.
            poopX -= poopSpeed + addition;
        }else {
            poopX -= 0;
        }

        if (poopX < 0) {
            poopX = screenWidthCorrect + screenWidthCorrect/39;
            poopY = (int) Math.floor(Math.random() * (frameHeight - poop.getHeight()));
        }
        poop.setX(poopX);
        poop.setY(poopY);

        // poop2 and candy both open at 1250 ticks, 25 s; poop2 moves at blackSpeed.
        if (gameTicks >= 1250){
            poop2X -= blackSpeed + addition;
        }else {
            poop2X -= 0;
        }

        //poop2
        if (poop2X < 0) {
            poop2X = screenWidthCorrect + screenWidthCorrect/39;
            poop2Y = (int) Math.floor(Math.random() * (frameHeight - poop2.getHeight()));
        }
        poop2.setX(poop2X);
        poop2.setY(poop2Y);

        if (gameTicks >= 1250){
            candyX -= candySpeed + addition;
        }else {
            candyX -= 0;
        }

        //candy

        if (candyX < 0) {
            // Candy respawns at eight widths, 8640 at width 1080; it travels 7560 px before it
            // reaches the right edge, 420 ticks or 8.4 s at 18 px a tick with no addition.
            candyX = screenWidthCorrect + screenWidthCorrect *7;
            candyY = (int) Math.floor(Math.random() * (frameHeight - candy.getHeight()));

        }
        candy.setX(candyX);
        candy.setY(candyY);


        // Until 350 ticks (7 s), black is pinned at -80 every tick, so the check below respawns it
        // off the right edge with a new Y on each tick.
        if (gameTicks >= 350){
            blackX -= blackSpeed + addition;
        }else {
            blackX -= 0;
            blackX = -80;
            blackY = -80;
        }


        //Black

        if(blackX < 0) {
            blackX = screenWidthCorrect + screenWidthCorrect/90;

            blackY = (int) Math.floor(Math.random() * (frameHeight - black.getHeight()));

        }
        black.setX(blackX);
        black.setY(blackY);

        //Black2

        if (gameTicks >= 850){
            // black2 opens at 850 ticks, 17 s, and moves at orange3Speed.
            black2X -= orange3Speed + addition;
        }else {
            black2X -= 0 ;
        }


        if (black2X < 0) {
            black2X = screenWidthCorrect + screenWidthCorrect/95;

            black2Y= (int) Math.floor(Math.random() * (frameHeight - black2.getHeight()));
        }
        black2.setX(black2X);
        black2.setY(black2Y);

        // black3 opens at 1750 ticks, 35 s, and moves at candySpeed.
        if (gameTicks >= 1750){
            black3X -= candySpeed + addition;
        }else {
            black3X -= 0;
        }

        //black3
        if (black3X < 0) {
            black3X = screenWidthCorrect + screenWidthCorrect/100;
            black3Y = (int) Math.floor(Math.random() * (frameHeight - black3.getHeight()));
        }
        black3.setX(black3X);
        black3.setY(black3Y);


        //pink

        pinkX -= pinkSpeed + addition;
        if(pinkX < 0){
            // pink respawns three widths beyond the right edge, at x = 4 × width, so it comes back
            // less often than orange.
            pinkX = screenWidthCorrect + screenWidthCorrect*3;

            pinkY = (int)Math.floor(Math.random() * (frameHeight - pink.getHeight()));

        }
        pink.setX(pinkX);
        pink.setY(pinkY);



        //pink2
        if (gameTicks >= 950){
            // pink2 opens at 950 ticks, 19 s, and respawns two widths beyond the edge.
            pink2X -= orange3Speed + addition;
        }else {
            pink2X -= 0;
        }

        if (pink2X < 0) {
            pink2X = screenWidthCorrect + screenWidthCorrect *2;
            pink2Y = (int) Math.floor(Math.random() * (frameHeight - pink2.getHeight()));
        }
        pink2.setX(pink2X);
        pink2.setY(pink2Y);

        // Gate for pink3: 800 ticks (16 s) when the saved TOTAL is over 50000, otherwise 100000
        // ticks, about 33 minutes.
        int pinkhoriz = 100000;

        if(total > 50000){
            pinkhoriz = 800;
        }
        else{
            pinkhoriz = 100000;
        }
        //pink3
        if (gameTicks >= pinkhoriz){
            pink3X -= pinkSpeed + addition;
        }else {
            pink3X -= 0;
        }

        if (pink3X < 0) {
            pink3X = screenWidthCorrect + screenWidthCorrect *4;
            pink3Y = (int) Math.floor(Math.random() * (frameHeight - pink3.getHeight()));
        }
        pink3.setX(pink3X);
        pink3.setY(pink3Y);

        Random rand = new Random();
        // nextInt(1101) is 0 to 1100 inclusive and is drawn fresh each tick. For gameTicks up to
        // 1100, the item moves on a given tick with chance (gameTicks + 1) / 1101. From 1100 on,
        // it always moves.
        int doublexhoriz = rand.nextInt(1100+1);

        //double x
        if (gameTicks >= doublexhoriz){
            doublexX -= extraspeed + addition;
        }else {
            doublexX -= 0;
        }

        if (doublexX < 0) {
            // doublex respawns twelve widths beyond the edge, x = 13 × width, which is 14040 at
            // width 1080.
            doublexX = screenWidthCorrect + screenWidthCorrect*12;
            doublexY = (int) Math.floor(Math.random() * (frameHeight - doublex.getHeight()));
        }
        doublex.setX(doublexX);
        doublex.setY(doublexY);


        //Immortal
        if (gameTicks >= 1200){
            // immortal opens at 1200 ticks, 24 s.
            immortalX -= extraspeed + addition;
        }else {
            immortalX -= 0;
        }

        if (immortalX < 0) {
            immortalX = screenWidthCorrect + screenWidthCorrect*3;
            immortalY = (int) Math.floor(Math.random() * (frameHeight - immortal.getHeight()));
        }
        immortal.setX(immortalX);
        immortal.setY(immortalY);

        // holdTicks and releaseTicks count ticks since the last touch event, so both curves start
        // over on every event.
        if(action_flg == true){
            // Touching
            if (holdTicks <= 1){
                // Climb steps grow with hold time. At screenHeight 1920 the box rises 28 px a tick
                // for ticks 0 and 1, then 33, 36, 41, and from tick 26 on 46.
                boxY-= screenHeight/68;
            }else if (holdTicks <= 7){
                boxY-= screenHeight/58;
            }else if (holdTicks <= 10){
                boxY-= screenHeight/52;
            }else if (holdTicks <= 25){
                boxY-= screenHeight/46;
            }else{
                boxY-= screenHeight/41;
            }

        }else{
            // Releasing

            if (releaseTicks <= 3){
                // After release the box still rises for 4 ticks (1920/137 = 14 px), then falls
                // faster and faster: 1, 5, 10, 16, 24, and from tick 36 on 34 px a tick. Integer
                // division makes the 1920 step 0 on shorter screens, so the box hangs still for
                // those ticks.
                boxY-= screenHeight/137;
            }else if (releaseTicks <= 7){
                boxY+= screenHeight/1920;
            }else if (releaseTicks <= 11){
                boxY+= screenHeight/384;
            }else if(releaseTicks <= 16){
                boxY+= screenHeight/192;
            }else if(releaseTicks <= 22){
                boxY+= screenHeight/113;
            }else if(releaseTicks <= 35){
                boxY+= screenHeight/77;
            }else{
                boxY+= screenHeight/55;
            }
        }

        // Check box position

        if (boxY < 0) boxY = 0;

        // Keeps the box inside the frame, between 0 at the top and frameHeight - boxSize at the
        // bottom, using the values measured on the first touch.
        if (boxY > frameHeight - boxSize) boxY = frameHeight - boxSize;

        box.setY(boxY);



        // Show score

        scoreLabel.setText(R.string.score);

        scoreLabel2.setText(String.valueOf(score));




    }


    /**
     * Tests each item's centre against the square from x 0 to boxSize and from boxY to boxY +
     * boxSize, both bounds inclusive. Food items add points and are pushed 1000 px left; a black
     * item stops the loop and starts the continue, interstitial or result-page path.
     */
    public void hitCheck(){

        // Poop
        int poopCenterX = poopX + poop.getWidth() / 2;
        int poopCenterY = poopY + poop.getHeight() / 2;



        if (0 <= poopCenterX && poopCenterX <= boxSize &&
                boxY <= poopCenterY && poopCenterY <= boxY + boxSize) {

            if(doublescores == 1) {
                score += 20;
            }
            else {
                score += 10;
            }
            // Move to a safe place :)
            poopX -= 1000;

        }

        //Poop2
        int poop2CenterX = poop2X + poop2.getWidth() / 2;
        int poop2CenterY = poop2Y + poop2.getHeight() / 2;



        if (0 <= poop2CenterX && poop2CenterX <= boxSize &&
                boxY <= poop2CenterY && poop2CenterY <= boxY + boxSize) {

            if(doublescores == 1) {
                score += 20;
            }
            else {
                score += 10;
            }

            poop2X -= 1000;

        }


        //DoubleX
        int doublexCenterX = doublexX + doublex.getWidth() /2;
        int doublexCenterY = doublexY + doublex.getHeight() /2;

        if (0<= doublexCenterX && doublexCenterX <= boxSize &&
                boxY <= doublexCenterY && doublexCenterY <= boxY + boxSize) {

            // doublex gives no points itself; the blink shows that doubling has started.
            Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.blink_anim2);
            box.startAnimation(anim2);
            // Double scoring is turned off again by doubleTimer.
            doublescores = 1;
            // Each pickup schedules its own task on doubleTimer; see startDoubleTimer.
            startDoubleTimer();
            doublexX -= 1000;
        }


        //Immortal
        int immortalCenterX = immortalX + immortal.getWidth() /2;
        int immortalCenterY = immortalY + immortal.getHeight() /2;

        if(0<= immortalCenterX && immortalCenterX <= boxSize &&
                boxY <= immortalCenterY && immortalCenterY <= boxY + boxSize) {
            // immortal scores 15, or 30 while doubled; nothing else happens on this pickup.
            if(doublescores == 1) {
                score += 30;
            }
            else {
                score += 15;
            }
            immortalX -= 1000;
        }


        //candy

        int candyCenterX = candyX + candy.getWidth() / 2;
        int candyCenterY = candyY + candy.getHeight() / 2;

        if (0<= candyCenterX && candyCenterX <= boxSize &&
                boxY <= candyCenterY && candyCenterY <= boxY + boxSize) {



            // Candy is worth the most: 50, or 100 while doubled.
            if(doublescores == 1) {
                score += 100;
            }
            else {
                score += 50;
            }
            candyX -= 1000;
        }

        // Orange
        int orangeCenterX = orangeX + orange.getWidth() / 2;
        int orangeCenterY = orangeY + orange.getHeight() / 2;


        if (0<= orangeCenterX && orangeCenterX <= boxSize &&
                boxY <= orangeCenterY && orangeCenterY <= boxY + boxSize) {



            if(doublescores == 1) {
                score += 10;
            }
            else {
                score += 5;
            }
            // Orange x into new location
            orangeX -= 1000;

        }

        //orange2
        int orange2CenterX = orange2X + orange2.getWidth() / 2;
        int orange2CenterY = orange2Y + orange2.getHeight()/2;


        if (0<= orange2CenterX && orange2CenterX <= boxSize &&
                boxY <= orange2CenterY && orange2CenterY <= boxY + boxSize) {



            if(doublescores == 1) {
                score += 10;
            }
            else {
                score += 5;
            }
            // Orange x into new location
            orange2X -= 1000;

        }

        //orange3

        int orange3CenterX = orange3X + orange3.getWidth() / 2;
        int orange3CenterY = orange3Y + orange3.getHeight()/2;


        if (0<= orange3CenterX && orange3CenterX <= boxSize &&
                boxY <= orange3CenterY && orange3CenterY <= boxY + boxSize) {

            if(doublescores == 1) {
                score += 10;
            }
            else {
                score += 5;
            }


            // Orange x into new location
            orange3X -= 1000;

        }



        //Pink
        int pinkCenterX = pinkX + pink.getWidth() / 2;
        int pinkCenterY = pinkY + pink.getHeight() / 2;


        if (0<= pinkCenterX && pinkCenterX <= boxSize &&
                boxY <= pinkCenterY && pinkCenterY <= boxY + boxSize) {



            if(doublescores == 1) {
                score += 40;
            }
            else {
                score += 20;
            }

            pinkX -= 1000;

        }

        //pink2
        int pink2CenterX = pink2X + pink2.getWidth() / 2;
        int pink2CenterY = pink2Y+ pink2.getHeight()/2;

        if (0<= pink2CenterX && pink2CenterX <= boxSize &&
                boxY <= pink2CenterY && pink2CenterY <= boxY + boxSize) {



            if(doublescores == 1) {
                score += 30;
            }
            else {
                score += 15;
            }


            // pink2 x into new location
            pink2X -= 1000;

        }

        //pink3
        int pink3CenterX = pink3X + pink3.getWidth() / 2;
        int pink3CenterY = pink3Y + pink3.getHeight()/2;


        if (0<= pink3CenterX && pink3CenterX <= boxSize &&
                boxY <= pink3CenterY && pink3CenterY <= boxY + boxSize) {



            if(doublescores == 1) {
                score += 50;
            }
            else {
                score += 25;
            }

            // pink x into new location
            pink3X -= 1000;

        }


        // nextInt(6) gives 0 to 5. Each black item has its own lucky value (3, 2 or 4), so a death
        // qualifies by chance one time in six.
        Random rand = new Random();
        int randposibility = rand.nextInt(5+1);





        // Black
        int blackCenterX = blackX + black.getWidth() / 2;
        int blackCenterY = blackY + black.getHeight() / 2;


        // Only the first black hit in a call ends the round; black2 and black3 also test timer !=
        // null, so one frame cannot run the death path twice.
        if (0<= blackCenterX && blackCenterX <= boxSize &&
                boxY <= blackCenterY && blackCenterY <= boxY + boxSize) {



            // savetime is taken before the loop stops, so a continue resumes at the tick of the
            // hit.
            savetime = gameTicks;
            timer.cancel();
            timer = null;

            // && binds tighter than ||, so the offer needs a loaded video and, in a first round,
            // one of these: a score up to 200 below a high score above 200, a score of 750 or
            // more, or randposibility 3. Example: high score 500 and score 320 qualify; high score
            // 150 and score 100 qualify only through the draw.
            if( mRewardedVideoAd.isLoaded() && (playedbefore == 0 && highscore > 200
                    && score >= highscore - 200 && score <= highscore || playedbefore == 0 && score >= 750
                    || playedbefore == 0 && randposibility == 3)) {
                // The offer widgets appear over the frozen frame; with the loop stopped, the
                // buttons are the only way on.
                continuex.setVisibility(View.VISIBLE);
                yesbutton.setVisibility(View.VISIBLE);
                nobutton.setVisibility(View.VISIBLE);

                yestv.setVisibility(View.VISIBLE);
                notv.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
                yestv.startAnimation(anim);
                offershown = 1;

                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the video is no longer loaded, the tap does nothing and the offer
                        // stays up.
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }
                });

                nobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining stores ADD_COUNTER without adding one, unlike the other ways a
                        // death ends.
                        Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                        intent.putExtra("SCORE", score);
                        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor stored = store.edit();
                        stored.putInt("ADD_COUNTER", addcounter);
                        stored.apply();
                        startActivity(intent);
                        finish();
                    }
                });


            }

            // The indentation here is misleading. The else further down belongs to the remainder
            // test, not to this offershown test. With the offer shown, nothing happens here and the
            // yes/no buttons decide what comes next.
            if (offershown != 1) {
                // An interstitial comes on deaths whose counter is a multiple of 3. Counter 3
                // shows the ad and becomes 4, and the ad listener opens ResultPage when the ad
                // closes; counters 4 and 5 go straight to ResultPage.
                if (addcounter % 3 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The counter is raised and saved here, since the ad's close callback only
                    // opens ResultPage.
                    addcounter += 1;
                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();
                } else {
                    // With no ad ready the counter still moves on, so this death's turn for an ad
                    // is used up.
                    addcounter += 1;

                    Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                    intent.putExtra("SCORE", score);

                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();

                    startActivity(intent);
                    finish();
                }

            } else {
                addcounter += 1;
                Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                intent.putExtra("SCORE", score);
                SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor stored = store.edit();
                stored.putInt("ADD_COUNTER", addcounter);
                stored.apply();

                startActivity(intent);
                finish();
            }
        }
    }

        //Black2
        int black2CenterX = black2X + black2.getWidth() / 2;
        int black2CenterY = black2Y + black2.getHeight() / 2;


        // Skipped when black already ended the round earlier in this call.
        if (timer != null && 0<= black2CenterX && black2CenterX <= boxSize &&
                boxY <= black2CenterY && black2CenterY <= boxY + boxSize) {

            savetime = gameTicks;
            timer.cancel();
            timer = null;

            // Same offer rule as black, with a 990 score cut and randposibility equal to 2.
            if(mRewardedVideoAd.isLoaded() && (playedbefore == 0 && highscore > 200 && score >= highscore - 200
                    && score <= highscore || playedbefore == 0 && score >= 990 || playedbefore == 0
                    && randposibility == 2)) {
                continuex.setVisibility(View.VISIBLE);
                yesbutton.setVisibility(View.VISIBLE);
                nobutton.setVisibility(View.VISIBLE);

                yestv.setVisibility(View.VISIBLE);
                notv.setVisibility(View.VISIBLE);

                Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
                yestv.startAnimation(anim);

                offershown = 1;
                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }
                });

                nobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                        intent.putExtra("SCORE", score);
                        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor stored = store.edit();
                        stored.putInt("ADD_COUNTER", addcounter);
                        stored.apply();
                        startActivity(intent);
                        finish();
                    }
                });


            }
            if (offershown != 1) {

                // black2 uses a remainder of 2, so its interstitials come on every even counter,
                // and odd counters go straight to ResultPage.
                if (addcounter % 2 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    addcounter += 1;
                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();

                } else {
                    addcounter += 1;

                    Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                    intent.putExtra("SCORE", score);

                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();
                    startActivity(intent);
                    finish();
                }

            } else {
                addcounter += 1;
                Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                intent.putExtra("SCORE", score);

                SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor stored = store.edit();
                stored.putInt("ADD_COUNTER", addcounter);
                stored.apply();

                startActivity(intent);
                finish();

            }



        }
    }

        //black3
        int black3CenterX = black3X + black3.getWidth() / 2;
        int black3CenterY = black3Y + black3.getHeight() / 2;


        if (timer != null && 0<= black3CenterX && black3CenterX <= boxSize &&
                boxY <= black3CenterY && black3CenterY <= boxY + boxSize) {

            savetime = gameTicks;
            timer.cancel();
            timer = null;

            // For black3 the score cut is 590 and the lucky value is 4; otherwise the rule is the
            // same as for black.
            if(mRewardedVideoAd.isLoaded() && (playedbefore == 0 && highscore > 200 && score >= highscore - 200
                    && score <= highscore || playedbefore == 0 && score >= 590 || playedbefore == 0
                    && randposibility == 4)) {
                continuex.setVisibility(View.VISIBLE);
                yesbutton.setVisibility(View.VISIBLE);
                nobutton.setVisibility(View.VISIBLE);

                yestv.setVisibility(View.VISIBLE);
                notv.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
                yestv.startAnimation(anim);
                offershown = 1;

                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }
                });

                nobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                        intent.putExtra("SCORE", score);
                        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor stored = store.edit();
                        stored.putInt("ADD_COUNTER", addcounter);
                        stored.apply();
                        startActivity(intent);
                        finish();
                    }
                });


            }

            if (offershown != 1) {
                // The same every-third-counter rule as black.
                if (addcounter % 3 == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    addcounter += 1;
                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();
                } else {
                    addcounter += 1;

                    Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                    intent.putExtra("SCORE", score);

                    SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor stored = store.edit();
                    stored.putInt("ADD_COUNTER", addcounter);
                    stored.apply();

                    startActivity(intent);
                    finish();
                }

            } else {
                addcounter += 1;
                Intent intent = new Intent(getApplicationContext(), ResultPage.class);
                intent.putExtra("SCORE", score);
                SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor stored = store.edit();
                stored.putInt("ADD_COUNTER", addcounter);
                stored.apply();

                startActivity(intent);
                finish();
            }



        }
    }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // The first touch only starts the round. Its own down event does not set action_flg, so
        // the box begins on the release curve.
        if (start_flg == false){

            start_flg = true;

            startLabel.setVisibility(View.GONE);

            // After the start;

            frameHeight = frame.getHeight();

            // Box position and size are read now, after layout, for the clamp in changePos and for
            // the hit tests.
            boxY = (int)box.getY();

            boxSize = box.getHeight();


            // Fires every 20 ms, 50 ticks a second, starting at once. gameTicks thresholds are in
            // these ticks: 500 ticks is 10 s.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The TimerTask runs on the Timer's thread; posting to handler, which was
                    // created with the activity on the main thread, moves each frame onto the UI
                    // thread where views may be changed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A tick posted before a black item cancelled the loop finds timer
                            // null and does nothing.
                            if (timer == null) return;
                            // Counters advance after the frame, so the first frame sees gameTicks
                            // as it was at start, or as restored on a continue.
                            changePos();
                            holdTicks++;
                            releaseTicks++;
                            gameTicks++;
                            // Runs after gameTicks++, so, for example, the 10-point bonus lands on
                            // the tick where gameTicks becomes 500.
                            lengthGame();
                        }
                    });
                }
            }, 0, 20);


        }
        else {

            // Every later event, ACTION_MOVE included, restarts both curves. Only DOWN and UP
            // change action_flg, so a finger that keeps moving keeps holdTicks near 0 and the
            // climb at its slowest step.
            holdTicks = 0;
            releaseTicks =0;
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                action_flg = true;

            }else if(event.getAction() == MotionEvent.ACTION_UP){
                action_flg = false;
            }
        }
        return true;
    }


    /**
     * Adds a time bonus on exact multiples of 500 ticks (every 10 s) up to 7500: 10 at 500, rising
     * by 5 to 45 at 4000, then 50 each up to 7500, 570 points in all. Exact matches mean nothing
     * is added between those ticks or after 7500.
     */
    public void lengthGame(){
        if (gameTicks == 500) {
            score = score + 10;
        } else if (gameTicks == 1000) {
            score = score + 15;
        } else if (gameTicks == 1500) {
            score = score + 20;
        } else if (gameTicks == 2000) {
            score = score + 25;
        } else if (gameTicks == 2500) {
            score = score + 30;
        } else if (gameTicks == 3000) {
            score = score + 35;
        } else if (gameTicks == 3500) {
            score = score + 40;
        } else if (gameTicks == 4000) {
            score = score + 45;
        } else if (gameTicks == 4500) {
            score = score + 50;
        } else if(gameTicks == 5000){
            score = score + 50;
        } else if (gameTicks == 5500){
            score = score + 50;

        } else if (gameTicks == 6000){
            score = score + 50;
        }
        else if (gameTicks == 6500){
            score = score + 50;
        }
        else if (gameTicks == 7000){
            score = score+50;
        }
        else if (gameTicks == 7500){
            score = score +50;
        }
    }

    /**
     * Speed-up by stage: 0 up to tick 400 (8 s), then a 250-tick stage, then stages of 200 ticks
     * (4 s). Each divisor is near width/k for k = 1 to 25, so at width 1080 addition is 1 from
     * tick 401, 2 from 651, 3 from 851, and 25 after 5250. Integer division rounds down, so at
     * width 720 the first stage adds 0.
     */
    public void additionSet(){
        if(gameTicks <= 400){
            addition = 0;
        }
        else if(gameTicks <= 650){
            addition = screenWidthCorrect/1080;
        }
        else if(gameTicks <= 850){
            addition = screenWidthCorrect/540;
        }
        else if(gameTicks <= 1050){
            addition = screenWidthCorrect/360;
        }
        else if(gameTicks <= 1250){
            addition = screenWidthCorrect/270;
        }
        else if(gameTicks <= 1450){
            addition = screenWidthCorrect/216;
        }
        else if(gameTicks <= 1650){
            addition = screenWidthCorrect/180;
        }
        else if(gameTicks <= 1850){
            addition = screenWidthCorrect/154;
        }
        else if(gameTicks <= 2050){
            addition = screenWidthCorrect/135;
        }
        else if(gameTicks <= 2250){
            addition = screenWidthCorrect/120;
        }
        else if(gameTicks <= 2450){
            addition = screenWidthCorrect/108;
        }
        else if(gameTicks <= 2650){
            addition = screenWidthCorrect/98;
        }
        else if(gameTicks <= 2850){
            addition = screenWidthCorrect/90;
        }
        else if(gameTicks <= 3050){
            addition = screenWidthCorrect/83;
        }
        else if(gameTicks <= 3250){
            addition = screenWidthCorrect/77;
        }
        else if(gameTicks <= 3450){
            addition = screenWidthCorrect/72;
        }
        else if(gameTicks <= 3650){
            addition = screenWidthCorrect/68;
        }
        else if(gameTicks <= 3850){
            addition = screenWidthCorrect/64;
        }
        else if(gameTicks <= 4050){
            addition = screenWidthCorrect/60;
        }
        else if(gameTicks <= 4250){
            addition = screenWidthCorrect/57;
        }
        else if(gameTicks <= 4450){
            addition = screenWidthCorrect/54;
        }
        else if(gameTicks <= 4650){
            addition = screenWidthCorrect/51;
        }
        else if(gameTicks <= 4850){
            addition = screenWidthCorrect/49;
        }
        else if(gameTicks <= 5050){
            addition = screenWidthCorrect/47;
        }
        else if(gameTicks <= 5250){
            addition = screenWidthCorrect/45;
        }
        else {
            addition = screenWidthCorrect / 43;
        }

    }

    /**
     * Sets the frame background on five exact tick values, 500 to 2500 (10 s to 50 s); a call on
     * any other tick changes nothing.
     */
    public void gradient(){
        switch (gameTicks){
            case 500:
                frame.setBackgroundResource(R.drawable.gradient2);
                break;

            case 1000:
                frame.setBackgroundResource(R.drawable.gradient3);
                break;

            case 1500:
                frame.setBackgroundResource(R.drawable.gradient4);
                break;

            case 2000:
                frame.setBackgroundResource(R.drawable.gradient5);
                break;

            case 2500:
                frame.setBackgroundResource(R.drawable.gradient6);
                break;
        }
    }

    /**
     * Reads USER_PICK1, 1 when absent, and sets the matching image on box; values outside 1 to 9
     * keep the layout's image.
     */
    public void userPick() {

        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor stored = store.edit();
        userpick = store.getInt("USER_PICK1", 1);

        if (userpick == 1) {
            box.setImageResource(R.drawable.bear);
        } else if (userpick == 2) {
            box.setImageResource(R.drawable.tiger);
        } else if (userpick == 3) {
            box.setImageResource(R.drawable.dog);
        } else if (userpick == 4) {
            box.setImageResource(R.drawable.giraffe2);
        } else if (userpick == 5) {
            box.setImageResource(R.drawable.pig);
        } else if (userpick == 6) {
            box.setImageResource(R.drawable.fox);
        } else if (userpick == 7) {
            box.setImageResource(R.drawable.cat);
        } else if (userpick == 8) {
            box.setImageResource(R.drawable.owl);
        } else if (userpick == 9) {
            box.setImageResource(R.drawable.cheetah);
        }
    }

    /**
     * Reads BACKGROUND, 1 when absent, and sets one of four backgrounds on screen; other values
     * keep the layout's background.
     */
    public void backgroundPick(){

        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        backgroundnumber = store.getInt("BACKGROUND", 1);

        if(backgroundnumber == 1) {
            screen.setBackgroundResource(R.drawable.forth_layer);
        }
        else if(backgroundnumber == 2){
            screen.setBackgroundResource(R.drawable.second_layer);
        }
        else if(backgroundnumber == 3){
            screen.setBackgroundResource(R.drawable.gradient5);
        }
        else if(backgroundnumber == 4){
            screen.setBackgroundResource(R.drawable.fifth_layer);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // code to reward the user
        Intent intent = new Intent(getApplicationContext(), main.class);
        intent.putExtra("TIMER", savetime);
        intent.putExtra("REPLAY", 1);
        intent.putExtra("SCORE", score);
        startActivity(intent);
        finish();
    }

    /**
     * Leaving the app from the video counts as a finished death: the counter goes up by one and is
     * saved, then ResultPage opens.
     */
    public void onRewardedVideoAdLeftApplication(){

        addcounter += 1;

        Intent intent = new Intent(getApplicationContext(), ResultPage.class);
        intent.putExtra("SCORE", score);
        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor stored = store.edit();
        stored.putInt("ADD_COUNTER", addcounter);
        stored.apply();
        startActivity(intent);
        finish();
    }

    /**
     * After a failed load isLoaded() stays false, so later deaths skip the offer.
     */
    public void onRewardedVideoAdFailedToLoad(int errorcode){

    }

    public void onRewardedVideoAdOpened(){

    }


    public void onRewardedVideoAdLoaded(){

    }

    public void onRewardedVideoCompleted(){

    }


    /**
     * Closing the rewarded video without a reward ends this activity at the result page and
     * advances the interstitial counter. After a reward or a left app this activity is finishing
     * already.
     */
    public void onRewardedVideoAdClosed(){
        if (isFinishing()) return;
        addcounter += 1;


        Intent intent = new Intent(getApplicationContext(), ResultPage.class);
        intent.putExtra("SCORE", score);
        SharedPreferences store = getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor stored = store.edit();
        stored.putInt("ADD_COUNTER", addcounter);
        stored.apply();
        startActivity(intent);
        finish();
    }

    public void onRewardedVideoStarted(){

    }

    @Override
    public void onBackPressed() {

            // Swallows the back key; with no call to super.onBackPressed(), the round cannot be
            // left this way.
            return;
    }

        /**
         * Doubling lasts for 6 runs of a 990 ms task whose first run is immediate, so it ends
         * about 4.95 s after the pickup (5 × 990 ms). All tasks on doubleTimer add to the one
         * shared doubleTicks.
         */
        public void startDoubleTimer(){
        doubleTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Posted to the main thread, so doublescores and doubleTicks change on the same
                // thread as hitCheck reads them.
                doubleHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if(doublescores == 1) {
                            doubleTicks += 1;
                        }

                        // Resetting doubleTicks here lets the next pickup count from zero again.
                        if(doubleTicks == 6){
                            doublescores = 0;
                            doubleTicks = 0;
                            // Ends this pickup's task, so a later pickup's task counts alone.
                            cancel();

                        }


                    }
                });
            }
        }, 0, 990);
    }



    /**
     * Brings the black items back after 5 runs of a 990 ms task whose first run is immediate,
     * about 3.96 s. Moving them to x -1000 makes the next frame respawn them off the right edge,
     * and they are made visible again.
     */
    public void startBombTimer(){
        bombTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                bombHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        bombTicks += 1;

                        if(bombTicks == 5) {
                            blackX = -1000;
                            black2X = -1000;
                            black3X = -1000;
                            black.setVisibility(View.VISIBLE);
                            black2.setVisibility(View.VISIBLE);
                            black3.setVisibility(View.VISIBLE);
                            bombsactive = 0;
                            bombTicks = 0;
                            // This cancels the whole bombTimer, not only this task; a
                            // java.util.Timer accepts no new tasks once it is cancelled.
                            bombTimer.cancel();
                        }
                    }
                });
            }
        },0,990);

    }


}
