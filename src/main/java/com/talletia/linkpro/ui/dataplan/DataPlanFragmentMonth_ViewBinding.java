/*
 * Binds DataPlanFragmentMonth's list field to its RecyclerView in the inflated layout;
 * findRequiredViewAsType fails if that view is missing. unbind later clears the field.
 */
package com.talletia.linkpro.ui.dataplan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DataPlanFragmentMonth_ViewBinding implements Unbinder {
    public DataPlanFragmentMonth target;

    public DataPlanFragmentMonth_ViewBinding(DataPlanFragmentMonth target, View source) {
        super();
        this.target = target;
        target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, 0x7F090472, "field \'mRecyclerViewMainList\'", RecyclerView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        DataPlanFragmentMonth target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRecyclerViewMainList = null;
    }
}
