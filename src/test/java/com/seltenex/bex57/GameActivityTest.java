/*
 * Robolectric tests of the timed round on Game_activity, each opened from Home's btnly button so
 * it gets the intent the app really sends. The @Before method installs fake sound info, then keeps
 * the controller for lifecycle steps and the activity for its views and players, and every test
 * gets a fresh pair. Tests make picks through Rounds.pick, move time with the main looper, and
 * read labels, MediaPlayer shadow states, the vibrator and the next started activity. Checks
 * shared with the practice screen live in Rounds.
 */
package com.seltenex.bex57;

import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static com.seltenex.bex57.Rounds.pick;
import static com.seltenex.bex57.Rounds.state;
import static com.seltenex.bex57.Rounds.text;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    ActivityController<Game_activity> screen;
    Game_activity round;

    @Before
    public void startRound() {
        // Must run before the screen starts, or its sounds would not be created.
        Rounds.installSounds();
        screen = Rounds.startFromHome(R.id.btnly, Game_activity.class);
        round = screen.get();
    }

    boolean vibrated() {
        return shadowOf(round.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void roundCountsDownScoresWithTheStreakAndEndsInGameOver() {
        assertEquals(State.STARTED, state(round.mpplayer));
        // After 100 ms of looper time the clock label already reads 45.
        idleMainLooper(100, MILLISECONDS);
        assertEquals("Time : 45", text(round, R.id.txtgeri));

        pick(round, true);
        pick(round, true);
        pick(round, true);
        assertEquals("Score : 6", text(round, R.id.txtscr));
        // Three right picks score 1 + 2 + 3 = 6, and the label shows x4, the worth of the next
        // right pick.
        assertEquals("x4", text(round, R.id.txtktsyi));
        pick(round, false);
        assertEquals("x1", text(round, R.id.txtktsyi));
        // With sound on, a wrong pick vibrates.
        assertTrue(vibrated());

        Rounds.tickUntil(round, "Time : 6");
        assertNotEquals(Color.RED, round.txtgeri.getCurrentTextColor());
        Rounds.tickUntil(round, "Time : 5");
        // The label is not red at 6 but is red at 5.
        assertEquals(Color.RED, round.txtgeri.getCurrentTextColor());
        Rounds.tickUntil(round, "Time : 1");
        assertNull(shadowOf(round).getNextStartedActivity());
        Rounds.tickUntil(round, "Time : 0");
        assertEquals(State.PAUSED, state(round.mpplayer));
        // GameOver starts at 0 and not at 1, carrying score 6, because the wrong pick took nothing
        // away.
        Intent over = shadowOf(round).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
        assertEquals(6, over.getIntExtra("score", -1));
        Rounds.theToggleRestartsTheMusicAfterTheEnd(screen, round.tg, round.mpplayer);
    }

    @Test
    public void aWrongPickEndsTheStreakSoTheNextRightPickScoresOne() {
        Rounds.aWrongPickEndsTheStreak(round);
    }

    @Test
    public void soundToggleSilencesMusicEffectsAndVibrationThenResumes() {
        round.tg.performClick();
        assertEquals("SOUND OFF", round.tg.getText().toString());
        assertEquals(State.PAUSED, state(round.mpplayer));
        pick(round, false);
        pick(round, true);
        assertFalse(vibrated());
        // The effect players stay PREPARED, so muted picks start no sound.
        assertEquals(State.PREPARED, state(round.fl));
        assertEquals(State.PREPARED, state(round.tr));

        round.tg.performClick();
        // The on label has two spaces and is compared exactly.
        assertEquals("SOUND  ON", round.tg.getText().toString());
        assertEquals(State.STARTED, state(round.mpplayer));
    }

    @Test
    public void backStopsTheMusicAndTheRoundNeverEnds() {
        Rounds.backStopsTheMusicForGood(round, round.mpplayer);
    }

    @Test
    public void leavingHaltsTheRoundUntilItIsBackAndClosingFreesTheSounds() {
        Rounds.leavingHaltsTheRoundUntilItIsBack(screen, round.mpplayer, round.bitti, round.tr, round.fl);
    }
}
