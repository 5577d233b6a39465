/*
 * Checks Home's buttons: play and how-to start the game and hwtply screens, more starts a view
 * intent for a store page, and back moves the task back instead of finishing.
 */
package com.seltenex.bex57;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void buttonsOpenTheGameTheHowToAndTheStoreAndBackMovesTheTaskBack() {
        Home home = Robolectric.setupActivity(Home.class);

        home.btnply.performClick();
        assertEquals(Game_activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.btnhw.performClick();
        assertEquals(hwtply.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.btnmore.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/"));

        // The back key goes straight to onKeyDown, with no key-up.
        Rounds.pressBack(home);
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
