/*
 * Keeps one shared countdown that ticks every 500 ms and passes each tick and the finish to a
 * single listener, recording running and the last remaining time. start and stop create, restart
 * and discard the underlying CountDownTimer; a null listener just drops events.
 */
package com.talletia.linkpro.ui.home;

import android.os.CountDownTimer;

import app.logging.DebugLog;

public class CombineTimerManager {

  public static CombineTimerManager instance;

  public CombineCountDownTimer timer;

  public boolean running;

  /**
   * Read only when start builds a new timer, so a change takes effect after the next stop.
   */
  public long duration = 999999999L;

  public static CombineTimerManager getInstance() {
    if(instance == null) {
      instance = new CombineTimerManager();
    }
    return instance;
  }

  public TimerListener listener;

  public void setListener(
      TimerListener listener) {
    this.listener = listener;
  }

  public long remainingTime = 0L;

  public void start() {
    if (timer == null) {
      timer = new CombineCountDownTimer(duration, 500L);
    }
    // CountDownTimer.start restarts from the full duration, so calling start while running resets
    // the countdown.
    timer.start();
    running = true;
  }

  public interface TimerListener {

    void onFinish();

    void onTick(long millisUntilFinished);
  }

  public void stop() {
    if (timer != null) {
      timer.cancel();
      running = false;
    }
    // Cleared even if no timer existed, so the next start always builds a fresh one with the
    // current duration.
    timer = null;
  }

  public class CombineCountDownTimer extends CountDownTimer {

    public CombineCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      DebugLog.logDebug("devlog", "GuestWifiCountDownTimer");
    }

    @Override
    public void onFinish() {
      if (listener != null) {
        listener.onFinish();
      }
      running = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      DebugLog.logDebug("devlog", "onTick " + millisUntilFinished);
      if (listener != null) {
        listener.onTick(millisUntilFinished);
      }
      // Updated after the listener runs, so during its onTick the field still holds the previous
      // value.
      remainingTime = millisUntilFinished;
    }
  }
}
