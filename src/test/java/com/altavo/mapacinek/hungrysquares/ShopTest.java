/*
 * Checks Shop, ExtrasShop and AnimalsShop through the GAME_DATA values they save and the toasts
 * they show. Shop pays 200 candies for a watched video, allows three by the COUNTER_ADD count, and
 * only toasts when no video is loaded. The two item shops share one pattern: a tap buys when the
 * candies suffice, picks when the item is owned and refuses otherwise, and a reopened screen
 * labels an owned item as use.
 */
package com.altavo.mapacinek.hungrysquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Jobs 10 to 12: the shop, the backgrounds and the characters. */
public class ShopTest extends ScreenTest {

    /**
     * Reads the text of the latest toast, which is how the branches of each shop are told apart.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void shopShowsCandiesOpensBothShopsAndPaysForAVideo() throws Exception {
        prefs().edit().putInt("CANDIES_TOTAL", 100).putInt("COUNTER_ADD", 0).commit();
        Shop shop = click(open(MainMenu.class), R.id.ivShop);
        assertEquals("100", text(shop, R.id.tvCandiesss));
        assertEquals(AnimalsShop.class, click(shop, R.id.ivAnimals).getClass());
        assertEquals(ExtrasShop.class, click(shop, R.id.ivExtras).getClass());

        // Watching the video restarts Shop; 100 + 200 = 300 candies are saved and shown, and
        // COUNTER_ADD goes from 0 to 1.
        Shop after = click(shop, R.id.ivAdd);
        assertEquals(context().getString(R.string.goodshit), toast());
        assertEquals(300, stored("CANDIES_TOTAL"));
        assertEquals(1, stored("COUNTER_ADD"));
        assertEquals("300", text(after, R.id.tvCandiesss));
        // The video's close reloads it; the new load's blink replaces the first one.
        assertTrue(blinks(shop, 3000) <= 4);

        // Back from Shop leads to MainMenu.
        shop.onBackPressed();
        assertEquals(MainMenu.class, follow(shop).getClass());
    }

    /** Counts the blinks that the shop's label starts in the given time, one per second. */
    private int blinks(Shop shop, long millis) throws InterruptedException {
        // Each blink is a new Animation object, so collecting them in a set counts starts, not
        // frames.
        Set<Animation> started = new HashSet<>();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            run(20);
            if (shop.watchadd.getAnimation() != null) {
                started.add(shop.watchadd.getAnimation());
            }
        }
        return started.size();
    }

    @Test
    public void withNoVideoLoadedTheAdButtonOnlyToasts() throws Exception {
        prefs().edit().putInt("CANDIES_TOTAL", 100).putInt("COUNTER_ADD", 0).commit();
        // Offline no video loads, so the tap only toasts: no screen opens and the candies stay at
        // 100.
        offline();
        Shop shop = open(Shop.class);
        int toasts = ShadowToast.shownToastCount();
        tap(shop, R.id.ivAdd);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(context().getString(R.string.addd), toast());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertEquals(100, stored("CANDIES_TOTAL"));
    }

    @Test
    public void aFourthVideoInOneLaunchIsRefused() throws Exception {
        prefs().edit().putInt("CANDIES_TOTAL", 0).putInt("COUNTER_ADD", 2).commit();
        // With COUNTER_ADD at 2 the third video still pays, 0 to 200, and the counter reaches 3;
        // at 3 the next tap is refused with no payment.
        Shop third = click(open(Shop.class), R.id.ivAdd);
        tap(third, R.id.ivAdd);
        assertEquals(context().getString(R.string.nah), toast());
        assertEquals(200, stored("CANDIES_TOTAL"));
        assertEquals(3, stored("COUNTER_ADD"));
    }

    @Test
    public void backgroundIsBoughtWithEnoughCandiesAndPickedWhenOwned() throws Exception {
        prefs().edit().putInt("CANDIES_TOTAL", 1200).commit();
        ExtrasShop shop = click(open(Shop.class), R.id.ivExtras);
        assertEquals(context().getString(R.string.buy), text(shop, R.id.tv3));

        // Background 3 costs 1000, so 1200 leaves 200, and the game then draws gradient5 as its
        // backdrop.
        tap(shop, R.id.iv3);
        assertEquals(context().getString(R.string.buybackground), toast());
        assertEquals(200, stored("CANDIES_TOTAL"));
        assertEquals(3, stored("BACKGROUND"));
        main game = open(main.class);
        assertEquals(R.drawable.gradient5, shadowOf(game.screen.getBackground()).getCreatedFromResId());

        tap(shop, R.id.iv4);
        assertEquals(context().getString(R.string.sorry), toast());
        assertEquals(200, stored("CANDIES_TOTAL"));
        // A refused buy writes nothing, so the key reads as -1, the default stored uses.
        assertEquals(-1, stored("IV4_STATE"));
        // Background 1 is owned from the start, so tapping it only picks it.
        tap(shop, R.id.iv1);
        assertEquals(context().getString(R.string.pickedbackground), toast());
        assertEquals(1, stored("BACKGROUND"));

        ExtrasShop again = open(ExtrasShop.class);
        assertEquals(context().getString(R.string.use), text(again, R.id.tv3));
        // price2 and candy2 belong to item 3, one index behind, like the character views.
        assertEquals("", text(again, R.id.price2));
        assertEquals(View.INVISIBLE, again.candy2.getVisibility());
        assertEquals(context().getString(R.string.buy), text(again, R.id.tv4));
        again.onBackPressed();
        assertEquals(Shop.class, follow(again).getClass());
    }

    @Test
    public void characterIsBoughtWithEnoughCandiesAndPickedWhenOwned() throws Exception {
        prefs().edit().putInt("CANDIES_TOTAL", 700).commit();
        AnimalsShop shop = click(open(Shop.class), R.id.ivAnimals);
        assertEquals(context().getString(R.string.buy), text(shop, R.id.tv3));

        // Character 3 costs 600: 700 leaves 100, and the game then draws the dog in the box.
        tap(shop, R.id.iv3);
        assertEquals(context().getString(R.string.buycharacter), toast());
        assertEquals(100, stored("CANDIES_TOTAL"));
        assertEquals(3, stored("USER_PICK1"));
        main game = open(main.class);
        ImageView box = (ImageView) game.findViewById(R.id.box);
        assertEquals(R.drawable.dog, shadowOf(box.getDrawable()).getCreatedFromResId());

        // The tiger's 300 is more than the 100 left, so the pick stays at 3.
        tap(shop, R.id.iv2);
        assertEquals(context().getString(R.string.sorry), toast());
        assertEquals(100, stored("CANDIES_TOTAL"));
        assertEquals(3, stored("USER_PICK1"));
        // The bear is owned from the start and is picked at no cost.
        tap(shop, R.id.iv1);
        assertEquals(context().getString(R.string.pickedcharacter), toast());
        assertEquals(1, stored("USER_PICK1"));

        AnimalsShop again = open(AnimalsShop.class);
        assertEquals(context().getString(R.string.use), text(again, R.id.tv3));
        assertEquals("", text(again, R.id.price2));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.candy2).getVisibility());
        // tv2 still reads buy, since only a purchase relabels.
        assertEquals(context().getString(R.string.buy), text(again, R.id.tv2));
        again.onBackPressed();
        assertEquals(Shop.class, follow(again).getClass());
    }
}
