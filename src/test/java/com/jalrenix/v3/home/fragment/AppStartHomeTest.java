/*
 * Checks that launching with an account already stored ends on the main screen, with that
 * account's cards loaded into the home tab's swiper. The test stores the credentials, launches,
 * waits for Main_Activity, then draws the swiper until the front slot shows a card name, and
 * finally checks the front and next slots.
 */
package com.jalrenix.v3.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start with a stored account: it opens the home tab with its cards (logged out: SplashActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class AppStartHomeTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void storedAccountOpensHomeWithItsCards() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        Card_Swiper_View swiper = app.current.findViewById(R.id.card_swiper_view);
        // The bitmap gives each pass of the loop a canvas to draw the swiper into.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        assertTrue(app.runUntil(() -> {
            swiper.draw(new Canvas(bitmap)); // the host's frame: the view draws, then the draw listeners run
            swiper.getViewTreeObserver().dispatchOnDraw();
            // Slot 1 is the front card, so the loop ends once its name view exists and holds text;
            // the null check covers passes before the slot's views are bound.
            return swiper.card_inner_views[1].tv_card_name != null
                    && swiper.card_inner_views[1].tv_card_name.getText().length() > 0;
        }, 10000));
        assertEquals("AliceA", swiper.card_inner_views[1].tv_card_name.getText().toString());
        assertEquals("AliceB", swiper.card_inner_views[2].tv_card_name.getText().toString());
    }
}
