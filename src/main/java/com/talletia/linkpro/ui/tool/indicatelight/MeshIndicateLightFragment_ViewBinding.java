/*
 * Connects the five views MeshIndicateLightFragment declares with @BindView to the inflated layout
 * by id, and clears them again on unbind. The constructor needs the inflated root view, and each
 * lookup throws if its id is missing or has the wrong type. unbind may run only once; after it,
 * the fragment's view fields are null and must not be used.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshIndicateLightFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as the mark that bindings were already cleared.
     */
    public MeshIndicateLightFragment target;

    public MeshIndicateLightFragment_ViewBinding(MeshIndicateLightFragment target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when the view cannot be
        // found or cast.
        target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_location_text_view, "field 'mTextViewLocation'", TextView.class);
        target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_mode_text_view, "field 'mTextViewMode'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_time_text_view, "field 'mTextViewTime'", TextView.class);
        target.mRecyclerViewSubDeviceList = Utils.findRequiredViewAsType(source, R.id.management_sub_device_recycler_view, "field 'mRecyclerViewSubDeviceList'", RecyclerView.class);
        target.mMeshCapIndicateLightLayout = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_platform_linear_layout, "field 'mMeshCapIndicateLightLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeshIndicateLightFragment target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewLocation = null;
        target.mTextViewMode = null;
        target.mTextViewTime = null;
        target.mRecyclerViewSubDeviceList = null;
        target.mMeshCapIndicateLightLayout =  null;
    }
}
