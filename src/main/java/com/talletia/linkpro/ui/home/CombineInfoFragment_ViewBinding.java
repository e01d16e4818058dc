/*
 * Connects each view field of CombineInfoFragment to its view in the given root by id, and wires
 * img_bind and img_add to the fragment's onClick through debouncing listeners. Each lookup throws
 * with a message naming the field or method when the id is missing or, for typed lookups, when the
 * view has another type. unbind reverses all of it: it nulls every field set here, detaches both
 * click listeners and refuses a second call. Because the fragment keeps these references, nulling
 * them in unbind is what lets the fragment drop its hold on this view tree.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

/**
 * Implementing Unbinder lets callers clear the bindings through that interface alone.
 */
public class CombineInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means the bindings are already
   * gone.
   */
  public CombineInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from img_bind.
   */
  public View imgBindView;

  /**
   * Kept so unbind can detach the click listener from img_add, which has no field on the fragment.
   */
  public View secondClickView;

  /**
   * Lookups run in a fixed order, so a layout lacking one of these ids throws at the first missing
   * one and leaves every field after it unset.
   */
  public CombineInfoFragment_ViewBinding(CombineInfoFragment target, View source) {
    this.target = target;

    // Reused for the two views bound to onClick: each is looked up as a plain View, then given a
    // listener.
    View view;
    // The description passed with each id, such as "field 'mDeviceListSpinner'", is what appears
    // in the exception message when the view is missing.
    target.mDeviceListSpinner = Utils.findRequiredViewAsType(source, R.id.device_list_spinner, "field 'mDeviceListSpinner'", Spinner.class);
    target.mDeviceListSpinnerMore = Utils.findRequiredViewAsType(source, R.id.device_list_spinner_more, "field 'mDeviceListSpinnerMore'", Spinner.class);
    target.mTvNoSim = Utils.findRequiredViewAsType(source, R.id.text_no_sim_description, "field 'mTvNoSim'", TextView.class);
    target.mNoSimIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_no_sim, "field 'mNoSimIndicator'", ImageView.class);
    // findRequiredViewAsType also checks the class, so a view of another type under one of these
    // ids fails at bind time rather than at first use.
    target.mRocketIcon = Utils.findRequiredViewAsType(source, R.id.rocket_icon, "field 'mRocketIcon'", ImageView.class);
    target.mMeshIcon = Utils.findRequiredViewAsType(source, R.id.mesh_icon, "field 'mMeshIcon'", ImageView.class);
    target.mWifiOptimizeIcon = Utils.findRequiredViewAsType(source, R.id.wifi_opt_status, "field 'mWifiOptimizeIcon'", ImageView.class);
    // Network provider, type and status texts, including the two dual-link status variants, are
    // all required TextViews.
    target.mSignalIndicator = Utils.findRequiredViewAsType(source, R.id.image_view_signal_indicator, "field 'mSignalIndicator'", ImageView.class);
    target.mTvNetworkProvider = Utils.findRequiredViewAsType(source, R.id.text_network_provider, "field 'mTvNetworkProvider'", TextView.class);
    target.mTvNetworkType = Utils.findRequiredViewAsType(source, R.id.text_network_type, "field 'mTvNetworkType'", TextView.class);
    target.mTvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.battery_percent, "field 'mTvBatteryPercent'", TextView.class);
    target.mTvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.text_network_status, "field 'mTvNetworkStatus'", TextView.class);
    target.mTvNetworkStatusDualWired = Utils.findRequiredViewAsType(source, R.id.text_network_status_dual_wired, "field 'mTvNetworkStatusDualWired'", TextView.class);
    target.mTvNetworkStatusDualUnlink = Utils.findRequiredViewAsType(source, R.id.text_network_status_dual_unlink, "field 'mTvNetworkStatusDualUnlink'", TextView.class);
    target.mNetworkMode = Utils.findRequiredViewAsType(source, R.id.network_mode, "field 'mNetworkMode'", TextView.class);
    target.mNetworkModeWired = Utils.findRequiredViewAsType(source, R.id.network_mode_wired, "field 'mNetworkModeWired'", TextView.class);
    // Untyped lookup: the view is stored without any cast check.
    target.mBatteryContainer = Utils.findRequiredView(source, R.id.home_battery_container, "field 'mBatteryContainer'");
    target.mBatteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_image, "field 'mBatteryIcon'", ImageView.class);
    target.mWireIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.layout_wire_indicator, "field 'mWireIndicatorIcon'", ImageView.class);
    target.mWireIndicatorIcon2 = Utils.findRequiredViewAsType(source, R.id.layout_wire_indicator2, "field 'mWireIndicatorIcon2'", ImageView.class);
    // The id keeps its capital L; ids are case-sensitive, so a layout using speedview_layout would
    // fail here.
    target.mSpeedViewLayout = Utils.findRequiredView(source, R.id.speedview_Layout, "field 'mSpeedViewLayout'");
    target.mUpWireIcon = Utils.findRequiredViewAsType(source, R.id.text_view_upwired_icon, "field 'mUpWireIcon'", ImageView.class);
    target.mUpWireIcon2 = Utils.findRequiredViewAsType(source, R.id.text_view_upwired_icon2, "field 'mUpWireIcon2'", ImageView.class);
    target.mDownLoadWire2Layout = Utils.findRequiredView(source, R.id.download_wired_2_layout, "field 'mDownLoadWire2Layout'");
    target.mDownLoadWirelessLayout = Utils.findRequiredView(source, R.id.download_wireless_layout, "field 'mDownLoadWirelessLayout'");
    target.mDownWireIcon = Utils.findRequiredViewAsType(source, R.id.text_view_downwired_icon, "field 'mDownWireIcon'", ImageView.class);
    target.mDownWireIcon2 = Utils.findRequiredViewAsType(source, R.id.text_view_downwired_icon2, "field 'mDownWireIcon2'", ImageView.class);
    target.mUpLoadWire2Layout = Utils.findRequiredView(source, R.id.upload_wired_2_layout, "field 'mUpLoadWire2Layout'");
    target.mCombineInfo = Utils.findRequiredView(source, R.id.builtin_combine_info, "field 'mCombineInfo'");
    target.mNetModeContainer = Utils.findRequiredView(source, R.id.combine_info_net_mode_container, "field 'mNetModeContainer'");
    target.mBtMyDataPlan = Utils.findRequiredViewAsType(source, R.id.bt_my_data_plan, "field 'mBtMyDataPlan'", Button.class);
    target.mBtDateUsed = Utils.findRequiredView(source, R.id.layout_used, "field 'mBtDateUsed'");
    // Speeds are bound as value and unit pairs: total, wireless, wired and second wired, for
    // upload here and for download from mTvDownloadSpeed on.
    target.mTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.text_view_upload_speed, "field 'mTvUploadSpeed'", TextView.class);
    target.mTextViewUploadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_upload_speed_unit, "field 'mTextViewUploadSpeedUnit'", TextView.class);
    target.mUploadWirelessSpeed = Utils.findRequiredViewAsType(source, R.id.upload_wireless_speed, "field 'mUploadWirelessSpeed'", TextView.class);
    target.mTextViewUploadWirelessSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_upload_wireless_unit, "field 'mTextViewUploadWirelessSpeedUnit'", TextView.class);
    target.mUploadWiredSpeed = Utils.findRequiredViewAsType(source, R.id.upload_wired_speed, "field 'mUploadWiredSpeed'", TextView.class);
    target.mTextViewUploadWiredSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_upload_wired_unit, "field 'mTextViewUploadWiredSpeedUnit'", TextView.class);
    target.mUploadWiredSpeed2 = Utils.findRequiredViewAsType(source, R.id.upload_wired_speed2, "field 'mUploadWiredSpeed2'", TextView.class);
    target.mTextViewUploadWiredSpeedUnit2 = Utils.findRequiredViewAsType(source, R.id.text_view_upload_wired_unit2, "field 'mTextViewUploadWiredSpeedUnit2'", TextView.class);
    target.mLightIndicatorLayout = Utils.findRequiredView(source, R.id.light_indicator, "field 'mLightIndicatorLayout'");
    target.mUpLoadWirelessLayout = Utils.findRequiredView(source, R.id.upload_wireless_layout, "field 'mUpLoadWirelessLayout'");
    target.mTvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.text_view_download_speed, "field 'mTvDownloadSpeed'", TextView.class);
    target.mTextViewDownloadSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_download_speed_unit, "field 'mTextViewDownloadSpeedUnit'", TextView.class);
    target.mDownloadWirelessSpeed = Utils.findRequiredViewAsType(source, R.id.download_wireless_speed, "field 'mDownloadWirelessSpeed'", TextView.class);
    target.mTextViewDownloadWirelessSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_download_wireless_unit, "field 'mTextViewDownloadWirelessSpeedUnit'", TextView.class);
    target.mDownloadWiredSpeed = Utils.findRequiredViewAsType(source, R.id.download_wired_speed, "field 'mDownloadWiredSpeed'", TextView.class);
    target.mTextViewDownloadWiredSpeedUnit = Utils.findRequiredViewAsType(source, R.id.text_view_download_wired_unit, "field 'mTextViewDownloadWiredSpeedUnit'", TextView.class);
    target.mDownloadWiredSpeed2 = Utils.findRequiredViewAsType(source, R.id.download_wired_speed2, "field 'mDownloadWiredSpeed2'", TextView.class);
    target.mTextViewDownloadWiredSpeedUnit2 = Utils.findRequiredViewAsType(source, R.id.text_view_download_wired_unit2, "field 'mTextViewDownloadWiredSpeedUnit2'", TextView.class);
    target.mTextConnectedDeviceNum = Utils.findRequiredViewAsType(source, R.id.text_connected_device_num, "field 'mTextConnectedDeviceNum'", TextView.class);
    target.mDataUsed = Utils.findRequiredViewAsType(source, R.id.text_view_used_vol, "field 'mDataUsed'", TextView.class);
    target.mDataFree = Utils.findRequiredViewAsType(source, R.id.text_view_free_vol, "field 'mDataFree'", TextView.class);
    target.mWifiMeshContainer = Utils.findRequiredView(source, R.id.wifi_mesh_status_container, "field 'mWifiMeshContainer'");
    target.mMeshStatusView = Utils.findRequiredView(source, R.id.mesh_status_container, "field 'mMeshStatusView'");
    target.mWifiOptimizeView = Utils.findRequiredView(source, R.id.wifi_opt_status_container, "field 'mWifiOptimizeView'");
    target.mDataFreeOrUsed = Utils.findRequiredViewAsType(source, R.id.data_free_or_used, "field 'mDataFreeOrUsed'", TextView.class);
    // The description names both the field and the method, so a missing img_bind reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.img_bind, "field 'mImgBind' and method 'onClick'");
    // castView checks the class of the view already found instead of looking it up a second time.
    target.mImgBind = Utils.castView(view, R.id.img_bind, "field 'mImgBind'", ImageView.class);
    imgBindView = view;
    // ButterKnife's DebouncingOnClickListener uses one flag shared by all its instances and
    // re-enables it by a post, so a second click in the same frame is dropped, even one on
    // img_add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Runs only when the debounce flag lets the click through; v is the tapped img_bind view.
      @Override
      public void doClick(View v) {
        // Both img_bind and img_add go to the same onClick, so the handler has to tell them apart
        // by view id.
        target.onClick(v);
      }
    });
    target.mWifiStatus = Utils.findRequiredViewAsType(source, R.id.wifi_status, "field 'mWifiStatus'", TextView.class);
    target.mMeshStatusTips = Utils.findRequiredViewAsType(source, R.id.mesh_status_tips, "field 'mMeshStatusTips'", TextView.class);
    target.mImgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'mImgLight'", ImageView.class);
    // Typed as RelativeLayout, so topology_container must be that class or a subclass of it.
    target.mTopolopyContainer = Utils.findRequiredViewAsType(source, R.id.topology_container, "field 'mTopolopyContainer'", RelativeLayout.class);
    // img_add is needed only for its click, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    secondClickView = view;
    // Registered last, after every field lookup, so any failed lookup above leaves img_add without
    // a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call; target is read into a local and the field
   * cleared before anything else, so the next call sees null.
   */
  @Override
  public void unbind() {
    CombineInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, in the same order, so the fragment keeps no
    // references to this layout through them.
    target.mDeviceListSpinner = null;
    target.mDeviceListSpinnerMore = null;
    target.mTvNoSim = null;
    target.mNoSimIndicator = null;
    target.mRocketIcon = null;
    target.mMeshIcon = null;
    target.mWifiOptimizeIcon = null;
    target.mSignalIndicator = null;
    target.mTvNetworkProvider = null;
    target.mTvNetworkType = null;
    target.mTvBatteryPercent = null;
    target.mTvNetworkStatus = null;
    target.mTvNetworkStatusDualWired = null;
    target.mTvNetworkStatusDualUnlink = null;
    target.mNetworkMode = null;
    target.mNetworkModeWired = null;
    target.mBatteryContainer = null;
    target.mBatteryIcon = null;
    target.mWireIndicatorIcon = null;
    target.mWireIndicatorIcon2 = null;
    target.mSpeedViewLayout = null;
    target.mUpWireIcon = null;
    target.mUpWireIcon2 = null;
    target.mDownLoadWire2Layout = null;
    target.mDownLoadWirelessLayout = null;
    target.mDownWireIcon = null;
    target.mDownWireIcon2 = null;
    target.mUpLoadWire2Layout = null;
    target.mCombineInfo = null;
    target.mNetModeContainer = null;
    target.mBtMyDataPlan = null;
    target.mBtDateUsed = null;
    target.mTvUploadSpeed = null;
    target.mTextViewUploadSpeedUnit = null;
    target.mUploadWirelessSpeed = null;
    target.mTextViewUploadWirelessSpeedUnit = null;
    target.mUploadWiredSpeed = null;
    target.mTextViewUploadWiredSpeedUnit = null;
    target.mUploadWiredSpeed2 = null;
    target.mTextViewUploadWiredSpeedUnit2 = null;
    target.mLightIndicatorLayout = null;
    target.mUpLoadWirelessLayout = null;
    target.mTvDownloadSpeed = null;
    target.mTextViewDownloadSpeedUnit = null;
    target.mDownloadWirelessSpeed = null;
    target.mTextViewDownloadWirelessSpeedUnit = null;
    target.mDownloadWiredSpeed = null;
    target.mTextViewDownloadWiredSpeedUnit = null;
    target.mDownloadWiredSpeed2 = null;
    target.mTextViewDownloadWiredSpeedUnit2 = null;
    target.mTextConnectedDeviceNum = null;
    target.mDataUsed = null;
    target.mDataFree = null;
    target.mWifiMeshContainer = null;
    target.mMeshStatusView = null;
    target.mWifiOptimizeView = null;
    target.mDataFreeOrUsed = null;
    // mImgBind is cleared like the rest; its listener is removed separately below through
    // imgBindView.
    target.mImgBind = null;
    target.mWifiStatus = null;
    target.mMeshStatusTips = null;
    target.mImgLight = null;
    target.mTopolopyContainer = null;

    // Listeners are removed from the views as well, so a view that outlives this binding no longer
    // calls into the fragment.
    imgBindView.setOnClickListener(null);
    imgBindView = null;

    // Both click views are non-null only once the constructor has finished.
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
