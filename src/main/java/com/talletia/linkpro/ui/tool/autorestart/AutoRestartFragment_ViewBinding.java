/*
 * Binds the views of the auto-restart fragment's layout onto that fragment's fields with Butter
 * Knife, and later clears them. The constructor looks up each view by resource ID inside the given
 * source view and assigns it to the matching field of the target. unbind drops those references
 * and may run only once per binding. No click listeners are attached here, so this binding
 * supplies view references only.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AutoRestartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; a null value afterwards marks the binding as
   * already cleared.
   */
  public AutoRestartFragment target;

  /**
   * The source view must already contain every ID below. findRequiredViewAsType throws an
   * exception that names the field from its description string if a view is absent or not of the
   * given class. A layout change that drops or retypes one of these views therefore fails here, at
   * bind time.
   */
  public AutoRestartFragment_ViewBinding(AutoRestartFragment target, View source) {
    this.target = target;

    target.mSwitchAutoRestart = Utils.findRequiredViewAsType(source, R.id.switch_auto_restart, "field 'mSwitchAutoRestart'", Switch.class);
    target.mLinearLayoutOpenStatus = Utils.findRequiredViewAsType(source, R.id.ll_open_status, "field 'mLinearLayoutOpenStatus'", LinearLayout.class);
    target.mRelativeLayoutRestartTime = Utils.findRequiredViewAsType(source, R.id.rl_restart_time, "field 'mRelativeLayoutRestartTime'", RelativeLayout.class);
    target.mRelativeLayoutBufferTime = Utils.findRequiredViewAsType(source, R.id.rl_buffer_time, "field 'mRelativeLayoutBufferTime'", RelativeLayout.class);
    target.mBufferTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_buffer_time_tips, "field 'mBufferTimeTips'", TextView.class);
    target.mBufferTime = Utils.findRequiredViewAsType(source, R.id.buffer_time, "field 'mBufferTime'", TextView.class);
    target.mRelativeLayoutRestartDate = Utils.findRequiredViewAsType(source, R.id.rl_restart_date, "field 'mRelativeLayoutRestartDate'", RelativeLayout.class);
    target.mRelativeLayoutRestartMode = Utils.findRequiredViewAsType(source, R.id.rl_restart_mode, "field 'mRelativeLayoutRestartMode'", RelativeLayout.class);
    target.mTvRestartTime = Utils.findRequiredViewAsType(source, R.id.tv_restart_time, "field 'mTvRestartTime'", TextView.class);
    target.mTvRstartModeTip =   Utils.findRequiredViewAsType(source, R.id.tv_restart_mode_tip, "field 'mTvRstartModeTip'", TextView.class);
    target.mTvRstartStyleName = Utils.findRequiredViewAsType(source, R.id.tv_restart_style_name, "field 'mTvRstartStyleName'", TextView.class);
    target.mTvRstartMessage = Utils.findRequiredViewAsType(source, R.id.restart_message, "field 'mTvRstartMessage'", TextView.class);
    target.mTvRstartDate = Utils.findRequiredViewAsType(source, R.id.tv_restart_date, "field 'mTvRstartDate'", TextView.class);

    // The chevron is required like the other views, so removing iv_chevron from the layout makes
    // this constructor throw.
    target.mImageChevron = Utils.findRequiredViewAsType(source, R.id.iv_chevron, "field 'mImageChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the fields below be nulled after this.target is already
    // null. A second call then hits the check and throws instead of touching the fragment again.
    AutoRestartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to its view hierarchy. The views
    // can then be collected once they are destroyed, even if the fragment object itself is kept.
    target.mSwitchAutoRestart = null;
    target.mLinearLayoutOpenStatus = null;
    target.mRelativeLayoutRestartTime = null;
    target.mRelativeLayoutBufferTime = null;
    target.mBufferTimeTips = null;
    target.mBufferTime = null;
    target.mRelativeLayoutRestartDate = null;
    target.mRelativeLayoutRestartMode = null;
    target.mTvRestartTime = null;
    target.mTvRstartModeTip = null;
    target.mTvRstartStyleName = null;
    target.mTvRstartMessage = null;
    target.mTvRstartDate = null;

    target.mImageChevron = null;
  }
}
