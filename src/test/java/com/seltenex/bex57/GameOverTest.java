/*
 * Tests GameOver built straight from an intent that holds a score. finish sets up a screen with
 * that extra, and next reads which activity the screen started, taking that intent off the queue
 * so each button can be checked in turn.
 */
package com.seltenex.bex57;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seltenex.bex57.Rounds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    GameOver finish(int score) {
        Intent over = new Intent().putExtra("score", score);
        return Robolectric.buildActivity(GameOver.class, over).setup().get();
    }

    String next(GameOver screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheScoreKeepsTheBestAndItsButtonsLeadOn() {
        // A first screen with 15 leaves the best score in shared preferences, which last through
        // the test, so a later 9 still shows 15.
        finish(15);
        GameOver screen = finish(9);
        assertEquals("Score : 9", text(screen, R.id.scrtxt));
        assertEquals("Max Score : 15", text(screen, R.id.maxtxt));
        assertEquals(15, screen.getSharedPreferences("skorlar", Context.MODE_PRIVATE).getInt("maxscr", 0));

        // Each click's intent is read before the next click.
        screen.btnretry.performClick();
        assertEquals(Game_activity.class.getName(), next(screen));
        screen.btnhome.performClick();
        assertEquals(Home.class.getName(), next(screen));
        screen.btnface.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().toString().startsWith("https://www.facebook.com/"));

        // Back finishes the screen and opens Home.
        Rounds.pressBack(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Home.class.getName(), next(screen));
    }
}
