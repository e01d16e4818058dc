/*
 * Binds the two RecyclerViews of MeshDevicesListFragment to their layout IDs on construction and
 * clears them on unbind; a non-null fragment reference marks the bindings as active.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshDevicesListFragment_ViewBinding implements Unbinder {
  public MeshDevicesListFragment fragment;

  public MeshDevicesListFragment_ViewBinding(MeshDevicesListFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the ID is missing from source or the view is not a
    // RecyclerView.
    fragment.mRecyclerViewOnlineDevices = Utils.findRequiredViewAsType(source, R.id.rv_online_devices, "field 'mRecyclerViewOnlineDevices'", RecyclerView.class);
    fragment.mRecyclerViewOfflineDevices = Utils.findRequiredViewAsType(source, R.id.rv_offline_devices, "field 'mRecyclerViewOfflineDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeshDevicesListFragment fragment = this.fragment;
    // A second unbind throws, because the first one sets fragment to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerViewOnlineDevices = null;
    fragment.mRecyclerViewOfflineDevices = null;
  }
}
