/*
 * Connects DeviceInfoFragment to its view hierarchy. The constructor fills the fragment's view
 * fields from source and fails at once if an id is missing or holds the wrong widget type. It
 * installs debounced listeners on img_bind and img_add, and both call the fragment's single
 * onClick, which must tell them apart by the clicked view. unbind nulls every field the
 * constructor set and removes both listeners; calling it a second time throws.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.DonutView;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the binding as already released.
     */
    public DeviceInfoFragment target;

    /**
     * This is held only so unbind can detach the listener; the same view is also stored in the
     * fragment's mImgBind.
     */
    public View viewImgBind;

    /**
     * img_add has no fragment field, so this is the only reference unbind has to it.
     */
    public View viewImgAdd;

    public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
        this.target = target;
        View view;
        // The spinners are checked only as Spinner, so the layout may use a subclass such as
        // CustomSpinner for these ids without failing the cast.
        target.mDeviceListSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_device_list, "field 'mDeviceListSpinner'", Spinner.class);
        target.mDeviceListSpinnerMore = Utils.findRequiredViewAsType(source, R.id.spinner_device_list_more, "field 'mDeviceListSpinnerMore'", Spinner.class);
        // The quoted text is used only in the exception message when a lookup or cast fails; the
        // id itself must match the layout resource.
        target.mTvNoSim = Utils.findRequiredViewAsType(source, R.id.tv_no_sim, "field 'mTvNoSim'", TextView.class);
        target.mNoSimIndicator = Utils.findRequiredViewAsType(source, R.id.iv_no_sim_indicator, "field 'mNoSimIndicator'", ImageView.class);
        target.mSignalIndicator = Utils.findRequiredViewAsType(source, R.id.iv_signal_indicator, "field 'mSignalIndicator'", ImageView.class);
        target.mTvNetworkProvider = Utils.findRequiredViewAsType(source, R.id.tv_network_provider, "field 'mTvNetworkProvider'", TextView.class);
        target.mTvNetworkType = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'mTvNetworkType'", TextView.class);
        target.mTvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'mTvBatteryPercent'", TextView.class);
        // Views bound with findRequiredView stay typed as View, so any widget class is accepted
        // for these container ids.
        target.mBatteryContainer = Utils.findRequiredView(source, R.id.battery_container, "field 'mBatteryContainer'");
        target.mBatteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_icon, "field 'mBatteryIcon'", ImageView.class);
        target.mNetModeContainer = Utils.findRequiredView(source, R.id.net_mode_container, "field 'mNetModeContainer'");
        target.mDonutViewDataUsage = Utils.findRequiredViewAsType(source, R.id.device_info_data_usage_donut, "field 'mDonutViewDataUsage'", DonutView.class);
        target.mBtMyDataPlan = Utils.findRequiredViewAsType(source, R.id.bt_my_data_plan, "field 'mBtMyDataPlan'", Button.class);
        target.mBtHelp = Utils.findRequiredViewAsType(source, R.id.bt_help, "field 'mBtHelp'", Button.class);
        target.mBtConnectRemote = Utils.findRequiredViewAsType(source, R.id.bt_connect_remote, "field 'mBtConnectRemote'", Button.class);
        target.mLayoutOffline = Utils.findRequiredView(source, R.id.layout_offline, "field 'mLayoutOffline'");
        target.mRocketIcon = Utils.findRequiredViewAsType(source, R.id.rocket_icon, "field 'mRocketIcon'", ImageView.class);
        target.mTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'mTvUploadSpeed'", TextView.class);
        target.mTextViewUploadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_unit, "field 'mTextViewUploadSpeedUnit'", TextView.class);
        target.mTvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_sped, "field 'mTvDownloadSpeed'", TextView.class);
        target.mTextViewDownloadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_unit, "field 'mTextViewDownloadSpeedUnit'", TextView.class);
        target.mIndicatorline = Utils.findRequiredView(source, R.id.indicatorline, "field 'mIndicatorline'");
        target.mWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'mWifiStatus'", TextView.class);
        target.mMeshStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_mesh_status_tips, "field 'mMeshStatusTips'", TextView.class);
        target.mMeshStatusView = Utils.findRequiredView(source, R.id.mesh_status_view, "field 'mMeshStatusView'");
        target.mMeshIcon = Utils.findRequiredViewAsType(source, R.id.mesh_icon, "field 'mMeshIcon'", ImageView.class);
        target.mWifiOptimizeIcon = Utils.findRequiredViewAsType(source, R.id.wifi_optimize_icon, "field 'mWifiOptimizeIcon'", ImageView.class);
        target.mWifiOptimizeView = Utils.findRequiredView(source, R.id.wifi_optimize_view, "field 'mWifiOptimizeView'");
        // img_bind backs both a field and a click handler, so the view is found once, then cast
        // for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.img_bind, "field 'mImgBind' and method 'onClick'");
        target.mImgBind = Utils.castView(view, R.id.img_bind, "field 'mImgBind'", ImageView.class);
        viewImgBind = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession and forwards only
        // the accepted one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mWifiMeshContainer = Utils.findRequiredView(source, R.id.wifi_mesh_container, "field 'mWifiMeshContainer'");
        // img_add is bound only for its click, so its type is not checked and nothing is written
        // to the fragment.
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
        DeviceInfoFragment target = this.target;
        // target is read into a local and cleared before the fields are reset, so a repeated call
        // reaches this check and throws instead of resetting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the old views can be released while the fragment lives on,
        // and fragment code that runs after unbind sees null here.
        target.mDeviceListSpinner = null;
        target.mDeviceListSpinnerMore = null;
        target.mTvNoSim = null;
        target.mNoSimIndicator = null;
        target.mSignalIndicator = null;
        target.mTvNetworkProvider = null;
        target.mTvNetworkType = null;
        target.mTvBatteryPercent = null;
        target.mBatteryContainer = null;
        target.mBatteryIcon = null;
        target.mNetModeContainer = null;
        target.mDonutViewDataUsage = null;
        target.mBtMyDataPlan = null;
        target.mBtHelp = null;
        target.mBtConnectRemote = null;
        target.mLayoutOffline = null;
        target.mRocketIcon = null;
        target.mTvUploadSpeed = null;
        target.mTextViewUploadSpeedUnit = null;
        target.mTvDownloadSpeed = null;
        target.mTextViewDownloadSpeedUnit = null;
        target.mIndicatorline = null;
        target.mWifiStatus = null;
        target.mMeshStatusTips = null;
        target.mMeshStatusView = null;
        target.mMeshIcon = null;
        target.mWifiOptimizeIcon = null;
        target.mWifiOptimizeView = null;
        target.mImgBind = null;
        target.mWifiMeshContainer = null;

        // The anonymous listeners capture target, so removing them breaks the link from the views
        // back to the fragment.
        viewImgBind.setOnClickListener(null);
        viewImgBind = null;
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
    }
}
