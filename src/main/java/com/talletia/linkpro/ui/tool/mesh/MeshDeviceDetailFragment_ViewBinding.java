/*
 * Binds the detail fragment's view fields by looking up each view by id in the inflated source
 * view with a type check, then clears them on unbind. The constructor performs every lookup at
 * once. unbind drops the target reference before nulling the fields, so a second call throws
 * instead of silently repeating.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class MeshDeviceDetailFragment_ViewBinding implements Unbinder {
  public MeshDeviceDetailFragment target;

  /**
   * findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted
   * field name identifies the failing binding in that error.
   */
  public MeshDeviceDetailFragment_ViewBinding(MeshDeviceDetailFragment target, View source) {
    this.target = target;

    target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", LinearLayout.class);
    target.mLayoutIpAddress = Utils.findRequiredViewAsType(source, R.id.layout_ip_address, "field 'mLayoutIpAddress'", LinearLayout.class);
    target.mLayoutMacAddress = Utils.findRequiredViewAsType(source, R.id.layout_mac_address, "field 'mLayoutMacAddress'", LinearLayout.class);
    target.mLayoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
    target.mTextViewTypeSummary = Utils.findRequiredViewAsType(source, R.id.textView_type_summary, "field 'mTextViewTypeSummary'", TextView.class);
    target.mTextViewStatusSummary = Utils.findRequiredViewAsType(source, R.id.textView_status_summary, "field 'mTextViewStatusSummary'", TextView.class);
    target.mTextViewIpSummary = Utils.findRequiredViewAsType(source, R.id.textView_ip_summary, "field 'mTextViewIpSummary'", TextView.class);
    target.mTextViewMacSummary = Utils.findRequiredViewAsType(source, R.id.textView_mac_summary, "field 'mTextViewMacSummary'", TextView.class);
    target.mTextViewLocationSummary = Utils.findRequiredViewAsType(source, R.id.textView_location_summary, "field 'mTextViewLocationSummary'", TextView.class);
    target.mRecyclerViewConnectedDevice = Utils.findRequiredViewAsType(source, R.id.recyclerView_connected_device, "field 'mRecyclerViewConnectedDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeshDeviceDetailFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so that even a later failure leaves the binding marked as
    // cleared.
    this.target = null;

    target.mLayoutType = null;
    target.mLayoutIpAddress = null;
    target.mLayoutMacAddress = null;
    target.mLayoutLocation = null;
    target.mTextViewTypeSummary = null;
    target.mTextViewStatusSummary = null;
    target.mTextViewIpSummary = null;
    target.mTextViewMacSummary = null;
    target.mTextViewLocationSummary = null;
    target.mRecyclerViewConnectedDevice = null;
  }
}
