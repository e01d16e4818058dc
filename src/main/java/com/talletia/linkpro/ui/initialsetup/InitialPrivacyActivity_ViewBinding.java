package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the name label, both checkboxes and the start button of InitialPrivacyActivity.
 */
public class InitialPrivacyActivity_ViewBinding implements Unbinder {
  public InitialPrivacyActivity target;

  public InitialPrivacyActivity_ViewBinding(InitialPrivacyActivity target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, 2131296592, "field 'mDeviceName'", TextView.class);
    target.mPrivicyBox = Utils.findRequiredViewAsType(source, 2131297324, "field 'mPrivicyBox'", CheckBox.class);
    target.mCityBox = Utils.findRequiredViewAsType(source, 2131296510, "field 'mCityBox'", CheckBox.class);
    target.mStartInit = Utils.findRequiredViewAsType(source, 2131297621, "field 'mStartInit'", Button.class);
  }

  /**
   * Valid once per binding. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    InitialPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the destroyed views be collected.
    target.mDeviceName = null;
    target.mPrivicyBox = null;
    target.mCityBox = null;
    target.mStartInit = null;
  }
}
