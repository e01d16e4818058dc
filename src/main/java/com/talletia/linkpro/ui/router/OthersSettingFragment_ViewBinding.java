/*
 * Assigns OthersSettingFragment's DDNS and NAT rows, NAT summary, DDNS label and ALG SIP switch
 * from the root, and throws when an id is missing or a typed view has the wrong class. unbind
 * nulls the target and those five fields once and throws if called again. It detaches no
 * listeners, so those set in the fragment's initViews stay on the views themselves.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class OthersSettingFragment_ViewBinding implements Unbinder {

    public OthersSettingFragment target;

    public OthersSettingFragment_ViewBinding(OthersSettingFragment othersSettingFragment, View view) {
        this.target = othersSettingFragment;
        othersSettingFragment.mParameter_ddns = Utils.findRequiredView(view, R.id.parameter_ddns, "field 'mParameter_ddns'");
        othersSettingFragment.mParameter_nat = Utils.findRequiredView(view, R.id.parameter_nat, "field 'mParameter_nat'");
        othersSettingFragment.mNatModeSummary = Utils.findRequiredViewAsType(view, R.id.nat_mode_summary, "field 'mNatModeSummary'", TextView.class);
        othersSettingFragment.mTextWifi_ddns_lable = Utils.findRequiredViewAsType(view, R.id.wifi_ddns_lable, "field 'mTextWifi_ddns_lable'", TextView.class);
        othersSettingFragment.mSwitchAlgSipEnable = Utils.findRequiredViewAsType(view, R.id.algsip_switch, "field 'mSwitchAlgSipEnable'", Switch.class);
    }

    @Override
    public void unbind() {
        OthersSettingFragment othersSettingFragment = this.target;
        if (othersSettingFragment != null) {
            // Clearing target first marks the binding as released, so a second call throws.
            this.target = null;
            othersSettingFragment.mParameter_ddns = null;
            othersSettingFragment.mParameter_nat = null;
            othersSettingFragment.mNatModeSummary = null;
            othersSettingFragment.mTextWifi_ddns_lable = null;
            othersSettingFragment.mSwitchAlgSipEnable = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
