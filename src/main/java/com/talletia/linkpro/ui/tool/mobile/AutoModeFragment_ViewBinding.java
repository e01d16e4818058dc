/*
 * Binds AutoModeFragment's RecyclerView and switch fields from the inflated view, failing with the
 * given field description if either id is absent or of the wrong type. unbind clears both fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class AutoModeFragment_ViewBinding implements Unbinder {
    public AutoModeFragment target;

    public AutoModeFragment_ViewBinding(AutoModeFragment target, View source) {
        this.target = target;

        target.mRecyclerViewMainDataList = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_data_list, "field 'mRecyclerViewMainDataList'", RecyclerView.class);
        target.mSwitchAutoModeEnable = Utils.findRequiredViewAsType(source, R.id.auto_mode_switch, "field 'mSwitchAutoModeEnable'", Switch.class);
    }

    @Override
    public void unbind() {
        AutoModeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so any later unbind fails at the check above.
        this.target = null;

        target.mRecyclerViewMainDataList = null;
        target.mSwitchAutoModeEnable = null;
    }
}
