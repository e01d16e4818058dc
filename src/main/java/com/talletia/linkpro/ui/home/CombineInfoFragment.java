/*
 * Drives the home screen card that shows the selected router's connection, cellular signal,
 * battery, data usage, transfer speeds, client count, LED state and Wi-Fi optimization entry.
 * LiveData from DeviceInfoViewModel reaches onChanged, which re-runs updateViews; that rebuilds
 * the device spinner, the running-state section and the LED icon from current values, so each
 * redraw covers the whole card. The shared CombineTimerManager calls onTick to rotate the card
 * background while the network is up. A Wi-Fi optimization run opens a bottom popup and steps
 * through CustomHandler messages on timed delays, ending with a view-model feature query that
 * decides success or failure.
 */
package com.talletia.linkpro.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.talletia.linkpro.ui.widget.GifView;
import com.talletia.linkpro.ui.wifi.WifiSignalOptimizeActivity;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.NetworkUtils;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Registered as the Observer of five view-model streams, as the item listener of the device
 * spinner when it holds more than one entry, and as the TimerListener of the shared timer; all
 * three roles write to the same bound views and fields.
 */
public class CombineInfoFragment
        extends BaseFragment
        implements Observer<Object>,
        AdapterView.OnItemSelectedListener,
        CombineTimerManager.TimerListener {
    private static final String TAG = "CombineInfoFragment";

    /**
     * Compared with the value of the backend's deviceStatus; when the special connection state is
     * on and this value matches, the data plan button opens offline help and the total speeds show
     * dashes.
     */
    private static final String ON_LINE_STATUE_OFFLINE = "offline";

    /**
     * Message codes for CustomHandler. Only STEP2 to STEP4 are handled: goSignalOptimizing posts
     * STEP2, and each handled step schedules the next one.
     */
    private static final int WIFI_OPTIMIZE_STEP1 = 1003;
    private static final int WIFI_OPTIMIZE_STEP2 = 1004;
    private static final int WIFI_OPTIMIZE_STEP3 = 1005;
    private static final int WIFI_OPTIMIZE_STEP4 = 1006;

    @BindView(R.id.tv_network_provider)
    TextView mTvNetworkProvider;
    @BindView(R.id.tv_network_type)
    TextView mTvNetworkType;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @BindView(R.id.network_mode_container)
    View mNetModeContainer;
    @BindView(R.id.battery_container)
    View mBatteryContainer;
    @BindView(R.id.tv_battery_percent)
    TextView mTvBatteryPercent;
    @BindView(R.id.tv_no_sim)
    TextView mTvNoSim;
    @BindView(R.id.iv_no_sim)
    ImageView mNoSimIndicator;

    @BindView(R.id.battery_icon)
    ImageView mBatteryIcon;
    @BindView(R.id.signal_indicator)
    ImageView mSignalIndicator;
    @BindView(R.id.wire_indicator)
    ImageView mWireIndicatorIcon;
    @BindView(R.id.wire_indicator2)
    ImageView mWireIndicatorIcon2;
    @BindView(R.id.img_light)
    ImageView mImgLight;
    @BindView(R.id.wifi_split)
    View mWifiMeshContainer;
    @BindView(R.id.img_rocket_icon)
    ImageView mRocketIcon;

    @BindView(R.id.speed_view_layout)
    View mSpeedViewLayout;
    @BindView(R.id.tv_upload_speed)
    TextView mTvUploadSpeed;
    @BindView(R.id.tv_download_speed)
    TextView mTvDownloadSpeed;
    @BindView(R.id.tv_upload_wired_speed)
    TextView mUploadWiredSpeed;
    @BindView(R.id.tv_upload_wired_speed2)
    TextView mUploadWiredSpeed2;
    @BindView(R.id.tv_upload_wireless_speed)
    TextView mUploadWirelessSpeed;
    @BindView(R.id.tv_download_wired_speed)
    TextView mDownloadWiredSpeed;
    @BindView(R.id.tv_download_wired_speed2)
    TextView mDownloadWiredSpeed2;
    @BindView(R.id.tv_download_wireless_speed)
    TextView mDownloadWirelessSpeed;
    @BindView(R.id.tv_upload_speed_unit)
    TextView mTextViewUploadSpeedUnit;
    @BindView(R.id.tv_download_speed_unit)
    TextView mTextViewDownloadSpeedUnit;
    @BindView(R.id.tv_upload_wired_speed_unit)
    TextView mTextViewUploadWiredSpeedUnit;
    @BindView(R.id.tv_upload_wired_speed_unit2)
    TextView mTextViewUploadWiredSpeedUnit2;
    @BindView(R.id.tv_upload_wireless_speed_unit)
    TextView mTextViewUploadWirelessSpeedUnit;
    @BindView(R.id.tv_download_wired_speed_unit)
    TextView mTextViewDownloadWiredSpeedUnit;
    @BindView(R.id.tv_download_wired_speed_unit2)
    TextView mTextViewDownloadWiredSpeedUnit2;
    @BindView(R.id.tv_download_wireless_speed_unit)
    TextView mTextViewDownloadWirelessSpeedUnit;
    @BindView(R.id.tv_network_status_dual_unlink)
    TextView mTvNetworkStatusDualUnlink;
    @BindView(R.id.tv_network_status_dual_wired)
    TextView mTvNetworkStatusDualWired;
    @BindView(R.id.tv_network_mode_dual_wired)
    TextView mNetworkModeWired;
    @BindView(R.id.tv_network_mode)
    TextView mNetworkMode;

    @BindView(R.id.text_data_used)
    TextView mDataUsed;
    @BindView(R.id.text_data_free)
    TextView mDataFree;
    @BindView(R.id.view_data_used)
    View mBtDateUsed;
    @BindView(R.id.bt_my_dataplan)
    Button mBtMyDataPlan;
    @BindView(R.id.tv_connected_device_num)
    TextView mTextConnectedDeviceNum;
    @BindView(R.id.tp_container)
    RelativeLayout mTopolopyContainer;
    @BindView(R.id.mesh_setting)
    View mMeshStatusView;
    @BindView(R.id.mesh_icon)
    ImageView mMeshIcon;
    @BindView(R.id.mesh_tips)
    TextView mMeshStatusTips;
    @BindView(R.id.data_free)
    TextView mDataFreeOrUsed;
    @BindView(R.id.device_manager_spinner)
    Spinner mDeviceListSpinnerMore;
    @BindView(R.id.device_manager_spinner2)
    Spinner mDeviceListSpinner;
    @BindView(R.id.img_bind)
    ImageView mImgBind;

    @BindView(R.id.wifi_optimize_container)
    View mWifiOptimizeView;
    @BindView(R.id.tv_wifi_status)
    TextView mWifiStatus;

    @BindView(R.id.layout_light_indicator)
    View mLightIndicatorLayout;
    @BindView(R.id.download_wired_speed_layout)
    View mDownLoadWirelessLayout;

    @BindView(R.id.download_wired_speed2_layout)
    View mDownLoadWire2Layout;
    @BindView(R.id.upload_wired_speed2_layout)
    View mUpLoadWire2Layout;
    @BindView(R.id.upload_wired_speed_layout)
    View mUpLoadWirelessLayout;
    @BindView(R.id.img_wan_up_icon)
    ImageView mUpWireIcon;
    @BindView(R.id.img_wan_up_icon2)
    ImageView mUpWireIcon2;
    @BindView(R.id.img_wan_download_icon)
    ImageView mDownWireIcon;
    @BindView(R.id.img_wan_download_icon2)
    ImageView mDownWireIcon2;
    @BindView(R.id.wifi_optmize_icon)
    ImageView mWifiOptimizeIcon;
    @BindView(R.id.meshsetting_container)
    View mCombineInfo;

    /**
     * Reused by every onTick; setRotate replaces the previous contents, so no rotation builds up
     * across ticks.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Tick counter kept in 0..7 by onTick; multiplied by 45 it gives the background rotation in
     * degrees, 0 to 315.
     */
    private int rotateAngle = 0;

    /**
     * Created on first use by dateToStamp and then reused for every optimization time parse.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Divisors applied to bit rates: a value at or above 1,048,576 bits is shown in the M unit,
     * one at or above 1,024 in the K unit, anything lower as raw bits.
     */
    private static final int K_BIT_PER_SECOND = 1024;
    private static final int M_BIT_PER_SECOND = 1024 * 1024;

    /**
     * Dialog ids handled by createDialog and passed to popupDialog.
     */
    private static final int DIALOG_ALREADY_BIND = 101;
    private static final int DIALOG_SWITCH_OPTIMIZE_MODE = 102;

    /**
     * Created once by updateDevicesSpinner and shared by both spinners, so a position means the
     * same entry in either of them.
     */
    private ManagedDevicesSpinnerAdapter mAdapter;
    /**
     * Value and unit for the data usage line. The get*String helpers write these fields and
     * updateRouterRunningStateInfo reads them right after, so the helper for the current mode must
     * run first or text from an earlier update is shown.
     */
    private String mUsedValueString;
    private String mUsedUnitString;
    private String mFreeValueString;
    private String mFreeUnitString;

    /**
     * Scoped to this fragment by ViewModelProvider in onCreate; every update reads its LiveData
     * values directly through getValue.
     */
    private DeviceInfoViewModel mViewModel;
    /**
     * Created in onCreate, and again in onResume or goSignalOptimizing if it is null; it runs the
     * timed optimization steps.
     */
    private CustomHandler handler;
    private GifView gifView;
    /**
     * Built once in goSignalOptimizing and reused; the wifiEnabledState observer sets it to null
     * when it dismisses it, so the next run builds a fresh window.
     */
    private PopupWindow optimizePopup;
    private TextView mOptimizeTextView;
    /**
     * Set when an optimization run starts; when the final feature query fails or returns false,
     * the failure toast appears only while this is true, and the flag is then cleared.
     */
    boolean mWifiOpitmizing = false;
    /**
     * Set while a queryWifiOptimize request is pending so repeated updateViews calls do not start
     * a second request; cleared by its callbacks or once the optimization flag reads "1".
     */
    boolean mWifiOpitmizChecking = false;
    /**
     * Cached WIFI_MESH_SUPPORT value; empty means not read yet. After one lookup it holds either
     * "true" or "false", so the config is read at most once per fragment instance.
     */
    String mSupportMesh = "";

    // Parses a time string in the yyyyMMddHHmmss format.
    private long dateToStamp(String s) throws ParseException {
        // Besides the existing note: the formatter uses the default locale and time zone, parse
        // throws ParseException when no date can be read from the start of the string, and the
        // result is milliseconds since the epoch.
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        }
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Only inflates the layout; attachToRoot is false because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_combine_info,
                container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each observed stream calls onChanged with this fragment as observer, so a change in any
        // of them redraws the whole card through updateViews. With the fragment as lifecycle
        // owner, delivery stops once it is destroyed.
        mViewModel = new ViewModelProvider(this)
                .get(DeviceInfoViewModel.class);
        mViewModel.deviceStatus.observe(this, this);
        mViewModel.routerRunningState.observe(this, this);
        mViewModel.clientList.observe(this, this);
        mViewModel.ledInfo.observe(this, this);
        mViewModel.mobileDataStatus.observe(this, this);
        // The timer is reached through getInstance and holds this fragment as its listener until
        // onDestroy sets it to null.
        CombineTimerManager.getInstance().setListener(this);
        handler = new CustomHandler();
        // When Wi-Fi is reported off while the optimization popup is showing, the popup is
        // dismissed and the field cleared, which makes the next goSignalOptimizing build a new
        // window.
        mViewModel.wifiEnabledState.observeForever(connected -> {
            PopupWindow bottomPopup = optimizePopup;
            DebugLog.logDebug(TAG, "wifi connected : " + connected + ",optimizePopup = " + optimizePopup);
            if (bottomPopup != null && bottomPopup.isShowing() && !connected) {
                DebugLog.logDebug(TAG, "optimizePopup dismiss");
                optimizePopup.dismiss();
                optimizePopup = null;
            }
        });
    }

    /**
     * Linear search by identity. When the view is not a child of parent the result equals
     * getChildCount, so the sibling loop in isViewCovered runs zero times for that level.
     */
    private int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }

    @Override
    public void initViews() {

        // Opens the mesh settings screen as soon as a finger goes down, not on release. Returning
        // false leaves the event unconsumed, so the view's own press and click handling still
        // receives it.
        mMeshStatusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent launchIntent = SubActivity.getLaunchIntent(
                            getContext(),
                            MeshSettingsContainerFragment.class,
                            CombineInfoFragment.this.getContext().getString(R.string.mesh_settings));
                    startActivity(launchIntent);
                }
                return false;
            }
        });

        // First full draw from whatever the LiveData values hold at this point; later draws come
        // from onChanged.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a null handler before any optimization run posts to it.
        if (handler == null) handler = new CustomHandler();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                mCombineInfo.getLayoutParams();
        // The int cast applies after the multiply: density 2.75 gives 2.75 * 290 = 797 px. The
        // params object is changed in place, and onTick re-applies the same object on
        // every tick.
        params.height = params.width = (int) (getActivity()
                .getResources().getDisplayMetrics().density * 290);
        // The shared timer is stopped and started again on every resume; its ticks arrive in
        // onTick and its end in onFinish.
        CombineTimerManager.getInstance().stop();
        CombineTimerManager.getInstance().start();
        mViewModel.restartDevice();
    }

    /**
     * ButterKnife routes both image buttons here: the add button opens the connect menu and the
     * bind button the forced bind flow.
     */
    @OnClick({R.id.img_add, R.id.img_bind})
    public void onClick(View view) {
        if (view.getId() == R.id.img_add) {
            showConnectNewRouterMenu(view);
        } else if (view.getId() == R.id.img_bind) {
            showBindDeviceActivity();
        }

    }

    /**
     * isForcingBind goes to BindDeviceActivity under KEY_IS_FORCING_BIND: the bind icon passes
     * true, the bound-status check passes false in both of its outcomes that open the screen.
     */
    private void launchBindDeviceActivity(boolean isForcingBind) {
        Intent intent = new Intent(getContext(), BindDeviceActivity.class);
        intent.putExtra(BindDeviceActivity.KEY_IS_FORCING_BIND, isForcingBind);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void showBindDeviceActivity() {
        // Casts the current device to LocalDevice without a check, so this path needs a local
        // current device; the bind icon it serves is only made visible for a LocalDevice that
        // supports binding. Nothing opens when binding is unsupported or the user is not logged
        // in.
        if (((LocalDevice) mViewModel.deviceStatus.getValue().currentDevice).supportBind
                && mViewModel.connectionInfo.getValue().account.loggedIn) {
            launchBindDeviceActivity(true);
        }
    }

    private void showConnectNewRouterMenu(View view) {
        PopupMenu menu = new PopupMenu(getActivity(), view);
        // Returning false from the item listener leaves the menu to its default handling after the
        // settings screen or QR scanner is opened; unknown ids do nothing.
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
        // The Wi-Fi settings entry is hidden when the feature flag is off; the menu is shown
        // anchored to the tapped view.
        if (!FeatureConfig.isFeatureEnabled()) {
            menu.getMenu().findItem(R.id.menu_connect_router_wifi_settings).setVisible(false);
        }
        menu.show();
    }

    // Queries whether the current device is already bound before opening the bind screen.
    public void useMarkIdToCheckWhetherBound() {
        // The ids stay empty when there is no device state or no current device; the query then
        // still runs, with whatever id useImeiToMarkRemoteId selects.
        String imei = "";
        String id = "";
        DeviceState deviceState = mViewModel.deviceStatus.getValue();
        if (deviceState != null) {
            LocalDevice managedLocalDevice = (LocalDevice) deviceState.currentDevice;
            if (managedLocalDevice != null) {
                imei = managedLocalDevice.imei;
                id = managedLocalDevice.mac;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
            }
        }
        // When the IMEI is chosen it replaces the MAC as the query id, and the same flag tells
        // bindRemoteDevice which kind of id it receives.
        boolean useImeiToQuery = useImeiToMarkRemoteId(imei, id);
        if (useImeiToQuery) id = imei;
        DeviceManagerEntry.getInstance(getContext()).bindRemoteDevice(id, useImeiToQuery, new DeviceManagerEntry.Callback<BoundStatus>() {
            @Override
            public void onFailure() {
                // A failed status query does not block binding: the normal, non-forced bind screen
                // opens.
                launchBindDeviceActivity(false);
                DebugLog.logDebug(TAG, "getCurrentDeviceBoundStatus fail.");
            }

            @Override
            public void onSuccess(BoundStatus status) {
                boolean bound;
                String deviceBound = status.getBinding();
                DebugLog.logDebug(TAG, "useImeiToQuery to check =" + useImeiToQuery + ", device is bound =" + deviceBound);
                // parseBoolean accepts "true" in any letter case and yields false for null or any
                // other text, so an unknown status falls through to the normal bind screen.
                bound = Boolean.parseBoolean(deviceBound);
                if (bound) {
                    popupDialog(DIALOG_ALREADY_BIND, true);
                } else {
                    DebugLog.logDebug(TAG, "Bind path normal");
                    launchBindDeviceActivity(false);
                }
            }
        });
    }

    /**
     * Whether the IMEI marks the remote device. An IMEI of all zeros is not usable,
     * so the MAC is used instead when there is one.
     */
    public boolean useImeiToMarkRemoteId(String imei, String mac) {
        // A numeric IMEI whose value is not zero selects the IMEI. Text that is not a valid long,
        // such as one with letters or more than 19 digits, returns false at once without looking
        // at the MAC. Remaining cases fall to the MAC test below.
        try {
            if (!TextUtils.isEmpty(imei) && Long.valueOf(imei) != 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return TextUtils.isEmpty(mac);
    }

    /**
     * Returns false when the current device is not a LocalDevice; with no device state at all the
     * remote list stays empty, which also gives false. Otherwise scans the account's remote
     * devices for one matching the local device.
     */
    public boolean isDeviceBoundByCurrentAccount() {
        List<RemoteDevice> remoteDeviceList = new ArrayList<>();
        String id = "";
        String alternateId = "";
        DeviceState deviceState = mViewModel.deviceStatus.getValue();
        if (deviceState != null) {
            remoteDeviceList = deviceState.remoteDevices;
            LocalDevice managedLocalDevice = null;
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice)
                managedLocalDevice = (LocalDevice) deviceState.currentDevice;

            if (managedLocalDevice != null) {
                alternateId = managedLocalDevice.imei;
                id = managedLocalDevice.mac;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
                return false;
            }

        }

        for (RemoteDevice remoteDevice : remoteDeviceList) {
            String imeiId = remoteDevice.imei;
            String altId = remoteDevice.mac;
            // First match rule: a remote entry whose imei and mac fields are equal ignoring case,
            // and whose mac equals the local MAC exactly, counts as this device.
            if (!TextUtils.isEmpty(imeiId) && !TextUtils.isEmpty(altId) && imeiId.equalsIgnoreCase(altId)
                    && !TextUtils.isEmpty(altId) && !TextUtils.isEmpty(id) && altId.equals(id)) {
                return true;
            }

            // Second match rule: the remote imei equals the local IMEI exactly, letter case
            // included.
            if (imeiId != null && imeiId.equals(alternateId)) return true;
        }
        return false;
    }

    /**
     * Two stages. First the view must be fully on screen: its global visible rectangle must be at
     * least its measured size in both directions, otherwise it counts as covered. Then each
     * ancestor is checked for visibility and for later siblings that overlap the view.
     */
    public boolean isViewCovered(View view) {
        Rect bounds = new Rect();
        boolean draw = view.getGlobalVisibleRect(bounds);
        boolean height = bounds.bottom - bounds.top >= view.getMeasuredHeight();
        boolean width = bounds.right - bounds.left >= view.getMeasuredWidth();
        boolean totalViewVisible = draw && height && width;
        // A partly clipped or off-screen view is reported as covered without walking the tree.
        if (!totalViewVisible) return true;

        View child = view;
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) child.getParent();
            // An ancestor that is INVISIBLE or GONE hides the view.
            if (currentParent.getVisibility() != View.VISIBLE) return true;
            int start = indexOfViewInParent(child, currentParent);
            // Only children after the current one in child order are tested, as they draw on top.
            // Rect.intersects is strict, so a sibling that only shares an edge with the view does
            // not count.
            for (int i = start + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                if (Rect.intersects(viewRect, otherViewRect)) return true;
            }
            // Moves one level up; the walk ends at the first parent that is not a ViewGroup, such
            // as the view root.
            child = currentParent;
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        try {
            // Reads the item from mDeviceListSpinner even when the event comes from
            // mDeviceListSpinnerMore; both share mAdapter, so the position gives the same entry.
            // Any failure, such as a cast error, is only printed.
            mViewModel.setDeviceInfo(
                (DeviceInfo) mDeviceListSpinner.getItemAtPosition(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onChanged(Object o) {
        // Every observed stream arrives here and the value itself is ignored; the redraw reads all
        // state from the view model.
        updateViews();
    }

    /**
     * Maps a signal number to a quality word: 5 or below gives bad, 6 to 10 fine, 11 to 20 good,
     * above 20 excellent. For example 15 fails the first test, passes the second and returns the
     * good text.
     */
    public String getWifiSignal(int signal) {
        int level = 0;
        if (signal > 5 && signal < 11) {
            level = 1;
        } else if (signal > 10 && signal < 21) {
            level = 2;
        } else if (signal > 20) {
            level = 3;
        }
        switch (level) {
            case 0:
            default:
                return getString(R.string.text_bad);
            case 1:
                return getString(R.string.text_fine);
            case 2:
                return getString(R.string.text_good);
            case 3:
                return getString(R.string.text_excellent);
        }
    }

    /**
     * Runs the timed steps of an optimization run on the looper it was created on. STEP2 waits 1 s
     * before STEP3 and STEP3 waits 4 s before STEP4, so counting the initial 500 ms the final
     * query starts about 5.5 s after the tap.
     */
    public class CustomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped, because getString
            // and the views need a host.
            if (getActivity() == null || getContext() == null) {
                return;
            }
            // Without the text view the steps cannot show progress, so a showing popup is closed
            // and the message ignored.
            if (mOptimizeTextView == null && optimizePopup != null) {
                if (optimizePopup.isShowing()) {
                    optimizePopup.dismiss();
                }
                return;
            }
            switch (msg.what) {
                case WIFI_OPTIMIZE_STEP2:
                    mOptimizeTextView
                            .setText(getString(R.string.Progressbar_First_item));
                    CustomHandler.this.postDelayed(() -> {
                        Message msg1 = Message.obtain();
                        msg1.what = WIFI_OPTIMIZE_STEP3;
                        this.sendMessage(msg1);
                    }, 1000);
                    break;
                case WIFI_OPTIMIZE_STEP3:
                    mOptimizeTextView
                            .setText(getString(R.string.Progressbar_Second_item));
                    CustomHandler.this.postDelayed(() -> {
                        Message msg12 = Message.obtain();
                        msg12.what = WIFI_OPTIMIZE_STEP4;
                        this.sendMessage(msg12);
                    }, 4000);
                    break;
                case WIFI_OPTIMIZE_STEP4:
                    // The final step asks the view model for a feature flag; only a true answer
                    // counts as a successful run. Both callbacks act only while the popup is still
                    // showing.
                    mViewModel.queryFeatureFlag(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            // The failure toast appears only while a run is marked active; the
                            // flag is then cleared and the popup closed, which restores the window
                            // alpha through the dismiss listener.
                            if (optimizePopup != null && optimizePopup.isShowing()) {
                                if (mWifiOpitmizing) {
                                    AppUtils.showLongToast(getContext(), getString(R.string.ott_failed));
                                }
                                mWifiOpitmizing = false;
                                optimizePopup.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            if (!data) {
                                if (optimizePopup != null && optimizePopup.isShowing()) {
                                    if (mWifiOpitmizing) {
                                        AppUtils.showLongToast(getContext(), getString(R.string.ott_failed));
                                    }
                                    mWifiOpitmizing = false;
                                    optimizePopup.dismiss();
                                }
                            } else {
                                // Success shows the last progress text, swaps the animation to the
                                // finishing image played once, and closes the popup 1 s later if
                                // it is still up.
                                mOptimizeTextView
                                        .setText(getString(R.string.Progressbar_Last_item));
                                if (gifView != null) {
                                    gifView.setAnimation(false);
                                    gifView
                                            .setBackgroundResource(R.mipmap.third_progressbar1);
                                    gifView.setAnimation(true);
                                    gifView.displayOnce(true);
                                }
                                CustomHandler.this.postDelayed(() -> {
                                    if (optimizePopup != null
                                            && optimizePopup.isShowing()) {
                                        optimizePopup.dismiss();
                                    }
                                }, 1000L);
                            }
                        }

                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 333 dp at density 1.5 gives
     * 499.5 + 0.5 = 500 px, where a plain cast would give 499.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rebuilds the three parts in a fixed order from the current LiveData values; it runs from
     * initViews and from onChanged for every observed change.
     */
    private void updateViews() {
        updateDevicesSpinner();
        updateRouterRunningStateInfo();
        updateLedState();
    }

    @SuppressLint("ResourceAsColor")
    private void updateRouterRunningStateInfo() {
        // The bind icon shows only when the user is logged in, remote access is supported, the
        // current device is a LocalDevice that supports binding, and this account has not bound it
        // yet; every other combination hides it.
        if (mViewModel.connectionInfo.getValue().account.loggedIn && isSupportRemote()) {
            DeviceInfo managedDevice = mViewModel.deviceStatus.getValue().currentDevice;
            boolean bound = managedDevice instanceof LocalDevice
                    && ((LocalDevice) managedDevice).supportBind;
            if (bound) {
                bound = isDeviceBoundByCurrentAccount();
                if (bound) {
                    mImgBind.setVisibility(View.GONE);
                } else {
                    mImgBind.setVisibility(View.VISIBLE);
                }
            } else {
                mImgBind.setVisibility(View.GONE);
            }
        } else {
            mImgBind.setVisibility(View.GONE);
        }
        // The running state must be non-null here; the rest of the method reads its fields without
        // a check.
        final RouterRunningStateInfo info = mViewModel.routerRunningState.getValue();
        mLightIndicatorLayout.setVisibility(View.GONE);

        // Wi-Fi optimization flag. "1" shows the optimization entry plus the mesh or optimize
        // icon. Any other value falls to the next branch, which queries the flag when it is empty
        // and shows only the mesh entry when it holds something else.
        if ("1".equals(info.mWifiOptimization)) {
            mWifiMeshContainer.setVisibility(View.VISIBLE);
            mWifiOptimizeView.setVisibility(View.VISIBLE);

            // When Wi-Fi start is supported and the device is not an ODU, mesh settings replace
            // the optimize icon; the tip text depends on data limit support.
            if (mViewModel.isWifiStartSupported() && !isOduDevice()) {
                mMeshIcon.setVisibility(View.GONE);
                mWifiOptimizeIcon.setVisibility(View.GONE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                if (null != mMeshStatusTips) {
                    mMeshStatusTips.setText(getString(
                            mViewModel.isDataLimitSupported()
                                    ? R.string.mesh_wording
                                    : R.string.mesh_wording1));
                }

            } else {
                if (TextUtils.isEmpty(mSupportMesh)) {
                    mSupportMesh = DeviceManagerEntry.getInstance(getContext()).getOduValue("WIFI_MESH_SUPPORT");
                }
                DebugLog.logDebug(TAG, "mSupportMesh = " + mSupportMesh);
                if ("true".equals(mSupportMesh) && !isOduDevice()) {
                    mMeshIcon.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.GONE);
                    mMeshStatusView.setVisibility(View.VISIBLE);
                    if (null != mMeshStatusTips) {
                        mMeshStatusTips.setText(getString(
                                mViewModel.isDataLimitSupported()
                                        ? R.string.mesh_wording
                                        : R.string.mesh_wording1));
                    }
                } else {
                    // Normalizing to "false" keeps the field non-empty, so the config is not read
                    // again on later updates.
                    mSupportMesh = "false";
                    mMeshStatusView.setVisibility(View.GONE);
                    mWifiOptimizeIcon.setVisibility(View.VISIBLE);
                    mMeshIcon.setVisibility(View.GONE);
                }

            }

            // Last optimization time, read as yyyyMMddHHmmss. Empty means never optimized. A value
            // starting with "200" is shown as today without parsing. A value shorter than 8
            // characters cannot supply the day of month at positions 6 and 7 and shows
            // unoptimized.
            String time = info.mWifiAcsTime;
            if (!TextUtils.isEmpty(time)) {
                if (!time.startsWith("200")) {
                    if (time.length() >= 8) {
                        try {
                            Date date = new Date(System.currentTimeMillis());
                            long days = 0;
                            try {
                                // Whole days since the stored time, rounded down. A time later
                                // than now gives zero or a negative count and takes the same
                                // branch as zero.
                                days = (System.currentTimeMillis() - dateToStamp(time)) / (24L * 60 * 60 * 1000);
                                if (days <= 0) {
                                    // With under one whole day elapsed, the day of month decides:
                                    // the same day shows today, any other shows one day ago. An
                                    // English UI swaps in a separate one-day string.
                                    if (date.getDate() == Integer.valueOf(time.substring(6, 8))) {
                                        mWifiStatus.setText(getString(R.string.home_today));
                                    } else {
                                        mWifiStatus.setText(getString(R.string.home_few_days, 1));
                                        String curLanguage = getActivity().getResources().getConfiguration().locale.getLanguage();
                                        if (curLanguage != null && curLanguage.endsWith("en")) {
                                            mWifiStatus.setText(getString(R.string.home_few_days1, 1));
                                        }
                                    }
                                } else {
                                    // Otherwise the calendar-day difference is preferred. Example:
                                    // stored day 10, today 13, 2.9 days elapsed gives days 2 and
                                    // monthIndex 3, so 3 is shown. Stored day 28, today 3, 5 days
                                    // elapsed gives monthIndex -25, so 5 is shown. Beyond 30 days
                                    // the elapsed count is used.
                                    long monthIndex = Integer.valueOf(String.valueOf(date.getDate())) - Integer.valueOf(time.substring(6, 8));
                                    if (days > 30) {
                                        monthIndex = days;
                                    }
                                    mWifiStatus.setText(getString(R.string.home_few_days, monthIndex <= 0 ? days : monthIndex));
                                }
                            } catch (ParseException e) {
                                // A time that cannot be parsed shows days, which is still 0 at
                                // this point.
                                mWifiStatus.setText(getString(R.string.home_few_days, days));
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            // Non-digit day characters make Integer.valueOf throw; the failure is
                            // caught here and the status text keeps its previous value.
                            e.printStackTrace();
                        }
                    } else {
                        mWifiStatus.setText(getString(R.string.home_unoptimized));
                    }
                } else {
                    mWifiStatus.setText(getString(R.string.home_today));
                }
            } else {
                mWifiStatus.setText(getString(R.string.home_unoptimized));
            }
            // The flag is known, so a later empty value may start a new query.
            mWifiOpitmizChecking = false;
        } else if (mViewModel.isWifiStartSupported() && !isOduDevice()) {
            if (TextUtils.isEmpty(info.mWifiOptimization)) {
                // One query at a time; updates arriving while it runs skip this block.
                if (!mWifiOpitmizChecking) {
                    mWifiOpitmizChecking = true;
                    mViewModel.queryWifiOptimize(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            // A reply arriving after the fragment is detached is ignored, because
                            // getString needs a host.
                            if (getActivity() == null) return;
                            mWifiOpitmizChecking = false;
                            mMeshStatusTips.setText(getString(
                                    mViewModel.isDataLimitSupported()
                                            ? R.string.mesh_wording
                                            : R.string.mesh_wording1));
                            mWifiMeshContainer.setVisibility(View.VISIBLE);
                            mMeshStatusView.setVisibility(View.VISIBLE);
                            mWifiOptimizeView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            if (getActivity() == null) return;
                            try {
                                mWifiOpitmizChecking = false;
                                mMeshStatusTips.setText(getString(
                                        mViewModel.isDataLimitSupported()
                                                ? R.string.mesh_wording
                                                : R.string.mesh_wording1));
                                mWifiMeshContainer.setVisibility(View.VISIBLE);
                                mMeshStatusView.setVisibility(View.VISIBLE);
                                mWifiOptimizeView.setVisibility(data ? View.VISIBLE : View.GONE);
                                mMeshIcon.setVisibility(data ? View.GONE : View.VISIBLE);
                                // The result is written into the object held by
                                // routerRunningState, so the next update sees "1" or "0" and does
                                // not query again. Only a true result is published to the
                                // backend's routerRunningState.
                                RouterRunningStateInfo runningInfo = mViewModel.routerRunningState.getValue();
                                runningInfo.mWifiOptimization = data ? "1" : "0";
                                if (data) {
                                    AppBackend.getInstance(getContext()).routerRunningState.setValue(runningInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                // A non-empty flag other than "1": the mesh entry and icon show and the
                // optimization entry is hidden.
                mMeshStatusTips.setText(getString(
                        mViewModel.isDataLimitSupported()
                                ? R.string.mesh_wording
                                : R.string.mesh_wording1));
                mWifiMeshContainer.setVisibility(View.VISIBLE);
                mMeshStatusView.setVisibility(View.VISIBLE);
                mWifiOptimizeView.setVisibility(View.GONE);
                mMeshIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mWifiMeshContainer.setVisibility(View.INVISIBLE);
        }
        boolean mIsNetworkConnected;
        // IDU devices get a two-port wired layout with no cellular parts; this branch draws it and
        // returns, so nothing below runs for them.
        if (isIduDevice()) {
            mUpLoadWirelessLayout.setVisibility(View.GONE);
            mDownLoadWirelessLayout.setVisibility(View.GONE);
            mDownLoadWire2Layout.setVisibility(View.VISIBLE);
            mUpLoadWire2Layout.setVisibility(View.VISIBLE);
            mTvNetworkStatusDualWired.setVisibility(View.VISIBLE);
            mNetworkModeWired.setVisibility(View.GONE);
            mTvNetworkStatus.setVisibility(View.GONE);
            mNetworkMode.setVisibility(View.GONE);
            mDataUsed.setVisibility(View.GONE);
            mDataFree.setVisibility(View.GONE);
            mBtMyDataPlan.setVisibility(View.GONE);
            mBtDateUsed.setVisibility(View.GONE);
            mWireIndicatorIcon2.setVisibility(View.VISIBLE);

            // wlan1Link is true when the first port state is empty or anything other than link_ok,
            // and true selects the unlink icon. wlan2Link is true only for an empty state or
            // port_out, so any other second-port state counts as linked.
            boolean wlan1Link = TextUtils.isEmpty(mViewModel.routerRunningState.getValue().mWanlan1LinkState) || !"link_ok".equals(mViewModel.routerRunningState.getValue().mWanlan1LinkState);
            boolean wlan2Link = TextUtils.isEmpty(mViewModel.routerRunningState.getValue().mWanlan2LinkState) || "port_out".equals(mViewModel.routerRunningState.getValue().mWanlan2LinkState);
            if (wlan1Link) {
                mWireIndicatorIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_unlink));
            } else {
                mWireIndicatorIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link1));

            }
            if (wlan2Link) {
                mWireIndicatorIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.wire_unlink));
            } else {
                mWireIndicatorIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link2));

            }
            // The small icons beside the speed rows show the linked images whatever the port
            // states.
            mUpWireIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link1));
            mUpWireIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link2));

            mDownWireIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link1));
            mDownWireIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link2));
            mTvNoSim.setVisibility(View.GONE);
            mSignalIndicator.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
            // Battery text: the charging string while charging, empty when Voltameter_have_or_not
            // is "0", else the percent, such as "80%".
            if (info.mBatteryExist) {
                mBatteryContainer.setVisibility(View.VISIBLE);
                mTvBatteryPercent.setVisibility(View.VISIBLE);
                mTvBatteryPercent.setText(info.mBatteryCharging ? getString(R.string.charging_string)
                        : "0".equals(info.Voltameter_have_or_not) ? "" : info.mBatteryPercent + "%");
            } else {
                mBatteryContainer.setVisibility(View.GONE);
                mTvBatteryPercent.setVisibility(View.GONE);
            }

            // Connected when the phone itself has a network or the router reports WAN networking.
            mIsNetworkConnected = AppUtils.isNetworkConnected(getContext())
                    || mViewModel.routerRunningState.getValue().isWanNetworkingConnect;
            DebugLog.logDebug(TAG, "isNetworkConnected = " + mIsNetworkConnected);
            if (mIsNetworkConnected) {
                double unitUpRate1;
                double iduUpWireUnitRate1;
                double iduUpWireUnitRate11;
                double iduUpWireUnitRate2;
                double iduUpWireUnitRate21;
                double iduUpWireUnitRate22;
                double unitDownRate1;
                double iduDownWireUnitRate1;
                double iduDownWireUnitRate11;
                double iduDownWireUnitRate2;
                double iduDownWireUnitRate21;
                double iduDownWireUnitRate22;

                // Each port rate is multiplied by 8 to get bits, then divided by the M and K
                // divisors. Example: port 1 at 100000 and port 2 at 50000 give 800000 and 400000
                // bits; the total 1200000 / 1048576 = 1.14 shows "1.1" M, port 1 shows 781.25 K as
                // "781.3", and port 2 shows "390.6" K.
                unitUpRate1 = info.mWlan1UploadRate * 8;
                iduUpWireUnitRate1 = unitUpRate1 / M_BIT_PER_SECOND;
                iduUpWireUnitRate11 = unitUpRate1 / K_BIT_PER_SECOND;

                iduUpWireUnitRate2 = info.mWlan2UploadRate * 8;
                iduUpWireUnitRate21 = iduUpWireUnitRate2 / M_BIT_PER_SECOND;
                iduUpWireUnitRate22 = iduUpWireUnitRate2 / K_BIT_PER_SECOND;

                double wlanUploadTotal = iduUpWireUnitRate2 + unitUpRate1;

                mUpLoadWirelessLayout.setVisibility(View.GONE);
                mUpLoadWire2Layout.setVisibility(View.VISIBLE);
                double upRateTemp = wlanUploadTotal / M_BIT_PER_SECOND;
                double upRateTemp2 = wlanUploadTotal / K_BIT_PER_SECOND;

                // Units are tried from largest to smallest, and text uses the default locale, so
                // the decimal separator may be a comma. Values below 1 K stay in bits, so 800 bits
                // show as "800.0".
                if (upRateTemp >= 1) {
                    mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", upRateTemp));
                    mTextViewUploadSpeedUnit.setText(R.string.unit_speed_m);
                } else if (upRateTemp2 >= 1) {
                    mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", upRateTemp2));
                    mTextViewUploadSpeedUnit.setText(R.string.unit_speed_k);
                } else {
                    mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", wlanUploadTotal));
                    mTextViewUploadSpeedUnit.setText(R.string.unit_speed_b);
                }

                if (iduUpWireUnitRate1 >= 1) {
                    mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", iduUpWireUnitRate1));
                    mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_m);
                } else if (iduUpWireUnitRate11 >= 1) {
                    mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", iduUpWireUnitRate11));
                    mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_k);
                } else {
                    mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUpRate1));
                    mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_b);
                }

                if (iduUpWireUnitRate21 >= 1) {
                    mUploadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduUpWireUnitRate21));
                    mTextViewUploadWiredSpeedUnit2.setText(R.string.unit_speed_m);
                } else if (iduUpWireUnitRate22 >= 1) {
                    mUploadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduUpWireUnitRate22));
                    mTextViewUploadWiredSpeedUnit2.setText(R.string.unit_speed_k);
                } else {
                    mUploadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduUpWireUnitRate2));
                    mTextViewUploadWiredSpeedUnit2.setText(R.string.unit_speed_b);
                }

                unitDownRate1 = info.mWlan1DownloadRate * 8;
                iduDownWireUnitRate1 = unitDownRate1 / M_BIT_PER_SECOND;
                iduDownWireUnitRate11 = unitDownRate1 / K_BIT_PER_SECOND;

                iduDownWireUnitRate2 = info.mWlan2DownloadRate * 8;
                iduDownWireUnitRate21 = iduDownWireUnitRate2 / M_BIT_PER_SECOND;
                iduDownWireUnitRate22 = iduDownWireUnitRate2 / K_BIT_PER_SECOND;

                double wlanDownloadTotal = iduDownWireUnitRate2 + unitDownRate1;

                mDownLoadWirelessLayout.setVisibility(View.GONE);
                mDownLoadWire2Layout.setVisibility(View.VISIBLE);

                double downRateTemp = wlanDownloadTotal / M_BIT_PER_SECOND;
                double downRateTemp2 = wlanDownloadTotal / K_BIT_PER_SECOND;

                if (downRateTemp >= 1) {
                    mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", downRateTemp));
                    mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_m);
                } else if (downRateTemp2 >= 1) {
                    mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", downRateTemp2));
                    mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_k);
                } else {
                    mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", wlanDownloadTotal));
                    mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_b);
                }

                if (iduDownWireUnitRate1 >= 1) {
                    mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", iduDownWireUnitRate1));
                    mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_m);
                } else if (iduDownWireUnitRate11 >= 1) {
                    mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", iduDownWireUnitRate11));
                    mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_k);
                } else {
                    mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownRate1));
                    mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_b);
                }

                if (iduDownWireUnitRate21 >= 1) {
                    mDownloadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduDownWireUnitRate21));
                    mTextViewDownloadWiredSpeedUnit2.setText(R.string.unit_speed_m);
                } else if (iduDownWireUnitRate22 >= 1) {
                    mDownloadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduDownWireUnitRate22));
                    mTextViewDownloadWiredSpeedUnit2.setText(R.string.unit_speed_k);
                } else {
                    mDownloadWiredSpeed2.setText(String.format(Locale.getDefault(), "%.1f", iduDownWireUnitRate2));
                    mTextViewDownloadWiredSpeedUnit2.setText(R.string.unit_speed_b);
                }
                // Ports without a link show dashes; this runs after the speeds are set so it
                // overrides them.
                if (wlan1Link) {
                    mUploadWiredSpeed.setText("--");
                    mDownloadWiredSpeed.setText("--");
                }
                if (wlan2Link) {
                    mUploadWiredSpeed2.setText("--");
                    mDownloadWiredSpeed2.setText("--");

                }
            } else if (info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
                // Not connected: an undetected SIM shows dashes everywhere, any other modem state
                // the not-connected text.
                mTvUploadSpeed.setText("--");
                mTvDownloadSpeed.setText("--");
                mUploadWiredSpeed.setText("--");
                mUploadWiredSpeed2.setText("--");
                mDownloadWiredSpeed2.setText("--");
                mDownloadWiredSpeed.setText("--");
            } else {
                mTvUploadSpeed.setText(R.string.not_connected);
                mTvDownloadSpeed.setText(R.string.not_connected);
                mUploadWiredSpeed.setText(R.string.not_connected);
                mUploadWiredSpeed2.setText(R.string.not_connected);
                mDownloadWiredSpeed2.setText(R.string.not_connected);
                mDownloadWiredSpeed.setText(R.string.not_connected);
            }
            // The count starts from the client list size. In the special connection state with at
            // least one client, the remote router's device count replaces it when it parses as an
            // int; with an empty list the remote count is not consulted.
            int connectedNum = mViewModel.clientList.getValue().size();
            if (AppUtils.hasSpecialConnectionState(getContext()) && connectedNum > 0) {
                if (null != mViewModel.remoteRouterInfo && null != mViewModel.remoteRouterInfo.getValue()) {
                    try {
                        connectedNum = Integer.valueOf(mViewModel.remoteRouterInfo.getValue().getDeviceNum());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            final String connectedDevices = getResources().getString(R.string.home_connected_devices, connectedNum);
            mTextConnectedDeviceNum.setText(connectedDevices);
            // The listener is attached once and calls goSignalOptimizing, which reads state at tap
            // time.
            if (!mRocketIcon.hasOnClickListeners()) {
                mRocketIcon.setOnClickListener(v -> goSignalOptimizing());
            }

            DebugLog.logDebug(TAG, "isNetworkConnected = " + mIsNetworkConnected);

            // The dual status rows reuse the same connectivity result computed above.
            if (mIsNetworkConnected) {
                mTvNetworkStatusDualWired.setVisibility(View.VISIBLE);
                mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
            } else {
                mTvNetworkStatusDualUnlink.setVisibility(View.VISIBLE);
                mTvNetworkStatusDualWired.setVisibility(View.GONE);
            }
            // Ends the IDU path; the data plan, cellular, wired indicator and button logic below
            // runs only for other devices.
            return;
        }

        // The data plan button and usage entry are hidden when the ODU config reports data
        // management as unsupported, or when the current remote device declares no data
        // management.
        if ("false".equals(DeviceManagerEntry.getInstance(getContext()).getOduValue("DATA_MANAGEMENT_SUPPORT"))) {
            mBtMyDataPlan.setVisibility(View.GONE);
            mBtDateUsed.setVisibility(View.GONE);
        }

        //remote device not support data management
        if (mViewModel.deviceStatus.getValue().currentDevice instanceof RemoteDevice
                && ((RemoteDevice) mViewModel.deviceStatus.getValue().currentDevice).features.noDataManagement) {
            mBtMyDataPlan.setVisibility(View.GONE);
            mBtDateUsed.setVisibility(View.GONE);
        }

        // Switches the shared layout to the single-port cellular form: one status line and mode,
        // wireless and single wired speed rows, second-port rows hidden.
        mNetworkModeWired.setVisibility(View.GONE);
        mTvNetworkStatusDualWired.setVisibility(View.GONE);
        mTvNetworkStatus.setVisibility(View.VISIBLE);
        mNetworkMode.setVisibility(View.VISIBLE);
        mUpLoadWirelessLayout.setVisibility(View.VISIBLE);
        mDownLoadWirelessLayout.setVisibility(View.VISIBLE);
        mDownLoadWire2Layout.setVisibility(View.GONE);
        mUpLoadWire2Layout.setVisibility(View.GONE);

        //region No sim card
        DebugLog.logDebug(TAG, "info.mModemStatus = " + info.mModemStatus);
        // Undetected SIM: the signal, provider and type are replaced by the no-SIM label and icon,
        // and the total speeds show dashes.
        if (info.mModemStatus
                == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
            mTvNoSim.setVisibility(View.VISIBLE);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
            mSignalIndicator.setVisibility(View.GONE);
            mTvNetworkProvider.setVisibility(View.GONE);
            mTvNetworkType.setVisibility(View.GONE);
            mNoSimIndicator.setVisibility(View.VISIBLE);

            if (info.mModemStatus
                            != RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED
                    && !info.mNetworkType.contains("LIMITED_SERVICE")
                    && !info.mNetworkType.contains("LIMITED SERVICE")
                    && !info.mNetworkType.isEmpty()
                    && !info.mNetworkType.contains("NO_SERVICE")) {

                /*
                 * Getting network connectivity status
                 */
                mIsNetworkConnected = AppUtils.isNetworkConnected(getContext())
                        || mViewModel.routerRunningState.getValue().isWanNetworkingConnect;
                DebugLog.logDebug(TAG, "isNetworkConnected = " + mIsNetworkConnected
                        + "isWanNetworkingConnect = " + mViewModel.routerRunningState.getValue().isWanNetworkingConnect);
                if (mIsNetworkConnected) {
                    mTvNetworkStatus.setText(R.string.router_status_connected);
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                    mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                } else {
                    mTvNetworkStatusDualUnlink.setVisibility(View.VISIBLE);
                    mTvNetworkStatus.setVisibility(View.GONE);
                }
            } else {
                // Status here follows only the phone's own connectivity; without it the unlink
                // label shows and the wired icon switches to unlink.
                DebugLog.logDebug(TAG, "isNetworkConnected = " + AppUtils.isNetworkConnected(getContext()));
                if (AppUtils.isNetworkConnected(getContext())) {
                    mTvNetworkStatus.setText(R.string.router_status_connected);
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                    mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                } else {
                    mWireIndicatorIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_unlink));
                    mTvNetworkStatusDualUnlink.setVisibility(View.VISIBLE);
                    mTvNetworkStatus.setVisibility(View.GONE);
                }
            }
        } else {
            // SIM present: show provider, network type and signal, and work out the status line.
            mNoSimIndicator.setVisibility(View.GONE);
            mTvNoSim.setVisibility(View.GONE);
            mSignalIndicator.setVisibility(View.VISIBLE);
            mTvNetworkProvider.setVisibility(View.VISIBLE);
            mTvNetworkType.setVisibility(View.VISIBLE);
            String spnNam = AppUtils.buildOperatorDisplayName(info.mSpnB1Flag,
                    info.mSpnNameData, info.mSpnB2Flag, info.mNetworkProvider, info.mSimcardRoam);
            String curLanguage = getContext().getResources().getConfiguration().locale.getLanguage();
            if (TextUtils.isEmpty(spnNam)) {
                spnNam = "";
            } else if (spnNam.endsWith("0")) {
                spnNam = spnNam.substring(0, spnNam.length() - 1);
            }
            mTvNetworkProvider.setText(spnNam);
            String networkOperatorName = NetworkOperatorUtils.getOperatorName(getContext(), info.mNetworkProvider, spnNam);
            DebugLog.logDebug(TAG, "spnNam = " + spnNam + ", info.mNetworkProvider = " + info.mNetworkProvider + ",language = " + curLanguage);
            // For a Chinese UI, a non-empty operator name from NetworkOperatorUtils replaces the
            // display name set above.
            if (curLanguage != null && curLanguage.endsWith("zh") && !TextUtils.isEmpty(networkOperatorName)) {
                mTvNetworkProvider.setText(networkOperatorName);
            }
            // replace removes every "0" character in the converted type, not only a trailing one
            // as with the provider name.
            String netType = NetworkUtils.convertNetworkType(info.mNetworkType).replace("0", "");
            mTvNetworkType.setText(netType);
            // Full service means a detected SIM and a network type that is non-empty and contains
            // none of the limited or no-service markers. Only then does the router's WAN state
            // count; otherwise the status follows the phone alone.
            if (info.mModemStatus
                            != RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED
                    && !info.mNetworkType.contains("LIMITED_SERVICE")
                    && !info.mNetworkType.contains("LIMITED SERVICE")
                    && !info.mNetworkType.isEmpty()
                    && !info.mNetworkType.contains("NO_SERVICE")) {
                /*
                 * Getting network connectivity status
                 */
                mIsNetworkConnected = AppUtils.isNetworkConnected(getContext())
                        || mViewModel.routerRunningState.getValue().isWanNetworkingConnect;

                // wlan1Link true selects the unlinked case. In the special connection state with
                // remote router info, it is instead true when WAN2 is not "Connected" and has no
                // IP address.
                boolean wlan1Link = TextUtils.isEmpty(mViewModel.routerRunningState.getValue().mWanlan1LinkState) || !"link_ok".equals(mViewModel.routerRunningState.getValue().mWanlan1LinkState);
                if (AppUtils.hasSpecialConnectionState(getContext()) && null != mViewModel.remoteRouterInfo && null != mViewModel.remoteRouterInfo.getValue()) {
                    // WAN2 not connected and without IP address
                    wlan1Link = !"Connected".equals(mViewModel.remoteRouterInfo.getValue().getWanlink2Status())
                            && StringUtils.isIpaddressEmpty(mViewModel.remoteRouterInfo.getValue().getWan2IpAddr());
                }
                DebugLog.logDebug(TAG, "isNetworkConnected = " + mIsNetworkConnected
                        + ",wlan1Portout = " + mViewModel.routerRunningState.getValue().mWanlan1LinkState + "isWanNetworkingConnect = " + mViewModel.routerRunningState.getValue().isWanNetworkingConnect);
                // Status when connected: a port without link shows limited service. With a linked
                // port, a modem that finished init with mobile data off shows connected, and every
                // other case shows normal. Not connected shows the unlink label.
                if (mIsNetworkConnected) {
                    if (info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE) {
                        if (mViewModel.mobileDataStatus != null && !mViewModel.mobileDataStatus.getValue().booleanValue()) {
                            DebugLog.logDebug(TAG, "wlan1Portout = " + wlan1Link);
                            if (wlan1Link) {
                                mTvNetworkStatus.setText(R.string.router_status_limited_service);
                                mTvNetworkStatus.setVisibility(View.VISIBLE);
                                mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                            } else {
                                mTvNetworkStatus.setText(R.string.router_status_connected);
                                mTvNetworkStatus.setVisibility(View.VISIBLE);
                                mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                            }
                        } else {
                            DebugLog.logDebug(TAG, "wlan1Portout ELSE = " + wlan1Link);
                            if (wlan1Link) {
                                mTvNetworkStatus.setText(R.string.router_status_limited_service);
                                mTvNetworkStatus.setVisibility(View.VISIBLE);
                                mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                            } else {
                                mTvNetworkStatus.setText(R.string.router_status_normal);
                                mTvNetworkStatus.setVisibility(View.VISIBLE);
                                mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                            }
                        }
                    } else if (wlan1Link) {
                        mTvNetworkStatus.setText(R.string.router_status_limited_service);
                        mTvNetworkStatus.setVisibility(View.VISIBLE);
                        mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                    } else {
                        mTvNetworkStatus.setText(R.string.router_status_normal);
                        mTvNetworkStatus.setVisibility(View.VISIBLE);
                        mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                    }
                } else {
                    mTvNetworkStatusDualUnlink.setVisibility(View.VISIBLE);
                    mTvNetworkStatus.setVisibility(View.GONE);
                }
            } else {
                // Limited or no service: only the phone's connectivity decides between connected
                // and the unlink label.
                if (AppUtils.isNetworkConnected(getContext())) {
                    mTvNetworkStatus.setText(R.string.router_status_connected);
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                    mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
                } else {
                    mTvNetworkStatusDualUnlink.setVisibility(View.VISIBLE);
                    mTvNetworkStatus.setVisibility(View.GONE);
                }
            }

            // Levels 0 to 4 pick the matching bar icon and 5 the full icon, each with a roaming
            // variant. Values above 5 force the non-roaming full icon and negatives the
            // non-roaming empty icon whatever the roaming flag; for example 7 with roaming ends on
            // level_0_normal_support_full.
            int signal = info.mSignal;

            int icon;

            switch (signal) {
                case 0:
                    icon = info.mSimcardRoam ? R.mipmap.level_0_roam_support : R.mipmap.level_0_normal_support;
                    break;
                case 1:
                    icon = info.mSimcardRoam ? R.mipmap.level_1_roam_support : R.mipmap.level_1_normal_support;
                    break;
                case 2:
                    icon = info.mSimcardRoam ? R.mipmap.level_2_roam_support : R.mipmap.level_2_normal_support;
                    break;
                case 3:
                    icon = info.mSimcardRoam ? R.mipmap.level_3_roam_support : R.mipmap.level_3_normal_support;
                    break;
                case 4:
                    icon = info.mSimcardRoam ? R.mipmap.level_4_roam_support : R.mipmap.level_4_normal_support;
                    break;
                case 5:
                    icon = info.mSimcardRoam ? R.mipmap.level_0_roam_support_full : R.mipmap.level_0_normal_support_full;
                    break;
                default:
                    icon = R.mipmap.level_0_normal_support;
                    break;
            }
            if (signal > 5) {
                icon = R.mipmap.level_0_normal_support_full;
            } else if (signal < 0) {
                icon = R.mipmap.level_0_normal_support;
            }

            mSignalIndicator.setImageDrawable(getResources().getDrawable(icon));
        }
        //endregion

        if (info.mBatteryExist) {
            int resId;
            int mBatteryTips = info.mBatteryPercent;
            // Battery bands: 5 or less, 6 to 25, 26 to 50, 51 to 90 and 91 to 100 pick icons 0 to
            // 4; above 100 falls back to icon 3. For example 30 gives battery_2.
            if (mBatteryTips <= 5) {
                resId = R.mipmap.battery_0;
            } else if (mBatteryTips <= 25) {
                resId = R.mipmap.battery_1;
            } else if (mBatteryTips <= 50) {
                resId = R.mipmap.battery_2;
            } else if (mBatteryTips <= 90) {
                resId = R.mipmap.battery_3;
            } else if (mBatteryTips <= 100) {
                resId = R.mipmap.battery_4;
            } else {
                resId = R.mipmap.battery_3;
            }
            mBatteryIcon.setImageDrawable(getResources().getDrawable(resId));

            mBatteryContainer.setVisibility(View.VISIBLE);
            mTvBatteryPercent.setText(info.mBatteryCharging ? getString(R.string.charging_string)
                    : "0".equals(info.Voltameter_have_or_not) ? "" : info.mBatteryPercent + "%");
        } else {
            mBatteryContainer.setVisibility(View.GONE);
        }

        // With the traffic limit switch on, the line shows what is left against the limit; with it
        // off, what was used. The limit unit picks bytes or time.
        mDataUsed.setVisibility(info.mTrafficLimitSwitch ? View.GONE : View.VISIBLE);
        mDataFree.setVisibility(info.mTrafficLimitSwitch ? View.VISIBLE : View.GONE);
        if (info.mTrafficLimitSwitch) {
            if (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                getFreeBytesString(info.mTrafficLimitSize, info.mMonthlyUsedData);
            } else {
                getFreeTimeString(info.mTrafficLimitSize, info.mMonthlyUsedTime);
            }
        } else {
            if (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                getUsedBytesString(info.mMonthlyUsedData);
            } else {
                getUsedTimeString(info.mMonthlyUsedTime);
            }
        }
        // These read the fields the helper above just filled.
        final String dataUsedValue =
                info.mTrafficLimitSwitch ? mFreeValueString : mUsedValueString;
        final String dataUsedUnit =
                info.mTrafficLimitSwitch ? mFreeUnitString : mUsedUnitString;
        // The limit text comes from dataPlanInfo, while the free amount above was computed from
        // the running state's own mTrafficLimitSize.
        long trafficLimitSize = mViewModel.dataPlanInfo.getValue().mTrafficLimitSize;
        String[] s = AppUtils.formatFileSize(getContext(), trafficLimitSize);
        // When formatFileSize returns the MB label, the limit is rewritten as trafficLimitSize /
        // 1048576 with three decimals under the TB label; 2097152 gives "2.000".
        if (getString(R.string.data_unit_mb).equals(s[1])) {
            s[0] = String.format("%.3f", trafficLimitSize / 1048576F);
            s[1] = getString(R.string.data_unit_tb);
        }
        // The text is ": " followed by value and unit, plus "/" and the formatted limit when the
        // switch is on.
        if (info.mTrafficLimitSwitch) {
            mDataFreeOrUsed.setText(":" + " " + dataUsedValue + dataUsedUnit + "/" + s[0] + s[1]);
        } else mDataFreeOrUsed.setText(":" + " " + dataUsedValue + dataUsedUnit);

        // Without phone connectivity and outside the special connection state every speed shows
        // dashes; otherwise speeds come from the cellular rate and the first wired port.
        if (!AppUtils.isNetworkConnected(getContext()) && !AppUtils.hasSpecialConnectionState(getContext())) {
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
            mDownloadWiredSpeed.setText("--");
            mUploadWiredSpeed.setText("--");
            mDownloadWirelessSpeed.setText("--");
            mUploadWirelessSpeed.setText("--");
        } else {
            //Upload speed
            double unitUploadRate1Bit = info.mUploadRate * 8;
            // unitUpWireUploadRate1Bit holds the M value of the cellular rate and
            // unitUpWireUploadRate1 the K value. Example: 150000 per second becomes 1200000 bits,
            // 1.14 M, shown as "1.1" M in the wireless row.
            double unitUpWireUploadRate1Bit = unitUploadRate1Bit / M_BIT_PER_SECOND;
            double unitUpWireUploadRate1 = unitUploadRate1Bit / K_BIT_PER_SECOND;

            double unitUploadRate2Bit = info.mWlan1UploadRate * 8;
            double unitUpWireUploadRate2Bit = unitUploadRate2Bit / M_BIT_PER_SECOND;
            double unitUpWireUploadRate2 = unitUploadRate2Bit / K_BIT_PER_SECOND;

            // The top total adds the cellular and port 1 rates; the wireless row shows only
            // cellular and the wired row only port 1.
            double unitUploadRate = unitUploadRate1Bit + unitUploadRate2Bit;

            double uploadTemp = unitUploadRate / M_BIT_PER_SECOND;
            double uploadTemp2 = unitUploadRate / K_BIT_PER_SECOND;
            if (uploadTemp >= 1) {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", uploadTemp));
                mTextViewUploadSpeedUnit.setText(R.string.unit_speed_m);
            } else if (uploadTemp2 >= 1) {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", uploadTemp2));
                mTextViewUploadSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mTvUploadSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUploadRate));
                mTextViewUploadSpeedUnit.setText(R.string.unit_speed_b);
            }

            if (unitUpWireUploadRate1Bit >= 1) {
                mUploadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUpWireUploadRate1Bit));
                mTextViewUploadWirelessSpeedUnit.setText(R.string.unit_speed_m);
            } else if (unitUpWireUploadRate1 >= 1) {
                mUploadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUpWireUploadRate1));
                mTextViewUploadWirelessSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mUploadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUploadRate1Bit));
                mTextViewUploadWirelessSpeedUnit.setText(R.string.unit_speed_b);
            }

            if (unitUpWireUploadRate2Bit >= 1) {
                mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUpWireUploadRate2Bit));
                mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_m);
            } else if (unitUpWireUploadRate2 >= 1) {
                mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUpWireUploadRate2));
                mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mUploadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUploadRate2Bit));
                mTextViewUploadWiredSpeedUnit.setText(R.string.unit_speed_b);
            }

            //Download speed
            double unitDownloadRate1Bit = info.mDownloadRate * 8;
            // Download rows mirror the upload rows: cellular rate in the wireless row, port 1 in
            // the wired row, their sum on top.
            double unitDownWireRate1Bit = unitDownloadRate1Bit / M_BIT_PER_SECOND;
            double unitDownWireRate1 = unitDownloadRate1Bit / K_BIT_PER_SECOND;

            double unitUploadWireRate2Bit = info.mWlan1DownloadRate * 8;
            double unitDownWireRate2Bit = unitUploadWireRate2Bit / M_BIT_PER_SECOND;
            double unitDownWireRate2 = unitUploadWireRate2Bit / K_BIT_PER_SECOND;

            double unitDownloadRate = unitDownloadRate1Bit + unitUploadWireRate2Bit;

            double downRateTemp = unitDownloadRate / M_BIT_PER_SECOND;
            double downRateTemp2 = unitDownloadRate / K_BIT_PER_SECOND;
            if (downRateTemp >= 1) {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", downRateTemp));
                mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_m);
            } else if (downRateTemp2 >= 1) {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", downRateTemp2));
                mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mTvDownloadSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownloadRate));
                mTextViewDownloadSpeedUnit.setText(R.string.unit_speed_b);
            }

            if (unitDownWireRate1Bit >= 1) {
                mDownloadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownWireRate1Bit));
                mTextViewDownloadWirelessSpeedUnit.setText(R.string.unit_speed_m);
            } else if (unitDownWireRate1 >= 1) {
                mDownloadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownWireRate1));
                mTextViewDownloadWirelessSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mDownloadWirelessSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownloadRate1Bit));
                mTextViewDownloadWirelessSpeedUnit.setText(R.string.unit_speed_b);
            }

            if (unitDownWireRate2Bit >= 1) {
                mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownWireRate2Bit));
                mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_m);
            } else if (unitDownWireRate2 >= 1) {
                mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitDownWireRate2));
                mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_k);
            } else {
                mDownloadWiredSpeed.setText(String.format(Locale.getDefault(), "%.1f", unitUploadWireRate2Bit));
                mTextViewDownloadWiredSpeedUnit.setText(R.string.unit_speed_b);
            }

            // Cellular rows show dashes with no SIM, or when the modem finished init and mobile
            // data is off, overriding the values just set.
            if (info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
                mDownloadWirelessSpeed.setText("--");
                mUploadWirelessSpeed.setText("--");
            } else if (info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE && mViewModel.mobileDataStatus != null && !mViewModel.mobileDataStatus.getValue()) {
                mDownloadWirelessSpeed.setText("--");
                mUploadWirelessSpeed.setText("--");
            }
        }
        // Same link rule as the status section. A port without link gets the unlink icon and
        // dashes in the wired rows; this runs after the speeds so the dashes win.
        boolean wlan1Portout = TextUtils.isEmpty(mViewModel.routerRunningState.getValue().mWanlan1LinkState) || !"link_ok".equals(mViewModel.routerRunningState.getValue().mWanlan1LinkState);
        if (AppUtils.hasSpecialConnectionState(getContext()) && null != mViewModel.remoteRouterInfo && null != mViewModel.remoteRouterInfo.getValue()) {
            // WAN2 not connected and without IP address
            wlan1Portout = !"Connected".equals(mViewModel.remoteRouterInfo.getValue().getWanlink2Status())
                    && StringUtils.isIpaddressEmpty(mViewModel.remoteRouterInfo.getValue().getWan2IpAddr());
        }
        DebugLog.logDebug(TAG, "wlan1Portout = " + wlan1Portout);
        if (wlan1Portout) {
            mWireIndicatorIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_unlink));
            mDownloadWiredSpeed.setText("--");
            mUploadWiredSpeed.setText("--");
        } else {
            mWireIndicatorIcon.setImageDrawable(getResources().getDrawable(R.mipmap.wire_link));
        }
        // Same client count rule as the IDU path.
        int connectedNum = mViewModel.clientList.getValue().size();
        if (AppUtils.hasSpecialConnectionState(getContext()) && connectedNum > 0) {
            if (null != mViewModel.remoteRouterInfo && null != mViewModel.remoteRouterInfo.getValue()) {
                try {
                    connectedNum = Integer.valueOf(mViewModel.remoteRouterInfo.getValue().getDeviceNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final String connectedDevices = getResources().getString(R.string.home_connected_devices, connectedNum);
        mTextConnectedDeviceNum.setText(connectedDevices);
        if (!mRocketIcon.hasOnClickListeners()) {
            mRocketIcon.setOnClickListener(v -> goSignalOptimizing());
        }

        // Attached once; the handler checks the connection state when tapped. In the special state
        // with the backend status equal to offline it opens offline help, else the KDDI or
        // standard data plan screen.
        if (!mBtMyDataPlan.hasOnClickListeners()) {
            mBtMyDataPlan.setOnClickListener(v -> {

                if (AppUtils.hasSpecialConnectionState(getContext()) && AppBackend.getInstance(getContext()).deviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)) {
                    SubActivity.launch(getActivity(), OffLineHelpFragment.class,
                            getString(R.string.menu_off_line_help));
                } else {
                    if (isKddi()) {
                        SubActivity.launch(getActivity(), DataPlanFragmentKddi.class,
                                getString(R.string.action_data_plan));
                    } else {
                        SubActivity.launch(getActivity(), DataPlanFragment.class,
                                getString(R.string.action_data_plan));
                    }
                }

            });
        }

        // The label follows the switch: data plan when on, traffic statistics when off.
        mBtMyDataPlan.setText(info.mTrafficLimitSwitch ? R.string.action_data_plan
                : R.string.card_profile_text_traffic_statistics_switch);
        // With no SIM the button is disabled and drawn dimmed; otherwise colors and enabled state
        // are restored, since the view keeps whatever an earlier update set.
        if (info.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
            mBtMyDataPlan.setEnabled(false);
            mBtMyDataPlan.setTextColor(getResources().getColor(R.color.white_50));
            mBtMyDataPlan.setBackgroundResource(R.drawable.bg_button_sim_undetected);
        } else {
            mBtMyDataPlan.setTextColor(getResources().getColor(R.color.deep_blue));
            mBtMyDataPlan.setBackgroundResource(R.drawable.bg_button);
            mBtMyDataPlan.setEnabled(true);
        }

        // Applied last so it overrides the status and speeds above: offline in the special state
        // shows help on the button and dashes on the totals, and online in that state forces the
        // normal status line.
        if (AppUtils.hasSpecialConnectionState(getContext()) && AppBackend.getInstance(getContext()).deviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)) {
            mBtMyDataPlan.setText(R.string.text_help);
            mTvUploadSpeed.setText("--");
            mTvDownloadSpeed.setText("--");
        } else if (AppUtils.hasSpecialConnectionState(getContext())) {
            mTvNetworkStatus.setText(R.string.router_status_normal);
            mTvNetworkStatus.setVisibility(View.VISIBLE);
            mTvNetworkStatusDualUnlink.setVisibility(View.GONE);
        }
    }

    private void updateLedState() {
        // Nothing changes when there is no LED info or no state string.
        if (null == mViewModel.ledInfo.getValue()) {
            return;
        }
        String mStateInfoTemp = mViewModel.ledInfo.getValue().getmLedState();
        if (null == mStateInfoTemp) return;
        // The state drops its first two characters, so the string must be at least two long. "0"
        // and any unknown value show the light on; "1" and "2" show it off.
        String stateInfo = mStateInfoTemp.substring(2);
        DebugLog.logDebug(TAG, "stateInfo = " + stateInfo);
        switch (stateInfo) {
            case "0":
                mImgLight.setImageDrawable(getActivity()
                        .getDrawable(R.drawable.img_indicator_light_on));
                break;
            case "1":
            case "2":
                mImgLight.setImageDrawable(getActivity()
                        .getDrawable(R.drawable.img_indicator_light_off));
                break;
            default:
                mImgLight.setImageDrawable(getActivity()
                        .getDrawable(R.drawable.img_indicator_light_on));
                break;
        }
    }

    private void updateDevicesSpinner() {
        // Rebuilds the list and selection for both spinners on every update. The device state must
        // be non-null; its fields are read without a check.
        DeviceState deviceState = this.mViewModel.deviceStatus.getValue();
        if (mAdapter == null) {
            mAdapter = new ManagedDevicesSpinnerAdapter();
        }
        // The adapter's list is reused and cleared, then filled again before being handed back
        // with setManagedDevices.
        List<DeviceInfo> managedDevices = mAdapter.getManagedDevices();
        if (managedDevices == null) {
            managedDevices = new ArrayList<>();
        }
        managedDevices.clear();
        List<RemoteDevice> indexRefactorRemoteList = new ArrayList<>();
        // With neither localDevice nor localOduDevice, every remote device is listed. Otherwise
        // remote entries that stand for either local device are left out.
        if (deviceState.localDevice == null && deviceState.localOduDevice == null) {
            managedDevices.addAll(deviceState.remoteDevices);
        } else {
            for (int i = 0; i < deviceState.remoteDevices.size(); i++) {
                if (deviceState.localDevice != null) {
                    // A MAC-marked remote whose imei differs from the local MAC is listed; one
                    // that matches falls through to the localOduDevice checks below.
                    if (deviceState.remoteDevices.get(i).usesMacId) {
                        // Remote devices marked by the local device's MAC are skipped here.
                        if (!deviceState.remoteDevices.get(i).imei.equals(deviceState.localDevice.mac)) {
                            indexRefactorRemoteList.add(deviceState.remoteDevices.get(i));
                            continue;
                        }
                    } else if (!deviceState.remoteDevices.get(i).secondary
                            && !deviceState.remoteDevices.get(i).imei.equals(deviceState.localDevice.imei)) {
                        // A primary remote whose imei differs from the local IMEI is listed,
                        // except when Long.valueOf of the local IMEI has int value 0 and the
                        // remote imei equals the local MAC. A local IMEI that does not parse
                        // leaves the entry listed.
                        try {
                            if (Long.valueOf(deviceState.localDevice.imei).intValue() == 0
                                    && deviceState.remoteDevices.get(i).imei.equals(deviceState.localDevice.mac)) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        indexRefactorRemoteList.add(deviceState.remoteDevices.get(i));
                        continue;
                    }
                }
                // Reached by every remote when localDevice is null, otherwise by secondary remotes
                // and entries matching the local device. With localOduDevice, secondary remotes
                // other than it are listed; without one, every secondary remote is. Primary
                // entries reaching here are dropped.
                if (deviceState.localOduDevice != null) {
                    if (deviceState.remoteDevices.get(i).secondary) {
                        if (!deviceState.remoteDevices.get(i).imei.equals(
                                deviceState.localOduDevice.imei)) {
                            indexRefactorRemoteList.add(
                                    deviceState.remoteDevices.get(i));
                        }
                    }
                } else {
                    if (deviceState.remoteDevices.get(i).secondary) {
                        indexRefactorRemoteList.add(deviceState.remoteDevices.get(i));
                    }
                }
            }
            managedDevices.addAll(indexRefactorRemoteList);
        }

        // List order is filtered remotes, then the local device if it is available, then
        // the secondary device. Spinner positions depend on this order.
        if (deviceState.localDevice != null && deviceState.localDevice.features.available) {
            // The local device is listed only while its features report it available;
            // localOduDevice is added whenever present.
            managedDevices.add(deviceState.localDevice);
        }
        if (deviceState.localOduDevice != null) {
            managedDevices.add(deviceState.localOduDevice);
        }

        // The position is computed from the new list before the adapter receives it.
        int pos = getSelectedPosition(managedDevices, deviceState.currentDevice);
        /* update adapter */
        mAdapter.setManagedDevices(managedDevices);

        mDeviceListSpinnerMore.setAdapter(mAdapter);
        mDeviceListSpinnerMore.setSelection(pos);

        mDeviceListSpinner.setAdapter(mAdapter);
        mDeviceListSpinner.setSelection(pos);

        // If managed device count large one, enabled
        if (managedDevices.size() > 1) {
            // More than one entry: the selectable spinner is shown and this fragment listens to
            // it. One or none: the plain spinner is shown disabled with no background.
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

    // Returns the index of the selected device, or the last index when it is not found.
    private int getSelectedPosition(List<DeviceInfo> managedDevices,
                                    DeviceInfo selectedDevice) {
        // A null or empty list returns 0.
        int pos = 0;
        if (managedDevices != null && managedDevices.size() > 0) {
            for (int i = 0; i < managedDevices.size(); i++) {
                // A match needs the same kind, remote or local, and an equal uniqueId. Without a
                // match pos ends at the last index: three entries and no match return 2.
                boolean sameType = selectedDevice instanceof RemoteDevice
                        ? managedDevices.get(i) instanceof RemoteDevice
                        : managedDevices.get(i) instanceof LocalDevice;
                if (sameType && selectedDevice.uniqueId.equals(
                        managedDevices.get(i).uniqueId)) {
                    return i;
                }
                pos = i;
            }
        }
        return pos;
    }

    /**
     * get free data OR free time to 2 set string
     */
    private void getFreeBytesString(long total, long used) {
        // The remaining amount is clamped at zero: a limit of 10 with 12 used gives 0, never a
        // negative size.
        long lefe = total - used;
        lefe = lefe < 0 ? 0 : lefe;
        String[] s = AppUtils.formatFileSize(getContext(), lefe);
        mFreeValueString = s[0];
        mFreeUnitString = s[1];
    }

    private void getFreeTimeString(long total, long used) {
        long free = total - used;
        free = free < 0 ? 0 : free;
        // Treats the values as seconds and shows hours with one decimal: 5400 remaining gives
        // "1.5". String.format without a Locale uses the default one.
        mFreeValueString = String.format("%.1f", free / 3600F);
        mFreeUnitString = getResources().getString(R.string.data_unit_hr);
    }

    /**
     * get used data OR used time to 2 set string
     */
    private void getUsedBytesString(long used) {
        // formatFileSize returns value then unit; the parts are kept apart so the caller can join
        // them with the limit text.
        String[] s = AppUtils.formatFileSize(getContext(), used);
        mUsedValueString = s[0];
        mUsedUnitString = s[1];
    }

    private void getUsedTimeString(long used) {
        // Same hour conversion as getFreeTimeString but without clamping: 1800 gives "0.5".
        mUsedValueString = String.format("%.1f", used / 3600F);
        mUsedUnitString = getResources().getString(R.string.data_unit_hr);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter wraps after 8 ticks: 7 plus one gives 8 % 8 = 0, back to the unrotated
        // image.
        rotateAngle++;
        rotateAngle = rotateAngle % 8;

        try {
            Resources resources = getResources();
            boolean mIsNetworkConnected = AppUtils.isNetworkConnected(getContext());
            // Rotation runs while the phone has a network or the router reports WAN networking;
            // otherwise the static layer image is set.
            boolean useRemoteInfo = mIsNetworkConnected || mViewModel.routerRunningState.getValue().isWanNetworkingConnect;

            if (useRemoteInfo) {
                // Rotate the background by 45 degrees on every tick.
                Bitmap source = BitmapFactory.decodeResource(resources, R.mipmap.layer_bg2);
                // The source is decoded again and a new bitmap of the same size drawn on every
                // tick, so parts rotated outside the original bounds are clipped.
                Bitmap bitmap2 = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

                // Pivots on the bitmap centre; a counter of 3 gives 135 degrees.
                matrix.setRotate(rotateAngle * 45, source.getWidth() / 2, source.getHeight() / 2);

                Paint paint = new Paint();
                Canvas canvas = new Canvas(bitmap2);
                paint.setAntiAlias(true);

                canvas.drawBitmap(source, matrix, paint);
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(bitmap2);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCombineInfo.getLayoutParams();

                mCombineInfo.setLayoutParams(layoutParams);

                mCombineInfo.setBackgroundDrawable(bitmapDrawable2);
            } else {
                mCombineInfo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.main_layer));
            }


        } catch (Exception e) {
            // Any failure, such as reading resources after the fragment is detached, is printed
            // and that tick skipped.
            e.printStackTrace();
        }

    }

    @Override
    public void onFinish() {
        // When the timer finishes it is stopped; onResume starts it again.
        CombineTimerManager.getInstance().stop();
    }

    public void goSignalOptimize() {
        // Opens the signal optimize activity directly, without the channel check or popup of
        // goSignalOptimizing.
        Intent intent = new Intent(getContext(), WifiSignalOptimizeActivity.class);
        startActivity(intent);
    }

    private void goSignalOptimizing() {
        DebugLog.logDebug(TAG, "goSignalOptimizing: " + IsWifi24GChannelFrequencyAuto());
        // A channel other than 0 on chip 0, access point 0 stops the run and shows the dialog
        // asking to switch modes; only channel 0 continues.
        if (!IsWifi24GChannelFrequencyAuto()) {
            popupDialog(DIALOG_SWITCH_OPTIMIZE_MODE, true);
            return;
        }
        // The popup is built on first use and kept; later runs reuse the window and only reset its
        // content. Its height is 400 dp converted by dip2px.
        if (optimizePopup == null) {
            View popupView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.pop_optimize, null);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = dip2px(400);
            optimizePopup = new PopupWindow(popupView, width, height);

            optimizePopup.setAnimationStyle(R.style.anim_menu_bottombar);

            // touches outside the window do not dismiss it
            optimizePopup.setOutsideTouchable(false);
            optimizePopup.setTouchable(true);

            optimizePopup.setBackgroundDrawable(new BitmapDrawable(
                    getResources(), (Bitmap) null));
        }
        // Content views are looked up on every run and stored in fields, so CustomHandler works on
        // the current popup's text and animation.
        gifView = optimizePopup.getContentView().findViewById(R.id.gif1);
        mOptimizeTextView = optimizePopup.getContentView().findViewById(
                R.id.first_item);
        // Resets the animation to loop the working image; the success step later switches it to
        // the finishing image played once.
        gifView.displayOnce(false);
        gifView.setBackgroundResource(R.mipmap.optimizing_gif);
        gifView.setAnimation(true);
        // Dims the activity window to half alpha; the dismiss listener set next restores full
        // alpha and stops the animation on every close path.
        viewClick();
        optimizePopup.setOnDismissListener(() -> {
            gifView.setAnimation(false);
            viewClickEnable();
        });
        mOptimizeTextView.setText(getText(R.string.Progressbar_item));
        // Shown at the bottom of the fragment's root view, so getView must be non-null.
        optimizePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

        // hand message
        Message msg = Message.obtain();
        // STEP2 is posted 500 ms after showing, starting the handler chain. Both handler branches
        // send the same delayed message.
        msg.what = WIFI_OPTIMIZE_STEP2;
        if (handler == null) {
            handler = new CustomHandler();
            handler.sendMessageDelayed(msg, 500);
        } else if (null != handler) {
            handler.sendMessageDelayed(msg, 500);
        }
        // Marked active after the chain is scheduled; the flag gates the failure toast at STEP4.
        mWifiOpitmizing = true;
    }

    public boolean IsWifi24GChannelFrequencyAuto() {
        // Looks at the access point with chip index 0 and access point index 0; if several match,
        // the last one's channel wins. A null or empty list, no match or a channel of 0 give true;
        // any other channel gives false.
        List<BackendAccessPointInfo> backendAccessPointInfoList
                = AppBackend.getInstance(getContext()).accessPointList.getValue();
        int chipIndex0ap0ChannelinBM = 0;
        if (backendAccessPointInfoList != null && !backendAccessPointInfoList.isEmpty()) {
            for (BackendAccessPointInfo backendAccessPointInfo : backendAccessPointInfoList) {
                if (backendAccessPointInfo.mChipIndex == 0 && backendAccessPointInfo.mAccessPointIndex == 0) {
                    chipIndex0ap0ChannelinBM = backendAccessPointInfo.mChannel;
                }
            }
            DebugLog.logDebug(TAG, "IsWifi24GChannelFrequencyAuto: " + chipIndex0ap0ChannelinBM);
            if (chipIndex0ap0ChannelinBM != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A run still showing when the view is torn down is closed, with the last progress text as
        // a toast. The application context supplies the text and toast.
        if (optimizePopup != null && optimizePopup.isShowing()) {
            AppUtils.showLongToast(getContext().getApplicationContext(),
                    getContext().getApplicationContext().getString(R.string.Progressbar_Last_item));
            optimizePopup.dismiss();
        }
    }

    public void viewClick() {
        // Dims the whole activity window by setting its alpha to 0.5; viewClickEnable sets it back
        // to 1.0. getActivity must be non-null.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    public void viewClickEnable() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // The shared timer keeps its listener, so it is cleared before the fragment goes away to
        // stop ticks reaching a destroyed fragment.
        CombineTimerManager.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public Dialog createDialog(int dialogId) {
        // Builds the dialogs for the two ids this fragment passes to popupDialog; any other id is
        // left to the base class. The already bound dialog has an OK button with no action; the
        // channel dialog's OK just closes it.
        switch (dialogId) {
            case DIALOG_ALREADY_BIND:
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.bind_device_title)))
                        .setMessage(getString(R.string.text_bind_already))
                        .setPositiveButton(R.string.button_ok, null)
                        .create();
            case DIALOG_SWITCH_OPTIMIZE_MODE:
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.ott_auto_channel_off)
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create();
            default:
                return super.createDialog(dialogId);
        }
    }

}
