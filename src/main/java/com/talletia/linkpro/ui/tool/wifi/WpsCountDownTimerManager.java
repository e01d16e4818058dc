/*
 * Runs a single shared two-minute countdown that ticks once a second and forwards each tick and
 * the finish to an optional callback. getInstance creates the one manager lazily. start and stop
 * drive the timer and keep the running flag in step with it.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.os.CountDownTimer;

public class WpsCountDownTimerManager {

    public static WpsCountDownTimerManager instance;
    /**
     * 120000 ms total at 1000 ms steps gives about 120 ticks.
     */
    public final WpsCountDownTimer timer = new WpsCountDownTimer(120000L, 1000L);
    public boolean running;
    public CountDownCallback listener;

    public static WpsCountDownTimerManager getInstance() {
        if (instance == null) {
            instance = new WpsCountDownTimerManager();
        }
        return instance;
    }

    public void stop() {
        timer.cancel();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(CountDownCallback listener) {
        this.listener = listener;
    }

    public void start() {
        timer.start();
        running = true;
    }

    /**
     * Declared as an inner class so its callbacks can read listener and clear running on the outer
     * manager.
     */
    public class WpsCountDownTimer extends CountDownTimer {

        public WpsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
            // running clears on a normal finish as well as through stop.
            running = false;
        }

        @Override
        public void onTick(long l) {
            if (listener != null) {
                listener.onTick(l);
            }
        }
    }


    public interface CountDownCallback {
        void onFinish();

        void onTick(long last);

    }
}
