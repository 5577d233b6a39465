package com.seltenex.bex57;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static com.seltenex.bex57.Rounds.state;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HwtplyTest {
    hwtply round;

    @Before
    public void startRound() {
        Rounds.installSounds();
        round = Rounds.startFromHome(R.id.btnhwply, hwtply.class);
    }

    @Test
    public void practiceRoundScoresPicksAndReturnsHomeAfterThirtyTicks() {
        Rounds.tickUntil(round, "Time : 29");
        Rounds.aWrongPickEndsTheStreak(round);

        Rounds.tickUntil(round, "Time : 1");
        assertNull(shadowOf(round).getNextStartedActivity());
        Rounds.tickUntil(round, "Time : 0");
        assertEquals(State.STOPPED, state(round.backgroundMusic));
        assertEquals(Home.class.getName(),
                shadowOf(round).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backStopsTheMusicAndThePracticeNeverReturnsHome() {
        Rounds.pressBack(round);
        assertEquals(State.STOPPED, state(round.backgroundMusic));
        idleMainLooper(60, SECONDS);
        assertNull(shadowOf(round).getNextStartedActivity());
    }
}
