/*
 * Connects DeviceItemDetailFragment's annotated fields to views in its inflated layout and sends
 * clicks on the device type row to the fragment's onClick. The constructor looks up each id under
 * the given source view. The find and cast helpers fail when an id is missing or has an unexpected
 * type, so layout and fields must stay in step. unbind reverses everything and may be called once
 * only.
 */
package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class DeviceItemDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public DeviceItemDetailFragment target;

  /**
   * Kept separately from the fragment field so unbind can still detach the listener after that
   * field is nulled.
   */
  public View deviceTypeLayoutView;

  public DeviceItemDetailFragment_ViewBinding(final DeviceItemDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text names both the field and the click method and is used in the failure
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_device_type, "field 'mDeviceTypeLayout' and method 'onClick'");
    target.mDeviceTypeLayout = view;
    deviceTypeLayoutView = view;
    // The debouncing listener drops clicks that follow too closely after another, so rapid taps do
    // not open several activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining lookup binds a field only; these views get no listener.
    target.mUsedTrafficLayout = Utils.findRequiredViewAsType(source, R.id.layout_used_traffic, "field 'mUsedTrafficLayout'", LinearLayout.class);
    target.mConnectionModeLayout = Utils.findRequiredViewAsType(source, R.id.ll_connection_mode, "field 'mConnectionModeLayout'", LinearLayout.class);
    target.mConnectionTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_connection_time, "field 'mConnectionTimeLayout'", LinearLayout.class);
    target.mOlineTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_online_time, "field 'mOlineTimeLayout'", LinearLayout.class);
    target.mTvConnectionOnlineTime = Utils.findRequiredViewAsType(source, R.id.textView_online_time_summary, "field 'mTvConnectionOnlineTime'", TextView.class);
    target.mLatConnectedTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_last_connected_time, "field 'mLatConnectedTimeLayout'", LinearLayout.class);
    target.mLatOfflineTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_last_offline_time, "field 'mLatOfflineTimeLayout'", LinearLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name_summary, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.textView_device_type_summary, "field 'mTvDeviceType'", TextView.class);
    target.mTvUsedTraffic = Utils.findRequiredViewAsType(source, R.id.textView_used_traffic_summary, "field 'mTvUsedTraffic'", TextView.class);
    target.mTvConnectionMode = Utils.findRequiredViewAsType(source, R.id.connection_mode_summary, "field 'mTvConnectionMode'", TextView.class);
    target.mTvConnectionTime = Utils.findRequiredViewAsType(source, R.id.textView_connection_time_summary, "field 'mTvConnectionTime'", TextView.class);
    target.mTvAddrType = Utils.findRequiredViewAsType(source, R.id.address_type_summary, "field 'mTvAddrType'", TextView.class);
    target.mTvMacAddr = Utils.findRequiredViewAsType(source, R.id.mac_address_summary, "field 'mTvMacAddr'", TextView.class);
    // Bound as a plain View, so the layout may use any view type for the IP row.
    target.mIpAddressLayout = Utils.findRequiredView(source, R.id.ll_ip_address, "field 'mIpAddressLayout'");
    target.mTvIpAddr = Utils.findRequiredViewAsType(source, R.id.ip_address_summary, "field 'mTvIpAddr'", TextView.class);
    target.mTvLastConnectedTime = Utils.findRequiredViewAsType(source, R.id.last_connected_time_summary, "field 'mTvLastConnectedTime'", TextView.class);
    target.mTvLastofflineTime = Utils.findRequiredViewAsType(source, R.id.last_offline_time_summary, "field 'mTvLastofflineTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceItemDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mDeviceTypeLayout = null;
    target.mUsedTrafficLayout = null;
    target.mConnectionModeLayout = null;
    target.mConnectionTimeLayout = null;
    target.mOlineTimeLayout = null;
    target.mTvConnectionOnlineTime = null;
    target.mLatConnectedTimeLayout = null;
    target.mLatOfflineTimeLayout = null;
    target.mTvDeviceName = null;
    target.mTvDeviceType = null;
    target.mTvUsedTraffic = null;
    target.mTvConnectionMode = null;
    target.mTvConnectionTime = null;
    target.mTvAddrType = null;
    target.mTvMacAddr = null;
    target.mIpAddressLayout = null;
    target.mTvIpAddr = null;
    target.mTvLastConnectedTime = null;
    target.mTvLastofflineTime = null;

    // The anonymous listener captures the fragment, so removing it keeps the view from holding the
    // fragment.
    deviceTypeLayoutView.setOnClickListener(null);
    deviceTypeLayoutView = null;
  }
}
