/*
 * Binds the fragment's RecyclerView field to the view with id recycler_view_main_list in the
 * inflated layout, and sets it back to null on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.talletia.linkpro.ui.dataplan;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DataPlanFragmentThreeDays_ViewBinding implements Unbinder {
    public DataPlanFragmentThreeDays target;

    @UiThread
    public DataPlanFragmentThreeDays_ViewBinding(DataPlanFragmentThreeDays target, View source) {
        this.target = target;
        // The lookup fails if the id is missing or the view is not a RecyclerView, and the quoted
        // field name appears in the error message.
        target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_list,
                "field 'mRecyclerViewMainList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DataPlanFragmentThreeDays target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerViewMainList = null;
    }
}
