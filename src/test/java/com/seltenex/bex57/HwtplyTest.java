/*
 * Robolectric tests of the practice screen hwtply, opened from Home's btnhwply button with fake
 * sound info installed. Its players have other field names than in Game_activity but use the same
 * view ids. That lets the shared Rounds checks run on both screens once they are given the right
 * players.
 */
package com.seltenex.bex57;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static com.seltenex.bex57.Rounds.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HwtplyTest {
    ActivityController<hwtply> screen;
    hwtply round;

    @Before
    public void startRound() {
        Rounds.installSounds();
        screen = Rounds.startFromHome(R.id.btnhwply, hwtply.class);
        round = screen.get();
    }

    @Test
    public void practiceRoundScoresPicksAndReturnsHomeAfterThirtyTicks() {
        // Picks start once the label reads 29.
        Rounds.tickUntil(round, "Time : 29");
        Rounds.aWrongPickEndsTheStreak(round);

        Rounds.tickUntil(round, "Time : 1");
        assertNull(shadowOf(round).getNextStartedActivity());
        Rounds.tickUntil(round, "Time : 0");
        // At 0 the music pauses and Home starts, not GameOver.
        assertEquals(State.PAUSED, state(round.backgroundMusic));
        assertEquals(Home.class.getName(),
                shadowOf(round).getNextStartedActivity().getComponent().getClassName());
        Rounds.theToggleRestartsTheMusicAfterTheEnd(screen, round.soundToggle, round.backgroundMusic);
    }

    @Test
    public void backStopsTheMusicAndThePracticeNeverReturnsHome() {
        Rounds.backStopsTheMusicForGood(round, round.backgroundMusic);
    }

    @Test
    public void leavingHaltsThePracticeUntilItIsBackAndClosingFreesTheSounds() {
        // The music goes first, and each of the three sounds after it must end up released.
        Rounds.leavingHaltsTheRoundUntilItIsBack(screen, round.backgroundMusic, round.gameOverSound,
                round.correctSound, round.wrongSound);
    }
}
