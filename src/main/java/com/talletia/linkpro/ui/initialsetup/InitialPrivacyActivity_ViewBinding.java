/*
 * Binds InitialPrivacyActivity's device name label, both checkboxes and the start button from an
 * inflated view. Each is looked up by id and type with findRequiredViewAsType, which throws if a
 * view is missing. unbind nulls all four fields and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class InitialPrivacyActivity_ViewBinding implements Unbinder {
  public InitialPrivacyActivity target;

  public InitialPrivacyActivity_ViewBinding(InitialPrivacyActivity target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mPrivicyBox = Utils.findRequiredViewAsType(source, R.id.privicy_box, "field 'mPrivicyBox'", CheckBox.class);
    target.mCityBox = Utils.findRequiredViewAsType(source, R.id.city_box, "field 'mCityBox'", CheckBox.class);
    target.mStartInit = Utils.findRequiredViewAsType(source, R.id.start_init, "field 'mStartInit'", Button.class);
  }

  @Override
  public void unbind() {
    InitialPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
    target.mPrivicyBox = null;
    target.mCityBox = null;
    target.mStartInit = null;
  }
}
