/*
 * Looks up the seven views of a DataPlanFragmentKddi layout, the plan list and six headline text
 * views, and stores them in the fragment's fields; unbind clears them again. A missing id or a
 * view of the wrong type makes the constructor throw, so the layout must define every id listed
 * here.
 */
package com.talletia.linkpro.ui.dataplan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DataPlanFragmentKddi_ViewBinding implements Unbinder {
  public DataPlanFragmentKddi target;

  /**
   * The binding keeps the fragment only to clear its fields later; no click listeners are
   * attached.
   */
  public DataPlanFragmentKddi_ViewBinding(DataPlanFragmentKddi target, View source) {
    this.target = target;

    target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.recycler_view_plan, "field 'mRecyclerViewMainList'", RecyclerView.class);
    target.mTvDataTotalUsedLabel = Utils.findRequiredViewAsType(source, R.id.tv_data_total_used_label, "field 'mTvDataTotalUsedLabel'", TextView.class);
    target.mTvDataUsedLabel = Utils.findRequiredViewAsType(source, R.id.tv_data_used_label, "field 'mTvDataUsedLabel'", TextView.class);
    target.mTvDataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_data_available, "field 'mTvDataAvailable'", TextView.class);
    target.mTvDataAvailableUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_available_unit, "field 'mTvDataAvailableUnit'", TextView.class);
    target.mTvDataPlan = Utils.findRequiredViewAsType(source, R.id.tv_data_plan, "field 'mTvDataPlan'", TextView.class);
    target.mTvDataPlanUnit = Utils.findRequiredViewAsType(source, R.id.tv_data_plan_unit, "field 'mTvDataPlanUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    DataPlanFragmentKddi target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMainList = null;
    target.mTvDataTotalUsedLabel = null;
    target.mTvDataUsedLabel = null;
    target.mTvDataAvailable = null;
    target.mTvDataAvailableUnit = null;
    target.mTvDataPlan = null;
    target.mTvDataPlanUnit = null;
  }
}
