/*
 * Fills six view fields of DataPlanFragment from the inflated layout and releases them in unbind.
 * The fields are a RecyclerView and five TextViews for the used and today-used label, value and
 * unit. The constructor fills all of them at once, and unbind clears them together with its own
 * target reference in one pass.
 */
package com.talletia.linkpro.ui.dataplan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DataPlanFragment_ViewBinding implements Unbinder {
    public DataPlanFragment target;

    @UiThread
    public DataPlanFragment_ViewBinding(DataPlanFragment target, View source) {
        this.target = target;
        target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_list,
                "field 'mRecyclerViewMainList'", RecyclerView.class);
        target.mTvDataUsedLabel = Utils.findRequiredViewAsType(source, R.id.tv_data_used_label,
                "field 'mTvDataUsedLabel'", TextView.class);
        target.mTvDataUsed = Utils.findRequiredViewAsType(source, R.id.tv_data_used, "field 'mTvDataUsed'",
                TextView.class);
        target.mTvDataUsedUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_used_unit,
                "field 'mTvDataUsedUnit'", TextView.class);
        target.mTvDataTodayUsed = Utils.findRequiredViewAsType(source, R.id.tv_data_today_used,
                "field 'mTvDataTodayUsed'", TextView.class);
        target.mTvDataTodayUsedUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_today_used_unit,
                "field 'mTvDataTodayUsedUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        // The fragment must not use these views after unbind.
        DataPlanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerViewMainList = null;
        target.mTvDataUsedLabel = null;
        target.mTvDataUsed = null;
        target.mTvDataUsedUnit = null;
        target.mTvDataTodayUsed = null;
        target.mTvDataTodayUsedUnit = null;
    }
}
