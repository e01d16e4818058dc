/*
 * Keeps one shared guest Wi-Fi countdown in a lazily created singleton that wraps an Android
 * CountDownTimer ticking once a second. Callers set the duration and an optional TimerCallback,
 * then call start. Each tick updates remainingMillis and reaches the callback. running stays true
 * until onFinish fires or stop is called.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.os.CountDownTimer;

import app.logging.DebugLog;

public class GuestWifiCountDownTimerManager {

    public GuestWifiCountDownTimer countDownTimer;
    public static GuestWifiCountDownTimerManager instance;
    public long millisInFuture;
    public TimerCallback listener;
    /**
     * Holds the value from the last tick. start, stop and onFinish never reset it, so it can be
     * stale until the next tick arrives.
     */
    public long remainingMillis = 0;
    public boolean running;

    public static GuestWifiCountDownTimerManager getInstance() {
        if (instance == null) {
            instance = new GuestWifiCountDownTimerManager();
        }
        return instance;
    }

    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /**
     * A timer is built from millisInFuture only when none exists, so a duration set after start
     * takes effect only after stop. Cancelling before start makes the countdown restart from its
     * full duration.
     */
    public void start(){
        if(countDownTimer == null){
            countDownTimer = new GuestWifiCountDownTimer(millisInFuture, 1000);
        }
        countDownTimer.cancel();
        countDownTimer.start();
        running = true;
    }

    /**
     * Dropping the timer lets the next start build a new one from the current millisInFuture.
     * running changes only when a timer existed.
     */
    public void stop(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            running = false;
        }
        countDownTimer = null;
    }
    public interface TimerCallback{
        void onTick(long millisUntilFinished);
        void onFinish();
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public class GuestWifiCountDownTimer extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public GuestWifiCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            DebugLog.logDebug("likkkk", "GuestWifiCountDownTimer");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.logDebug("likkkk", "onTick " + millisUntilFinished);
            if(listener != null){
                listener.onTick(millisUntilFinished);
            }
            // The listener is called before this assignment, so getRemainingMillis called inside
            // its onTick still returns the previous tick's value.
            remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            if(listener != null){
                listener.onFinish();
            }
            // The listener runs before running is cleared, so isRunning still returns true inside
            // its onFinish.
            running = false;
        }
    }
}
