/*
 * Connects NfcSettingFragment's switch, status layout, setting row and network name label to views
 * in its inflated layout, and disconnects them again. Each view is looked up by id and checked
 * against the field's type, and the string names the field in the error raised on failure. unbind
 * nulls the same four fields and drops the target, so a second call throws.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class NfcSettingFragment_ViewBinding implements Unbinder {
  public NfcSettingFragment target;

  public NfcSettingFragment_ViewBinding(NfcSettingFragment target, View source) {
    this.target = target;

    // The switch is typed as Switch so that setChecked and the checked-change listener in the
    // fragment work on it directly.
    target.mNfcSettingSwitch = Utils.findRequiredViewAsType(source, R.id.nfc_setting_switch, "field 'mNfcSettingSwitch'", Switch.class);
    target.mLinearLayoutOpenStatus = Utils.findRequiredViewAsType(source, R.id.linear_layout_open_status, "field 'mLinearLayoutOpenStatus'", LinearLayout.class);
    target.mRelativeLayoutSettingContent = Utils.findRequiredViewAsType(source, R.id.relative_layout_setting_content, "field 'mRelativeLayoutSettingContent'", RelativeLayout.class);
    target.mTvWifName = Utils.findRequiredViewAsType(source, R.id.tv_wif_name, "field 'mTvWifName'", TextView.class);
  }

  @Override
  public void unbind() {
    NfcSettingFragment target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNfcSettingSwitch = null;
    target.mLinearLayoutOpenStatus = null;
    target.mRelativeLayoutSettingContent = null;
    target.mTvWifName = null;
  }
}
