/*
 * Binds the auto-upgrade switch field of an AutoUpdateFragment to the view with id
 * switch_auto_upgrade, and clears that field on unbind.
 */
package com.talletia.linkpro.ui.update;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AutoUpdateFragment_ViewBinding implements Unbinder {
    public AutoUpdateFragment target;

    public AutoUpdateFragment_ViewBinding(AutoUpdateFragment target, View source) {
        this.target = target;
        target.mSwitchAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.switch_auto_upgrade, "field 'mSwitchAutoUpgrade'", Switch.class);
    }

    @Override
    public void unbind() {
        AutoUpdateFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSwitchAutoUpgrade = null;
    }
}
