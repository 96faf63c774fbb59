/*
 * Launches the app as a launcher would and checks the splash-to-menu path with Robolectric. The
 * first test seeds stored values, opens the launch intent's activity, and lets the splash run. It
 * then checks the revealed images and that the splash finishes, and follows it to the main menu to
 * check the values shown there. The second test presses back during the splash and checks that
 * nothing starts afterward.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;

/**
 * Starts the app as a launcher does, lets the splash run and prints each screen reached. The
 * README's start command runs this class alone.
 */
public class StartTest extends ScreenTest {

    @Test
    public void launcherOpensSplashThenMainMenu() throws Exception {
        // The seeded numbers let later checks show that the splash reset COUNTER_ADD from 3 and
        // that the menu reads 120 and 45 from storage.
        prefs().edit().putInt("COUNTER_ADD", 3).putInt("HIGH_SCORE", 120)
                .putInt("CANDIES_TOTAL", 45).commit();
        Intent launch = context().getPackageManager()
                .getLaunchIntentForPackage(context().getPackageName());
        Activity splash = open(launch);
        System.out.println("Screen reached: " + splash.getClass().getSimpleName());
        // Opening the splash alone must already have zeroed the seeded 3.
        assertEquals(0, stored("COUNTER_ADD"));
        // ivText starts without an image, so the reveal checked below depends on time passing.
        assertNull(((ImageView) splash.findViewById(R.id.ivText)).getDrawable());

        // The 5400 wait must cover every reveal and the finish; a shorter one fails the drawable
        // and isFinishing checks.
        run(5400);
        int[] revealed = {R.id.ivGiraffe, R.id.ivRaspberry, R.id.ivOrange, R.id.ivWatermelon,
                R.id.ivApple, R.id.ivText};
        for (int id : revealed) {
            assertNotNull(((ImageView) splash.findViewById(id)).getDrawable());
        }
        assertTrue(splash.isFinishing());

        Activity menu = follow(splash);
        String high = text(menu, R.id.tvHighScore2);
        String candies = text(menu, R.id.tvCandyyy);
        System.out.println("Screen reached: " + menu.getClass().getSimpleName()
                + " (high score " + high + ", candies " + candies + ")");
        assertEquals(MainMenu.class, menu.getClass());
        assertEquals("120", high);
        assertEquals("45", candies);
    }

    @Test
    public void backDuringTheSplashLeavesTheAppClosed() throws Exception {
        Activity splash = open(SplashScreen.class);
        splash.onBackPressed();
        run(5400);
        // Back must cancel the pending move to the menu, so nothing starts even after the full
        // wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
