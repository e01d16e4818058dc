package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the detail fragment's views by resource id and routes the device type row's clicks to
 * target.onClick. unbind undoes all of this.
 */
public class DeviceItemDetailFragment_ViewBinding implements Unbinder {
  public DeviceItemDetailFragment target;

  public View deviceTypeLayoutView;

  public DeviceItemDetailFragment_ViewBinding(final DeviceItemDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The field is typed as a plain View, and the same view is the click source. The reference is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, 2131296963, "field 'mDeviceTypeLayout' and method 'onClick'");
    target.mDeviceTypeLayout = view;
    deviceTypeLayoutView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUsedTrafficLayout = Utils.findRequiredViewAsType(source, 2131297048, "field 'mUsedTrafficLayout'", LinearLayout.class);
    target.mConnectionModeLayout = Utils.findRequiredViewAsType(source, 2131297097, "field 'mConnectionModeLayout'", LinearLayout.class);
    target.mConnectionTimeLayout = Utils.findRequiredViewAsType(source, 2131296958, "field 'mConnectionTimeLayout'", LinearLayout.class);
    target.mOlineTimeLayout = Utils.findRequiredViewAsType(source, 2131297013, "field 'mOlineTimeLayout'", LinearLayout.class);
    target.mTvConnectionOnlineTime = Utils.findRequiredViewAsType(source, 2131297768, "field 'mTvConnectionOnlineTime'", TextView.class);
    target.mLatConnectedTimeLayout = Utils.findRequiredViewAsType(source, 2131297103, "field 'mLatConnectedTimeLayout'", LinearLayout.class);
    target.mLatOfflineTimeLayout = Utils.findRequiredViewAsType(source, 2131297104, "field 'mLatOfflineTimeLayout'", LinearLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, 2131296593, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, 2131297714, "field 'mTvDeviceType'", TextView.class);
    target.mTvUsedTraffic = Utils.findRequiredViewAsType(source, 2131297811, "field 'mTvUsedTraffic'", TextView.class);
    target.mTvConnectionMode = Utils.findRequiredViewAsType(source, 2131296528, "field 'mTvConnectionMode'", TextView.class);
    target.mTvConnectionTime = Utils.findRequiredViewAsType(source, 2131297701, "field 'mTvConnectionTime'", TextView.class);
    target.mTvAddrType = Utils.findRequiredViewAsType(source, 2131296377, "field 'mTvAddrType'", TextView.class);
    target.mTvMacAddr = Utils.findRequiredViewAsType(source, 2131297121, "field 'mTvMacAddr'", TextView.class);
    target.mIpAddressLayout = Utils.findRequiredView(source, 2131297102, "field 'mIpAddressLayout'");
    target.mTvIpAddr = Utils.findRequiredViewAsType(source, 2131296862, "field 'mTvIpAddr'", TextView.class);
    target.mTvLastConnectedTime = Utils.findRequiredViewAsType(source, 2131296886, "field 'mTvLastConnectedTime'", TextView.class);
    target.mTvLastofflineTime = Utils.findRequiredViewAsType(source, 2131296887, "field 'mTvLastofflineTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceItemDetailFragment target = this.target;
    // Bindings can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Dropping the listener stops the view from holding a reference to the fragment through the
    // anonymous class.
    deviceTypeLayoutView.setOnClickListener(null);
    deviceTypeLayoutView = null;
  }
}
