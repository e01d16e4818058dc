package com.talletia.linkpro;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused SystemClock, but for a pause on a worker thread. Robolectric moves the one
 * clock that the main looper and so every timer of the app run on by each SystemClock.sleep, from
 * whatever thread: the HTTP client's pauses before its retries (1.5 s each, and loopj retries a
 * refused request 35 times) moved the app's time by hours within seconds, and its timers fired by
 * the thousand. On the device a worker's pause holds that worker alone; here it returns at once and
 * moves no clock. A pause on the main thread moves the clock as before.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowWorkerSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
        }
    }
}
