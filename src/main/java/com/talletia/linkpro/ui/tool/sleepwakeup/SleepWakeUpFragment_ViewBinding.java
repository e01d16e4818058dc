/*
 * Looks up seven views for SleepWakeUpFragment (the schedule switch, its settings containers, a
 * tips text and the sleep and wake time texts) and assigns them to the fragment's fields. unbind
 * nulls the same fields and drops the fragment reference, so a second call throws
 * IllegalStateException.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class SleepWakeUpFragment_ViewBinding implements Unbinder {
  public SleepWakeUpFragment fragment;

  public SleepWakeUpFragment_ViewBinding(SleepWakeUpFragment target, View source) {
    this.fragment = target;

    // Each lookup is required: a missing id, or a view of another type, makes construction fail
    // with an exception naming the field.
    target.mSwitchSleepWakeup = Utils.findRequiredViewAsType(source, R.id.switch_sleep_wake, "field 'mSwitchSleepWakeup'", Switch.class);
    target.mLinearLayoutOpenStatus = Utils.findRequiredViewAsType(source, R.id.startSetting, "field 'mLinearLayoutOpenStatus'", LinearLayout.class);
    target.mRelativeLayoutSleep = Utils.findRequiredViewAsType(source, R.id.containSleepTime, "field 'mRelativeLayoutSleep'", RelativeLayout.class);
    target.mRelativeLayoutWake = Utils.findRequiredViewAsType(source, R.id.containWakeTime, "field 'mRelativeLayoutWake'", RelativeLayout.class);
    target.mWakeSleepTips = Utils.findRequiredViewAsType(source, R.id.sleepWakeConnectTips, "field 'mWakeSleepTips'", TextView.class);
    target.mTvSleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'mTvSleepTime'", TextView.class);
    target.mTvWakeupTime = Utils.findRequiredViewAsType(source, R.id.wakeup_time, "field 'mTvWakeupTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepWakeUpFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets a repeated unbind be detected.
    this.fragment = null;

    fragment.mSwitchSleepWakeup = null;
    fragment.mLinearLayoutOpenStatus = null;
    fragment.mRelativeLayoutSleep = null;
    fragment.mRelativeLayoutWake = null;
    fragment.mWakeSleepTips = null;
    fragment.mTvSleepTime = null;
    fragment.mTvWakeupTime = null;
  }
}
