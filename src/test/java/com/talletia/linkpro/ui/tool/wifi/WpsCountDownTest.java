/*
 * Runs the WPS countdown under Robolectric's paused main looper, advancing virtual time instead of
 * waiting in real time. Both tests share the single instance from getInstance, so the @After stop
 * and listener reset keep one test's countdown or callback from reaching the next. The first test
 * checks the timer across the two-minute mark. The second stops it straight after start and checks
 * that nothing finishes later.
 */
package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The WPS countdown the Wi-Fi screens check before they change anything: it runs two minutes,
 * tells its listener each second, and a stop ends it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WpsCountDownTest {

    private final WpsCountDownTimerManager manager = WpsCountDownTimerManager.getInstance();

    @After
    public void stopTimer() {
        manager.stop();
        manager.setListener(null);
    }

    @Test
    public void runsTwoMinutesThenFinishes() {
        // One-element arrays let the anonymous callback change counts that the test method reads
        // afterwards.
        int[] ticks = {0};
        boolean[] finished = {false};
        manager.setListener(new WpsCountDownTimerManager.CountDownCallback() {
            @Override
            public void onFinish() {
                // The screens still see the countdown running while they are told it ended.
                assertTrue(manager.isRunning());
                finished[0] = true;
            }

            @Override
            public void onTick(long last) {
                ticks[0]++;
            }
        });
        manager.start();
        assertTrue(manager.isRunning());

        // Sixty seconds in, halfway through the two minutes, the countdown must still be running
        // and unfinished.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(manager.isRunning());
        assertFalse(finished[0]);

        // Another 61 seconds brings the total to 121, just past the two minutes, so onFinish must
        // have run by now.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(finished[0]);
        assertFalse(manager.isRunning());
        // About 120 ticks come at one a second; the lower bound of 100 leaves slack for how the
        // ticks fall.
        assertTrue(ticks[0] >= 100);
    }

    @Test
    public void stopEndsTheCountdownWithoutFinish() {
        boolean[] finished = {false};
        manager.setListener(new WpsCountDownTimerManager.CountDownCallback() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onTick(long last) {
            }
        });
        manager.start();
        // Stopping at once, before any virtual time passes, is the case that must end without
        // onFinish.
        manager.stop();
        assertFalse(manager.isRunning());
        // Idling 130 seconds, past the full two minutes, shows that no finish was left queued
        // after the stop.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertFalse(finished[0]);
        assertEquals(false, manager.isRunning());
    }
}
