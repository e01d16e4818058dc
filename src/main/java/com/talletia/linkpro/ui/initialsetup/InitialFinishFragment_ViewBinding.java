package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the five TextViews of InitialFinishFragment from the inflated view.
 */
public class InitialFinishFragment_ViewBinding implements Unbinder {
  public InitialFinishFragment target;

  public InitialFinishFragment_ViewBinding(InitialFinishFragment target, View source) {
    this.target = target;

    target.mWifiRestartTv = Utils.findRequiredViewAsType(source, 2131298072, "field 'mWifiRestartTv'", TextView.class);
    target.mWifiName24g = Utils.findRequiredViewAsType(source, 2131298065, "field 'mWifiName24g'", TextView.class);
    target.mWifiName5g = Utils.findRequiredViewAsType(source, 2131298066, "field 'mWifiName5g'", TextView.class);
    target.mWifiPwd5g = Utils.findRequiredViewAsType(source, 2131298071, "field 'mWifiPwd5g'", TextView.class);
    target.mWifiPwd24g = Utils.findRequiredViewAsType(source, 2131298070, "field 'mWifiPwd24g'", TextView.class);
  }

  /**
   * Valid once per binding. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    InitialFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the destroyed views.
    target.mWifiRestartTv = null;
    target.mWifiName24g = null;
    target.mWifiName5g = null;
    target.mWifiPwd5g = null;
    target.mWifiPwd24g = null;
  }
}
