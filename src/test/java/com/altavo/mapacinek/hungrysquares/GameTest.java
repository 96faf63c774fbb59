/*
 * Drives main through its real game loop: start opens it and sends the first touch, place moves an
 * item onto the box through ScreenTest's reflection, and tick lets at least one loop step run its
 * hit test. collectAll checks each item's points against POINTS. A black item ends the run;
 * deathAfter returns the screen that death started, or null when main stays up for the continue
 * offer. continued builds the intent main gets on a continued run, carrying REPLAY, the tick count
 * and the score so far.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

/** Jobs 5 to 7: play, death and continue, and the rules they rest on. */
public class GameTest extends ScreenTest {

    /**
     * ITEMS and POINTS run in parallel: the field names are these names plus X and Y, and
     * POINTS[i] is what ITEMS[i] adds, so a candy is worth 50.
     */
    private static final String[] ITEMS = {"orange", "orange2", "orange3", "poop", "poop2",
            "immortal", "pink", "pink2", "pink3", "candy"};
    private static final int[] POINTS = {5, 5, 5, 10, 10, 15, 20, 15, 25, 50};

    /**
     * The first ACTION_DOWN is what sets the loop going; without it no tick would move anything.
     */
    private main start(Intent intent) throws Exception {
        main game = open(intent);
        touch(game, MotionEvent.ACTION_DOWN);
        return game;
    }

    private Intent continued(int timer, int score) {
        return new Intent(context(), main.class).putExtra("REPLAY", 1).putExtra("TIMER", timer)
                .putExtra("SCORE", score);
    }

    private int score(main game) {
        return Integer.parseInt(text(game, R.id.scoreLabel2));
    }

    /** Collects each item once and checks what it adds, times the given factor. */
    private void collectAll(main game, int factor) throws Exception {
        for (int i = 0; i < ITEMS.length; i++) {
            int before = score(game);
            place(game, ITEMS[i]);
            tick();
            // The item name is the assertion message, so a failure shows which item scored wrong.
            assertEquals(ITEMS[i], POINTS[i] * factor, score(game) - before);
        }
    }

