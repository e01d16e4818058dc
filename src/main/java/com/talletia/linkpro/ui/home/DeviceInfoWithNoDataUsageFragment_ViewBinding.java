/*
 * Connects DeviceInfoWithNoDataUsageFragment to its view hierarchy in the same way as
 * DeviceInfoFragment's binding, but with a different set of views. It adds the connection-state
 * text and the upload_speed and download_sped labels. It leaves out the no-SIM indicator, the
 * battery and net-mode containers and the data plan button. Lookups fail at once on a missing id
 * or a wrong type, img_bind and img_add route debounced clicks to one onClick, and unbind releases
 * everything, once only.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.DonutView;

public class DeviceInfoWithNoDataUsageFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind call can be detected and rejected.
     */
    public DeviceInfoWithNoDataUsageFragment target;

    /**
     * This is kept so the listener can be removed after the fragment's mImgBind is nulled.
     */
    public View viewImgBind;

    /**
     * img_add is bound only for its click, so this reference is the only one that reaches it in
     * unbind.
     */
    public View viewImgAdd;

    public DeviceInfoWithNoDataUsageFragment_ViewBinding(
            final DeviceInfoWithNoDataUsageFragment target, View source) {
        this.target = target;
        View view;
        // Both spinners must be CustomSpinner or a subclass in this layout; a plain Spinner fails
        // the type check here, whereas DeviceInfoFragment's binding accepts any Spinner.
        target.mDeviceListSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_device_list, "field 'mDeviceListSpinner'", CustomSpinner.class);
        target.mDeviceListSpinnerMore = Utils.findRequiredViewAsType(source, R.id.spinner_device_list_more, "field 'mDeviceListSpinnerMore'", CustomSpinner.class);
        target.mTvNoSim = Utils.findRequiredViewAsType(source, R.id.tv_no_sim, "field 'mTvNoSim'", TextView.class);
        target.mSignalIndicator = Utils.findRequiredViewAsType(source, R.id.iv_signal_indicator, "field 'mSignalIndicator'", ImageView.class);
        target.mTvNetworkProvider = Utils.findRequiredViewAsType(source, R.id.tv_network_provider, "field 'mTvNetworkProvider'", TextView.class);
        target.mTvNetworkType = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'mTvNetworkType'", TextView.class);
        target.mTvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'mTvBatteryPercent'", TextView.class);
        target.mBatteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_icon, "field 'mBatteryIcon'", ImageView.class);
        // Only this variant binds tv_network_connection_state, so its layout must supply it.
        target.mTvNetworkConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_network_connection_state, "field 'mTvNetworkConnectionState'", TextView.class);
        target.mDonutViewDataUsage = Utils.findRequiredViewAsType(source, R.id.device_info_data_usage_donut, "field 'mDonutViewDataUsage'", DonutView.class);
        target.mBtHelp = Utils.findRequiredViewAsType(source, R.id.bt_help, "field 'mBtHelp'", Button.class);
        target.mBtConnectRemote = Utils.findRequiredViewAsType(source, R.id.bt_connect_remote, "field 'mBtConnectRemote'", Button.class);
        // mLayoutOffline is typed only as View, so the layout can use any widget class for it.
        target.mLayoutOffline = Utils.findRequiredView(source, R.id.layout_offline, "field 'mLayoutOffline'");
        // upload_speed and download_sped are separate from tv_upload_speed and tv_download_sped
        // bound below, and all four are required.
        target.mUploadSpeed = Utils.findRequiredViewAsType(source, R.id.upload_speed, "field 'mUploadSpeed'", TextView.class);
        target.mDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.download_sped, "field 'mDownloadSpeed'", TextView.class);
        target.mTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'mTvUploadSpeed'", TextView.class);
        target.mTextViewUploadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_unit, "field 'mTextViewUploadSpeedUnit'", TextView.class);
        target.mTvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_sped, "field 'mTvDownloadSpeed'", TextView.class);
        target.mTextViewDownloadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_unit, "field 'mTextViewDownloadSpeedUnit'", TextView.class);
        target.mIndicatorline = Utils.findRequiredView(source, R.id.indicatorline, "field 'mIndicatorline'");
        target.mWifiMeshContainer = Utils.findRequiredView(source, R.id.wifi_mesh_container, "field 'mWifiMeshContainer'");
        target.mMeshStatusView = Utils.findRequiredView(source, R.id.mesh_status_view, "field 'mMeshStatusView'");
        target.mMeshIcon = Utils.findRequiredViewAsType(source, R.id.mesh_icon, "field 'mMeshIcon'", ImageView.class);
        target.mWifiOptimizeIcon = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_icon, "field 'mWifiOptimizeIcon'", ImageView.class);
        target.mWifiOptimizeView = Utils.findRequiredView(source, R.id.wifi_optimize_view, "field 'mWifiOptimizeView'");
        target.mRocketIcon = Utils.findRequiredViewAsType(source, R.id.rocket_icon, "field 'mRocketIcon'", ImageView.class);
        target.mWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'mWifiStatus'", TextView.class);
        target.mMeshStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_mesh_status_tips, "field 'mMeshStatusTips'", TextView.class);
        // The view is found once and serves both the mImgBind field and the click handler.
        view = Utils.findRequiredView(source, R.id.img_bind, "field 'mImgBind' and method 'onClick'");
        target.mImgBind = Utils.castView(view, R.id.img_bind, "field 'mImgBind'", ImageView.class);
        viewImgBind = view;
        // The debounce drops rapid repeat taps before they reach onClick, and the clicked view is
        // passed on so onClick can tell img_bind from img_add.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The description names only the method because no field receives this view.
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
        viewImgAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceInfoWithNoDataUsageFragment target = this.target;
        // target is read into a local and cleared first, so a repeated call throws here instead of
        // resetting fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled here, and fragment code that runs after
        // unbind sees null.
        target.mDeviceListSpinner = null;
        target.mDeviceListSpinnerMore = null;
        target.mTvNoSim = null;
        target.mSignalIndicator = null;
        target.mTvNetworkProvider = null;
        target.mTvNetworkType = null;
        target.mTvBatteryPercent = null;
        target.mBatteryIcon = null;
        target.mTvNetworkConnectionState = null;
        target.mDonutViewDataUsage = null;
        target.mBtHelp = null;
        target.mBtConnectRemote = null;
        target.mLayoutOffline = null;
        target.mUploadSpeed = null;
        target.mDownloadSpeed = null;
        target.mTvUploadSpeed = null;
        target.mTextViewUploadSpeedUnit = null;
        target.mTvDownloadSpeed = null;
        target.mTextViewDownloadSpeedUnit = null;
        target.mIndicatorline = null;
        target.mWifiMeshContainer = null;
        target.mMeshStatusView = null;
        target.mMeshIcon = null;
        target.mWifiOptimizeIcon = null;
        target.mWifiOptimizeView = null;
        target.mRocketIcon = null;
        target.mWifiStatus = null;
        target.mMeshStatusTips = null;
        target.mImgBind = null;

        // The listeners capture target, so they are removed through the binding's own references,
        // because the fragment's mImgBind is already null.
        viewImgBind.setOnClickListener(null);
        viewImgBind = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
    }
}
