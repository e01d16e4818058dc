/*
 * Fragment that renders the home dashboard for the currently selected router. It covers the device
 * picker, mesh and Wi-Fi optimisation status, SIM, signal and operator, battery, data-usage donut,
 * transfer rates, offline/remote actions and device binding. onCreate scopes a DeviceHomeViewModel
 * to the fragment and registers the fragment as observer of several LiveData values; every change
 * calls onChanged, which rebuilds the spinner and then the running-state views through
 * updateViews. Tapping the rocket icon starts a timed optimisation popup whose steps are driven by
 * CustomHandler messages and end with a Wi-Fi status check. The handler, the popup and several
 * flags are shared between these paths and with the lifecycle methods that create and clear them.
 */
package com.talletia.linkpro.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.dataplan.DataPlanFragment;
import com.talletia.linkpro.ui.dataplan.DataPlanFragmentKddi;
import com.talletia.linkpro.ui.dataplan.OffLineHelpFragment;
import com.talletia.linkpro.ui.tool.mesh.MeshSettingsContainerFragment;
import com.talletia.linkpro.ui.widget.DonutView;
import com.talletia.linkpro.ui.widget.GifView;
import com.talletia.linkpro.ui.wifi.WifiSignalOptimizeActivity;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class DeviceInfoFragment extends BaseFragment implements Observer<Object>,
        AdapterView.OnItemSelectedListener {
    /**
     * Compared with AppBackend's deviceStatus value; in the special connection state an equal
     * value switches the dashboard to the offline layout.
     */
    private static final String ON_LINE_STATUE_OFFLINE = "offline";
    /**
     * Divisors use base 1024, so 1,048,576 bits per second is shown as 1.0 in the Mbps unit and
     * 1,024 bits per second as 1.0 Kbps.
     */
    private static final int M_BIT_PER_SECOND = 1024 * 1024;
    private static final int K_BIT_PER_SECOND = 1024;
    /**
     * Created lazily by dateToStamp and reused for every later parse; the fixed pattern has no
     * separators and is parsed in the default time zone.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Fixed picker shown, disabled, when only one device is listed; it shares its adapter with the
     * selectable picker below.
     */
    @BindView(R.id.spinner_device_list)
    Spinner mDeviceListSpinner;
    /**
     * Selectable picker shown when more than one device is listed; only this spinner gets the
     * item-selected listener.
     */
    @BindView(R.id.spinner_device_list_more)
    Spinner mDeviceListSpinnerMore;
    @BindView(R.id.tv_no_sim)
    TextView mTvNoSim;
    @BindView(R.id.mesh_icon)
    ImageView mMeshIcon;
    @BindView(R.id.wifi_optimize_icon)
    ImageView mWifiOptimizeIcon;
    @BindView(R.id.iv_no_sim_indicator)
    ImageView mNoSimIndicator;
    @BindView(R.id.net_mode_container)
    View mNetModeContainer;
    @BindView(R.id.battery_icon)
    ImageView mBatteryIcon;
    @BindView(R.id.tv_wifi_status)
    TextView mWifiStatus;
    @BindView(R.id.indicatorline)
    View mIndicatorline;
    @BindView(R.id.tv_download_sped)
    TextView mTvDownloadSpeed;
    @BindView(R.id.tv_upload_speed)
    TextView mTvUploadSpeed;
    @BindView(R.id.tv_network_type)
    TextView mTvNetworkType;
    @BindView(R.id.tv_download_speed_unit)
    TextView mTextViewDownloadSpeedUnit;
    @BindView(R.id.tv_upload_speed_unit)
    TextView mTextViewUploadSpeedUnit;
    @BindView(R.id.img_bind)
    ImageView mImgBind;
    @BindView(R.id.iv_signal_indicator)
    ImageView mSignalIndicator;
    @BindView(R.id.tv_network_provider)
    TextView mTvNetworkProvider;
    /**
     * Donut that shows either data or time usage against the limit, plus the client count and the
     * data plan button it is linked to.
     */
    @BindView(R.id.device_info_data_usage_donut)
    DonutView mDonutViewDataUsage;
    @BindView(R.id.battery_container)
    View mBatteryContainer;
    @BindView(R.id.tv_battery_percent)
    TextView mTvBatteryPercent;
    @BindView(R.id.bt_my_data_plan)
    Button mBtMyDataPlan;
    @BindView(R.id.bt_connect_remote)
    Button mBtConnectRemote;
    @BindView(R.id.bt_help)
    Button mBtHelp;
    @BindView(R.id.wifi_mesh_container)
    View mWifiMeshContainer;
    @BindView(R.id.wifi_optimize_view)
    View mWifiOptimizeView;
    @BindView(R.id.rocket_icon)
    ImageView mRocketIcon;
    /**
     * Text line inside the optimisation popup; looked up again on every optimisation run and
     * checked for null by CustomHandler before use.
     */
    private TextView mOptimizeTextView;

    /**
     * True from the moment the optimisation popup starts until a failed status check; it decides
     * whether that failure shows a toast.
     */
    boolean mWifiOpitmizing = false;
    /**
     * Keeps updateRouterRunningStateInfo from issuing a second optimizeWifi request while one is
     * still pending; cleared by both callbacks and whenever the optimisation field reads "1".
     */
    boolean mWifiOpitmizChecking = false;
    /**
     * Cached result of the ODU "WIFI_MESH_SUPPORT" lookup; while empty the lookup is repeated, and
     * it is forced to "false" when mesh is not shown so later updates skip the lookup.
     */
    String mSupportMesh = "";

    @BindView(R.id.mesh_status_view)
    View mMeshStatusView;
    @BindView(R.id.tv_mesh_status_tips)
    TextView mMeshStatusTips;
    @BindView(R.id.layout_offline)
    View mLayoutOffline;
    /**
     * Created in onCreate, recreated in onResume if missing, and emptied of pending steps in
     * onDestroyView.
     */
    private CustomHandler handler;
    private GifView gifView;
    private PopupWindow optimizePopup;
    /**
     * Message codes for the popup steps: STEP2 is posted 500 ms after the popup opens, STEP3 1 s
     * later and STEP4 4 s after that, so the status check runs about 5.5 s after the popup
     * appears.
     */
    private static final int WIFI_OPTIMIZE_STEP1 = 1003;
    private static final int WIFI_OPTIMIZE_STEP2 = 1004;
    private static final int WIFI_OPTIMIZE_STEP3 = 1005;
    private static final int WIFI_OPTIMIZE_STEP4 = 1006;
    private static final String TAG = "DeviceInfoFragment";
    private DeviceHomeViewModel mViewModel;
    private ManagedDevicesSpinnerAdapter mAdapter;
    /**
     * Dialog ids passed to popupDialog and turned into dialogs by createDialog.
     */
    private static final int DIALOG_ALREADY_BIND = 101;
    private static final int DIALOG_SWITCH_OPTIMIZE_MODE = 102;

    /**
     * Handler created with the looper of the thread that constructs it, here the lifecycle thread,
     * so the steps touch views on that thread. Each step updates the popup text and posts the next
     * step.
     */
    public class CustomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // When the popup exists but its text view was never looked up, no step can update
            // text, so the popup is closed instead of advancing.
            if (mOptimizeTextView == null && optimizePopup != null) {
                if (optimizePopup.isShowing()) {
                    optimizePopup.dismiss();
                }
            } else {
                switch (msg.what) {
                    // Second stage: updates the text and, one second later, sends STEP3 through
                    // this same handler.
                    case WIFI_OPTIMIZE_STEP2:
                        mOptimizeTextView.setText(getString(R.string.optimize_second));
                        postDelayed(() -> {
                            Message step3 = Message.obtain();
                            step3.what = WIFI_OPTIMIZE_STEP3;
                            sendMessage(step3);
                        }, 1000);
                        break;
                    // Third stage: shows the switching text and waits four seconds before the
                    // final check.
                    case WIFI_OPTIMIZE_STEP3:
                        mOptimizeTextView.setText(getString(R.string.optimize_switching));
                        postDelayed(() -> {
                            Message step4 = Message.obtain();
                            step4.what = WIFI_OPTIMIZE_STEP4;
                            sendMessage(step4);
                        }, 4000);
                        break;
                    case WIFI_OPTIMIZE_STEP4:
                        // Final stage asks the view model whether Wi-Fi is up. True plays the
                        // success animation and closes the popup a second later. False or a failed
                        // call closes it at once, with a failure toast only while an optimisation
                        // is marked as running.
                        mViewModel.checkWifiStatus(new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean arg) {
                                if (arg) {
                                    if (mOptimizeTextView != null) {
                                        mOptimizeTextView.setText(getString(R.string.optimize_success));
                                    }
                                    if (gifView != null) {
                                        // The animation is stopped before swapping the drawable
                                        // and restarted in play-once mode so the success image
                                        // runs a single time.
                                        gifView.setAnimation(false);
                                        gifView.setBackgroundResource(R.drawable.wifi_optimize_success);
                                        gifView.setAnimation(true);
                                        gifView.displayOnce(true);
                                    }
                                    // The one-second delay keeps the success animation visible
                                    // before the popup closes.
                                    postDelayed(() -> dismissOptimizePopup(), 1000);
                                } else {
                                    if (optimizePopup != null && optimizePopup.isShowing()) {
                                        if (mWifiOpitmizing) {
                                            AppUtils.showLongToast(getContext(), getString(R.string.optimize_failed));
                                        }
                                        // The running flag is cleared before dismissing, so later
                                        // failure paths stay silent until goSignalOptimizing
                                        // starts again.
                                        mWifiOpitmizing = false;
                                        optimizePopup.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                if (optimizePopup != null && optimizePopup.isShowing()) {
                                    if (mWifiOpitmizing) {
                                        AppUtils.showLongToast(getContext(), getString(R.string.optimize_failed));
                                    }
                                    mWifiOpitmizing = false;
                                    optimizePopup.dismiss();
                                }
                            }

                            // Local helper of this callback; it only dismisses a popup that still
                            // exists and is showing.
                            private void dismissOptimizePopup() {
                                if (optimizePopup != null && optimizePopup.isShowing()) {
                                    optimizePopup.dismiss();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turns a timestamp of 14 digits in year-month-day-hour-minute-second order into epoch
     * milliseconds. Text that the pattern cannot parse throws ParseException, which the caller
     * handles.
     */
    private long dateToStamp(String time) throws ParseException {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        }
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    /**
     * Finds the spinner row for the selected device. A remote selection matches only RemoteDevice
     * rows with the same id; any other selection matches only LocalDevice rows. A null or empty
     * list gives 0, and no match leaves the last index. Example: rows [remote a, remote b, local
     * c] give 2 for local c, 1 for remote b and 2 for an unknown remote x.
     */
    private int getSelectedPosition(List<DeviceInfo> managedDevices, DeviceInfo selectedDevice) {
        int selectDeviceIndex = 0;
        if (null != managedDevices && managedDevices.size() > 0) {
            for (int i = 0; i < managedDevices.size(); i++) {
                try {
                    if ((selectedDevice instanceof RemoteDevice)) {
                        if ((managedDevices.get(i) instanceof RemoteDevice)
                                && selectedDevice.id.equals(managedDevices.get(i).id)) {
                            selectDeviceIndex = i;
                            break;
                        }
                    } else {
                        if (managedDevices.get(i) instanceof LocalDevice) {
                            if (selectedDevice.id.equals(managedDevices.get(i).id)) {
                                selectDeviceIndex = i;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while comparing, such as a null id, is swallowed, and the scan
                    // continues with the next row.
                    e.fillInStackTrace();
                }
                // without a match the last position is selected
                selectDeviceIndex = i;
            }
        }
        return selectDeviceIndex;
    }

    /**
     * Starts the staged optimisation popup. When the first access point's channel is fixed rather
     * than automatic, it shows the switch-mode dialog and returns without starting. The popup is
     * built once and reused until the Wi-Fi observer in onCreate discards it.
     */
    private void goSignalOptimizing() {
        DebugLog.logDebug(TAG, "goSignalOptimizing: " + IsWifi24GChannelFrequencyAuto());
        if(!IsWifi24GChannelFrequencyAuto()){
            popupDialog(DIALOG_SWITCH_OPTIMIZE_MODE, true);
            return;
        }
        if (null == optimizePopup) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_optimize_layout, null);
            // Full-width popup, 400 dp tall via dip2px, shown later at the bottom of the
            // fragment's view.
            optimizePopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dip2px(400));
            optimizePopup.setAnimationStyle(R.style.AnimationPreview);
            optimizePopup.setOutsideTouchable(false);
            optimizePopup.setTouchable(true);
            // 设置popwindow背景为透明
            optimizePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
        // Views are looked up on every run because the popup may have been rebuilt since the last
        // one.
        gifView = optimizePopup.getContentView().findViewById(R.id.image_view);
        mOptimizeTextView = optimizePopup.getContentView().findViewById(R.id.tv_optimize);
        gifView.displayOnce(false);
        // 设置背景资源
        gifView.setBackgroundResource(R.drawable.wifi_optimize);
        gifView.setAnimation(true);
        // Dims the host window to half opacity; the dismiss listener below restores full opacity
        // and stops the animation however the popup closes.
        viewClick();
        optimizePopup.setOnDismissListener(() -> {
            gifView.setAnimation(false);
            viewClickEnable();
        });
        mOptimizeTextView.setText(getText(R.string.optimize_first));
        // Needs the fragment's view to be present, as it anchors the popup.
        optimizePopup.showAtLocation(getView(), Gravity.BOTTOM,0,0);
        Message msg = Message.obtain();
        msg.what = WIFI_OPTIMIZE_STEP2;
        // Ensures a handler exists before queueing STEP2 with a 500 ms delay; both branches post
        // the same message.
        if (null == handler) {
            handler = new CustomHandler();
            handler.sendMessageDelayed(msg, 500);
        } else if (null != handler) {
            handler.sendMessageDelayed(msg, 500);
        }
        // Set after the step is queued; the STEP4 failure path reads it to decide whether to
        // toast.
        mWifiOpitmizing = true;
    }

    /**
     * Builds the list in this order: other entries from infos.remoteDevices, then the primary device
     * when available, then the local device last. The adapter's own list is cleared and
     * refilled in place.
     */
    private void updateDevicesSpinner() {
        // Snapshot of the device state; the adapter is created once and then reused across
        // updates.
        DeviceState infos = mViewModel.deviceInfo.getValue();
        if (mAdapter == null) {
            mAdapter = new ManagedDevicesSpinnerAdapter();
        }
        List<DeviceInfo> devices = mAdapter.getManagedDevices();
        if (devices == null) {
            devices = new ArrayList<>();
        }

        // The adapter's list is emptied first so entries from the previous update are not listed
        // twice.
        devices.clear();
        List<RemoteDevice> repeaterDevices = new ArrayList<>();
        // Without any local device every remote device is listed as is.
        if (infos.localDevice == null && infos.localOduDevice == null) {
            devices.addAll(infos.remoteDevices);
        } else {
            // A remote device is kept unless it matches a local device, which is added separately
            // below. Devices marked by ESN compare their imei with the local ESN, other non-ODU
            // ones with the local IMEI, and ODU ones with the local ODU IMEI; when there is no
            // local ODU, ODU remotes are always kept. Example: local imei A and remotes [A, B, ODU
            // C] with no local ODU give [B, C, local].
            for (int i = 0; i < infos.remoteDevices.size(); i++) {
                if (infos.localDevice != null) {
                    if (infos.remoteDevices.get(i).markedByEsn) {
                        if (!infos.remoteDevices.get(i).imei.equals(infos.localDevice.esn)) {
                            repeaterDevices.add(infos.remoteDevices.get(i));
                            continue;
                        }
                    } else if (!infos.remoteDevices.get(i).odu) {
                        if (!infos.remoteDevices.get(i).imei.equals(infos.localDevice.imei)) {
                            repeaterDevices.add(infos.remoteDevices.get(i));
                            continue;
                        }
                    }
                }
                if (infos.localOduDevice != null) {
                    if (infos.remoteDevices.get(i).odu) {
                        if (!infos.remoteDevices.get(i).imei.equals(infos.localOduDevice.imei)) {
                            repeaterDevices.add(infos.remoteDevices.get(i));
                        }
                    }
                } else {
                    if (infos.remoteDevices.get(i).odu) {
                        repeaterDevices.add(infos.remoteDevices.get(i));
                    }
                }
            }
            devices.addAll(repeaterDevices);
        }

        // The local router is listed only when its features report it as available; the local ODU
        // follows it whenever present.
        if (null != infos.localDevice && infos.localDevice.features.available)
            devices.add(infos.localDevice);

        DebugLog.logDebug(TAG, "infos.localOduDevice = " + infos.localOduDevice);
        if (infos.localOduDevice != null)
            devices.add(infos.localOduDevice);

        // The index is worked out against the finished list and applied to both spinners, which
        // share one adapter.
        int selectDeviceIndex = getSelectedPosition(devices, infos.currentDevice);

        mAdapter.setManagedDevices(devices);
        mDeviceListSpinnerMore.setAdapter(mAdapter);
        mDeviceListSpinnerMore.setSelection(selectDeviceIndex);
        mDeviceListSpinner.setAdapter(mAdapter);
        mDeviceListSpinner.setSelection(selectDeviceIndex);

        // With two or more devices the selectable picker is shown and listened to. Otherwise the
        // fixed one is shown disabled, with its background removed.
        if (devices.size() > 1) {
            mDeviceListSpinnerMore.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setVisibility(View.GONE);
            mDeviceListSpinnerMore.setOnItemSelectedListener(this);
        } else {
            mDeviceListSpinner.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setEnabled(false);
            mDeviceListSpinnerMore.setVisibility(View.GONE);
            mDeviceListSpinner.setBackground(null);
        }
    }

    /**
     * update router running state info view
     */
    @SuppressLint("ResourceAsColor")
    private void updateRouterRunningStateInfo() {
        DebugLog.logDebug(TAG, "updateRouterRunningStateInfo");
        // The bind icon needs a logged-in router that supports remote access. The icon can only be
        // visible for a LocalDevice, which showBindDeviceActivity relies on when it casts.
        if (mViewModel.routerState.getValue().loginInfo.loggedIn
                && isSupportRemote()) {
            DeviceInfo mSelectDevice = mViewModel.deviceInfo.getValue().currentDevice;

            // show Icon of bind device if the selected device is a bindable local device not yet bound to this account
            if (mSelectDevice instanceof LocalDevice
                    && ((LocalDevice) mSelectDevice).supportBind
                    && !isDeviceBoundByCurrentAccount()) {
                mImgBind.setVisibility(View.VISIBLE);
            } else {
                mImgBind.setVisibility(View.GONE);
            }
        } else {
            mImgBind.setVisibility(View.GONE);
        }

        // Three layouts follow. An optimisation field of "1" shows the optimise view with the
        // last-optimised text. Wi-Fi start mode on a non-ODU device shows the mesh status, asking
        // the router once if the field is empty. Any other case hides the whole container.
        RouterRunningStateInfo runningState = mViewModel.runningState.getValue();
        if ("1".equals(runningState.mWifiOptimization)) {
            mWifiMeshContainer.setVisibility(View.VISIBLE);
            mWifiOptimizeView.setVisibility(View.VISIBLE);
            // In start mode on a non-ODU device the mesh status replaces both icons; the tip text
            // depends on whether the data plan is enabled.
            if (mViewModel.isWifiStartModeEnabled() && !isOduDevice()) {
                mMeshIcon.setVisibility(View.GONE);
                mWifiOptimizeIcon.setVisibility(View.GONE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                if (mMeshStatusTips != null)
                    mMeshStatusTips.setText(getString(!mViewModel.isDataPlanEnabled() ?
                            R.string.mesh_radio_supported : R.string.mesh_current_master));
            } else {
                // The ODU mesh flag is fetched only while the cache is empty.
                if (TextUtils.isEmpty(mSupportMesh))
                    mSupportMesh = DeviceManagerEntry.getInstance(getContext())
                            .getOduValue("WIFI_MESH_SUPPORT");
                DebugLog.logDebug(TAG, "mSupportMesh = " + mSupportMesh);
                // Mesh status is shown only for "true" on a non-ODU device; otherwise "false" is
                // cached and the optimise icon is shown instead.
                if ("true".equals(mSupportMesh) && !isOduDevice()) {
                    mMeshIcon.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.GONE);
                    mMeshStatusView.setVisibility(View.VISIBLE);
                    if (mMeshStatusTips != null)
                        mMeshStatusTips.setText(getString(!mViewModel.isDataPlanEnabled() ?
                                R.string.mesh_radio_supported : R.string.mesh_current_master));
                } else {
                    mSupportMesh = "false";
                    mMeshStatusView.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.VISIBLE);
                    mMeshIcon.setVisibility(View.GONE);
                }
            }
            mIndicatorline.setVisibility(View.GONE);

            // The last-optimised time is read as follows. Empty text and text shorter than 8
            // characters show the initial text. Text beginning with "200" shows optimised today.
            // Anything else is parsed to count days.
            String date = runningState.mWifiAcsTime;
            if (TextUtils.isEmpty(date)) {
                mWifiStatus.setText(getString(R.string.mesh_optimze_date_init));
            } else if (date.startsWith("200")) {
                mWifiStatus.setText(getString(R.string.mesh_mode_optimized_today));
            } else if (date.length() >= 8) {
                try {
                    long day = 0;
                    Date nowDate = new Date(System.currentTimeMillis());
                    try {
                        // Whole days elapsed, using integer division by 86,400,000 ms; for example
                        // 36 hours ago gives 1 and 20 hours ago gives 0.
                        day = (System.currentTimeMillis() - dateToStamp(date)) / (24 * 60 * 60 * 1000);
                        // Under a full day, the day-of-month in characters 6 to 8 decides between
                        // today and one day ago. English locales use the singular string for the
                        // latter.
                        if (day <= 0) {
                            int nowDay = nowDate.getDate();
                            if (nowDay == Integer.valueOf(date.substring(6, 8))) {
                                mWifiStatus.setText(getString(R.string.mesh_mode_optimized_today));
                            } else {
                                mWifiStatus.setText(getString(R.string.mesh_wifi_mode_optimized_last_time, 1));
                                String cn = getActivity().getResources().getConfiguration().locale.getLanguage();
                                if (null != cn && cn.endsWith("en")) {
                                    mWifiStatus.setText(getString(R.string.mesh_wifi_mode_optimized_last_time_one, 1));
                                }
                            }
                        } else {
                            // From one elapsed day on, the gap in day-of-month is preferred, so 26
                            // hours spanning two midnights shows 2. Past 30 days, or when the
                            // month rolled over and the gap is not positive, the elapsed count is
                            // used: day 28 to day 2 over 5 days shows 5.
                            long dayTemp;
                            dayTemp = Integer.valueOf(String.valueOf(nowDate.getDate())) -
                                    Integer.valueOf(date.substring(6, 8));
                            if (day > 30) {
                                dayTemp = day;
                            }
                            mWifiStatus.setText(
                                    getString(R.string.mesh_wifi_mode_optimized_last_time,
                                            dayTemp <= 0 ? day : dayTemp));
                        }
                    } catch (ParseException e) {
                        // A parse failure shows the elapsed-day text with the still-zero count.
                        mWifiStatus.setText(getString(R.string.mesh_wifi_mode_optimized_last_time, day));
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Number parsing of the day digits can also throw here; the text then keeps
                    // its previous value.
                    e.printStackTrace();
                }
            } else {
                mWifiStatus.setText(getString(R.string.mesh_optimze_date_init));
            }
            mWifiOpitmizChecking = false;
        } else if (mViewModel.isWifiStartModeEnabled() && !isOduDevice()) {
            // WiFi Start Mode Validity Check
            mIndicatorline.setVisibility(View.GONE);
            // An empty optimisation field means the router has not answered yet, so one
            // optimizeWifi request is started and guarded by the checking flag.
            if (TextUtils.isEmpty(runningState.mWifiOptimization)) {
                if (!mWifiOpitmizChecking) {
                    mWifiOpitmizChecking = true;
                    mViewModel.optimizeWifi(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean ret) {
                            // The callback can arrive after the fragment has been detached, when
                            // getString and view updates can no longer be used.
                            if (getActivity() == null) return;
                            try {
                                mWifiOpitmizChecking = false;
                                if (mMeshStatusTips != null)
                                    mMeshStatusTips.setText(getString(!mViewModel.isDataPlanEnabled() ?
                                            R.string.mesh_radio_supported : R.string.mesh_current_master));
                                mWifiMeshContainer.setVisibility(View.VISIBLE);
                                mMeshStatusView.setVisibility(View.VISIBLE);
                                mWifiOptimizeView.setVisibility(ret ? View.VISIBLE : View.GONE);
                                mWifiOptimizeIcon.setVisibility(View.GONE);
                                mMeshIcon.setVisibility(ret ? View.GONE : View.VISIBLE);
                                RouterRunningStateInfo state = mViewModel.runningState.getValue();
                                // The result is written into the shared running-state object. Only
                                // true is published to the backend LiveData, which triggers
                                // another update that takes the "1" branch. False stays local as
                                // "0", so later updates take the non-empty branch without asking
                                // again.
                                state.mWifiOptimization = ret ? "1" : "0";
                                if (ret)
                                    AppBackend.getInstance(getContext()).routerRunningState.setValue(state);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (getActivity() == null) return;
                            mWifiOpitmizChecking = false;
                            if (mMeshStatusTips != null)
                                mMeshStatusTips.setText(getString(!mViewModel.isDataPlanEnabled() ?
                                        R.string.mesh_radio_supported : R.string.mesh_current_master));
                            mWifiMeshContainer.setVisibility(View.VISIBLE);
                            mMeshStatusView.setVisibility(View.VISIBLE);
                            mWifiOptimizeView.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                // A non-empty value other than "1", such as the "0" stored after a false reply,
                // shows mesh status with the mesh icon and no optimise view.
                if (mMeshStatusTips != null)
                    mMeshStatusTips.setText(getString(!mViewModel.isDataPlanEnabled() ?
                            R.string.mesh_radio_supported : R.string.mesh_current_master));
                mWifiMeshContainer.setVisibility(View.VISIBLE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                mWifiOptimizeView.setVisibility(View.GONE);
                mMeshIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Neither optimisation nor start mode applies, so the mesh area is hidden and the
            // divider line shown instead.
            mWifiMeshContainer.setVisibility(View.GONE);
            mIndicatorline.setVisibility(View.VISIBLE);
        }

        DebugLog.logDebug(TAG, "mModemStatus = " + runningState.mModemStatus);
        // The no-SIM view is used for an undetected SIM, or for an undetected modem outside the
        // special connection state.
        if (runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED
                || ((runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_UNDETECTED)
                && !AppUtils.hasSpecialConnectionState(getContext()))) {
            // display no sim card state
            mTvNoSim.setVisibility(View.VISIBLE);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
            mSignalIndicator.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
            mNoSimIndicator.setVisibility(View.VISIBLE);
        } else {
            mNoSimIndicator.setVisibility(View.GONE);
            mTvNoSim.setVisibility(View.GONE);
            mSignalIndicator.setVisibility(View.VISIBLE);
            // display signal strength
            mTvNetworkProvider.setVisibility(View.VISIBLE);
            mTvNetworkType.setVisibility(View.VISIBLE);

            // A trailing "0" is trimmed from the built operator name, so "Foo0" is shown as "Foo";
            // null or empty becomes an empty label.
            String spnNam = AppUtils.buildOperatorDisplayName(runningState.mSpnB1Flag,
                    runningState.mSpnNameData, runningState.mSpnB2Flag,
                    runningState.mNetworkProvider, runningState.mSimcardRoam);

            String language = getContext().getResources().getConfiguration().locale.getLanguage();

            spnNam = TextUtils.isEmpty(spnNam)
                    ? ""
                    : spnNam.endsWith("0") ? spnNam.substring(0, spnNam.length() - 1) : spnNam;

            mTvNetworkProvider.setText(spnNam);

            String operatorName = NetworkOperatorUtils.getOperatorName(getContext(),
                    runningState.mNetworkProvider, spnNam);

            DebugLog.logDebug(TAG, "spnNam = " + spnNam + ", info.mNetworkProvider = "
                    + runningState.mNetworkProvider + ",language = " + language);

            // Chinese locales replace the label with the looked-up operator name when that lookup
            // returns text.
            if (null != language && language.endsWith("zh") && !TextUtils.isEmpty(operatorName))
                mTvNetworkProvider.setText(operatorName);

            // Every "0" character is removed from the converted network type, not just a trailing
            // one.
            String networkType = NetworkUtils.convertNetworkType(runningState.mNetworkType)
                    .replace("0", "");
            mTvNetworkType.setText(networkType);

            int signalStrengthId;
            // Levels 0 to 5 pick a roaming or non-roaming icon; any other level falls to the empty
            // non-roaming icon.
            switch (runningState.mSignal) {
                case 1:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_1_roam
                            : R.drawable.ic_signal_strength_1_no_roam;
                    break;
                case 2:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_2_roam
                            : R.drawable.ic_signal_strength_2_no_roam;
                    break;
                case 3:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_3_roam
                            : R.drawable.ic_signal_strength_3_no_roam;
                    break;
                case 4:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_4_roam
                            : R.drawable.ic_signal_strength_4_no_roam;
                    break;
                case 5:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_5_roam
                            : R.drawable.ic_signal_strength_5_no_roam;
                    break;
                case 0:
                    signalStrengthId = runningState.mSimcardRoam ? R.drawable.ic_signal_strength_0_roam
                            : R.drawable.ic_signal_strength_0_no_roam;
                    break;
                default:
                    signalStrengthId = R.drawable.ic_signal_strength_0_no_roam;
                    break;
            }

            // Out-of-range levels are clamped: above 5 shows the full non-roaming icon and below 0
            // the empty one.
            if (runningState.mSignal > 5) {
                signalStrengthId = R.drawable.ic_signal_strength_5_no_roam;
            } else if (runningState.mSignal < 0) {
                signalStrengthId = R.drawable.ic_signal_strength_0_no_roam;
            }

            mSignalIndicator.setImageDrawable(getResources().getDrawable(signalStrengthId));
        }

        if (runningState.mBatteryExist) {
            // display battery
            int batteryStatusId;
            // Battery levels map to icons: 5 or less is the first icon, above 5 up to 25 the
            // second and above 25 up to 50 the third. Above 50 up to 90, or above 100, is the
            // fourth, so 95 shows the fifth icon and 101 the fourth.
            if (runningState.mBatteryPercent <= 5) {
                batteryStatusId = R.drawable.ic_battery_info_1;
            } else if (runningState.mBatteryPercent > 5 && runningState.mBatteryPercent <= 25) {
                batteryStatusId = R.drawable.ic_battery_info_2;
            } else if (runningState.mBatteryPercent > 25 && runningState.mBatteryPercent <= 50) {
                batteryStatusId = R.drawable.ic_battery_info_3;
            } else if ((runningState.mBatteryPercent > 50 && runningState.mBatteryPercent <= 90)
                    || runningState.mBatteryPercent > 100) {
                batteryStatusId = R.drawable.ic_battery_info_4;
            } else {
                batteryStatusId = R.drawable.ic_battery_info_5;
            }
            mBatteryIcon.setImageDrawable(getResources().getDrawable(batteryStatusId));
            mBatteryContainer.setVisibility(View.VISIBLE);
            // Charging shows the charging text. Otherwise a "0" gauge flag hides the percentage,
            // and any other value shows it, as in "42%".
            mTvBatteryPercent.setText(runningState.mBatteryCharging ?
                    getString(R.string.electric_charging)
                    : "0".equals(runningState.Voltameter_have_or_not) ? "" : runningState.mBatteryPercent + "%");
        } else {
            mBatteryContainer.setVisibility(View.GONE);
        }


        // show Data Usage mode
        mDonutViewDataUsage.setDataUsageMode(true);
        // calculate limit percent
        mDonutViewDataUsage.setDataLimitEnable(runningState.mTrafficLimitSwitch);
        // The used share is clamped to 1.0, and a limit of 0 or less also counts as full. For
        // example, 3 GB used of a 4 GB limit gives 0.75. Mode 0 shows bytes and mode 1 shows time.
        if (runningState.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            double limitPercent = runningState.mTrafficLimitSize > 0
                    ? runningState.mMonthlyUsedData / (double) runningState.mTrafficLimitSize
                    : 1.0;
            if (limitPercent > 1.0) {
                limitPercent = 1.0;
            }
            mDonutViewDataUsage.setPercent(limitPercent);
            mDonutViewDataUsage.setUsedBytes(runningState.mMonthlyUsedData);
            mDonutViewDataUsage.setMode(0);
        } else {
            double timeLimit = runningState.mTrafficLimitSize > 0
                    ? runningState.mMonthlyUsedTime / (double) runningState.mTrafficLimitSize
                    : 1.0;
            if (timeLimit > 1.0) {
                timeLimit = 1.0;
            }
            mDonutViewDataUsage.setPercent(timeLimit);
            mDonutViewDataUsage.setUsedTime(runningState.mMonthlyUsedTime);
            mDonutViewDataUsage.setMode(1);
        }
        // The alert threshold is stored as a whole percent, so 80 becomes 0.8 for the donut.
        mDonutViewDataUsage.setWarningPercent(((float)
                mViewModel.dataPlan.getValue().mTrafficLimitAlertPercent) / 100);
        mDonutViewDataUsage.setLimitedSize(runningState.mTrafficLimitSize);

        // Rates are shown only with a network connection or a remote router LiveData. Byte rates
        // are multiplied by 8 and shown in the largest unit that reaches 1, with one decimal. For
        // example, 200,000 B/s is 1,600,000 bit/s, which shows 1.5 Mbps; 100 B/s is 800 bit/s,
        // which shows 800.0 bps.
        if (AppUtils.isNetworkConnected(getContext()) || (AppBackend.getInstance(getContext()).remoteRouterInfo != null)) {
            // upload Rate
            double theUploadRateBps = runningState.mUploadRate * 8.0; // use bit Per second
            double aUploadRateMbps = theUploadRateBps / M_BIT_PER_SECOND;
            double aUploadRateKbps = theUploadRateBps / K_BIT_PER_SECOND;
            if (aUploadRateMbps >= 1) {
                // show by Mbps
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", aUploadRateMbps));
                mTextViewUploadSpeedUnit.setText(R.string.speed_unit_mbps);
            } else if (aUploadRateKbps >= 1) {
                // show by Kbps
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", aUploadRateKbps));
                mTextViewUploadSpeedUnit.setText(R.string.speed_unit_kbps);
            } else {
                // show by bps
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", theUploadRateBps));
                mTextViewUploadSpeedUnit.setText(R.string.speed_unit_bps);
            }
            // download Rate
            double theDownloadRateBps = runningState.mDownloadRate * 8.0; // use bit Per second
            double aDownloadRateMbps = theDownloadRateBps / M_BIT_PER_SECOND;
            double aDownloadRateKbps = theDownloadRateBps / K_BIT_PER_SECOND;
            if (aDownloadRateMbps >= 1) {
                // show by Mbps
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", aDownloadRateMbps));
                mTextViewDownloadSpeedUnit.setText(R.string.speed_unit_mbps);
            } else if (aDownloadRateKbps >= 1) {
                // show by Kbps
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", aDownloadRateKbps));
                mTextViewDownloadSpeedUnit.setText(R.string.speed_unit_kbps);
            } else {
                // show by bps
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", theDownloadRateBps));
                mTextViewDownloadSpeedUnit.setText(R.string.speed_unit_bps);
            }
        } else {
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
        }

        // The count comes from the client list. In the special connection state, with at least one
        // client, it is replaced by the remote router's device number; a failed parse keeps the
        // list size.
        int clientCount = mViewModel.clients.getValue().size();
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (clientCount > 0) {
                if ((AppBackend.getInstance(getContext()).remoteRouterInfo != null) && AppBackend.getInstance(getContext()).remoteRouterInfo.getValue() != null) {
                    try {
                        clientCount = Integer.valueOf(AppBackend.getInstance(getContext()).remoteRouterInfo
                                .getValue().getDeviceNum());
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }
            }
        }
        mDonutViewDataUsage.setClientDeviceCount(clientCount);
        // set CTA if not set yet
        if (mDonutViewDataUsage.getMyDataPlanButton() == null) {
            mDonutViewDataUsage.setMyDataPlanButton(mBtMyDataPlan);
        }
        // The click listener is attached only if none exists, so repeated updates do not replace
        // it.
        if (!mRocketIcon.hasOnClickListeners()) {
            mRocketIcon.setOnClickListener(view -> goSignalOptimizing());
        }
        DebugLog.logDebug(TAG, "REMOTE STATUS = " + AppBackend.getInstance(getContext()).deviceStatus.getValue()
                + ", is remote = " + AppUtils.hasSpecialConnectionState(getContext()));
        // The offline layout is used only in the special connection state with a deviceStatus
        // equal to the offline constant; any other combination shows the data plan button.
        if (!AppUtils.hasSpecialConnectionState(getContext())
                || !ON_LINE_STATUE_OFFLINE.equals(AppBackend.getInstance(getContext()).deviceStatus.getValue())) {
            mBtMyDataPlan.setVisibility(View.VISIBLE);
            mLayoutOffline.setVisibility(View.GONE);
            // Attached once; on each click one of two data plan screens opens, chosen by isKddi.
            if (!mBtMyDataPlan.hasOnClickListeners()) {
                mBtMyDataPlan.setOnClickListener(v -> {
                    if (isKddi()) {
                        SubActivity.launch(getActivity(), DataPlanFragmentKddi.class,
                                getString(R.string.my_data_plan));
                    } else {
                        SubActivity.launch(getActivity(), DataPlanFragment.class,
                                getString(R.string.my_data_plan));
                    }
                });
            }
        } else {
            mLayoutOffline.setVisibility(View.VISIBLE);
            mBtConnectRemote.setVisibility(View.VISIBLE);
            mBtHelp.setVisibility(View.VISIBLE);
            // This listener is replaced on every offline update. It passes "Online" to
            // deviceStatus, clears remoteLoading, reloads remote data and hides both offline buttons.
            mBtConnectRemote.setOnClickListener(view -> {
                AppBackend.getInstance(getContext()).deviceStatus.setValue("Online");
                AppBackend.getInstance(getContext()).remoteLoading = false;
                AppBackend.getInstance(getContext()).loadRemoteDeviceData();
                mBtConnectRemote.setVisibility(View.GONE);
                mBtHelp.setVisibility(View.GONE);
            });
            mBtHelp.setOnClickListener(view -> SubActivity.launch(getActivity(),
                    OffLineHelpFragment.class, getString(R.string.remote_offline_detail)));
            // The offline layout hides the data plan button and overrides any rates set above with
            // dashes.
            mBtMyDataPlan.setVisibility(View.GONE);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
        }
        mBtMyDataPlan.setText(runningState.mTrafficLimitSwitch
                ? R.string.my_data_plan : R.string.set_data_limit);

        // Only an undetected SIM greys out and disables the data plan button; an undetected modem
        // leaves it enabled.
        if (runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
            mBtMyDataPlan.setEnabled(false);
            mBtMyDataPlan.setTextColor(getResources().getColor(R.color.msg_disable));
            mBtMyDataPlan.setBackgroundResource(R.drawable.btn_my_data_plan_disable);
        } else {
            mBtMyDataPlan.setTextColor(getResources().getColor(R.color.msg_text));
            mBtMyDataPlan.setBackgroundResource(R.drawable.btn_my_data_plan);
            mBtMyDataPlan.setEnabled(true);
        }
    }

    /**
     * The spinner is rebuilt before the running-state views; both read the view model's current
     * values, so every observed change refreshes the whole screen.
     */
    private void updateViews() {
        updateDevicesSpinner();
        updateRouterRunningStateInfo();
    }

    /**
     * Maps a wifi signal value to its quality description.
     */
    public String getWifiSignal(int signal) {
        int code = -1;
        if (signal > 5 && signal < 11) {
            code = 1;
        } else if (signal > 10 && signal < 21) {
            code = 2;
        } else if (signal > 20) {
            code = 3;
        }
        switch (code) {
            case 0:
                return getString(R.string.signal_bad);
            case 1:
                return getString(R.string.signal_edge);
            case 2:
                return getString(R.string.signal_good);
            case 3:
                return getString(R.string.signal_excellent);
            default:
                return getString(R.string.signal_bad);
        }
    }

    /**
     * NEW_TASK is set on the intent before it is started from the fragment's context.
     */
    public void goSignalOptimize() {
        Intent intent = new Intent(getContext(), WifiSignalOptimizeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        // Launch activity on clicking Mesh state
        mMeshStatusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    startActivity(SubActivity.getLaunchIntent(
                            getContext(), MeshSettingsContainerFragment.class,
                            getContext().getString(R.string.menu_mesh)));
                }
                return false;
            }
        });
        updateViews();
    }

    /**
     * Judge whether the device is bound by the current user account
     *
     * @return true if the device is bound by the current user account, otherwise false
     */
    public boolean isDeviceBoundByCurrentAccount() {
        // Get the device info for the current router
        String currentDeviceImei = "";
        String currentDeviceEsn = "";
        List<RemoteDevice> currentUserBoundDeviceList = new ArrayList<>();
        // A null device state leaves the bound list empty, so the method returns false. A current
        // device that is not a LocalDevice also returns false before any comparison.
        DeviceState dm = mViewModel.deviceInfo.getValue();
        LocalDevice managedLocalDevice = null;
        if (dm != null) {
            currentUserBoundDeviceList = dm.remoteDevices;
            managedLocalDevice = mViewModel.deviceInfo.getValue().currentDevice instanceof LocalDevice
                    ? (LocalDevice) dm.currentDevice
                    : null;
            if (managedLocalDevice == null) {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
                return false;
            } else {
                currentDeviceImei = managedLocalDevice.imei;
                currentDeviceEsn = managedLocalDevice.esn;
            }
        }

        // Iterate over the current user bound device list and judge whether the device is bound
        for (DeviceInfo deviceInfo : currentUserBoundDeviceList) {
            String deviceImei = deviceInfo.imei;
            String deviceESN = deviceInfo.markId;
            // Is device already bound to current account : compare device ESN and IMEI to check.
            if (!TextUtils.isEmpty(deviceImei)
                    && !TextUtils.isEmpty(deviceESN)
                    && deviceImei.equalsIgnoreCase(deviceESN)
                    && !TextUtils.isEmpty(deviceESN)
                    && !TextUtils.isEmpty(currentDeviceEsn)
                    && deviceESN.equals(currentDeviceEsn)) {
                return true;
            }
            // Any bound entry whose imei equals the local IMEI also counts as bound, even when the
            // ESN check above did not match. For example, a local IMEI of X and an entry with imei
            // X return true.
            if (deviceImei != null && deviceImei.equals(currentDeviceImei))
                return true;
        }

        return false;
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_ALREADY_BIND:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.ufi_management_bound_device)))
                        .setMessage(getString(R.string.ufi_management_already_bound))
                        .setPositiveButton(R.string.ok, null)
                        .create();
            case DIALOG_SWITCH_OPTIMIZE_MODE:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.switch_optimize_mode)
                        .setPositiveButton(R.string.ok,
                                (dialogInterface, i) -> dialogInterface.dismiss())
                        .create();
        }
        return super.createDialog(id);
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    /**
     * Lowers the activity window's opacity to 0.5 while the popup shows; viewClickEnable restores
     * 1.0. Both need the fragment to be attached to an activity.
     */
    public void viewClick() {
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 0.5f;
        getActivity().getWindow().setAttributes(wl);
    }

    public void viewClickEnable() {
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 1f;
        getActivity().getWindow().setAttributes(wl);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            mViewModel.saveSettings((DeviceInfo)
                    mDeviceListSpinner.getItemAtPosition(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Rounds to the nearest pixel; at density 2.75, 400 dp gives 1100 + 0.5, which is truncated to
     * 1100.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DeviceHomeViewModel.class);
        mViewModel.deviceInfo.observe(this, this);
        mViewModel.runningState.observe(this, this);
        mViewModel.clients.observe(this, this);
        mViewModel.channels.observe(this, this);
        mViewModel.optimizeChannels.observe(this, this);
        // close the optimize popup once wifi is disconnected
        mViewModel.wifiEnabled.observeForever(connected -> {
            DebugLog.logDebug(TAG, "wifi connected : " + connected + ",optimizePopup = " + optimizePopup);
            if (optimizePopup != null && optimizePopup.isShowing() && !connected) {
                DebugLog.logDebug(TAG, "optimizePopup dismiss");
                optimizePopup.dismiss();
                optimizePopup = null;
            }
        });
        handler = new CustomHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new CustomHandler();
        }
        mViewModel.resetWifiSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (optimizePopup != null && optimizePopup.isShowing()) {
            AppUtils.showLongToast(getContext().getApplicationContext(),
                    getContext().getApplicationContext().getString(R.string.optimize_success));
            optimizePopup.dismiss();
        }
    }

    /**
     * Returns true to query by IMEI when the IMEI parses to a nonzero number, or when both IMEI
     * and ESN are empty. It returns false to use the ESN when the IMEI is empty or zero and the
     * ESN has text. Non-numeric or out-of-range IMEI text also returns false, through the
     * NumberFormatException branch.
     */
    public boolean useImeiToMarkRemoteId(String deviceImei, String deviceEsn) {
        boolean useImeiToQueryIsBind = false;
        try {
            if (!TextUtils.isEmpty(deviceImei) && Long.valueOf(deviceImei) != 0) {
                useImeiToQueryIsBind = true;
            } else if (!TextUtils.isEmpty(deviceEsn)) {
                useImeiToQueryIsBind = false;
            } else {
                useImeiToQueryIsBind = true;
            }
        } catch (NumberFormatException e) {
            return false;
        }

        return useImeiToQueryIsBind;
    }

    /**
     * Queries the bound state for the current device using the IMEI or the ESN, as chosen above. A
     * reply whose binding text is not "true" (ignoring case) opens binding without forcing it; a
     * "true" reply shows the already-bound dialog; a failed call also opens binding.
     */
    public void useMarkIdToCheckWhetherBound() {
        DeviceState dm = mViewModel.deviceInfo.getValue();
        String deviceImei = "";
        String deviceEsn = "";
        if (dm != null) {
            // The current device is cast to LocalDevice; without a device state, both identifiers
            // stay empty.
            LocalDevice managedLocalDevice =
                    (LocalDevice) dm.currentDevice;
            if (managedLocalDevice != null) {
                deviceImei = managedLocalDevice.imei;
                deviceEsn = managedLocalDevice.esn;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
            }
        }
        boolean useImeiToQueryIsBind = useImeiToMarkRemoteId(deviceImei, deviceEsn);
        String markId = useImeiToQueryIsBind ? deviceImei : deviceEsn;
        // A final copy so the callback's log line can read the choice.
        final boolean finalUseImeiToQueryIsBind = useImeiToQueryIsBind;
        DeviceManagerEntry.getInstance(getContext())
                .bindRemoteDevice(markId, useImeiToQueryIsBind,
                        new DeviceManagerEntry.Callback<BoundStatus>() {
                            @Override
                            public void onSuccess(BoundStatus arg) {
                                String isDeviceBound = arg.getBinding();
                                DebugLog.logDebug(TAG, "useImeiToQuery to check =" +
                                        finalUseImeiToQueryIsBind + ", device is bound =" + isDeviceBound);
                                if (!Boolean.parseBoolean(isDeviceBound)) {
                                    DebugLog.logDebug(TAG, "Bind path normal");
                                    launchBindDeviceActivity(false);
                                } else {
                                    popupDialog(DIALOG_ALREADY_BIND, true);
                                }
                            }

                            @Override
                            public void onFailure() {
                                launchBindDeviceActivity(false);
                                DebugLog.logDebug(TAG, "getCurrentDeviceBoundStatus fail.");
                            }
                        });

    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.img_add) {
            showConnectNewRouterMenu(v);
        } else if (v.getId() == R.id.img_bind) {
            showBindDeviceActivity();
        }
    }

    /**
     * The forcing flag travels as an extra to BindDeviceActivity; NEW_TASK is set because the
     * activity is started from a context rather than from the fragment.
     */
    private void launchBindDeviceActivity(boolean isForcingBind) {
        Intent bindDeviceActivityIntent = new Intent(getContext(),
                BindDeviceActivity.class);
        bindDeviceActivityIntent.putExtra(BindDeviceActivity.KEY_IS_FORCING_BIND, isForcingBind);
        bindDeviceActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(bindDeviceActivityIntent);
    }

    private void showBindDeviceActivity() {
        // Casts the current device to LocalDevice, matching the only case in which the bind icon
        // is visible. It stops unless the device supports binding and the router login is active.
        if (!((LocalDevice) mViewModel.deviceInfo.getValue().currentDevice).supportBind
                || !mViewModel.routerState.getValue().loginInfo.loggedIn) {
            return;
        }

        launchBindDeviceActivity(true);
    }

    /**
     * The menu opens Wi-Fi settings or the QR scanner, and the Wi-Fi settings entry is hidden when
     * the feature check is off. The listener returns false for every item.
     */
    private void showConnectNewRouterMenu(View v) {
        PopupMenu menu = new PopupMenu(getActivity(), v);
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_connect_router_wifi_settings:
                    AppUtils.openWifiSettings();
                    break;

                case R.id.menu_connect_router_qr_scan:
                    AppUtils.openWifiQrScanner();
                    break;

                default:
                    break;
            }
            return false;
        });
        menu.inflate(R.menu.menu_connect_new_router);
        if (!FeatureConfig.isFeatureEnabled()) {
            menu.getMenu().findItem(R.id.menu_connect_router_wifi_settings).setVisible(false);
        }
        menu.show();
    }
    /**
     * Reads the channel of the access point with chip index 0 and access point index 0, keeping
     * the last such entry. Channel 0, a null or empty list, or no matching entry return true. Any
     * other channel, for example 6, returns false, which makes goSignalOptimizing show the
     * switch-mode dialog.
     */
    public boolean IsWifi24GChannelFrequencyAuto() {
        int channel = 0;
        List<BackendAccessPointInfo> accessPointInfos = AppBackend.getInstance(getContext()).accessPointList.getValue();
        if (accessPointInfos != null && !accessPointInfos.isEmpty()) {
            Iterator iterator = accessPointInfos.iterator();
            while(iterator.hasNext()) {
                BackendAccessPointInfo info = (BackendAccessPointInfo)iterator.next();
                if (info.mChipIndex == 0 && info.mAccessPointIndex == 0) {
                    channel = info.mChannel;
                }
            }
            DebugLog.logDebug(TAG, "IsWifi24GChannelFrequencyAuto: " + channel);
            if(channel != 0){
                return false;
            }
        }
        return true;
    }
}