    private Intent deathAfter(main game, String black) throws Exception {
        place(game, black);
        tick();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void playMovesTheBoxFliesItemsInAndScoresThem() throws Exception {
        prefs().edit().putInt("USER_PICK1", 3).putInt("BACKGROUND", 2).commit();
        main game = open(main.class);
        ImageView box = (ImageView) game.findViewById(R.id.box);
        // USER_PICK1 = 3 gives the dog and BACKGROUND = 2 the second layer, both read when main is
        // created.
        assertEquals(R.drawable.dog, shadowOf(box.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.second_layer,
                shadowOf(game.screen.getBackground()).getCreatedFromResId());

        touch(game, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, game.findViewById(R.id.startLabel).getVisibility());
        tick();
        View orange = game.findViewById(R.id.orange);
        float orangeX = orange.getX();
        // The test expects items to enter from the right, so after one tick the orange is still in
        // the right half of the frame.
        assertTrue(orangeX > game.findViewById(R.id.frame).getWidth() / 2);
        float rest = box.getY();

        // A held touch lifts the box, so its y drops below the resting value while the orange
        // keeps moving left; letting go lets the box sink again within 800 ms.
        touch(game, MotionEvent.ACTION_DOWN);
        tick();
        tick();
        float top = box.getY();
        assertTrue(top < rest);
        assertTrue(orange.getX() < orangeX);
        touch(game, MotionEvent.ACTION_UP);
        run(800);
        assertTrue(box.getY() > top);

        collectAll(game, 1);
        game.onBackPressed();
        // Back does not finish a game in progress.
        assertFalse(game.isFinishing());
    }

    @Test
    public void doubleScoreDoublesCollectingUntilItsTimerEnds() throws Exception {
        main game = start(new Intent(context(), main.class));
        place(game, "doublex");
        tick();
        collectAll(game, 2);
        // 5600 ms outlasts the 5 s a doublex pickup gives, so the flag is back to 0.
        run(5600);
        assertEquals(0, game.doublescores);

        // A later pickup doubles for its full 5 s, counted by its own task alone.
        place(game, "doublex");
        tick();
        run(3300);
        assertEquals(1, game.doublescores);
    }

    @Test
    public void blackItemEndsTheRunAtResultPage() throws Exception {
        prefs().edit().putInt("ADD_COUNTER", 1).commit();
        // Past tick 350 black moves, so ticks posted before the loop stopped still find it in
        // the box.
        main game = start(continued(400, 40));
        place(game, "black", 20);
        tick();
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ResultPage.class.getName(), result.getComponent().getClassName());
        assertEquals(40, result.getIntExtra("SCORE", -1));
        // A death adds one to ADD_COUNTER, 1 to 2, and the run's score of 40 reaches ResultPage.
        assertEquals(2, stored("ADD_COUNTER"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void interstitialComesEverySecondDeathOnBlack2AndEveryThirdOnTheOthers() throws Exception {
        // Worked cases: black2 shows the ad at counter 2 but not 3, while black and black3 show it
        // at 3 and black not at 2. Showing the ad uses it up, so !isLoaded() marks a shown ad; the
        // counter rises by one either way.
        String[] items = {"black2", "black2", "black", "black3", "black"};
        int[] counters = {2, 3, 2, 3, 3};
        boolean[] shown = {true, false, false, true, true};
        for (int i = 0; i < items.length; i++) {
            prefs().edit().putInt("ADD_COUNTER", counters[i]).commit();
            main game = start(continued(0, 0));
            Intent result = deathAfter(game, items[i]);
            String at = items[i] + " at " + counters[i];
            assertEquals(at, ResultPage.class.getName(), result.getComponent().getClassName());
            assertEquals(at, shown[i], !game.mInterstitialAd.isLoaded());
            assertEquals(at, counters[i] + 1, stored("ADD_COUNTER"));
        }
    }

    @Test
    public void yesOnTheOfferContinuesTheRunWithNoSecondOffer() throws Exception {
        prefs().edit().putInt("HIGH_SCORE", 205).commit();
        main game = start(new Intent(context(), main.class));
        place(game, "orange");
        tick();
        // With a high score of 205 and only 5 points, a fresh run's first death shows the offer
        // instead of starting a screen.
        assertNull(deathAfter(game, "black"));
        for (int id : new int[] {R.id.ivContinue, R.id.ivYes, R.id.ivNo, R.id.tvYes, R.id.tvNo}) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }

        main next = click(game, R.id.ivYes);
        assertTrue(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
        // Yes starts a new main that carries the saved tick count and the score of 5, then waits
        // for a touch again.
        assertEquals(game.savetime, get(next, "gameTicks"));
        assertEquals(context().getString(R.string.presstocontinue),
                text(next, R.id.startLabel));
        assertEquals(5, score(next));

        touch(next, MotionEvent.ACTION_DOWN);
        Intent result = deathAfter(next, "black");
        // The continued run's death skips the offer and goes straight to ResultPage with the same
        // 5 points.
        assertEquals(View.INVISIBLE, next.findViewById(R.id.ivContinue).getVisibility());
        assertEquals(ResultPage.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntExtra("SCORE", -1));
    }

    @Test
    public void noOnTheOfferOpensResultAndKeepsTheAdCounter() throws Exception {
        prefs().edit().putInt("HIGH_SCORE", 205).putInt("ADD_COUNTER", 2).commit();
        main game = start(new Intent(context(), main.class));
        place(game, "orange");
        tick();
        deathAfter(game, "black2");
        ResultPage result = click(game, R.id.ivNo);
        assertEquals(5, result.scorex);
        // Declining opens the result without counting a death toward the ad, so ADD_COUNTER stays
        // 2.
        assertEquals(2, stored("ADD_COUNTER"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void offerNeedsAFirstRunInTheHighScoreWindowOrPastTheScoreCut() throws Exception {
        main game = start(new Intent(context(), main.class));
        // Twelve candies make 600 points on a fresh run with no high score saved.
        for (int i = 0; i < 12; i++) {
            place(game, "candy");
            tick();
        }
        deathAfter(game, "black3");
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivContinue).getVisibility());

        prefs().edit().putInt("HIGH_SCORE", 205).commit();
        // A continued run gets no offer, so its death finishes main at once.
        main again = start(continued(0, 5));
        place(again, "black2");
        deathAfter(again, "black");
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ivContinue).getVisibility());
        assertTrue(again.isFinishing());
    }

    @Test
    public void timeBonusComesOnlyOnItsExactTick() throws Exception {
        // Starting at tick 499, the next tick reaches 500 and adds the 10-point bonus; starting at
        // 500 the loop is already past it and adds nothing.
        main game = start(continued(499, 0));
        tick();
        tick();
        assertEquals(10, score(game));

        main later = start(continued(500, 0));
        tick();
        tick();
        assertEquals(0, score(later));
    }
}
