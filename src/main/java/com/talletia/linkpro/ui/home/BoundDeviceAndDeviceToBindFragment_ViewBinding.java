/*
 * Looks up the two RecyclerViews of BoundDeviceAndDeviceToBindFragment by id and stores them in
 * its fields. It fails right away if either id is missing from the source view, and unbind sets
 * both fields back to null.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class BoundDeviceAndDeviceToBindFragment_ViewBinding implements Unbinder {
  public BoundDeviceAndDeviceToBindFragment target;

  public BoundDeviceAndDeviceToBindFragment_ViewBinding(
      BoundDeviceAndDeviceToBindFragment target, View source) {
    this.target = target;

    target.mRecyclerViewBoundDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_view_bound_device_list, "field 'mRecyclerViewBoundDeviceList'", RecyclerView.class);
    target.mRecyclerViewToBindDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_view_to_bind_device_list, "field 'mRecyclerViewToBindDeviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoundDeviceAndDeviceToBindFragment target = this.target;
    // The first unbind drops target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBoundDeviceList = null;
    target.mRecyclerViewToBindDeviceList = null;
  }
}
