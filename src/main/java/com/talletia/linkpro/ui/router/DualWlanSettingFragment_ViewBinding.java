/*
 * Assigns DualWlanSettingFragment's two row views and two summary text views from the root, and
 * throws if an id is absent or a summary view is not a TextView. unbind nulls them and the target
 * in one pass and throws on a repeated call; no listeners are set here, so none are released.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DualWlanSettingFragment_ViewBinding implements Unbinder {

    public DualWlanSettingFragment target;

    public DualWlanSettingFragment_ViewBinding(DualWlanSettingFragment dualWlanSettingFragment, View view) {
        this.target = dualWlanSettingFragment;
        dualWlanSettingFragment.mParameter_wlan1 = Utils.findRequiredView(view, R.id.parameter_wlan1, "field 'mParameter_wlan1'");
        dualWlanSettingFragment.mParameter_wlan2 = Utils.findRequiredView(view, R.id.parameter_wlan2, "field 'mParameter_wlan2'");
        dualWlanSettingFragment.mWlan1Summary = Utils.findRequiredViewAsType(view, R.id.wlan1_summary, "field 'mWlan1Summary'", TextView.class);
        dualWlanSettingFragment.mWlan2Summary = Utils.findRequiredViewAsType(view, R.id.wlan2_summary, "field 'mWlan2Summary'", TextView.class);
    }

    @Override
    public void unbind() {
        DualWlanSettingFragment dualWlanSettingFragment = this.target;
        // A null target means unbind already ran.
        if (dualWlanSettingFragment != null) {
            this.target = null;
            dualWlanSettingFragment.mParameter_wlan1 = null;
            dualWlanSettingFragment.mParameter_wlan2 = null;
            dualWlanSettingFragment.mWlan1Summary = null;
            dualWlanSettingFragment.mWlan2Summary = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
