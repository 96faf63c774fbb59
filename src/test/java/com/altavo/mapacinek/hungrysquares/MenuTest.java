/*
 * Checks the menu screens by tapping their buttons and opening the screen each one starts. The
 * first Play leads to Tutorial and any later one to main, with GAMES_PLAYED counting both, so the
 * two Play clicks must stay in this order.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 2 to 4: the main menu, the tutorial and the info screens. */
public class MenuTest extends ScreenTest {

    @Test
    public void mainMenuShowsValuesAndOpensEachScreen() throws Exception {
        prefs().edit().putInt("HIGH_SCORE", 310).putInt("CANDIES_TOTAL", 75).commit();
        MainMenu menu = open(MainMenu.class);
        // The menu shows the saved record and candy count as plain numbers.
        assertEquals("310", text(menu, R.id.tvHighScore2));
        assertEquals("75", text(menu, R.id.tvCandyyy));

        TextView play = (TextView) menu.findViewById(R.id.tvPlay);
        assertNull(play.getAnimation());
        // The Play label starts animating only after about 3000 ms of the menu's timer; the
        // unchanged timerTime afterwards shows that the timer then stops.
        run(3000);
        assertNotNull(play.getAnimation());
        int ticks = get(menu, "timerTime");
        run(1100);
        assertEquals(ticks, get(menu, "timerTime"));

        assertEquals(Tutorial.class, click(menu, R.id.ivPlay).getClass());
        assertEquals(1, stored("GAMES_PLAYED"));
        assertEquals(main.class, click(menu, R.id.ivPlay).getClass());
        assertEquals(2, stored("GAMES_PLAYED"));

        assertEquals(Info.class, click(menu, R.id.ivInfo).getClass());
        assertEquals(Stats.class, click(menu, R.id.ivStats).getClass());
        assertEquals(Shop.class, click(menu, R.id.ivShop).getClass());
    }

    @Test
    public void tutorialButtonOpensGameAndFinishes() throws Exception {
        Tutorial tutorial = open(Tutorial.class);
        // Tutorial's ivHomex leads into the game rather than home, and it closes the tutorial.
        assertEquals(main.class, click(tutorial, R.id.ivHomex).getClass());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void infoOpensInstructionsAndCreditsWhichGoHome() throws Exception {
        Info info = click(open(MainMenu.class), R.id.ivInfo);
        Activity instructions = click(info, R.id.ivInstructions);
        assertEquals(Instructions.class, instructions.getClass());
        assertEquals(MainMenu.class, click(instructions, R.id.ivHomex).getClass());

        Activity credits = click(info, R.id.ivCredits);
        assertEquals(Credits.class, credits.getClass());
        assertEquals(MainMenu.class, click(credits, R.id.ivHomex).getClass());
        assertEquals(MainMenu.class, click(info, R.id.ivHomex).getClass());
    }
}
