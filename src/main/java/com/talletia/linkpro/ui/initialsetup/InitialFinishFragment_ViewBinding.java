/*
 * Binds the five TextView fields of InitialFinishFragment from an inflated view. The constructor
 * looks up each view by id in source and stores it on the target, and unbind clears the fields
 * again. findRequiredViewAsType throws if an id is missing or the view has another type, and its
 * message names the field.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class InitialFinishFragment_ViewBinding implements Unbinder {
  public InitialFinishFragment target;

  public InitialFinishFragment_ViewBinding(InitialFinishFragment target, View source) {
    this.target = target;

    target.mWifiRestartTv = Utils.findRequiredViewAsType(source, R.id.wifi_restart_tv, "field 'mWifiRestartTv'", TextView.class);
    target.mWifiName24g = Utils.findRequiredViewAsType(source, R.id.wifi_name_24g, "field 'mWifiName24g'", TextView.class);
    target.mWifiName5g = Utils.findRequiredViewAsType(source, R.id.wifi_name_5g, "field 'mWifiName5g'", TextView.class);
    target.mWifiPwd5g = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_5g, "field 'mWifiPwd5g'", TextView.class);
    target.mWifiPwd24g = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_24g, "field 'mWifiPwd24g'", TextView.class);
  }

  @Override
  public void unbind() {
    InitialFinishFragment target = this.target;
    // unbind works only once. A second call finds target null and throws, instead of silently
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiRestartTv = null;
    target.mWifiName24g = null;
    target.mWifiName5g = null;
    target.mWifiPwd5g = null;
    target.mWifiPwd24g = null;
  }
}
