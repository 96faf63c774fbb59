/*
 * Plays an animated splash and then hands over to the main menu. onCreate zeroes the stored
 * COUNTER_ADD value. It then starts a 500 ms timer whose ticks reveal the bear, four fruit and a
 * title image one by one. A separate thread waits 5100 ms, then opens MainMenu and finishes this
 * screen. The two run independently; the timer stops itself after its last reveal at about 4000
 * ms, before the thread's wait ends.
 */
package com.altavo.mapacinek.hungrysquares;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    private ImageView bear;
    private ImageView text;
    private ImageView apple;
    private ImageView raspberry;
    private ImageView orange;
    private ImageView watermelon;

    private Timer timer = new Timer();
    /**
     * Tick count; the first tick fires at 0 ms and makes it 1, so a value n is reached at about
     * (n-1)*500 ms.
     */
    private int timerTime =0;
    /**
     * Bound to the main thread, where the timer ticks are replayed so they can change views.
     */
    private Handler handler = new Handler();

    int counter = 0;
    int videocounter = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        bear = findViewById(R.id.ivGiraffe);
        text = findViewById(R.id.ivText);
        apple = findViewById(R.id.ivApple);
        raspberry = findViewById(R.id.ivRaspberry);
        orange = findViewById(R.id.ivOrange);
        watermelon = findViewById(R.id.ivWatermelon);

        // reset the rewarded-ad counter on every app start
        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        videocounter = prefs.getInt("COUNTER_ADD", 0);
        videocounter = 0;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("COUNTER_ADD", videocounter);
        editor.apply();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posting to the handler also keeps every read and write of timerTime on the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timerTime = timerTime + 1;
                        // Schedule: tick 2 (500 ms) shows the bear, 4 (1500 ms) the raspberry, 5
                        // (2000 ms) the orange, 6 (2500 ms) the watermelon, 7 (3000 ms) the apple
                        // and 9 (4000 ms) the title; each value matches one check only, so their
                        // order does not matter.
                        if(timerTime== 2){
                            bear.setImageResource(R.drawable.bear);
                            Animation bounce = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.bounce);
                            bear.startAnimation(bounce);
                        }
                        if(timerTime== 4){
                            raspberry.setImageResource(R.drawable.raspberryc);
                            Animation sample = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.sample_anim);
                            raspberry.startAnimation(sample);
                        }
                        if(timerTime== 5){
                            orange.setImageResource(R.drawable.orangec);
                            Animation sample = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.sample_anim);
                            orange.startAnimation(sample);
                        }
                        if(timerTime== 7){
                            apple.setImageResource(R.drawable.applec);
                            Animation sample = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.sample_anim);
                            apple.startAnimation(sample);
                        }
                        if(timerTime== 6){
                            watermelon.setImageResource(R.drawable.watermelonc);
                            Animation sample = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.sample_anim);
                            watermelon.startAnimation(sample);
                        }
                        if(timerTime== 9){
                            text.setImageResource(R.drawable.cooltext292286267691511);

                            Animation bounce = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.bounce);
                            text.startAnimation(bounce);
                            // The last reveal cancels the timer so no further ticks run and
                            // timerTime stops growing.
                            timer.cancel();
                        }
                    }
                });
            }
        }, 0, 500); // do kazdego wywolania daj czas

        LogoLauncher logoLauncher = new LogoLauncher();
        logoLauncher.start();
    }

    private class LogoLauncher extends Thread{
        public void run(){
            try {
                // 5100 ms leaves time for the title reveal at about 4000 ms to play before the
                // menu opens.
                sleep(5100);
            }catch (InterruptedException e){
                // On interruption the trace is printed and the handoff goes ahead at once.
                e.printStackTrace();
            }
            // Back during the delay finished the splash; the app is not brought back.
            if (SplashScreen.this.isFinishing()) return;

            Intent intent = new Intent(SplashScreen.this, MainMenu.class);
            startActivity(intent);
            // Finishing drops the splash from the back stack, so Back from the menu does not
            // return here.
            SplashScreen.this.finish();
        }
    }
}
