/*
 * Base of every screen test: it opens activities the way the app starts them, drives taps and
 * touches, and reads or sets private fields by name. The app's Timer objects run on their own
 * threads, so run and tick sleep real time before letting the main looper work through what is
 * due. Every opened activity is kept in opened so that stopTimers can cancel its Timer fields
 * after each test.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Opens screens as the app does and runs their real-time timers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    private final List<Activity> opened = new ArrayList<>();

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return context().getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);
    }

    protected int stored(String key) {
        // -1 stands for a key never written, which tests use to show that a refused purchase left
        // no trace.
        return prefs().getInt(key, -1);
    }

    /** Takes the device off the network, so ads fail to load. */
    protected void offline() {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Builds the activity an intent names and brings it on screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent caught from a started screen
        // can be opened as it is.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the screen through create, start and resume before returning it; idle then
        // runs whatever those steps posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        idle();
        return (T) activity;
    }

    protected <T extends Activity> T open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(context(), type));
    }

    /** Opens the screen that the given one started last. */
    protected <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the screen's name when a tap started nothing.
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        return open(next);
    }

    protected void tap(Activity on, int id) {
        on.findViewById(id).performClick();
        idle();
    }

    /** Taps a button and opens the screen it starts. */
    protected <T extends Activity> T click(Activity on, int id) throws Exception {
        tap(on, id);
        return follow(on);
    }

    protected static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass while the main looper runs what the timers post. */
    protected void run(long millis) throws InterruptedException {
        // Sleeps in 20 ms steps and idles after each, so work posted during the wait runs in order
        // rather than all at once at the end.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Lets the game loop run at least one of its 20 ms ticks. */
    protected void tick() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 45 ms spans more than two 20 ms ticks; the wait that follows covers a tick that is late
        // to post.
        Thread.sleep(45);
        // isIdle is true while nothing is due, so this keeps sleeping until the loop has posted a
        // step.
        while (looper.isIdle()) {
            Thread.sleep(5);
        }
        looper.idle();
    }

    protected void touch(Activity game, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and no meta state is set.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle();
    }

    /** Puts an item of the game where the next tick's hit test meets the box. */
    protected void place(main game, String item) throws Exception {
        place(game, item, 0);
    }

    /**
     * Worked case: place(game, "orange") sets orangeX to 0 and orangeY to boxY, so the item sits
     * on the box's row at the left edge.
     */
    protected void place(main game, String item, int x) throws Exception {
        set(game, item + "X", x);
        set(game, item + "Y", get(game, "boxY"));
    }

    protected static int get(Object on, String name) throws Exception {
        return field(on, name).getInt(on);
    }

    private static void set(Object on, String name, int value) throws Exception {
        field(on, name).setInt(on, value);
    }

    private static Field field(Object on, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = on.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The host ends the app's timers with its process; here each test ends them. */
    @After
    public void stopTimers() throws Exception {
        for (Activity activity : opened) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                // Only fields typed exactly as Timer are cancelled; without this, one test's timer
                // threads would keep posting into the next.
                if (field.getType() == Timer.class) {
                    Timer timer = (Timer) field(activity, field.getName()).get(activity);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
    }
}
