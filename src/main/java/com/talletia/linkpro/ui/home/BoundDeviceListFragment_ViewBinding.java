/*
 * Sets the fragment's mRecyclerViewBoundDeviceList to the RecyclerView with id
 * recycler_view_bound_device_list in source, throwing if it is missing or of another type; unbind
 * nulls it again.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class BoundDeviceListFragment_ViewBinding implements Unbinder {
  public BoundDeviceListFragment target;

  public BoundDeviceListFragment_ViewBinding(BoundDeviceListFragment target, View source) {
    this.target = target;

    target.mRecyclerViewBoundDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_view_bound_device_list, "field 'mRecyclerViewBoundDeviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoundDeviceListFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBoundDeviceList = null;
  }
}
