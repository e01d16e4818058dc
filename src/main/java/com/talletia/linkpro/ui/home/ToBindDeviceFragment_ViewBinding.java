/*
 * Binds the fragment's device list RecyclerView by id at construction and clears that field on
 * unbind, following ButterKnife's binding pattern.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ToBindDeviceFragment_ViewBinding implements Unbinder {
  public ToBindDeviceFragment fragment;

  public ToBindDeviceFragment_ViewBinding(ToBindDeviceFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a RecyclerView.
    fragment.mRecyclerViewToBindDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_to_bind_device_list, "field 'mRecyclerViewToBindDeviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToBindDeviceFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerViewToBindDeviceList = null;
  }
}
