/*
 * Renders the home status screen for the selected managed router and drives a timed Wi‑Fi optimize
 * popup. onCreate subscribes the fragment to six ViewModel LiveData streams, and any change runs
 * updateViews. That method rebuilds the device picker, then redraws the bind icon, optimize/mesh
 * panel, SIM and signal, WAN-mode label, battery, speeds, client count and remote-offline panel
 * from the current values. Tapping the rocket icon opens a bottom popup and posts a message chain
 * to CustomHandler. The chain runs step 2, then step 3 after 1 s, then step 4 after 4 s, which
 * asks the ViewModel for the Wi‑Fi result and closes the popup. The popup, its text view, its
 * GifView and the two optimizing flags are shared by the popup code, the handler and the async
 * callbacks.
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
import android.util.Log;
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
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.dataplan.OffLineHelpFragment;
import com.talletia.linkpro.ui.tool.mesh.MeshSettingsContainerFragment;
import com.talletia.linkpro.ui.widget.DonutView;
import com.talletia.linkpro.ui.widget.GifView;
import com.talletia.linkpro.ui.wifi.WifiSignalOptimizeActivity;
import com.talletia.linkpro.utils.FeatureConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

public class DeviceInfoWithNoDataUsageFragment extends BaseFragment implements
        Observer<Object>, AdapterView.OnItemSelectedListener {
    private static final String TAG = "DeviceInfoWithNoDataUsageFragment";
    @BindView(R.id.battery_icon)
    ImageView mBatteryIcon;
    @BindView(R.id.tv_battery_level)
    TextView mTvBatteryPercent;
    @BindView(R.id.tv_network_type)
    TextView mTvNetworkType;
    @BindView(R.id.tv_network_provider)
    TextView mTvNetworkProvider;
    @BindView(R.id.img_bind)
    ImageView mImgBind;
    @BindView(R.id.img_signal)
    ImageView mSignalIndicator;
    @BindView(R.id.upload_speed)
    TextView mUploadSpeed;
    @BindView(R.id.download_speed)
    TextView mDownloadSpeed;
    @BindView(R.id.upload_speed_unit)
    TextView mTextViewUploadSpeedUnit;
    @BindView(R.id.download_speed_unit)
    TextView mTextViewDownloadSpeedUnit;
    @BindView(R.id.tv_no_sim)
    TextView mTvNoSim;

    @BindView(R.id.donutView_data_usage)
    DonutView mDonutViewDataUsage;
    @BindView(R.id.spinner1)
    CustomSpinner mDeviceListSpinner;
    @BindView(R.id.spinner2)
    CustomSpinner mDeviceListSpinnerMore;
    @BindView(R.id.tv_network_connection_state)
    TextView mTvNetworkConnectionState;
    @BindView(R.id.bt_connect_remote)
    Button mBtConnectRemote;
    @BindView(R.id.bt_help)
    Button mBtHelp;
    @BindView(R.id.upload_speed_tv)
    TextView mTvUploadSpeed;
    @BindView(R.id.download_speed_tv)
    TextView mTvDownloadSpeed;
    @BindView(R.id.layout_offline)
    View mLayoutOffline;
    @BindView(R.id.mesh_icon)
    ImageView mMeshIcon;
    @BindView(R.id.rocket_icon)
    ImageView mRocketIcon;
    @BindView(R.id.wifi_optimize_icon)
    ImageView mWifiOptimizeIcon;
    @BindView(R.id.wifi_mesh_container)
    View mWifiMeshContainer;
    @BindView(R.id.indicatorline)
    View mIndicatorline;
    @BindView(R.id.wifi_status)
    TextView mWifiStatus;
    @BindView(R.id.mesh_status_tips)
    TextView mMeshStatusTips;
    @BindView(R.id.wifi_optimize_view)
    View mWifiOptimizeView;
    @BindView(R.id.mesh_status_view)
    View mMeshStatusView;
    /**
     * Gates the failure toast in step 4 of the optimize chain. Every failure path that dismisses
     * the popup sets it back to false.
     */
    boolean mWifiOpitmizing = false;
    /**
     * Prevents a second optimizeWifi probe while one is in flight. It is set just before the probe
     * and cleared by both probe callbacks. It is also cleared whenever runningState reports
     * mWifiOptimization as "1".
     */
    boolean mWifiOpitmizChecking = false;
    /**
     * Cached WIFI_MESH_SUPPORT value. Empty means not read yet. Once a render takes the non-mesh
     * path it is forced to "false", so the value is never read again for this fragment instance.
     */
    String mSupportMesh = "";

    private DeviceHomeViewModel mViewModel;
    private ManagedDevicesSpinnerAdapter mAdapter;
    private GifView gifView;
    private PopupWindow optimizePopup;
    private TextView mOptimizeTextView;
    /**
     * The speed code multiplies byte rates by 8 and divides by these 1024-based factors to pick a
     * bit/s, KB/s or MB/s label.
     */
    private static final int K_BIT_PER_SECOND = 1024;
    private static final int M_BIT_PER_SECOND = 1024 * 1024;
    /**
     * Dialog ids passed to popupDialog and matched in createDialog; any other id goes to the
     * superclass.
     */
    private static final int DIALOG_ALREADY_BIND = 101;
    private static final int DIALOG_SWITCH_OPTIMIZE_MODE = 102;
    /**
     * Message codes for the optimize sequence in CustomHandler; goSignalOptimizing starts the
     * chain at STEP2.
     */
    private static final int WIFI_OPTIMIZE_STEP1 = 1003;
    private static final int WIFI_OPTIMIZE_STEP2 = 1004;
    private static final int WIFI_OPTIMIZE_STEP3 = 1005;
    private static final int WIFI_OPTIMIZE_STEP4 = 1006;
    /**
     * Created in onCreate and recreated when null in onResume and goSignalOptimizing; onDestroy
     * removes all of its pending work.
     */
    private CustomHandler handler;
    /**
     * Built lazily by dateToStamp and reused on later calls.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Parses a 14-digit year-month-day-hour-minute-second string in the default time zone and
     * returns epoch milliseconds. Input that does not match throws ParseException, which
     * updateRouterRunningStateInfo catches.
     */
    private long dateToStamp(String s) throws ParseException {
        long ts;
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        }
        Date date = simpleDateFormat.parse(s);
        ts = date.getTime();
        return ts;
    }

    /**
     * Runs the optimize popup sequence. Each step updates the popup text and schedules the next
     * step, and step 4 ends the chain. The no-argument Handler constructor binds to the looper of
     * the creating thread, and every creation site shown here is a fragment callback on the main
     * thread.
     */
    public class CustomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // If the popup exists but its status text view was never bound, the step only closes
            // the popup and stops.
            if (mOptimizeTextView == null && optimizePopup != null) {
                if (optimizePopup.isShowing()) {
                    optimizePopup.dismiss();
                }
                return;
            }

            switch (msg.what) {
                case WIFI_OPTIMIZE_STEP2:
                    // Step2
                    mOptimizeTextView.setText(getString(R.string.TR069_WIFI_OPTIMIZE_TIP2));
                    // Step 3 is scheduled 1000 ms later via a posted runnable, so onDestroy's
                    // removeCallbacksAndMessages(null) also cancels it.
                    this.postDelayed(() -> {
                        Message message = Message.obtain();
                        message.what = WIFI_OPTIMIZE_STEP3;
                        this.sendMessage(message);
                    }, 1000);
                    break;
                case WIFI_OPTIMIZE_STEP3:
                    // Step3
                    mOptimizeTextView.setText(getString(R.string.TR069_WIFI_OPTIMIZE_TIP3));
                    // Step 4 is scheduled 4000 ms after step 3. From the first tap, the check
                    // therefore starts about 5.5 s later: 500 + 1000 + 4000 ms.
                    this.postDelayed(() -> {
                        Message message = Message.obtain();
                        message.what = WIFI_OPTIMIZE_STEP4;
                        this.sendMessage(message);
                    }, 4000);
                    break;
                case WIFI_OPTIMIZE_STEP4:
                    // Step4
                    mViewModel.checkWifiStatus(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            if (optimizePopup != null && optimizePopup.isShowing()) {
                                if (mWifiOpitmizing) {
                                    AppUtils.showLongToast(getContext(), getString(R.string.TR069_WIFI_OPTIMIZE_TIP4_FAIL));
                                }
                                mWifiOpitmizing = false;
                                optimizePopup.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                mOptimizeTextView.setText(getString(R.string.TR069_WIFI_OPTIMIZE_TIP4_SUCCESS));
                                // The animation is stopped before the background is swapped and
                                // then restarted, with displayOnce(true) so the success image
                                // plays a single time.
                                if (gifView != null) {
                                    gifView.setAnimation(false);
                                    gifView.setBackgroundResource(R.drawable.wifi_signal_animation_success_image);
                                    gifView.setAnimation(true);
                                    gifView.displayOnce(true);
                                }
                                // CustomHandler.this is needed here because inside the anonymous
                                // Callback the bare word this refers to the callback.
                                CustomHandler.this.postDelayed(() -> {
                                    if (optimizePopup != null && optimizePopup.isShowing()) {
                                        optimizePopup.dismiss();
                                    }
                                }, 1000);
                                // Returning here keeps the success path from falling into the
                                // failure handling below.
                                return;
                            }
                            if (optimizePopup != null && optimizePopup.isShowing()) {
                                if (mWifiOpitmizing) {
                                    AppUtils.showLongToast(getContext(), getString(R.string.TR069_WIFI_OPTIMIZE_TIP4_FAIL));
                                }
                                mWifiOpitmizing = false;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_device_info_no_data_usage, container, false);
    }

    @Override
    public void initViews() {
        // Opens mesh settings as soon as the finger goes down, not on release. Returning false
        // leaves the touch unconsumed for the view's other handling.
        mMeshStatusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    startActivity(SubActivity.getLaunchIntent(getContext(), MeshSettingsContainerFragment.class
                            , getString(R.string.TR069_MESH_SETTINGS)));
                }
                return false;
            }
        });

        // Renders once from whatever values the ViewModel already holds, before any observer
        // fires.
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the ViewModel to this fragment. The six observe calls use
        // the fragment as lifecycle owner, so onChanged fires only while it is at least started.
        mViewModel = new ViewModelProvider(this).get(DeviceHomeViewModel.class);
        mViewModel.deviceInfo.observe(this, this);
        mViewModel.runningState.observe(this, this);
        mViewModel.clients.observe(this, this);
        mViewModel.channels.observe(this, this);
        mViewModel.optimizeChannels.observe(this, this);
        mViewModel.routerInfo.observe(this, this);
        // observeForever keeps this lambda registered independent of the fragment lifecycle. It
        // only acts when the optimize popup is showing and Wi‑Fi reports false. It then closes the
        // popup and nulls it, so the next goSignalOptimizing builds a new one.
        mViewModel.wifiEnabled.observeForever(aBoolean -> {
            DebugLog.logDebug(TAG, "wifi connected : " + aBoolean + ",optimizePopup = " + optimizePopup);
            if (optimizePopup != null && optimizePopup.isShowing()) {
                if (!aBoolean) {
                    DebugLog.logDebug(TAG, "optimizePopup dismiss");
                    optimizePopup.dismiss();
                    optimizePopup = null;
                }
            }
        });
        handler = new CustomHandler();
    }

    @Override
    public void onChanged(Object object) {
        // The changed value is ignored; any of the six streams triggers a full redraw from the
        // current values.
        updateViews();
    }

    private void updateViews() {
        updateDevicesSpinner();
        updateRouterRunningStateInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the handler if it is missing, so optimize steps can still be posted after
        // resume.
        if (handler == null) {
            handler = new CustomHandler();
        }
        mViewModel.resetWifiSettings();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending step message and delayed runnable, so no optimize
            // step touches the views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * True while either spinner's dropdown is open. It is set by the popup listeners below and
     * used to skip re-setting the adapter while the list is open.
     */
    private boolean isMenuOpened = false;

    private void updateDevicesSpinner() {
        // deviceInfo must hold a value: infos is dereferenced with no null check.
        DeviceState infos = mViewModel.deviceInfo.getValue();
        if (mAdapter == null) {
            mAdapter = new ManagedDevicesSpinnerAdapter();
        }
        // The adapter's own list is cleared and refilled. When it already exists,
        // setManagedDevices receives the same instance back.
        List<DeviceInfo> devices = mAdapter.getManagedDevices();
        if (devices == null) {
            devices = new ArrayList<>();
        }
        devices.clear();
        List<RemoteDevice> selectedremotedevices = new ArrayList<>();
        // With no local device and no local ODU device, every remote device is listed unfiltered.
        if (infos.localDevice == null && infos.localOduDevice == null) {
            devices.addAll(infos.remoteDevices);
        } else {
            // Per remote device when a local device exists, the rules are as follows. A mesh
            // remote is kept unless its markId equals the local imeiMeshId. A non-mesh, non-ODU
            // remote with a different markId is kept, with one exception described below. Anything
            // not kept falls through to the ODU rules. The ODU rules keep ODU remotes whose markId
            // differs from the local ODU's, or every ODU remote when there is no local ODU.
            for (int i = 0; i < infos.remoteDevices.size(); i++) {
                if (infos.localDevice != null) {
                    if (infos.remoteDevices.get(i).meshDevice) {
                        if (!infos.remoteDevices.get(i).markId.equals(infos.localDevice.imeiMeshId)) {
                            selectedremotedevices.add(infos.remoteDevices.get(i));
                            continue;
                        }
                    } else if (!infos.remoteDevices.get(i).isOdu
                            && !infos.remoteDevices.get(i).markId.equals(infos.localDevice.markId)) {
                        try {
                            // The exception: a local markId that parses to zero means the remote
                            // is dropped when its markId equals the local imeiMeshId. Example:
                            // local markId "0", imeiMeshId "A1", and a non-ODU remote with markId
                            // "A1" is skipped. If markId is not numeric, the exception is logged
                            // and the remote is kept.
                            if (Long.valueOf(infos.localDevice.markId).intValue() == 0
                                    && infos.remoteDevices.get(i).markId.equals(infos.localDevice.imeiMeshId)) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedremotedevices.add(infos.remoteDevices.get(i));
                        // This continue skips the ODU rules, so a kept non-ODU remote is not
                        // checked again.
                        continue;
                    }
                }
                if (infos.localOduDevice != null) {
                    if (infos.remoteDevices.get(i).isOdu
                            && !infos.remoteDevices.get(i).markId.equals(infos.localOduDevice.markId)) {
                        selectedremotedevices.add(infos.remoteDevices.get(i));
                    }
                } else if (infos.remoteDevices.get(i).isOdu) {
                    selectedremotedevices.add(infos.remoteDevices.get(i));
                }
            }
            devices.addAll(selectedremotedevices);
        }
        // Local entries always come after the remotes. The local device is added only when its
        // features flag is enabled; the local ODU device is added last.
        if (infos.localDevice != null &&
                infos.localDevice.features.enabled) {
            devices.add(infos.localDevice);
        }
        DebugLog.logDebug(TAG, "infos.localOduDevice = " + infos.localOduDevice);
        if (infos.localOduDevice != null) {
            devices.add(infos.localOduDevice);
        }

        mAdapter.setManagedDevices(devices);
        Log.d(TAG, "TEST_splide isMenuOpened =" + isMenuOpened);
        // Re-setting the adapter while a dropdown is open would reset the open list, so the
        // adapter is only replaced when both menus are closed.
        if (!isMenuOpened) {
            mDeviceListSpinner.setAdapter(mAdapter);
            mDeviceListSpinnerMore.setAdapter(mAdapter);
        }
        // Both spinners share one adapter, so the same index selects the same device in each.
        int index = getSelectedPosition(devices, infos.currentDevice);
        mDeviceListSpinner.setSelection(index);
        // The popup listeners are reassigned on every refresh; each only flips isMenuOpened.
        mDeviceListSpinner.setOnSpinnerPopupListener(new CustomSpinner.SpinnerPopupListener() {

            @Override
            public void onSpinnerClosed() {
                Log.d(TAG, " isShow onSpinnerClosed--");
                isMenuOpened = false;
            }

            @Override
            public void onSpinnerOpened() {
                Log.d(TAG, "isShow onSpinnerOpened--");
                isMenuOpened = true;
            }
        });

        mDeviceListSpinnerMore.setOnSpinnerPopupListener(new CustomSpinner.SpinnerPopupListener() {

            @Override
            public void onSpinnerClosed() {
                Log.d(TAG, "isShow2 onSpinnerClosed--");
                isMenuOpened = false;
            }

            @Override
            public void onSpinnerOpened() {
                Log.d(TAG, "isShow2 onSpinnerOpened--");
                isMenuOpened = true;
            }
        });

        mDeviceListSpinnerMore.setSelection(index);
        // Only the multi-device spinner reports selections. Assigning the listener after
        // setSelection keeps this pass's own setSelection from being the trigger that sets it.
        mDeviceListSpinnerMore.setOnItemSelectedListener(this);
        // With two or more devices the selectable spinner is shown. With zero or one device the
        // single spinner is shown disabled and without its background, so it acts as a plain
        // label.
        if (devices.size() > 1) {
            mDeviceListSpinnerMore.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setVisibility(View.GONE);
        } else {
            mDeviceListSpinner.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setEnabled(false);
            mDeviceListSpinnerMore.setVisibility(View.GONE);
            mDeviceListSpinner.setBackground(null);
        }
    }

    // Falls back to the last position when no device matches
    private int getSelectedPosition(List<DeviceInfo> devices, DeviceInfo selectedDI) {
        // A match needs the same kind (RemoteDevice versus LocalDevice) and an equal id. Example:
        // for [remote id "a", local id "b"], a selected local "b" returns 1. A selected remote "c"
        // matches nothing and also returns 1. An empty list returns 0.
        int index = 0;
        if (devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                index = i;
                if (selectedDI instanceof RemoteDevice ? devices.get(i)
                        instanceof RemoteDevice &&
                        selectedDI.id.equals(devices.get(i).id) :
                        devices.get(i) instanceof LocalDevice &&
                                selectedDI.id.equals(devices.get(i).id)) {
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Redraws every status widget from runningState, routerInfo, clients and deviceInfo in a fixed
     * order. Later sections can override earlier ones: a WAN-mode label hides the cellular views
     * set above it. It also needs runningState, routerState and clients to hold values, since they
     * are read without null checks.
     */
    @SuppressLint("ResourceAsColor")
    private void updateRouterRunningStateInfo() {
        // The bind icon shows only when the account is logged in, remote access is supported, and
        // the current device is a LocalDevice that supports binding and is not already bound to
        // this account.
        if (mViewModel.routerState.getValue().account.loggedIn && isSupportRemote()) {
            DeviceInfo currentDevice = mViewModel.deviceInfo.getValue().currentDevice;
            if (currentDevice instanceof LocalDevice &&
                    ((LocalDevice) currentDevice).supportBind &&
                    !isDeviceBoundByCurrentAccount()) {
                mImgBind.setVisibility(View.VISIBLE);
            } else {
                mImgBind.setVisibility(View.GONE);
            }
        } else {
            mImgBind.setVisibility(View.GONE);
        }
        RouterRunningStateInfo runningStateInfo = mViewModel.runningState.getValue();
        // "1" shows the optimize view. Then either the mesh status view replaces both icons (Wi‑Fi
        // start mode or mesh support, on a non-ODU device), or only the optimize icon is shown.
        if ("1".equals(runningStateInfo.mWifiOptimization)) {
            mWifiMeshContainer.setVisibility(View.VISIBLE);
            mWifiOptimizeView.setVisibility(View.VISIBLE);
            if (mViewModel.isWifiStartModeEnabled() && !isOduDevice()) {
                mMeshIcon.setVisibility(View.GONE);
                mWifiOptimizeIcon.setVisibility(View.GONE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                if (mMeshStatusTips != null) {
                    mMeshStatusTips.setText(getString(mViewModel.isDataPlanEnabled() ? R.string.TR069_CLICK_DETAILS : R.string.TR069_MESH_STATUS_CONNECTING));
                }
            } else {
                // Mesh support is fetched once and cached; it is skipped while detached because
                // getContext() is null.
                if (TextUtils.isEmpty(mSupportMesh) && getContext() != null) {
                    mSupportMesh =
                            DeviceManagerEntry.getInstance(getContext()).getOduValue("WIFI_MESH_SUPPORT");
                }
                DebugLog.logDebug(TAG, "mSupportMesh = " + mSupportMesh);
                if ("true".equals(mSupportMesh) && !isOduDevice()) {
                    mMeshIcon.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.GONE);
                    mMeshStatusView.setVisibility(View.VISIBLE);
                    if (mMeshStatusTips != null) {
                        mMeshStatusTips.setText(getString(mViewModel.isDataPlanEnabled() ? R.string.TR069_CLICK_DETAILS : R.string.TR069_MESH_STATUS_CONNECTING));
                    }
                } else {
                    mSupportMesh = "false";
                    mMeshStatusView.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.VISIBLE);
                    mMeshIcon.setVisibility(View.GONE);
                }
            }
            mIndicatorline.setVisibility(View.GONE);
            // The last optimize time is handled in four cases. Empty shows "not set up". A value
            // starting with "200" shows "optimized today". A value of 8 or more characters is
            // compared with now. A shorter value shows "not set up".
            String wifiAcsTime = runningStateInfo.mWifiAcsTime;
            if (TextUtils.isEmpty(wifiAcsTime)) {
                mWifiStatus.setText(getString(R.string.TR069_NOT_SET_UP));
            } else if (wifiAcsTime.startsWith("200")) {
                mWifiStatus.setText(getString(R.string.TR069_TODAY_OPTIMIZED));
            } else if (wifiAcsTime.length() >= 8) {
                try {
                    long betweenDays = 0;
                    long betweenDay = 0;
                    Date date = new Date(System.currentTimeMillis());
                    try {
                        // Whole 24-hour periods since the stored time. Characters 6–8 are the
                        // stored day of month, compared with today's via Date.getDate in the
                        // default time zone. Example: now day 5 09:00, stored day 4 20:00 gives 13
                        // h, so betweenDays is 0. The day differs, so the text is "1 day ago".
                        betweenDays = ((System.currentTimeMillis() - dateToStamp(wifiAcsTime)) / (1000 * 60 * 60 * 24));
                        if (betweenDays <= 0) {
                            if (date.getDate() == Integer.valueOf(wifiAcsTime.substring(6, 8))) {
                                mWifiStatus.setText(getString(R.string.TR069_TODAY_OPTIMIZED));
                            } else {
                                mWifiStatus.setText(getString(R.string.TR069_DAYS_AGO, 1));
                                // English locales get a separate "1 day ago" string, overriding
                                // the one set just above.
                                String language = getActivity().getResources().getConfiguration().locale.getLanguage();
                                if (language != null && language.endsWith("en")) {
                                    mWifiStatus.setText(getString(R.string.TR069_DAYS_AGO_EN, 1));
                                }
                            }
                        } else {
                            // At one day or more, the calendar-day difference is shown, with two
                            // fallbacks. Beyond 30 days it uses elapsed days. It also uses elapsed
                            // days when a month boundary makes the difference zero or negative.
                            // Example: now day 10 08:00, stored day 8 20:00 gives betweenDays 1
                            // and betweenDay 2, so "2 days ago". Now day 3, stored day 28 five
                            // days earlier gives betweenDay -25, so 5 is shown.
                            betweenDay = Integer.valueOf(String.valueOf(date.getDate())) - Integer.valueOf(wifiAcsTime.substring(6, 8));
                            if (betweenDays > 30) {
                                betweenDay = betweenDays;
                            }

                            mWifiStatus.setText(getString(R.string.TR069_DAYS_AGO,
                                    betweenDay <= 0 ? betweenDays : betweenDay));
                        }
                    } catch (ParseException e) {
                        // A parse failure leaves betweenDays at 0, so the text reads as zero days
                        // ago.
                        mWifiStatus.setText(getString(R.string.TR069_DAYS_AGO, betweenDays));
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mWifiStatus.setText(getString(R.string.TR069_NOT_SET_UP));
            }
            // A known "1" state means no probe is pending, so a later render that sees an empty
            // state can probe again.
            mWifiOpitmizChecking = false;
        } else {
            // Without the "1" state, the panel depends on start mode. In Wi‑Fi start mode on a
            // non-ODU device, an empty state starts one optimizeWifi probe, while a non-empty
            // state shows the mesh view and mesh icon. Otherwise the whole panel is hidden and the
            // divider line is shown.
            if (mViewModel.isWifiStartModeEnabled() && !isOduDevice()) {
                mIndicatorline.setVisibility(View.GONE);
                if (TextUtils.isEmpty(runningStateInfo.mWifiOptimization)) {
                    if (!mWifiOpitmizChecking) {
                        mWifiOpitmizChecking = true;
                        mViewModel.optimizeWifi(new Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                // The callback can arrive after the fragment has left its
                                // activity, and getString would then throw, so the update is
                                // dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                mWifiOpitmizChecking = false;
                                if (mMeshStatusTips != null) {
                                    mMeshStatusTips.setText(getString(mViewModel.isDataPlanEnabled() ? R.string.TR069_CLICK_DETAILS : R.string.TR069_MESH_STATUS_CONNECTING));
                                }
                                mWifiMeshContainer.setVisibility(View.VISIBLE);
                                mMeshStatusView.setVisibility(View.VISIBLE);
                                mWifiOptimizeView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (getActivity() == null) {
                                    return;
                                }
                                try {
                                    mWifiOpitmizChecking = false;
                                    if (mMeshStatusTips != null) {
                                        mMeshStatusTips.setText(getString(mViewModel.isDataPlanEnabled() ? R.string.TR069_CLICK_DETAILS : R.string.TR069_MESH_STATUS_CONNECTING));
                                    }
                                    mWifiMeshContainer.setVisibility(View.VISIBLE);
                                    mMeshStatusView.setVisibility(View.VISIBLE);
                                    mWifiOptimizeView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                                    mMeshIcon.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                                    // The result is written into the current runningState object
                                    // in place. A false result is stored as "0", so later renders
                                    // take the non-empty branch instead of probing again. Only a
                                    // true result is also pushed to AppBackend's
                                    // routerRunningState.
                                    RouterRunningStateInfo state = mViewModel.runningState.getValue();
                                    state.mWifiOptimization = aBoolean ? "1" : "0";
                                    if (aBoolean && getContext() != null) {
                                        AppBackend.getInstance(getContext()).routerRunningState.setValue(state);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                } else {
                    if (mMeshStatusTips != null) {
                        mMeshStatusTips.setText(getString(mViewModel.isDataPlanEnabled() ? R.string.TR069_CLICK_DETAILS : R.string.TR069_MESH_STATUS_CONNECTING));
                    }
                    mWifiMeshContainer.setVisibility(View.VISIBLE);
                    mMeshStatusView.setVisibility(View.VISIBLE);
                    mWifiOptimizeView.setVisibility(View.GONE);
                    mMeshIcon.setVisibility(View.VISIBLE);
                }

            } else {
                mWifiMeshContainer.setVisibility(View.GONE);
                mIndicatorline.setVisibility(View.VISIBLE);
            }
        }
        DebugLog.logDebug(TAG, "updateRouterRunningStateInfo");
        // 0 means no WAN-mode label; a non-zero string id later replaces the cellular provider
        // text.
        int runningStateConstantId = 0;

        // With no SIM detected, the cellular views are hidden and both speeds show dashes. The
        // connection section below may still overwrite the speed text.
        if (runningStateInfo.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
            DebugLog.logDebug(TAG, "updateRouterRunningStateInfo: MODEM_SIM_UNDETECTED");
            mTvNoSim.setVisibility(View.VISIBLE);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
            mSignalIndicator.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
        } else {
            DebugLog.logDebug(TAG, "updateRouterRunningStateInfo: else");
            mTvNoSim.setVisibility(View.GONE);
            mSignalIndicator.setVisibility(View.VISIBLE);
            mTvNetworkProvider.setVisibility(View.VISIBLE);
            mTvNetworkType.setVisibility(View.VISIBLE);
            String spnName;
            Locale locale;
            // When detached, a locale with an empty language is used, so neither language check
            // below matches.
            if (getContext() != null) {
                locale = getContext().getResources().getConfiguration().locale;
            } else {
                locale = new Locale("");
            }
            spnName = AppUtils.buildOperatorDisplayName(
                    runningStateInfo.mSpnB1Flag,
                    runningStateInfo.mSpnNameData,
                    runningStateInfo.mSpnB2Flag,
                    runningStateInfo.mNetworkProvider,
                    runningStateInfo.mSimcardRoam);
            String language = locale.getLanguage();
            if (TextUtils.isEmpty(spnName)) {
                mTvNetworkProvider.setText(spnName);
            } else {
                if (TextUtils.isEmpty(spnName)) {
                    spnName = "";
                } else {
                    // A trailing "0" is trimmed from the built name, so "ABC0" displays as "ABC".
                    if (spnName.endsWith("0")) {
                        spnName = spnName.substring(0, spnName.length() - 1);
                    }
                }
                mTvNetworkProvider.setText(spnName);

            }
            String networkName;
            networkName = NetworkOperatorUtils.getOperatorName(getContext(),
                    runningStateInfo.mNetworkProvider, spnName);
            DebugLog.logDebug(TAG, "spnNam = " + spnName + ", info.mNetworkProvider = "
                    + runningStateInfo.mNetworkProvider + ",language = " + language);
            // For languages ending in "zh", a non-empty name from NetworkOperatorUtils replaces
            // the built operator name.
            if (language != null && language.endsWith("zh") && !TextUtils.isEmpty(networkName)) {
                mTvNetworkProvider.setText(networkName);
            }
            mTvNetworkType.setText(runningStateInfo.mNetworkType);
            // Levels 0–5 map to their own drawable, with a roaming variant of each. Above 5 it is
            // capped at the non-roaming level-5 image even when roaming. Negative values keep the
            // non-roaming level-0 default.
            int signalResource = R.drawable.network_signal_0;
            if (runningStateInfo.mSignal == 0) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_0_roam : R.drawable.network_signal_0;
            } else if (runningStateInfo.mSignal == 1) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_1_roam : R.drawable.network_signal_1;
            } else if (runningStateInfo.mSignal == 2) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_2_roam : R.drawable.network_signal_2;
            } else if (runningStateInfo.mSignal == 3) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_3_roam : R.drawable.network_signal_3;
            } else if (runningStateInfo.mSignal == 4) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_4_roam : R.drawable.network_signal_4;
            } else if (runningStateInfo.mSignal == 5) {
                signalResource = runningStateInfo.mSimcardRoam ?
                        R.drawable.signal_5_roam : R.drawable.network_signal_5;
            }
            DebugLog.logDebug(TAG, "updateRouterRunningStateInfo: info.mSignal = " + runningStateInfo.mSignal);
            if (runningStateInfo.mSignal > 5) {
                signalResource = R.drawable.network_signal_5;
            }
            mSignalIndicator.setImageDrawable(getResources().getDrawable(signalResource));
        }

        DebugLog.logDebug(TAG, "mWanMode = " + mViewModel.runningState.getValue().mWanMode);
        // AUTO shows the cable label only when PPPoE reports "ppp_connected" or the static or DHCP
        // WAN status is "1". BRIDGE and CABLE always set their label, and other modes leave it at
        // 0.
        switch (mViewModel.runningState.getValue().mWanMode) {
            case AUTO:
                if ("ppp_connected".equals(mViewModel.runningState.getValue().mPppoeStatus)
                        || "1".equals(mViewModel.runningState.getValue().mStaticWanStatus)
                        || "1".equals(mViewModel.runningState.getValue().mDhcpWanStatus)) {
                    runningStateConstantId = R.string.TR069_CABLE_MODE;
                }
                break;
            case BRIDGE:
                runningStateConstantId = R.string.TR069_BRIDGE_MODE;
                break;
            case CABLE:
                runningStateConstantId = R.string.TR069_CABLE_MODE;
                break;
            default:
                break;
        }

        // In the special connection state, a WAN mode reported by the router takes precedence. PPP
        // or AUTOWIRELESS clears the label, DHCP or PPPOE sets cable mode, and an IDU device is
        // always shown as cable mode.
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            RemoteRouterInfo routerInfo = mViewModel.routerInfo.getValue();
            if (null != routerInfo && !TextUtils.isEmpty(routerInfo.getWanMode())) {
                if ("PPP".equals(routerInfo.getWanMode()) || "AUTOWIRELESS".equals(routerInfo.getWanMode())) {
                    runningStateConstantId = 0;
                } else if ("DHCP".equals(routerInfo.getWanMode()) || "PPPOE".equals(routerInfo.getWanMode())) {
                    runningStateConstantId = R.string.TR069_CABLE_MODE;
                }
            }
            if (isIduDevice()) {
                runningStateConstantId = R.string.TR069_CABLE_MODE;
            }
        }

        // This runs after the SIM section, so a WAN label wins over both the no-SIM tip and the
        // signal display.
        if (runningStateConstantId != 0) {
            DebugLog.logDebug(TAG, "updateRouterRunningStateInfo: strid = " + getString(runningStateConstantId));
            //hide no sim card tips message
            mTvNoSim.setVisibility(View.GONE);
            mSignalIndicator.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.VISIBLE);
            mTvNetworkProvider.setText(runningStateConstantId);
        }

        // The icon is picked by percent: up to 5 is level_1, 6–25 level_2, 26–50 level_3, 51–90 or
        // above 100 battery_level, and 91–100 level_5.
        if (runningStateInfo.mBatteryExist) {
            int iconId = R.drawable.battery_level;
            int percent = runningStateInfo.mBatteryPercent;
            String percentStr = "";
            if (percent <= 5) {
                iconId = R.drawable.battery_level_1;
            } else if (percent > 5
                    && percent <= 25) {
                iconId = R.drawable.battery_level_2;
            } else if (percent > 25
                    && percent <= 50) {
                iconId = R.drawable.battery_level_3;
            } else if (percent > 50 && percent <= 90
                    || percent <= 90
                    || percent > 100) {
                iconId = R.drawable.battery_level;
            } else {
                iconId = R.drawable.battery_level_5;
            }

            mBatteryIcon.setImageDrawable(getResources().getDrawable(iconId));
            mBatteryIcon.setVisibility(View.VISIBLE);
            // While charging, the unplug text replaces the percent. Otherwise the percent is shown
            // unless Voltameter_have_or_not is "0", in which case the text is empty.
            if (runningStateInfo.mBatteryCharging) {
                percentStr = getString(R.string.TR069_UNPLUG_THIS);
            } else if (!"0".equals(runningStateInfo.Voltameter_have_or_not)) {
                percentStr = runningStateInfo.mBatteryPercent + "%";
            }
            mTvBatteryPercent.setText(percentStr);
            mTvBatteryPercent.setVisibility(View.VISIBLE);
        } else {
            mBatteryIcon.setVisibility(View.GONE);
            mTvBatteryPercent.setVisibility(View.GONE);
        }
        mDonutViewDataUsage.setDataUsageMode(false);
        boolean isNetworkConnected = false;
        // The device counts as online if the phone has network, the router reports a WAN
        // connection, or any remote router info is present.
        if (AppUtils.isNetworkConnected(getContext()) || mViewModel.runningState.getValue().isWanNetworkingConnect
                || mViewModel.routerInfo.getValue() != null) {
            isNetworkConnected = true;
        }
        mDonutViewDataUsage.setNetworkConnected(isNetworkConnected);
        DebugLog.logDebug(TAG, "isNetworkConnected = " + isNetworkConnected + ",Utils isNetworkConnected = "
                + AppUtils.isNetworkConnected(getContext()) + ",isWanNetworkingConnect = " + mViewModel.runningState.getValue().isWanNetworkingConnect
                + ",mRemoteRouterInfo = " + mViewModel.routerInfo.getValue());
        if (isNetworkConnected) {
            mTvNetworkConnectionState.setText(R.string.TR069_ONLINE_UPPER);
            // All data in router object is in byte
            double milliUploadRate = runningStateInfo.mUploadRate * 8;
            double mbUploadRate = milliUploadRate / M_BIT_PER_SECOND;
            double kbUploadRate = milliUploadRate / K_BIT_PER_SECOND;
            if (mbUploadRate >= 1) {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", mbUploadRate));
                mTextViewUploadSpeedUnit.setText(R.string.TR069_MB_S_UPPER);
            } else if (kbUploadRate >= 1) {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", kbUploadRate));
                mTextViewUploadSpeedUnit.setText(R.string.TR069_KB_S_UPPER);
            } else {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", milliUploadRate));
                mTextViewUploadSpeedUnit.setText(R.string.TR069_BIT_S_UPPER);
            }
            double milliDownloadRate = runningStateInfo.mDownloadRate * 8;
            double mbDownloadRate = milliDownloadRate / M_BIT_PER_SECOND;
            double kbDownloadRate = milliDownloadRate / K_BIT_PER_SECOND;
            if (mbDownloadRate >= 1) {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", mbDownloadRate));
                mTextViewDownloadSpeedUnit.setText(R.string.TR069_MB_S_UPPER);
            } else if (kbDownloadRate >= 1) {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", kbDownloadRate));
                mTextViewDownloadSpeedUnit.setText(R.string.TR069_KB_S_UPPER);
            } else {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", milliDownloadRate));
                mTextViewDownloadSpeedUnit.setText(R.string.TR069_BIT_S_UPPER);
            }
            String useNewNV = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
            DeviceManagerEntry.getInstance(getContext()).getOduValue("DATA_MANAGEMENT_SUPPORT");
            DeviceInfo deviceInfo = mViewModel.deviceInfo.getValue().currentDevice;
            // Zero traffic is shown as dashes in two cases. One is a remote device that is
            // offline. The other is a local device without the new NV setting, shown in cable
            // mode.
            if (deviceInfo instanceof RemoteDevice) {
                if (((RemoteDevice) deviceInfo).state.offline && milliUploadRate == 0 && milliDownloadRate == 0) {
                    mTvUploadSpeed.setText("--");
                    mTvDownloadSpeed.setText("--");
                }
            } else {
                if (milliUploadRate == 0 && milliDownloadRate == 0) {
                    if (!"true".equals(useNewNV)) {
                        if (runningStateConstantId != 0) {
                            if (getString(runningStateConstantId).equals(getString(R.string.TR069_CABLE_MODE))) {
                                mTvUploadSpeed.setText("--");
                                mTvDownloadSpeed.setText("--");
                            }
                        }
                    }
                }
            }
        } else {
            mTvNetworkConnectionState.setText(R.string.TR069_OFFLINE_UPPER);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
        }
        // clients must hold a list. In the special connection state with at least one client, the
        // router's reported device number replaces the list size. A number that does not parse
        // keeps the list size.
        int connectNumber = mViewModel.clients.getValue().size();
        if (AppUtils.hasSpecialConnectionState(getContext()) && connectNumber > 0) {
            if (null != mViewModel.routerInfo && null != mViewModel.routerInfo.getValue()) {
                try {
                    connectNumber = Integer.valueOf(mViewModel.routerInfo.getValue().getDeviceNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // show connected devices
        mDonutViewDataUsage.setClientDeviceCount(connectNumber);

        DebugLog.logDebug(TAG, "REMOTE STATUS = " + AppBackend.getInstance(getContext()).deviceStatus.getValue());
        // For a remote device reported "offline", the offline panel is shown. Reconnect marks the
        // status "Online", clears remoteLoading so the load can restart, reloads the remote data
        // and hides both buttons. Both listeners are reassigned on each render.
        if (AppUtils.hasSpecialConnectionState(getContext()) &&
                ("offline".equals(AppBackend.getInstance(getContext()).deviceStatus.getValue()))) {
            mTvNetworkConnectionState.setText(R.string.TR069_OFFLINE_UPPER);
            mLayoutOffline.setVisibility(View.VISIBLE);
            mBtConnectRemote.setVisibility(View.VISIBLE);
            mBtHelp.setVisibility(View.VISIBLE);
            mBtConnectRemote.setOnClickListener(v -> {
                AppBackend.getInstance(getContext()).deviceStatus.setValue("Online");
                AppBackend.getInstance(getContext()).remoteLoading = false;
                AppBackend.getInstance(getContext()).loadRemoteDeviceData();
                mBtConnectRemote.setVisibility(View.GONE);
                mBtHelp.setVisibility(View.GONE);

            });
            mBtHelp.setVisibility(View.VISIBLE);
            mBtHelp.setOnClickListener(v -> SubActivity.launch(getActivity(), OffLineHelpFragment.class, getString(R.string.TR069_HELP)));
        } else {
            mLayoutOffline.setVisibility(View.GONE);
        }
        // The rocket listener is attached only once, however many renders run.
        if (!mRocketIcon.hasOnClickListeners()) {
            mRocketIcon.setOnClickListener(v -> goSignalOptimizing());
        }
        // Outside cable mode and on non-IDU devices, the speed text is enabled and gray. Other
        // cases keep whatever state the views had before.
        if (runningStateConstantId != R.string.TR069_CABLE_MODE
                && !isIduDevice()) {
            mTvUploadSpeed.setEnabled(true);
            mTvDownloadSpeed.setEnabled(true);
            mTvUploadSpeed.setTextColor(getResources().getColor(R.color.gray_color));
            mTvDownloadSpeed.setTextColor(getResources().getColor(R.color.gray_color));
        }

    }


    //Judge whether the value is a imei value
    public boolean useImeiToMarkRemoteId(String imei, String meshId) {
        // Returns true when imei parses to a non-zero number. When imei is empty or zero, it
        // returns true only if meshId is also empty. Non-numeric imei returns false. Examples:
        // ("123","X") → true, ("0","") → true, ("0","M1") → false, ("abc","") → false.
        try {
            if (TextUtils.isEmpty(imei) || Long.valueOf(imei) == 0) {
                return TextUtils.isEmpty(meshId);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public void useMarkIdToCheckWhetherBound() {
        String imeiMeshId = "";
        String deviceMarkId = "";
        DeviceState device = mViewModel.deviceInfo.getValue();
        if (null != device) {
            // The current device is cast to LocalDevice, so this must only run while a local
            // device, or none, is selected.
            LocalDevice localDevice = (LocalDevice) device.currentDevice;
            if (localDevice != null) {
                deviceMarkId = localDevice.markId;
                imeiMeshId = localDevice.imeiMeshId;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
            }
        }

        // Sends the markId when it is a usable IMEI-style value, otherwise the mesh id. The
        // useImei flag is passed along so the query knows which id it received.
        boolean useImei = useImeiToMarkRemoteId(deviceMarkId, imeiMeshId);
        String markIdValue = useImei ? deviceMarkId : imeiMeshId;

        DeviceManagerEntry.getInstance(getContext()).bindRemoteDevice(markIdValue, useImei,
                new Callback<BoundStatus>() {
                    @Override
                    public void onFailure() {
                        launchBindDeviceActivity(false);
                        DebugLog.logDebug(TAG,
                                "getCurrentDeviceBoundStatus fail.");
                    }

                    @Override
                    public void onSuccess(BoundStatus boundStatus) {
                        String bound = boundStatus.getBinding();
                        DebugLog.logDebug(TAG,
                                "useImeiToQuery to check =" + useImei + ", device is bound =" + bound);
                        // parseBoolean accepts "true" in any case; anything else, including null,
                        // counts as not bound and opens the normal bind screen.
                        if (!Boolean.parseBoolean(bound)) {
                            DebugLog.logDebug(TAG, "Bind path normal");
                            launchBindDeviceActivity(false);
                        } else {
                            popupDialog(DIALOG_ALREADY_BIND, true);
                        }
                    }
                });
    }

    public boolean isDeviceBoundByCurrentAccount() {
        List<RemoteDevice> remoteDeviceList = new ArrayList<>();
        String markId = "";
        String meshId = "";
        // With no device state the remote list stays empty, so the result is false. With state but
        // no current LocalDevice it returns false at once.
        DeviceState deviceInfos = mViewModel.deviceInfo.getValue();
        if (null != deviceInfos) {
            remoteDeviceList = deviceInfos.remoteDevices;
            LocalDevice localDevice = null;
            if (mViewModel.deviceInfo.getValue().currentDevice instanceof LocalDevice) {
                localDevice = (LocalDevice) deviceInfos.currentDevice;
            }

            if (localDevice != null) {
                markId = localDevice.markId;
                meshId = localDevice.imeiMeshId;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
                return false;
            }

        }

        // Each remote matches in one of two ways. One is a remote whose markId equals its own
        // meshId (ignoring case) and whose meshId equals the local imeiMeshId. The other is a
        // remote whose markId equals the local markId. Example: local markId "5", imeiMeshId "M",
        // and a remote with markId "M" and meshId "M" gives true.
        for (RemoteDevice remoteDevice : remoteDeviceList) {
            String remoteDeviceMarkId = remoteDevice.markId;
            String remoteDeviceMeshId = remoteDevice.meshId;
            if (!TextUtils.isEmpty(remoteDeviceMarkId) && !TextUtils.isEmpty(remoteDeviceMeshId)) {
                if (remoteDeviceMarkId.equalsIgnoreCase(remoteDeviceMeshId)) {
                    if (!TextUtils.isEmpty(remoteDeviceMeshId) && !TextUtils.isEmpty(meshId)) {
                        if (remoteDeviceMeshId.equals(meshId)) {
                            return true;
                        }
                    }
                }
            }
            if (!remoteDevice.markId.equals(markId)) {
                continue;
            }
            return true;
        }
        return false;
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_ALREADY_BIND:
                // Informational dialogs only: the OK buttons just dismiss.
                return new AlertDialog.Builder(getContext()).setCustomTitle(customTitle(getString(R.string.TR069_OPERATION_FAILED)))
                        .setMessage(getString(R.string.TR069_YOUR_ROUTER_ALREADY_BIND))
                        .setPositiveButton(R.string.TR069_OK, null).create();
            case DIALOG_SWITCH_OPTIMIZE_MODE:
                return new AlertDialog.Builder(getContext()).setMessage(R.string.TR069_CLOSE_SMARTTELO_DO_OPTIMIZE_WIFI).setPositiveButton(R.string.TR069_OK,
                        (dialog, which) -> dialog.dismiss()).create();
        }

        return super.createDialog(id);
    }

    private void launchBindDeviceActivity(final boolean isForcingBind) {
        // FLAG_ACTIVITY_NEW_TASK is set and the start goes through the fragment's Context.
        // isForcingBind is passed to BindDeviceActivity as an extra.
        Intent intent = new Intent(getContext(), BindDeviceActivity.class);
        intent.putExtra(BindDeviceActivity.KEY_IS_FORCING_BIND, isForcingBind);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void showBindDeviceActivity() {
        DeviceInfo deviceInfo = mViewModel.deviceInfo.getValue().currentDevice;
        // The cast relies on the bind icon being shown only for a LocalDevice (see
        // updateRouterRunningStateInfo). Support and login are checked again before the forced
        // bind screen opens.
        if (((LocalDevice) deviceInfo).supportBind && mViewModel.routerState.getValue().account.loggedIn) {
            launchBindDeviceActivity(true);
        }
    }

    @OnClick({R.id.connect_new_router, R.id.img_bind})
    public void onClick(View view) {

        if (view.getId() == R.id.connect_new_router) {
            showConnectNewRouterMenu(view);
        } else if (view.getId() == R.id.img_bind) {
            showBindDeviceActivity();
        }
    }

    private void showConnectNewRouterMenu(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        // Returning false leaves the click unconsumed after the action runs.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_wifi_qr:
                    AppUtils.openWifiQrScanner();
                    break;
                case R.id.action_wifi_settings:
                    AppUtils.openWifiSettings();
                    break;
                default:
                    break;
            }
            return false;
        });
        popup.inflate(R.menu.popup_main_homepage_connect);
        // The QR scan entry is hidden when the feature flag is off; the menu must be inflated
        // first so findItem can find it.
        if (!FeatureConfig.isFeatureEnabled()) {
            popup.getMenu().findItem(R.id.action_wifi_qr).setVisible(false);
        }
        popup.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the other spinner. This works because both spinners share one
        // adapter, so a position means the same device in each. Any failure while saving is only
        // logged.
        try {
            mViewModel.saveSettings(
                    (DeviceInfo) mDeviceListSpinner.getItemAtPosition(position)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Looks for the access point with chip index 0 and access point index 0; if several match, the
     * last one wins. Channel 0 means automatic. A missing or empty list, or no matching entry,
     * also returns true.
     */
    public boolean IsWifi24GChannelFrequencyAuto() {
        List<BackendAccessPointInfo> apInfos =
                AppBackend.getInstance(getContext()).accessPointList.getValue();
        int channel = 0;
        if (apInfos != null && !apInfos.isEmpty()) {
            for (BackendAccessPointInfo apInfo : apInfos) {
                if (apInfo.mChipIndex == 0
                        && apInfo.mAccessPointIndex == 0) {
                    channel = apInfo.mChannel;
                }
            }
            DebugLog.logDebug(TAG, "IsWifi24GChannelFrequencyAuto: " + channel);
            if (channel != 0) {
                return false;
            }
        }
        return true;
    }

    public void goSignalOptimize() {
        Intent signalOptimizeenIntent =
                new Intent(getContext(), WifiSignalOptimizeActivity.class);
        signalOptimizeenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(signalOptimizeenIntent);
    }

    /**
     * A fixed 2.4 GHz channel shows the switch-mode dialog instead. Otherwise the popup is built
     * once (full width, 400 dp tall) and reused. The window is dimmed while it shows, and the
     * first tip appears before step 2 runs 500 ms later.
     */
    private void goSignalOptimizing() {
        DebugLog.logDebug(TAG, "goSignalOptimizing: " + IsWifi24GChannelFrequencyAuto());
        if (!IsWifi24GChannelFrequencyAuto()) {
            popupDialog(DIALOG_SWITCH_OPTIMIZE_MODE, true);
            return;
        }
        if (optimizePopup == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_signal_strength_optimize_signal, null);
            optimizePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(400));
            optimizePopup.setAnimationStyle(R.style.AnimBottom);
            optimizePopup.setOutsideTouchable(false);
            optimizePopup.setTouchable(true);
            optimizePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }


        // The GIF and text views are looked up again on every run and stored in the fields the
        // handler steps use.
        gifView = optimizePopup.getContentView().findViewById(R.id.gif_optimize_signal);
        mOptimizeTextView = optimizePopup.getContentView().findViewById(R.id.tv_optimize_signal_status);

        gifView.displayOnce(false);
        gifView.setBackgroundResource(R.drawable.wifi_signal_animation_image);
        gifView.setAnimation(true);
        viewClick();
        // Closing the popup by any path stops the GIF and restores full window opacity.
        optimizePopup.setOnDismissListener(() -> {
            gifView.setAnimation(false);
            viewClickEnable();
        });
        mOptimizeTextView.setText(getText(R.string.TR069_WIFI_OPTIMIZE_TIP1));
        //showing Popup
        optimizePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

        //send message to deal diffrent step
        Message message = Message.obtain();
        message.what = WIFI_OPTIMIZE_STEP2;
        // Both branches queue step 2 after 500 ms; the first one only recreates a missing handler
        // first.
        if (handler == null) {
            handler = new CustomHandler();
            handler.sendMessageDelayed(message, 500);
        } else if (handler != null) {
            handler.sendMessageDelayed(message, 500);
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. Example: 400 dp at density 2.75 gives
        // 1100 + 0.5, which becomes 1100 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void viewClick() {
        WindowManager.LayoutParams lp =
                getActivity().getWindow().getAttributes();
        // Window alpha applies to the whole activity window; viewClickEnable sets it back to 1.0.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    public void viewClickEnable() {
        WindowManager.LayoutParams lp =
                getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    public String getWifiSignal(int signalLevel) {
        int signalType = 0;
        // Maps a signal level to a suggestion string. 6–10 gives suggestion 1, 11–20 suggestion 3,
        // above 20 suggestion 4, and 5 or less suggestion 2. Example: 15 gives type 2, so
        // suggestion 3.
        if (signalLevel > 5 && signalLevel < 11) {
            signalType = 1;
        } else if (signalLevel > 10 && signalLevel < 21) {
            signalType = 2;
        } else if (signalLevel > 20) {
            signalType = 3;
        }
        switch (signalType) {
            case 1:
                return getString(R.string.TR069_NETWORKSUGGESTION1);
            case 2:
                return getString(R.string.TR069_NETWORKSUGGESTION3);
            case 3:
                return getString(R.string.TR069_NETWORKSUGGESTION4);
            default:
                return getString(R.string.TR069_NETWORKSUGGESTION2);
        }
    }
}
