/*
 * Checks ResultPage and Stats against the GAME_DATA preferences they read and write. Each case
 * seeds the preferences, opens the screen through ScreenTest, then checks stored values, visible
 * views and the screen each button starts. run lets the result page's real-time timer reveal its
 * labels, and comparing timerTime before and after more waiting shows that the timer has stopped.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8 and 9: the result page and the stats, and the rules they rest on. */
public class AfterGameTest extends ScreenTest {

    /**
     * ResultPage receives the run's score as the SCORE extra, the way the game passes it.
     */
    private ResultPage result(int score) throws Exception {
        return open(new Intent(context(), ResultPage.class).putExtra("SCORE", score));
    }

    @Test
    public void resultSavesRecordTotalAndCandiesThenRevealsThem() throws Exception {
        prefs().edit().putInt("HIGH_SCORE", 100).putInt("TOTAL", 4900)
                .putInt("CANDIES_TOTAL", 10).putInt("GAMES_PLAYED", 4).commit();
        // Worked numbers: 220 beats the record of 100, the total becomes 4900 + 220 = 5120, and
        // 220 at that total adds 22 candies to 10, giving 32, all saved before anything is
        // revealed.
        ResultPage page = result(220);
        assertEquals(220, stored("HIGH_SCORE"));
        assertEquals(5120, stored("TOTAL"));
        assertEquals(32, stored("CANDIES_TOTAL"));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ivCandy1).getVisibility());

        run(3800);
        assertEquals("+22", text(page, R.id.tvTotalPoints));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivCandy1).getVisibility());
        assertEquals("32", text(page, R.id.tvCandiesx));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivCandy2).getVisibility());
        assertNotNull(page.findViewById(R.id.imageView7).getAnimation());
        // Once the reveal is done the tick count must stop, so a second read after more time gives
        // the same value.
        int ticks = get(page, "timerTime");
        run(1100);
        assertEquals(ticks, get(page, "timerTime"));

        // Replay counts one more game, 4 to 5, and closes the result page; home on a fresh page
        // leads to MainMenu.
        assertEquals(main.class, click(page, R.id.ivReplay).getClass());
        assertEquals(5, stored("GAMES_PLAYED"));
        assertTrue(page.isFinishing());
        assertEquals(MainMenu.class, click(result(0), R.id.ivHomex).getClass());
    }

    @Test
    public void candyRateFollowsTheNewTotal() throws Exception {
        // The rate steps up where the new total, old plus 220, reaches 5000 and then 250000: new
        // totals of 4999 and 249999 earn 20 and 44 candies, 5000 and 250000 earn 22 and 55.
        int[] totals = {4779, 4780, 249779, 249780};
        int[] candies = {20, 22, 44, 55};
        for (int i = 0; i < totals.length; i++) {
            prefs().edit().putInt("TOTAL", totals[i]).putInt("CANDIES_TOTAL", 0).commit();
            result(220);
            assertEquals("total " + totals[i], candies[i], stored("CANDIES_TOTAL"));
        }
    }

    @Test
    public void onlyAHigherScoreIsARecord() throws Exception {
        // An equal score, 300 against 300, keeps the old record, and the shown record always
        // matches the stored one.
        int[] scores = {400, 300, 200};
        int[] highs = {400, 300, 300};
        for (int i = 0; i < scores.length; i++) {
            prefs().edit().putInt("HIGH_SCORE", 300).commit();
            ResultPage page = result(scores[i]);
            assertEquals(highs[i], stored("HIGH_SCORE"));
            assertEquals(String.valueOf(highs[i]), text(page, R.id.tvScorexxx));
        }
    }

    @Test
    public void statsShowGamesTotalRankAndTheHowItWorksDialog() throws Exception {
        prefs().edit().putInt("GAMES_PLAYED", 7).putInt("TOTAL", 4999).commit();
        Stats stats = click(open(MainMenu.class), R.id.ivStats);
        assertEquals("7", text(stats, R.id.tvGamesPlayedxxx));
        assertEquals("4999", text(stats, R.id.tvTotalPointsxxx));
        assertEquals(context().getString(R.string.gamesplayed), text(stats, R.id.tvGamesplayed));
        // A total of 4999 sits in the first of ten ranks, with the first bear shown and no medal.
        assertEquals("1/10", text(stats, R.id.tvStarsnumber));
        assertEquals(View.VISIBLE, stats.bear1.getVisibility());
        assertEquals(View.INVISIBLE, stats.medal.getVisibility());

        tap(stats, R.id.ivQuestion);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context().getString(R.string.howthisworks),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(context().getString(R.string.dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(context().getString(R.string.letsgetit),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void statsRankBandsIncludeTheirLowerEdge() throws Exception {
        // Each band starts at its lower edge: 5000 is already rank 2, 500000 is rank 10, and
        // totals above that stay at 10.
        int[] totals = {5000, 499999, 500000, 900000};
        String[] ranks = {"2/10", "9/10", "10/10", "10/10"};
        for (int i = 0; i < totals.length; i++) {
            prefs().edit().putInt("TOTAL", totals[i]).commit();
            Stats stats = open(Stats.class);
            assertEquals(ranks[i], text(stats, R.id.tvStarsnumber));
            View shown = i == 0 ? stats.bear2 : i == 1 ? stats.cup4 : stats.cup5;
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(View.INVISIBLE, stats.bear1.getVisibility());
        }
    }
}
