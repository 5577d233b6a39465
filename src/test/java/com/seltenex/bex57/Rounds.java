/*
 * Shared Robolectric helpers for the round tests: they start a screen from Home, make picks by
 * reading the numbers on screen, step the main looper clock, and run lifecycle checks on the music
 * and sound players. Both round screens use the same view ids, so the helpers take any Activity
 * plus the players passed in. installSounds must run before a screen starts.
 */
package com.seltenex.bex57;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens from Home as the app does, and plays picks through the round's buttons. */
class Rounds {
    /** MediaPlayer.create returns null under Robolectric until the host knows the sounds. */
    static void installSounds() {
        // Every data source gets a length of 1000 ms and no preparation delay, so each player is
        // ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static <T extends Activity> ActivityController<T> startFromHome(int buttonId, Class<T> screen) {
        Home home = Robolectric.setupActivity(Home.class);
        home.findViewById(buttonId).performClick();
        // The screen is built with the intent Home really sent, so whatever Home puts in it
        // carries over, and setup takes the screen to resumed.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Leaving halts the clock and the music, coming back starts both, and closing frees every sound. */
    static void leavingHaltsTheRoundUntilItIsBack(ActivityController<?> screen, MediaPlayer music,
                                                  MediaPlayer... sounds) {
        Activity round = screen.get();
        // Lets the clock run 100 ms before the label is saved.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String shown = text(round, R.id.txtgeri);
        screen.pause().stop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(music));
        // A minute while stopped must neither change the label nor start the end screen.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(shown, text(round, R.id.txtgeri));
        assertNull(shadowOf(round).getNextStartedActivity());

        screen.restart().start().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(music));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Back in front, 100 ms move the label again.
        assertNotEquals(shown, text(round, R.id.txtgeri));

        screen.pause().stop().destroy();
        // END means release was called.
        assertEquals(ShadowMediaPlayer.State.END, state(music));
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, state(sound));
        }
    }

    /** Back on a finished round, the music stays off until the sound toggle is turned on again. */
    static void theToggleRestartsTheMusicAfterTheEnd(ActivityController<?> screen, ToggleButton toggle,
                                                     MediaPlayer music) {
        screen.pause().stop();
        screen.restart().start().resume();
        // Coming back does not restart music that stopped with the round.
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(music));
        // Makes the shadow act like a real player on calls made in a wrong state.
        shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The toggle goes off and then on again, and the on click must start the music.
        toggle.performClick();
        toggle.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(music));
    }

    /** Taps the button that completes the shown number to 57, or the other one. */
    static void pick(Activity round, boolean right) {
        int shown = Integer.parseInt(text(round, R.id.txttamamlayan));
        Button bir = round.findViewById(R.id.btnbir);
        Button iki = round.findViewById(R.id.btniki);
        // Example: shown 20 and bir 37 make bir right, so a right pick taps bir and a wrong one
        // taps iki; this relies on exactly one button completing 57.
        boolean birRight = Integer.parseInt(bir.getText().toString()) + shown == 57;
        (birRight == right ? bir : iki).performClick();
    }

    /** Right, right, wrong, right: the last pick scores 1 again, so 1 + 2 + 1. */
    static void aWrongPickEndsTheStreak(Activity round) {
        pick(round, true);
        pick(round, true);
        pick(round, false);
        pick(round, true);
        assertEquals("Score : 4", text(round, R.id.txtscr));
        // x2 is the worth of the next right pick after a single right pick since the wrong one.
        assertEquals("x2", text(round, R.id.txtktsyi));
    }

    static void pressBack(Activity screen) {
        // Only a key-down goes, straight to onKeyDown, skipping view dispatch and key-up.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Back stops the music, and the clock never reaches the end afterwards. */
    static void backStopsTheMusicForGood(Activity round, MediaPlayer music) {
        pressBack(round);
        // STOPPED, unlike the PAUSED that leaving gives.
        assertEquals(ShadowMediaPlayer.State.STOPPED, state(music));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertNull(shadowOf(round).getNextStartedActivity());
    }

    /** Lets the round's clock run until its label reads the given text, within a minute. */
    static void tickUntil(Activity round, String label) {
        // At most 600 steps of 100 ms make the minute; a label that already matches idles nothing,
        // and the assert below fails if it never matches.
        for (int i = 0; i < 600 && !text(round, R.id.txtgeri).equals(label); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(label, text(round, R.id.txtgeri));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }
}
