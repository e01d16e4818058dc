/*
 * Connects MobileNetworkSettingsFragment to its inflated layout in the Butterknife style: the
 * constructor looks up three views by id in the given root view and stores them in the fragment's
 * @BindView fields, and unbind clears them again. The binding keeps the fragment as target until
 * unbind, which may run only once.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MobileNetworkSettingsFragment_ViewBinding implements Unbinder {
    public MobileNetworkSettingsFragment target;

    public MobileNetworkSettingsFragment_ViewBinding(MobileNetworkSettingsFragment target,
            View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.mRecyclerViewMainList = Utils
                        .findRequiredViewAsType(source, R.id.recyclerview_main_list,
                        "field 'mRecyclerViewMainList'", RecyclerView.class);
        target.mTvMobileNetworkListLabel = Utils
                        .findRequiredViewAsType(source,
                        R.id.tv_mobile_network_list_label,
                "field 'mTvMobileNetworkListLabel'", TextView.class);
        target.mRecyclerViewMobileNetworkList = Utils.findRequiredViewAsType(source,
                        R.id.recyclerview_mobile_network_list,
                        "field 'mRecyclerViewMobileNetworkList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MobileNetworkSettingsFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the fragment's references to the views.
        target.mRecyclerViewMainList = null;
        target.mTvMobileNetworkListLabel = null;
        target.mRecyclerViewMobileNetworkList = null;
    }
}
