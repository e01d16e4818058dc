/*
 * Shows a sectioned list of router tools and keeps each row's summary and switch state in step
 * with live device data. updateToolList fills mMoreToolsCategorys once, choosing which rows appear
 * from capability checks against the view model, the backend and device feature flags, and
 * MoreToolsAdapter flattens those categories into title rows and item rows. LiveData observers and
 * backend callbacks call updateItem, which finds a row's flat position by key, rewrites its
 * summary and rebinds it. A tap on a row starts its intent or runs its click action, switch rows
 * report through CheckListener, and confirmation dialogs are built by createDialog from numeric
 * dialog IDs.
 */
package com.talletia.linkpro.ui.tool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.about.WebViewFragment;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.ui.detail.ParentControlParser;
import com.talletia.linkpro.ui.router.DualWlanSettingFragment;
import com.talletia.linkpro.ui.router.OthersSettingFragment;
import com.talletia.linkpro.ui.router.RouterDetailFragment;
import com.talletia.linkpro.ui.router.RouterPasswordFragment;
import com.talletia.linkpro.ui.tool.apn.ApnSettingsFragment;
import com.talletia.linkpro.ui.tool.mobile.MobileNetworkSettingsFragment;
import com.talletia.linkpro.ui.tool.sim.SimPinSettingsFragment;
import com.talletia.linkpro.ui.tool.sim.SimUnlockPinFragment;
import com.talletia.linkpro.ui.tool.wan.CableNetworkConnectionModeSettingsFragment;
import com.talletia.linkpro.ui.tool.wan.NetworkConnectionTypeSettingsFragment;
import com.talletia.linkpro.ui.tool.wifi.ChannelBandwidthFragment;
import com.talletia.linkpro.ui.tool.wifi.ChannelFrequencyFragment;
import com.talletia.linkpro.ui.tool.wifi.CoverageModeFragment;
import com.talletia.linkpro.ui.tool.wifi.NetworkModeFragment;
import com.talletia.linkpro.ui.tool.wifi.NfcSettingFragment;
import com.talletia.linkpro.ui.tool.wifi.WifiMaxConnectionFragment;
import com.talletia.linkpro.ui.tool.wifi.WpsCountDownTimerManager;
import com.talletia.linkpro.ui.tool.wifi.WpsSettingsFragment;
import com.talletia.linkpro.ui.update.FirmwareUpdateFragment;
import com.talletia.linkpro.ui.update.IduOduFirewareFragment;
import com.talletia.linkpro.ui.update.MeshFirmwareUpdateFragment;
import com.talletia.linkpro.ui.widget.ZTENumberPicker;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.LocalDevice;

public class MoreToolsActivity extends BaseActivity {

    private static final String TAG = "MoreToolsActivity";
    /**
     * Dialog IDs passed to popupDialog and resolved by createDialog. Reboot, reset and shutdown
     * take consecutive values starting here, and the other dialog IDs declared below must stay
     * clear of them.
     */
    private static final int DIALOG_REBOOT = 1001;
    private static final int DIALOG_RESET = DIALOG_REBOOT + 1;
    private static final int DIALOG_SHUTDOWN = DIALOG_RESET + 1;
    /**
     * Set true while a max-connection change is being applied, which shows the cancel-enable
     * loading dialog. It is set false once the refreshed access point list has been stored.
     */
    public MutableLiveData<Boolean> mWifiSetting = new MutableLiveData<>();
    /**
     * True once the phone is found under a child group or network limit. Turning true clears and
     * rebuilds the tool list, and the rebuilt list leaves out the reset row.
     */
    public MutableLiveData<Boolean> mInKids = new MutableLiveData<>();
    @BindView(R.id.recyclerView_main_list)
    RecyclerView mRecyclerViewMainList;
    private MoreToolsViewModel mViewModel;
    /**
     * Category list shared with the adapter by reference. updateToolList only fills it when it is
     * empty, so clearing it is how a full rebuild is forced.
     */
    private List<ToolCategory> mMoreToolsCategorys = new ArrayList<>();
    private MoreToolsAdapter mAdapter;
    /**
     * Captured once in onCreate from AppUtils.hasSpecialConnectionState and read by most
     * capability checks to hide local-only tools. It is not updated later, and some checks call
     * AppUtils.hasSpecialConnectionState directly instead.
     */
    private boolean mIsTypeOfCurrentManagedDeviceRemote;
    /**
     * MAC of this phone as listed in the backend client list, matched by IP in
     * updateOnlineDeviceInfo. It stays null when no client entry has this phone's IP.
     */
    private String mMyPhoneMac;

    /**
     * Row keys used by updateItem, findItemPositionByKey and getItemByKey to reach a row without
     * knowing its position. A key only finds something if updateToolList gave it to a row that was
     * actually added.
     */
    private static final String KEY_NETWORK_MODE = "network_mode";
    private static final String KEY_BAND_SETTING = "band_setting";
    private static final String KEY_FREQUENCY_SETTING = "frequency_setting";
    private static final String KEY_NFC = "nfc";
    private static final String KEY_WPS = "wps";
    private static final String KEY_MIMO_SETTING = "mimo_setting";
    private static final String KEY_WIFI_COVER_MODE = "wifi_cover_mode";
    private static final String KEY_WIFI_MAX_CONNECTIONS = "wifi_max_connections";
    private static final String KEY_ADMIN_PASSWORD = "admin_password";
    private static final String KEY_RESET = "reset";
    private static final String KEY_REBOOT = "reboot";
    private static final String KEY_SHUTDOWN = "shutdown";
    private static final String KEY_FIRMWARE_UPDATE = "firmware_update";
    private static final String KEY_MOBILE_DATA = "mobile_data";
    private static final String KEY_ROAMING = "roaming";
    private static final String KEY_APN = "apn";
    private static final String KEY_ZTE_UE_PLAN = "zte_ue_plan";
    private static final String KEY_SIM_PIN = "sim_pin";
    private static final String KEY_MOBILE_NETWORK_PROVIDER = "mobile_network_provider";
    private static final String KEY_ROUTER_INFO = "router_info";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_CLIENT_ONLINE_NOTIFICATION = "client_online_notification";
    private static final String KEY_ZTE_ROUTER_PRIVACY_POLICY = "zte_router_privacy_policy";
    private static final String KEY_WAN_NETWORK_MODE = "wan_network_mode";
    private static final String KEY_WAN_MODE = "wan_mode";
    private static final int DIALOG_MAX_CONNECTION_SET = 1005;
    private static final int DIALOG_AUTO_LOGIN_CLOSE = 1004;
    /**
     * Upper bound most recently given to the max-connection picker in createMaxConnectionSet.
     */
    private int maxValue;
    /**
     * Last mobile data status the observer acted on. The observer removes the loading dialog only
     * when a new status differs from this value.
     */
    public boolean mTempDataSwitchStatus = true;
    /**
     * Current Wi-Fi coverage mode, filled by getWifiCoverageMode from either the remote router
     * info or a device manager callback, and turned into a row summary by getWifiCoverMode.
     */
    MutableLiveData<WifiCoverageMode> mCoverageCode = new MutableLiveData<>();
    private static final String COMMUNICATION_MODE = "communicationmode";
    private static final String AUTO_MODE_SETTINGS = "autosettingsmode";
    /**
     * True when the local device's name is in the feature config's muted names. It turns the
     * max-connection row into a link to its own screen and stops the plain count summary from
     * being written.
     */
    boolean mIs24G5GDiffSettting = false;
    /**
     * mHostWifi, mChipIndex and mNumRestore carry the picker choice from createMaxConnectionSet to
     * the confirm dialog in createMaxConnectionSetReset, which passes them to setMaxConnectionNum.
     */
    private boolean mHostWifi;
    private static final int DIALOG_CONNECTION_OFF_LINE = 1006;
    private int mChipIndex;
    private static final int DIALOG_CONNECTION_ROAMING = 1007;
    private int mNumRestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tool_list);
        // mInKids starts false so the first updateViews builds the reset row. The observer below
        // acts only on a later true value, and only when the list is already filled.
        mInKids.setValue(false);
        mViewModel = new ViewModelProvider(this).get(MoreToolsViewModel.class);
        // The cancel-enable loading dialog is tied to the max-connection update in
        // createMaxConnectionSetReset, and is shown or removed whenever mWifiSetting changes.
        mWifiSetting.observe(this, updating -> {
            if (updating.booleanValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        });
        // Clearing the list makes updateToolList build it again. This time the mInKids check
        // leaves the reset row out.
        mInKids.observe(this, in24KidsModule -> {
            if (!mMoreToolsCategorys.isEmpty() && in24KidsModule.booleanValue()) {
                mMoreToolsCategorys.clear();
                updateViews();
            }
        });

        // Before the modem is ready the row is only rebound, so its switch reads off through the
        // checked provider. Once the modem is ready, a status that differs from
        // mTempDataSwitchStatus means the request from MobileDataSwitchListener has taken effect.
        // The loading dialog is then dropped early instead of waiting for its delayed removal.
        mViewModel.mobileDataStatus.observe(this, mobileDataStatus -> {
            if (!mViewModel.isModemInitComplete()) {
                updateItem(KEY_MOBILE_DATA);
                return;
            }
            if (mTempDataSwitchStatus != mobileDataStatus) {
                removeLoadingDialog();
                updateItem(KEY_MOBILE_DATA);
                mTempDataSwitchStatus = mobileDataStatus;
            }
        });
        // Roaming, cable parameters and running state each feed a single row, so a change rebinds
        // only that row and the list is not rebuilt.
        mViewModel.roamSwitch.observe(this, roamingStatus -> updateItem(KEY_ROAMING));
        mViewModel.roamingPendingOn.observe(this, pendingRoamingStatus -> updateItem(KEY_ROAMING));
        mViewModel.cableParameters.observe(this, cableParameters -> updateItem(KEY_WAN_NETWORK_MODE));
        mViewModel.routerRunningState.observe(this, info -> updateItem(KEY_WAN_MODE));
        mViewModel.observeActivityState(this);

        // Must be set before updateViews, because the capability checks in updateToolList read it.
        mIsTypeOfCurrentManagedDeviceRemote = AppUtils.hasSpecialConnectionState(this);
        updateViews();
        // updateToolList also sets this flag at the top of every call, so the list built by
        // updateViews just above already used it.
        if(mViewModel.configLiveData.getValue().currentDevice instanceof LocalDevice)
          mIs24G5GDiffSettting = FeatureConfig.isInMutedNames(((LocalDevice) mViewModel.configLiveData.getValue().currentDevice).deviceName);
        // updateOnlineDeviceInfo must run before checkDeviceInKids, which looks the phone up by
        // mMyPhoneMac.
        updateOnlineDeviceInfo();
        checkDeviceInKids();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the coverage mode and the view model state and rewrites summaries on
        // the existing rows; the set of rows is not rebuilt here. Backend polling is switched on
        // so the observed LiveData keep updating while the screen is visible.
        getWifiCoverageMode();
        mViewModel.refresh();
        updateSummary();
        AppBackend.getInstance(getApplicationContext()).setPollingEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any loading dialog left by a pending mobile data change so it does not remain over
        // the next screen.
        removeLoadingDialog();
    }

    /**
     * Decides mInKids in two ways. With no child groups, the limit info for this phone's MAC is
     * fetched, and any counted limit makes it true. With child groups, any child whose name
     * contains the phone's MAC makes it true. A failed group query sets it false.
     */
    private void checkDeviceInKids() {
        DeviceManagerEntry.getInstance(getApplicationContext()).getChildGroups(new DeviceManagerEntry.Callback<ChildGroupResult>() {
            @Override
            public void onSuccess(ChildGroupResult results) {
                // Reset to false first, so only a positive match below can turn it true.
                mInKids.setValue(false);
                if (results.getChildren().size() == 0) {
                    DeviceManagerEntry.getInstance(getApplicationContext()).getLimitNetworkInfo(mMyPhoneMac, new DeviceManagerEntry.Callback<LimitNetworkInfo>() {
                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "onFailure");
                        }

                        @Override
                        public void onSuccess(LimitNetworkInfo limitNetworkInfo) {
                            // A null limit info leaves the false value set above in place.
                            if (limitNetworkInfo != null) {
                                mInKids.setValue(false);
                                int limitType = ParentControlParser.countLimits(limitNetworkInfo.getLimitValue());
                                if (limitType > 0) {
                                    mInKids.setValue(true);
                                } else {
                                    mInKids.setValue(false);
                                }
                            }
                        }
                    });
                } else {
                    // If mMyPhoneMac is null, contains throws a NullPointerException, the catch
                    // swallows it, and mInKids keeps the false value set above.
                    try {
                        for (int i = 0; i < results.getChildren().size(); i++) {
                            if (!TextUtils.isEmpty(results.getChildren().get(i).getName())) {
                                if (results.getChildren().get(i).getName().contains(mMyPhoneMac)) {
                                    mInKids.setValue(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {
                mInKids.setValue(false);
            }
        });
    }

    /**
     * Reports whether the backend has a mesh deployed. When this is true, the picker-based
     * max-connection row does nothing on tap.
     */
    public boolean isWifiStartModeCAP() {
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }

    /**
     * The adapter is created once and keeps the same list object. Later calls mostly rebuild a
     * list that was cleared and rebind every row through setAdapter. The early return covers a
     * RecyclerView that has not been bound.
     */
    private void updateViews() {
        if (mAdapter == null) {
            mAdapter = new MoreToolsAdapter();
        }
        updateToolList();
        updateSummary();

        mAdapter.setCategories(mMoreToolsCategorys);

        if (mRecyclerViewMainList == null) {
            return;
        }
        // A layout manager is attached only once. Change animations are then turned off so the
        // frequent notifyItemChanged calls from updateItem rebind rows in place without a
        // cross-fade.
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(this));
        }
        ((SimpleItemAnimator) mRecyclerViewMainList.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerViewMainList.setAdapter(mAdapter);
    }

    private boolean isAccountLoggedIn() {
        // Expects the backend to hold a login state value; used only to choose the reset warning
        // text.
        return AppBackend.getInstance(this).loginState.getValue().account.loggedIn;
    }

    /**
     * Matches rows by their title string, not their key, so it depends on the titles set in
     * updateToolList. The coverage summary needs a known mode. The max-connection summary is
     * skipped when the count is 0 or the bands are configured apart.
     */
    private void updateSummary() {
        for (ToolCategory category : mMoreToolsCategorys) {
            List<ToolItem> items = category.getItems();
            if (items != null && items.size() > 0) {
                for (ToolItem item : items) {
                    if (getString(R.string.network_cable_mode).equals(item.title)) {
                        item.summary = getWanNetworkModeSummary();
                    }
                    if (getString(R.string.wifi_cover_mode).equals(item.title) && mCoverageCode.getValue() != null) {
                        item.summary = getWifiCoverMode(mCoverageCode.getValue());
                    }
                    if (getString(R.string.nfc).equals(item.title)) {
                        item.summary = getNfcStatus();
                        // The NFC row is rebound at once, while the other rows changed here wait
                        // for a later rebind.
                        updateItem(KEY_NFC);
                    }
                    if (getString(R.string.wifi_max_connections).equals(item.title) && !mIs24G5GDiffSettting && getMaxConnectionNum() != 0) {
                        item.summary = String.valueOf(getMaxConnectionNum());
                    }
                }
            }
        }
    }

    /**
     * Follows one of two paths. With the special connection state, the mode is worked out
     * synchronously from the remote router info. Otherwise it is fetched from the device manager,
     * and a failure leaves mCoverageCode unchanged.
     */
    private void getWifiCoverageMode() {
        if (AppUtils.hasSpecialConnectionState(getApplicationContext())) {
            if(mViewModel.remoteRouterInfo.getValue()!=null) {
                // Default kept when the coverage value is empty or the index lookup falls outside
                // the known cases.
                WifiCoverageMode coverMode = WifiCoverageMode.MODE_NEAR;
                // While wifiSettingChanging is set the backend's cached coverage mode is used instead of parsing
                // wifiCoverageInfo.
                if (AppBackend.getInstance(getApplication()).wifiSettingChanging.getValue()) {
                    mCoverageCode.setValue(AppBackend.getInstance(getApplication()).wifiCoverageMode.getValue());
                    updateItem(KEY_WIFI_COVER_MODE);
                    return;
                }
                DebugLog.logDebug(TAG, "COVERAGE VALUE" + mViewModel.remoteRouterInfo.getValue().getWiFiCoverageValue());
                // The reported value is looked up in the comma-separated range list, and its index
                // picks the mode. For a range of "60,80,100" and a value of "80", indexOf returns
                // 1, giving MODE_STANDARD. The literal range is used when the router supplies
                // none.
                if (!TextUtils.isEmpty(mViewModel.remoteRouterInfo.getValue().getWiFiCoverageValue())) {
                    String coval = mViewModel.remoteRouterInfo.getValue().getWiFiCoverageRange();
                    if (coval == null) {
                        coval = "60,80,100";
                    }
                    List<String> strings = Arrays.asList(coval.split(","));
                    int mode = strings.indexOf(mViewModel.remoteRouterInfo.getValue().getWiFiCoverageValue());
                    switch (mode) {
                        case 0: {
                            coverMode = WifiCoverageMode.MODE_NEAR;
                            break;
                        }
                        case 1: {
                            coverMode = WifiCoverageMode.MODE_STANDARD;
                            break;
                        }
                        case 2: {
                            coverMode = WifiCoverageMode.MODE_PENETRATE;
                            break;
                        }
                        // Covers a value that is not found (index -1) or an index past 2. The mode
                        // becomes MODE_AUTO only if the range has as many entries as the enum has
                        // values; otherwise MODE_NEAR stays.
                        default:
                            if (strings.size() == WifiCoverageMode.values().length) {
                                coverMode = WifiCoverageMode.MODE_AUTO;
                            }
                    }
                }
                mCoverageCode.setValue(coverMode);
            }
            // Runs even when there is no remote info. updateItem skips the coverage summary in
            // this connection state, so the row is only rebound.
            updateItem(KEY_WIFI_COVER_MODE);
            return;
        }
        DeviceManagerEntry.getInstance(getApplication()).getWifiCoverageMode(new DeviceManagerEntry.Callback<WifiCoverageMode>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(WifiCoverageMode mode) {
                mCoverageCode.setValue(mode);
                updateItem(KEY_WIFI_COVER_MODE);
            }
        });
    }

    /**
     * Builds the four categories in a fixed order: wifi, mobile, manage and other. A row is added
     * only when its capability check passes. Each row is a link carrying an intent, a row with a
     * click action that checks state first, or a switch row with a CheckListener and a
     * CheckedProvider. Nothing happens when the list already holds categories.
     */
    private void updateToolList() {
        if(mViewModel.configLiveData.getValue().currentDevice instanceof LocalDevice)
            mIs24G5GDiffSettting = FeatureConfig.isInMutedNames(((LocalDevice) mViewModel.configLiveData.getValue().currentDevice).deviceName);
        if (mMoreToolsCategorys == null) {
            mMoreToolsCategorys = new ArrayList<>();
        }
        if (mMoreToolsCategorys.isEmpty()) {
            // Clearing a list already known to be empty changes nothing.
            mMoreToolsCategorys.clear();

            ToolCategory wifiTools = new ToolCategory(getApplication().getString(R.string.more_tools_wifi));
            ToolCategory mobileTools = new ToolCategory(getApplication().getString(R.string.more_tools_mobile));
            ToolCategory manageTools = new ToolCategory(getApplication().getString(R.string.more_tools_manage));
            ToolCategory other = new ToolCategory(getApplication().getString(R.string.more_tools_others));
            mMoreToolsCategorys.add(wifiTools);
            mMoreToolsCategorys.add(mobileTools);
            mMoreToolsCategorys.add(manageTools);
            mMoreToolsCategorys.add(other);

            List<ToolItem> wifiToolItems = new ArrayList<>();
            // Rows appear in the order they are added here.
            if (isSupportWifiCoverageSetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi_coverage),
                        getApplication().getString(R.string.tools_wifi_cover_mode),
                        null,
                        null,
                        SubActivity.getLaunchIntent(this, CoverageModeFragment.class, getString(R.string.wifi_cover_mode)),
                        null, KEY_WIFI_COVER_MODE));
            }
            if (isSupportWpsSetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi_protected_setup),
                        getApplication().getString(R.string.wifi_settings_wps), null,
                        null,
                        SubActivity.getLaunchIntent(this, WpsSettingsFragment.class, getString(R.string.wifi_settings_wps)),
                        null, KEY_WPS));
            }
            if (isSupporNfcSetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_router_info),
                        getApplication().getString(R.string.nfc),
                        null, null,
                        SubActivity.getLaunchIntent(this, NfcSettingFragment.class, getString(R.string.nfc)),
                        null, KEY_NFC));
            }
            if (isSupportNetworkModeSetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi),
                        getApplication().getString(R.string.network_mode),
                        null, null,
                        SubActivity.getLaunchIntent(this, NetworkModeFragment.class, getString(R.string.network_mode)),
                        null, KEY_NETWORK_MODE));
            }
            if (isSupportBandSetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_connected_tv),
                        getApplication().getString(R.string.channel_bandwidth),
                        null, null,
                        SubActivity.getLaunchIntent(this, ChannelBandwidthFragment.class, getString(R.string.channel_bandwidth)),
                        null, KEY_BAND_SETTING));
            }
            if (isSupportFrequencySetting()) {
                wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_channel),
                        getApplication().getString(R.string.channel_frequency),
                        null, null,
                        SubActivity.getLaunchIntent(this, ChannelFrequencyFragment.class, getString(R.string.channel_frequency)),
                        null, KEY_FREQUENCY_SETTING));
            }
            // The max-connection row comes in two forms. It links to WifiMaxConnectionFragment
            // when the connection state, the muted-names flag, the hidden-names flag or the ODU
            // setting says the bands are configured apart. Otherwise it is a click action that
            // opens the number picker dialog.
            if(isSupportWifiMaxConntionSetting()) {
                boolean dualBands = FeatureConfig.isInHiddenNames("");
                // Compared with "true" exactly, so a missing ODU value counts as false.
                String is5GAnd24G = DeviceManagerEntry.getInstance(getApplication()).getOduValue("MAX_STATION_NUMBER_24G_5G_SEPARETE");
                if (AppUtils.hasSpecialConnectionState(getApplication()) || mIs24G5GDiffSettting || dualBands || "true".equals(is5GAnd24G)) {
                    wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi_max_tools),
                            getApplication().getString(R.string.wifi_max_connections),
                            null,
                            null,
                            SubActivity.getLaunchIntent(this, WifiMaxConnectionFragment.class, getString(R.string.wifi_max_connection)),
                            null, KEY_WIFI_MAX_CONNECTIONS));
                } else {
                    wifiToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_wifi_max_tools),
                            getApplication().getString(R.string.wifi_max_connections),
                            null,
                            null,
                            null,
                            () -> {
                                // The picker is refused with a toast while a WPS countdown is
                                // running, and it is not shown at all when a mesh is deployed.
                                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                                    AppUtils.showLongToast(this, getString(R.string.mesh_log_secondearyLoading));
                                } else {
                                    DebugLog.logDebug(TAG, "isWifiStartModeCAP = " + isWifiStartModeCAP());
                                    if (!isWifiStartModeCAP()) {
                                        popupDialog(DIALOG_MAX_CONNECTION_SET, false);
                                    }
                                }
                            }, KEY_WIFI_MAX_CONNECTIONS));
                }
            }
            if (isSupportMimoSetting()) {
                ToolItem mimoItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_fastpass_more_tool), getApplication().getString(R.string.mimo_setting), new RoamingSwitchListener(), () -> {
                    return mViewModel.isModemInitComplete() && mViewModel.roamSwitch.getValue();
                }, null, null, KEY_MIMO_SETTING);
                wifiToolItems.add(mimoItem);
            }
            // An empty item list leaves the category's items null. The adapter skips categories
            // whose items are null or empty.
            if (wifiToolItems.size() > 0) {
                wifiTools.setItems(wifiToolItems);
            }

            List<ToolItem> mobileToolItems = new ArrayList<>();
            // The roaming and APN rows appear only together with mobile data. The switch providers
            // report off until the modem is initialised, because isModemInitComplete is checked
            // first and short-circuits the LiveData reads.
            if (isSupportMobileDataSetting()) {
                mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_signal_cellular_alt), getApplication().getString(R.string.mobile_data),
                        new MobileDataSwitchListener(), () -> mViewModel.isModemInitComplete() && mViewModel.mobileDataStatus.getValue(), null, null, KEY_MOBILE_DATA));
                if (isSupportRoamSetting()) {
                    // Roaming reads on while the switch is on or a turn-on is pending, unless it
                    // has been held off by a turn-off or a cancelled prompt.
                    mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_fastpass_more_tool),
                            getApplication().getString(R.string.roaming), new RoamingSwitchListener(), () -> mViewModel.isModemInitComplete() && (mViewModel.roamSwitch.getValue() || mViewModel.roamingPendingOn.getValue()) && !mViewModel.roamingHeldOff.getValue(), null, null, KEY_ROAMING));
                }
                mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_apns), getApplication().getString(R.string.apn_settings), null, null,
                        null,
                        () -> {
                            // The APN, SIM PIN and mobile network screens are each refused with a
                            // toast while PPP is connected.
                            if(mViewModel.isPppConnected()){
                                AppUtils.showLongToast(getApplicationContext(),getString(R.string.operation_forbid));
                            }else {
                                SubActivity.launch(this, ApnSettingsFragment.class,
                                        getApplication().getString(R.string.apn_settings));
                            }
                        }
                        , KEY_APN));
            }

            if (isSupportPinSetting() && !isVsimDevice()) {
                mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_sim_card), getApplication().getString(R.string.sim_card_pin_security),
                        null, null, null,
                        () -> {
                            if (mViewModel.isPppConnected()) {
                                AppUtils.showLongToast(getApplicationContext(), getString(R.string.operation_forbid));
                            } else {
                                // A SIM waiting for a PIN or a PUK opens the unlock screen instead
                                // of the PIN settings.
                                boolean simLocked = (mViewModel.routerRunningState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN
                                        || mViewModel.routerRunningState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK);
                                if (simLocked) {
                                    SubActivity.launch(this, SimUnlockPinFragment.class, getApplication().getString(R.string.sim_card_pin_security));
                                } else {
                                    SubActivity.launch(this, SimPinSettingsFragment.class, getApplication().getString(R.string.sim_card_pin_security));
                                }
                            }
                        }, KEY_SIM_PIN));
            }

            if (isSupportNetWorkSetting()) {
                mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_network_cell), getApplication().getString(R.string.mobile_network_settings),
                        null, null, null,
                        () -> {
                            if(mViewModel.isPppConnected()){
                                AppUtils.showLongToast(getApplicationContext(),getString(R.string.operation_forbid));
                            }else {
                                SubActivity.launch(this, MobileNetworkSettingsFragment.class, getApplication().getString(R.string.mobile_network_settings));
                            }
                        }
                        , KEY_MOBILE_NETWORK_PROVIDER));
            }

            // The connection type row uses KEY_WAN_MODE and takes its summary from
            // getWanModeSummary. A change is refused with a toast when mobile data is on with a
            // wireless, auto-wireless or multi-cable WAN mode; otherwise the settings screen
            // opens.
            if (isInternetTypeSetting() || isSupportDualWlanSetting()) {
                mobileToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_cloud),
                        getApplication().getString(R.string.network_connection_type), null, null, null,
                        () -> {
                            DebugLog.logDebug(TAG, "isModemInitialized = " + mViewModel.isModemInitComplete() + ", mMobileDataStatus = "
                                    + mViewModel.mobileDataStatus.getValue() + ",mViewModel.mRouterRunningStateInfo.getValue().mWanMode = " + mViewModel.routerRunningState.getValue().mWanMode);
                            if (mViewModel.isModemInitComplete() && mViewModel.mobileDataStatus.getValue() && (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.WIRELESS
                                    || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS
                                    || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE)) {
                                AppUtils.showLongToast(getApplicationContext(), getString(R.string.wan_type_Disconnect));
                                return;
                            }
                            startActivity(SubActivity.getLaunchIntent(this, NetworkConnectionTypeSettingsFragment.class,
                                    getApplication().getString(R.string.network_connection_type)));
                        }, KEY_WAN_MODE));
            }

            if (isCableModeSetting()) {
                ToolItem nwTypeItem;
                // With a multi-cable WAN mode on an IDU device, the cable row opens the dual WAN
                // screen; otherwise it opens the cable connection mode screen.
                if(isDualWlanSetting()&&isIduDevice()) {
                    nwTypeItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_lan),
                            getApplication().getString(R.string.network_cable_mode), null,
                            null, SubActivity.getLaunchIntent(this, DualWlanSettingFragment.class, getString(R.string.network_cable_mode)),
                            null, KEY_WAN_NETWORK_MODE);
                }else {
                    nwTypeItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_lan),
                            getApplication().getString(R.string.network_cable_mode),
                            null, null, SubActivity.getLaunchIntent(this, CableNetworkConnectionModeSettingsFragment.class,
                            getApplication().getString(R.string.network_cable_mode)),
                            null, KEY_WAN_NETWORK_MODE);
                }
                mobileToolItems.add(nwTypeItem);
            }

            // Set even when empty, because empty categories get no title row.
            mobileTools.setItems(mobileToolItems);

            List<ToolItem> manageToolItems = new ArrayList<>();

            // The router info row is added unconditionally.
            manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_router_info), getApplication().getString(R.string.router_info),
                    null, null,
                    SubActivity.getLaunchIntent(this, RouterDetailFragment.class, getString(R.string.router_detail_page_title)), null, KEY_ROUTER_INFO));
            if (isSupportPassWordSetting()) {
                manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_admin_panel_settings),
                        getApplication().getString(R.string.router_password),
                        null, null,
                        SubActivity.getLaunchIntent(this, RouterPasswordFragment.class, getString(R.string.routerpassword_title)), null, KEY_ADMIN_PASSWORD));
                // The reset row is left out while the phone is under parental control. A change in
                // mInKids takes effect only through the rebuild that the observer triggers.
                if (mInKids == null || !mInKids.getValue()) {
                    manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_lock_reset), getApplication().getString(R.string.reset_tools_settings),
                            null, null, null, () -> {
                        popupDialog(DIALOG_RESET, false);
                    }, KEY_RESET));
                }
                // Turning auto login off asks first through DIALOG_AUTO_LOGIN_CLOSE, while turning
                // it on saves straight away. The switch state comes from isRememberPassword, so a
                // cancelled dialog rebinds the switch to the saved value.
                manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_auto_login), getApplication().getString(R.string.auto_login),
                        checked -> {
                            if (!checked) {
                                popupDialog(DIALOG_AUTO_LOGIN_CLOSE, false);
                            } else {
                                mViewModel.saveRememberPassword(checked);
                            }

                        }, () -> mViewModel.isRememberPassword(), null, null, KEY_AUTO_LOGIN));
            }
            manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_restart_alt), getApplication().getString(R.string.reboot_title_text),
                    null, null, null, () -> {

                popupDialog(DIALOG_REBOOT, false);
            }, KEY_REBOOT));
            if (isSupportShutDown()) {
                manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_power_settings_new), getApplication().getString(R.string.shutdown_title),
                        null, null, null, () -> {

                    popupDialog(DIALOG_SHUTDOWN, false);

                }, KEY_SHUTDOWN));
            }

            if (isSupportFireWareUpdate()) {
                ToolItem fwItem;
                // With roaming enabled, the mesh firmware screen is used. Otherwise the IDU/ODU
                // screen opens when the module type qualifies, and the standard screen in every
                // other case.
                if (mViewModel.isRoamingEnabled()) {
                    fwItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_system_update),
                            getApplication().getString(R.string.firmware_update),
                            null, null,
                            SubActivity.getLaunchIntent(this, MeshFirmwareUpdateFragment.class, getString(R.string.firmware_update)), null, KEY_FIRMWARE_UPDATE);
                }else {
                    fwItem = new ToolItem(getApplication().getDrawable(R.drawable.ic_system_update), getApplication().getString(R.string.firmware_update),
                            null, null, SubActivity.getLaunchIntent(this,
                            isSupportIduOduFireWareUpdate() ? IduOduFirewareFragment.class : FirmwareUpdateFragment.class,
                            getString(R.string.firmware_update)), null, KEY_FIRMWARE_UPDATE);
                }
                manageToolItems.add(fwItem);
            }
            if (isSupportOthersSetting()) {
                manageToolItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_settings), getApplication().getString(R.string.others_setting),
                        null, null, SubActivity.getLaunchIntent(this, OthersSettingFragment.class, getString(R.string.others_setting)), null, KEY_ADMIN_PASSWORD));
            }
            manageTools.setItems(manageToolItems);

            List<ToolItem> otherItems = new ArrayList<>();

            // Switch row backed by the view model's dataSwitch value, with changes sent through
            // setDataSwitch.
            if (isSupportOnlineNotification()) {
                otherItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_notification), getApplication().getString(R.string.tools_notification)
                        , checked -> {
                    mViewModel.setDataSwitch(checked);
                }, () -> mViewModel.dataSwitch.getValue(), null, null, KEY_CLIENT_ONLINE_NOTIFICATION));
            }

            if (!isKddi()) {
                otherItems.add(new ToolItem(getApplication().getDrawable(R.drawable.ic_privacy_policy_fill_icon),
                        getApplication().getString(R.string.router_privacy_policy), null, null, null,
                        () -> {
                            SubActivity.launch(this, WebViewFragment.class,
                                    getString(R.string.more_item_privacy_policies));
                        }
                        , KEY_ZTE_ROUTER_PRIVACY_POLICY));
            }
            other.setItems(otherItems);
        }
    }

    /**
     * Splits the ODU countryCode_5g value on "codes" and finds the first piece that mentions the
     * 2.4 GHz host country code. That piece decides by whether it holds the channel list literal.
     * Without a matching piece the whole value is checked. Any exception, such as a missing value
     * or no 2.4 GHz host access point, gives false.
     */
    private boolean channelSpecial() {
        try {
            String modesJson = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue("countryCode_5g");
            String[] modes = modesJson.split("codes");
            DebugLog.logDebug(TAG, "mCountryCode = " + getAccessPointInfo24G().mCountryCode);
            for (String item : modes) {
                if (item.contains(getAccessPointInfo24G().mCountryCode)) {
                    DebugLog.logDebug(TAG, "item = " + item);
                    return item.contains("[149,153,157,161,165]");
                }
            }
            return modesJson.contains("[149,153,157,161,165]");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isDualWlanSetting() {
        // True only for the multi-cable WAN mode; expects routerRunningState to hold a value.
        return mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE;
    }

    /**
     * Returns the max connection count of the first host access point on chip 0. An empty list or
     * no such access point gives 0, and callers treat 0 as no summary.
     */
    public int getMaxConnectionNum() {
        List<BackendAccessPointInfo> arr = AppBackend.getInstance(getApplicationContext()).accessPointList.getValue();
        if (arr == null || arr.isEmpty()) {
            return 0;
        }
        for (BackendAccessPointInfo accessPointInfo : arr) {
            if (accessPointInfo.mIsHost && accessPointInfo.mChipIndex == 0) {
                return accessPointInfo.mMaxConnectedCount;
            }
        }

        return 0;
    }

    /**
     * Checks run in order. Extenders without dual WAN support are excluded. For trusted names, the
     * ODU OPERATE_MODE must pass the check below. The region list shows the row outright.
     * Otherwise a non-remote device shows it only in cable, auto or multi-cable WAN mode.
     */
    private boolean isCableModeSetting() {
        if (mViewModel.isExtenderMode() && !isSupportDualWlanSetting()) {
            return false;
        }
        if(FeatureConfig.isInTrustedNames("")) {
            String modesJson = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue("OPERATE_MODE");
            // Because && binds tighter than ||, this reads as (empty, or neither MULTICABLE nor
            // MULTIWAN) and not (AUTO and PPPOE) and no LTE_BRIDGE. For "AUTO,PPPOE" the middle
            // part is false, so the method carries on.
            if ((TextUtils.isEmpty(modesJson) || !modesJson.contains("MULTICABLE") && !modesJson.contains("MULTIWAN"))
                    && (!modesJson.contains("AUTO") || !modesJson.contains("PPPOE")) && !modesJson.contains("LTE_BRIDGE")) {
                return false;
            }
            DebugLog.logDebug(TAG, "modesJson contain auto and pppoe");
        }
        if (FeatureConfig.isInRegionList("")) {
            return true;
        }
        if (!mIsTypeOfCurrentManagedDeviceRemote && (!mViewModel.isExtenderMode() || isSupportDualWlanSetting())) {
            return mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTO || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE;
        }
        return false;
    }

    /**
     * Reads USE_NEW_NV from the ODU web config when an ODU is connected, and from the ODU value
     * store otherwise; "true" on an IDU device means supported. Failing that, an OPERATE_MODE
     * listing MULTICABLE or MULTIWAN, membership in the region list, or a current multi-cable WAN
     * mode each make it true.
     */
    public boolean isSupportDualWlanSetting(){
        String oduUseNewNv = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue("USE_NEW_NV");
        if (mViewModel.isOduConnected()){
            oduUseNewNv = DeviceManagerEntry.getInstance(getApplicationContext()).getOduWebConfigValue("USE_NEW_NV");
        }
        boolean mShowDualWanFromOdu = "true".equals(oduUseNewNv);
        if (mShowDualWanFromOdu && isIduDevice()) {
            return true;
        }
        String modesJson = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue("OPERATE_MODE");
        if (!TextUtils.isEmpty(modesJson)&&(modesJson.contains("MULTICABLE")||modesJson.contains("MULTIWAN"))) {
            return true;
        }
        return FeatureConfig.isInRegionList("")||showConbineMode();
    }

    public boolean showConbineMode(){
        return mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE;
    }

    /**
     * Finds this phone in the backend client list by comparing each entry's IP with the phone's
     * IP. If several entries match, the last one wins. The client list value must be non-null.
     */
    public void updateOnlineDeviceInfo() {
        List<ClientDeviceInfo> clientDeviceInfoList = AppBackend.getInstance(getApplicationContext()).clientDeviceList.getValue();
        for (int i = 0; i < clientDeviceInfoList.size(); i++) {
            if (AppUtils.getDeviceIpAddress().equals(clientDeviceInfoList.get(i).mIP)) {
                mMyPhoneMac = clientDeviceInfoList.get(i).mMAC;
            }
        }
    }

    private boolean isSupportRoamSetting() {
        return !isKddi();
    }

    private boolean isSupportPinSetting() {
        DebugLog.logDebug(TAG, "isSupportPinSetting");
        // PIN settings need a SIM present and a non-remote device.
        return !mViewModel.isSimAbsent() && !mIsTypeOfCurrentManagedDeviceRemote;
    }

    /**
     * Shutdown is offered only to non-remote devices outside the reserved names that are Android
     * hotspots or report a battery.
     */
    private boolean isSupportShutDown() {
        if (mIsTypeOfCurrentManagedDeviceRemote) {
            return false;
        }
        if (FeatureConfig.isInReservedNames("")) {
            return false;
        }

        RouterRunningStateInfo runningState = mViewModel.routerRunningState.getValue();
        return mViewModel.isAndroidHotspot() || runningState.mBatteryExist;
    }

    private boolean isSupportFireWareUpdate() {
        return !mIsTypeOfCurrentManagedDeviceRemote;
    }

    /**
     * Strips "MODULE" from the module type and writes the result back into the device object held
     * in configLiveData. The result is true when the module type then contains ODU, or when the
     * device type contains IDU and a module type is present. For "ODUMODULE" the type becomes
     * "ODU" and the answer is true.
     */
    private boolean isSupportIduOduFireWareUpdate() {
        LocalDevice gatewayDevice = ((LocalDevice) mViewModel.configLiveData.getValue().currentDevice);
        if (gatewayDevice != null && !TextUtils.isEmpty(gatewayDevice.moduleType)) {
            gatewayDevice.moduleType = gatewayDevice.moduleType.replace("MODULE", "");
        }
        return gatewayDevice != null && ((!TextUtils.isEmpty(gatewayDevice.moduleType) && gatewayDevice.moduleType.contains("ODU"))
                || (gatewayDevice.deviceType.contains("IDU") && !TextUtils.isEmpty(gatewayDevice.moduleType)));
    }

    private boolean isSupportPassWordSetting() {
        return !mIsTypeOfCurrentManagedDeviceRemote;
    }

    private boolean isSupportFrequencySetting() {
        // Frequency settings also need the region list and a passing channel check from
        // channelSpecial.
        return !mIsTypeOfCurrentManagedDeviceRemote && FeatureConfig.isInRegionList("") && channelSpecial();
    }

    private boolean isSupportBandSetting() {
        return !mIsTypeOfCurrentManagedDeviceRemote && FeatureConfig.isInRegionList("");
    }

    private boolean isSupportNetworkModeSetting() {
        return !mIsTypeOfCurrentManagedDeviceRemote && FeatureConfig.isInRegionList("");
    }

    /**
     * Hidden for remote devices and for cable WAN mode. In auto or auto-wireless mode it is shown
     * outright while any wired link is up. When PPPoE is disconnected and both the static and DHCP
     * WAN statuses are "0", it falls back to whether a SIM is present, as it does in every other
     * mode.
     */
    private boolean isSupportMobileDataSetting() {
        if (mIsTypeOfCurrentManagedDeviceRemote) {
            return false;
        }
        if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE) {
            return false;
        }
        if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTO) {
            if ("ppp_disconnected".equals(mViewModel.routerRunningState.getValue().mPppoeStatus) && "0".equals(mViewModel.routerRunningState.getValue().mStaticWanStatus)
                    && "0".equals(mViewModel.routerRunningState.getValue().mDhcpWanStatus)) {
                return !mViewModel.isSimAbsent();
            }
            return true;
        }
        return !mViewModel.isSimAbsent();
    }

    private boolean isSupportWpsSetting() {
        return !mViewModel.isOduConnected()&&!mIsTypeOfCurrentManagedDeviceRemote;
    }

    /**
     * NFC also needs no special connection state and membership in the region list.
     */
    private boolean isSupporNfcSetting() {
        return !mViewModel.isOduConnected()&&!AppUtils.hasSpecialConnectionState(getApplication()) && FeatureConfig.isInRegionList("");
    }

    private boolean isSupportWifiCoverageSetting() {
        // The coverage row depends on the router reporting coverage support in its running state.
        return !mViewModel.isOduConnected()&&mViewModel.routerRunningState.getValue().mSupporCoverage;
    }

    private boolean isSupportOnlineNotification() {
        return !mViewModel.isOduConnected();
    }

    private boolean isSupportWifiMaxConntionSetting() {
        return !mViewModel.isOduConnected();
    }

    private boolean isSupportMimoSetting() {
        if(!mViewModel.isOduConnected()) {
            isWifiStartModeCAP();
        }
        return false;
    }

    /**
     * Makes the same decision as isSupportMobileDataSetting, here for the mobile network settings
     * row.
     */
    private boolean isSupportNetWorkSetting() {
        if (mIsTypeOfCurrentManagedDeviceRemote) {
            return false;
        }
        if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE) {
            return false;
        }
        if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS || mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTO) {
            if ("ppp_disconnected".equals(mViewModel.routerRunningState.getValue().mPppoeStatus) && "0".equals(mViewModel.routerRunningState.getValue().mStaticWanStatus)
                    && "0".equals(mViewModel.routerRunningState.getValue().mDhcpWanStatus)) {
                return !mViewModel.isSimAbsent();
            }
            return true;
        }
        return !mViewModel.isSimAbsent();
    }

    private boolean isSupportOthersSetting() {
        // Shown only when the ODU value IS_SUPPORT_SIP_ALG parses as true; an empty or missing
        // value hides the row.
        String oduModulesResult = DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_SIP_ALG");
        return !TextUtils.isEmpty(oduModulesResult) && Boolean.parseBoolean(oduModulesResult);
    }

    private boolean isVsimDevice() {
        // A vsim flag of "1" in the running state marks such a device, and these devices get no
        // SIM PIN row.
        return "1".equals(mViewModel.routerRunningState.getValue().zte_support_vsim);
    }

    /**
     * In the special connection state, the remote router's band steering flag decides whenever
     * remote info exists. Without remote info, the answer is true when both host access points are
     * enabled and share password, auth mode, hidden and no-forwarding settings and SSID. In all
     * other cases, trusted numbers give false, and any other device is checked for a
     * wifi_lbd_enable value of "1".
     */
    public boolean is5GOptimized() {
        if(AppUtils.hasSpecialConnectionState(getApplication())){
            if(mViewModel.remoteRouterInfo.getValue()!=null){
                DebugLog.logDebug(TAG,"isSupportBandSteering: "+mViewModel.remoteRouterInfo.getValue().getBandStreerEnable());
                return mViewModel.remoteRouterInfo.getValue().getBandStreerEnable();
            }
            if(getAccessPointInfo5G()!=null&&getAccessPointInfo24G()!=null
                    &&getAccessPointInfo5G().mEnableHotSpotSwitch&&getAccessPointInfo24G().mEnableHotSpotSwitch
                    &&TextUtils.equals(getAccessPointInfo5G().mPassword, getAccessPointInfo24G().mPassword)
                    &&getAccessPointInfo5G().mAuthMode == getAccessPointInfo24G().mAuthMode
                    &&getAccessPointInfo5G().mHideHotSpot==getAccessPointInfo24G().mHideHotSpot
                    &&getAccessPointInfo5G().mNoForwarding==getAccessPointInfo24G().mNoForwarding
                    &&getAccessPointInfo24G().mSSID.equals(getAccessPointInfo5G().mSSID)){
                return true;
            }
        }
        if(FeatureConfig.isInTrustedNumbers("")){
            return false;
        }
        return "1".equals(mViewModel.routerRunningState.getValue().wifi_lbd_enable);
    }

    /**
     * Reads a feature flag from the current device, and a missing device or feature set gives
     * false. When the flag is true, the roaming and privacy policy rows are left out.
     */
    private boolean isKddi() {
        DeviceInfo deviceInfo = mViewModel.configLiveData.getValue().currentDevice;

        if (deviceInfo != null && deviceInfo.features != null) {
            DeviceFeatures deviceFeatures = deviceInfo.features;
            return deviceFeatures.kddi;
        }
        return false;
    }

    /**
     * For a local device outside the trusted names, its supportOPmodeSetting feature alone decides.
     * Other devices fall through to the OPERATE_MODE check, which accepts MULTICABLE or MULTIWAN,
     * both AUTO and PPPOE, or LTE_BRIDGE.
     */
    private boolean isInternetTypeSetting() {

        // The excluded-modules check shows the row before any remote, ODU or extender check is
        // made.
        if (FeatureConfig.isInExcludedModules("")) {
            return true;
        }
        // Remote devices, ODU connections and extenders without dual WAN support are refused at
        // this point.
        if (mIsTypeOfCurrentManagedDeviceRemote || mViewModel.isOduConnected() ||
                (mViewModel.isExtenderMode() && !isSupportDualWlanSetting())) {
            return false;
        }

        DebugLog.logDebug(TAG, "isInternetTypeSetting");
        if(!FeatureConfig.isInTrustedNames("")) {
            DeviceInfo device = mViewModel.configLiveData.getValue().currentDevice;
            if (device == null) {
                return false;
            }
            if (device instanceof LocalDevice) {
                LocalDevice gatewayDevice = ((LocalDevice) device);
                return gatewayDevice.features.supportOPmodeSetting;
            }
        }
        // Reached for trusted names, or for a device that is not a LocalDevice.
        String modesJson = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue("OPERATE_MODE");
        DebugLog.logDebug(TAG, "modesJson = " + modesJson);
        if (!TextUtils.isEmpty(modesJson) && (modesJson.contains("MULTICABLE") || modesJson.contains("MULTIWAN"))
                || modesJson.contains("AUTO") && modesJson.contains("PPPOE") || modesJson.contains("LTE_BRIDGE")) {
            return true;
        }

        DebugLog.logDebug(TAG, "isInternetTypeSetting false");
        return false;
    }

    /**
     * Does nothing unless the key belongs to a shown row and the adapter exists. Keys without a
     * case here, such as mobile data and roaming, are only rebound, so their switches reread the
     * checked provider. For example, KEY_WAN_MODE found at position 5 gets getWanModeSummary and
     * then notifyItemChanged(5).
     */
    private void updateItem(String key) {
        int position = findItemPositionByKey(key);
        if (position >= 0 && mAdapter != null) {
            ToolItem item = getItemByKey(key);
            if (item != null) {
                switch (key) {
                    case KEY_WAN_MODE: {
                        item.summary = getWanModeSummary();
                        break;
                    }
                    case KEY_WAN_NETWORK_MODE: {
                        item.summary = getWanNetworkModeSummary();
                        break;
                    }
                    case KEY_WIFI_COVER_MODE: {
                        // In the special connection state the coverage summary is left as it is;
                        // updateSummary is what writes it in that state.
                        if (mCoverageCode.getValue() != null&&!AppUtils.hasSpecialConnectionState(getApplication())) {
                            item.summary = getWifiCoverMode(mCoverageCode.getValue());
                        }
                        break;
                    }
                    case KEY_NFC: {
                        item.summary = getNfcStatus();
                        break;
                    }
                    case KEY_WIFI_MAX_CONNECTIONS: {
                        int maxNum = getMaxConnectionNum();
                        // A count is shown only outside the special connection state and when the
                        // bands are not set apart. The special connection state blanks the
                        // summary, and any other case keeps the old one.
                        if (maxNum != 0 && !AppUtils.hasSpecialConnectionState(getApplication()) && !mIs24G5GDiffSettting) {
                            item.summary = String.valueOf(maxNum);
                        } else if (AppUtils.hasSpecialConnectionState(getApplication())) {
                            item.summary = "";
                        }
                        break;
                    }
                    case KEY_MIMO_SETTING: {
                        item.summary = getString(R.string.mimo_setting_summary);
                        break;
                    }
                }
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Blank when dual WAN is supported. Otherwise the cable connection mode is mapped by the
     * fragment's index helper into the wan_mode string array; cableParameters must hold a value.
     */
    private String getWanNetworkModeSummary() {
        if(isSupportDualWlanSetting()){
            return "";
        }
        CableParameters cableParameters = mViewModel.cableParameters.getValue();
        final String[] WAN_MODE = getResources().getStringArray(R.array.wan_mode);
        return WAN_MODE[CableNetworkConnectionModeSettingsFragment.getCableConnectionTypeIndex(cableParameters.mCableConnectionMode)];
    }

    /**
     * Without dual WAN support, and always for Android hotspots and extenders, each single WAN
     * mode gets its own label, with auto-wireless sharing the auto label. With dual WAN,
     * multi-cable reads as combined and every other mode reads as dual WAN.
     */
    private String getWanModeSummary() {
        RouterRunningStateInfo.WanMode wanMode = mViewModel.routerRunningState.getValue().mWanMode;
        if (!isSupportDualWlanSetting() || mViewModel.isAndroidHotspot() || mViewModel.isExtenderMode()) {
            switch (wanMode) {
                case AUTOWIRELESS:
                case AUTO:
                    return getString(R.string.wan_mode_auto);
                case CABLE:
                    return getString(R.string.wan_mode_cable);
                case BRIDGE:
                    return getString(R.string.wan_mode_bridge);
                case WIRELESS:
                    return getString(R.string.wan_mode_wireless);
                case MULTICABLE:
                    return getString(R.string.wan_mode_multicable_short);
                default:
                    return "";
            }
        }
        if (wanMode == RouterRunningStateInfo.WanMode.MULTICABLE) {
            return getString(R.string.wan_mode_combine);
        }
        return getString(R.string.wan_type_Dual_WAN);
    }

    /**
     * Maps a coverage mode to its label; any other value gives an empty summary.
     */
    private String getWifiCoverMode(WifiCoverageMode coverageMode) {
        switch (coverageMode) {
            case MODE_AUTO:
                return getString(R.string.wan_mode_auto);
            case MODE_NEAR:
                return getString(R.string.standard_mode_near);
            case MODE_STANDARD:
                return getString(R.string.standard_mode_standard);
            case MODE_PENETRATE:
                return getString(R.string.standard_mode_penetration);
            default:
                return "";
        }
    }

    /**
     * "1" and "0" give the connected and disconnected labels, and anything else gives an empty
     * string. The status must not be null, because a switch on a null String throws a
     * NullPointerException.
     */
    private String getNfcStatus() {
        String status = mViewModel.routerRunningState.getValue().mWifiNfcSwitch;
        switch (status) {
            case "1": {
                return getString(R.string.modem_state_connected);
            }
            case "0": {
                return getString(R.string.modem_state_disconnect);
            }
        }
        return "";
    }

    /**
     * Walks the categories the same way the adapter flattens them: each non-empty category adds
     * one title row, then one row per item. With wifi holding two items and mobile empty, result
     * becomes 1 on entering wifi, 3 after its two items, and 4 on entering manage. That 4 is the
     * first manage item's row, since the manage title sits at 3. Returns -1 when no row has the
     * key; when keys repeat, the first match wins.
     */
    private int findItemPositionByKey(String key) {
        int result = 0;
        List<ToolItem> toolItems;
        for (ToolCategory category : mMoreToolsCategorys) {
            if (category.getItems() == null || category.getItems().isEmpty()) {
                continue;
            }

            // Entering a non-empty category moves past its title row, so result now points at the
            // category's first item.
            result++;

            toolItems = category.getItems();
            for (ToolItem toolItem : toolItems) {
                if (toolItem.key != null && toolItem.key.equals(key)) {
                    return result;
                }
                result++;
            }

        }
        return -1;
    }

    /**
     * Uses the same walk as findItemPositionByKey but returns the row object. Returns null when
     * the list is empty or no row has the key.
     */
    private ToolItem getItemByKey(String key) {
        List<ToolItem> toolItems;
        if (mMoreToolsCategorys == null || mMoreToolsCategorys.isEmpty()) {
            return null;
        }
        for (ToolCategory category : mMoreToolsCategorys) {
            if (category.getItems() == null || category.getItems().isEmpty()) {
                continue;
            }

            toolItems = category.getItems();
            for (ToolItem toolItem : toolItems) {
                if (toolItem.key != null && toolItem.key.equals(key)) {
                    return toolItem;
                }
            }

        }
        return null;
    }

    /**
     * Reboot confirmation; with roaming enabled, the mesh-specific warning text is used.
     */
    private Dialog createRebootDialog(Context context) {
        int message;
        if (mViewModel.isRoamingEnabled()) {
            message = R.string.router_rebooting_prompt_message_for_EasyMesh;
        } else {
            message = R.string.router_rebooting_prompt_message;
        }
        return new AlertDialog.Builder(context).
                setCustomTitle(customTitle(getString(R.string.router_rebooting_prompt_text))).
                setMessage(message).
                setPositiveButton(R.string.router_reboot, (dialog, which) -> mViewModel.disconnect()).
                setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).
                create();
    }

    /**
     * The reset warning uses the mesh text when roaming is enabled. Otherwise its text depends on
     * whether an account is logged in.
     */
    private Dialog createResetDialog(Context context) {
        int message;
        if (mViewModel.isRoamingEnabled()) {
            message = R.string.router_reseting_prompt_message_for_EasyMesh;
        } else {
            if (isAccountLoggedIn()) {
                message = R.string.router_reseting_prompt_message_for_reback_wizard_pageView;
            } else {
                message = R.string.router_reseting_prompt_message;
            }
        }
        return new AlertDialog.Builder(context).
                setCustomTitle(customTitle(getString(R.string.reset_router_dialog_title))).
                setMessage(message).
                setPositiveButton(R.string.reset_router, (dialog, which) -> mViewModel.connect()).
                setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).
                create();
    }

    /**
     * OK saves auto login as off. Cancel calls updateViews, which resets the adapter and rebinds
     * every row, so the switch rereads isRememberPassword and returns to on.
     */
    private Dialog createAutoLoginCloseDialog(Context context) {
        return new AlertDialog.Builder(context).
                setCustomTitle(customTitle(getString(R.string.auto_login))).
                setMessage(R.string.auto_login_disable_info).
                setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    mViewModel.saveRememberPassword(false);
                }).
                setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    this.updateViews();
                    dialog.dismiss();
                }).
                create();
    }

    /**
     * Maps each dialog ID to its builder; unknown IDs are passed to the base class.
     */
    @Override
    public Dialog createDialog(int dialogID) {

        switch (dialogID) {
            case DIALOG_REBOOT:
                return createRebootDialog(this);
            case DIALOG_RESET:
                return createResetDialog(this);
            case DIALOG_SHUTDOWN:
                return createShutdownDialog(this);
            case DIALOG_AUTO_LOGIN_CLOSE:
                return createAutoLoginCloseDialog(this);
            case DIALOG_MAX_CONNECTION_SET:
                return createMaxConnectionSet(this);
            case DIALOG_CONNECTION_OFF_LINE:
                return createMaxConnectionSetReset(this);
            case DIALOG_CONNECTION_ROAMING:
                return createRoamingPromptionDialog(this);
            default:
                return super.createDialog(dialogID);
        }
    }

    /**
     * Returns the first host access point on 2.4 GHz, or null when the list is missing, empty or
     * has no such entry.
     */
    private BackendAccessPointInfo getAccessPointInfo24G() {
        List<BackendAccessPointInfo> arr = AppBackend.getInstance(getApplicationContext()).accessPointList.getValue();
        if (arr == null || arr.isEmpty()) {
            return null;
        }
        for (BackendAccessPointInfo apInfo : arr) {
            if (!apInfo.mIsHost) {
                continue;
            }
            if (apInfo.mBand != BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ) {
                continue;
            }
            return apInfo;
        }
        return null;
    }

    /**
     * Returns the first host access point on 5 GHz, with the same null cases as the 2.4 GHz
     * search.
     */
    private BackendAccessPointInfo getAccessPointInfo5G() {
        List<BackendAccessPointInfo> arr = AppBackend.getInstance(getApplicationContext()).accessPointList.getValue();
        if (arr == null || arr.isEmpty()) {
            return null;
        }
        for (BackendAccessPointInfo apInfo : arr) {
            if (!apInfo.mIsHost) {
                continue;
            }
            if (apInfo.mBand != BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ) {
                continue;
            }
            return apInfo;
        }
        return null;
    }

    /**
     * Shutdown confirmation, with the action carried out by the positive button.
     */
    private Dialog createShutdownDialog(Context context) {
        return new AlertDialog.Builder(context).
                setCustomTitle(customTitle(getString(R.string.quick_shutdown_prompt_text))).
                setMessage(R.string.quick_shutdown_prompt_message).
                setPositiveButton(R.string.dialog_ok, (dialog, which) -> mViewModel.resetConnection()).
                setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).
                create();
    }

    /**
     * One titled section. items stays null until setItems is called, and sections whose items are
     * null or empty take no rows in the list.
     */
    public static class ToolCategory {
        public String title;
        public List<ToolItem> items;

        public ToolCategory(String title) {
            this.title = title;
        }

        public List<ToolItem> getItems() {
            return items;
        }

        public void setItems(List<ToolItem> items) {
            this.items = items;
        }
    }

    /**
     * One row. A tap starts its intent, runs its click action, or does both. The row shows a
     * switch only when both checkListener and checkedProvider are set. updateSummary and
     * updateItem rewrite summary in place.
     */
    public static class ToolItem {

        public Drawable icon;
        public String title;
        public String summary;
        public String key;
        public CheckListener checkListener;
        public CheckedProvider checkedProvider;
        public ClickAction clickAction;
        public Intent intent;
        public boolean enabled = true;

        public ToolItem(Drawable icon,
                        String title,
                        CheckListener checkListener,
                        CheckedProvider checkedProvider,
                        Intent intent,
                        ClickAction clickAction,
                        String key) {
            this.key = key;
            this.icon = icon;
            this.title = title;
            this.checkListener = checkListener;
            this.checkedProvider = checkedProvider;
            this.intent = intent;
            this.clickAction = clickAction;
        }

        public CheckedProvider getCheckedProvider() {
            return checkedProvider;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public CheckListener getCheckListener() {
            return checkListener;
        }

        /**
         * Receives the switch state the user has just set.
         */
        public interface CheckListener {
            void onCheckedChanged(boolean checked);
        }

        /**
         * Asked for the switch state at every bind, so a rebind reflects the current view model
         * values.
         */
        public interface CheckedProvider {
            boolean isChecked();
        }

        public interface ClickAction {
            void perform();
        }

        public ClickAction getClickAction() {
            return clickAction;
        }
    }

    /**
     * Flattens categories into positions without storing an index. Each non-empty category
     * contributes a title row followed by its items, and every lookup recomputes positions by
     * walking the categories. View types are layout resource IDs.
     */
    public class MoreToolsAdapter extends RecyclerView.Adapter<ToolViewHolder> {

        public List<ToolCategory> categories;


        public MoreToolsAdapter() {

        }

        /**
         * Counts the items plus one title per non-empty category, and a null or empty list gives
         * 0. For example, sections of two and three items give 7.
         */
        @Override
        public int getItemCount() {
            List<ToolItem> items;
            int result = 0;
            if (categories != null && !categories.isEmpty()) {
                for (ToolCategory category : categories) {
                    if (category.getItems() == null || category.getItems().isEmpty()) {
                        continue;
                    }
                    items = category.getItems();
                    result += (items.size() + 1);
                }
                return result;
            }

            return 0;
        }

        // Each non-empty category takes one title row followed by its item rows.
        @Override
        public int getItemViewType(int position) {
            int start = 0;
            List<ToolItem> items;
            for (ToolCategory category : categories) {
                if (category.getItems() == null || category.getItems().isEmpty()) {
                    continue;
                }
                items = category.getItems();
                // Skips whole sections that end before position. With sections of 2 and 3 items,
                // position 3 passes the first block of 3 rows and lands on the second section's
                // title.
                if (position >= start + items.size() + 1) {
                    start += items.size() + 1;
                } else {
                    if (position == start) {
                        return R.layout.main_tools_item_title;
                    }
                    return R.layout.main_tools_item;
                }
            }
            // Positions past the last section fall back to the item layout.
            return R.layout.main_tools_item;
        }

        /**
         * Uses the same walk as getItemViewType to find whether position is a category title or an
         * item. For a title row only the title text is set.
         */
        @Override
        public void onBindViewHolder(ToolViewHolder holder, int position) {
            int start = 0;
            Object item = null;
            for (ToolCategory category : categories) {
                List<ToolItem> items = category.getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                if (position >= start + items.size() + 1) {
                    start += items.size() + 1;
                } else {
                    if (position == start) {
                        item = category;
                    } else {
                        // Subtracting 1 skips the title row. Position 5 with start 3 gives item
                        // index 1.
                        item = items.get(position - start - 1);
                    }
                    break;
                }
            }
            if (item instanceof ToolCategory) {
                ToolCategory category = (ToolCategory) item;
                holder.title.setText(category.title);
            } else if (item instanceof ToolItem) {
                ToolItem toolItem = (ToolItem) item;
                holder.icon.setImageDrawable(toolItem.icon);
                holder.title.setText(toolItem.title);
                // An empty summary hides the summary line, so the row shows only its title.
                if (TextUtils.isEmpty(toolItem.summary)) {
                    holder.summary.setVisibility(View.GONE);
                } else {
                    holder.summary.setVisibility(View.VISIBLE);
                    holder.summary.setText(toolItem.summary);
                }
                // The max-connection summary is hidden under the same conditions that turn that
                // row into a link, apart from the muted-names flag.
                boolean dualBands = FeatureConfig.isInHiddenNames("");
                String is5GAnd24G = DeviceManagerEntry.getInstance(getApplication()).getOduValue("MAX_STATION_NUMBER_24G_5G_SEPARETE");
                if (AppUtils.hasSpecialConnectionState(getApplicationContext())
                        || dualBands || "true".equals(is5GAnd24G)) {
                    if (toolItem.title.equals(getString(R.string.wifi_max_connections))) {
                        holder.summary.setVisibility(View.GONE);
                    }
                }
                holder.itemView.setEnabled(toolItem.isEnabled());

                if (toolItem.getCheckListener() == null || toolItem.getCheckedProvider() == null) {
                    holder.switchView.setVisibility(View.GONE);
                } else {
                    holder.switchView.setVisibility(View.VISIBLE);
                    holder.switchView.setEnabled(toolItem.isEnabled());
                    // The old listener is removed before setChecked, so restoring the switch on a
                    // recycled or rebound holder does not fire notifyCheckChanged and resend a
                    // change.
                    holder.switchView.setOnCheckedChangeListener(null);
                    holder.switchView.setChecked(toolItem.getCheckedProvider() == null
                            || toolItem.getCheckedProvider().isChecked());
                    holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        notifyCheckChanged(toolItem, buttonView, isChecked);
                    });
                }

                // Every item row gets a click listener, switch rows included; a tap on the body of
                // a switch row only does something if the row also has an intent or an action.
                holder.itemView.setOnClickListener(v -> handleItemClick(toolItem, v));

                // The arrow marks rows that navigate or act and have no visible switch.
                if (toolItem.intent != null || toolItem.getClickAction() != null) {
                    if (holder.switchView.getVisibility() == View.GONE) {
                        holder.arrow.setVisibility(View.VISIBLE);
                    } else {
                        holder.arrow.setVisibility(View.GONE);
                    }
                } else {
                    holder.arrow.setVisibility(View.GONE);
                }
            }
        }

        /**
         * viewType is a layout ID from getItemViewType, so it can be inflated directly.
         */
        @Override
        public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ToolViewHolder viewHolder = new ToolViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
            viewHolder.layoutId = viewType;
            return viewHolder;
        }

        public void setCategories(List<ToolCategory> categories) {
            this.categories = categories;
        }

        /**
         * Starts the intent first, then runs the click action; a row that has both runs both.
         */
        private void handleItemClick(ToolItem toolItem, View view) {
            if (toolItem.intent != null) {
                startActivity(toolItem.intent);
            }
            if (toolItem.getClickAction() != null) {
                toolItem.getClickAction().perform();
            }
        }

        public void notifyCheckChanged(ToolItem item, CompoundButton buttonView, boolean isChecked) {
            if (item.getCheckListener() != null) {
                item.getCheckListener().onCheckedChanged(isChecked);
            }
        }
    }

    /**
     * Holds the views of either layout. findViewById gives null for any view the inflated layout
     * lacks, and title rows use only title.
     */
    public static class ToolViewHolder extends RecyclerView.ViewHolder {

        public int layoutId = R.layout.main_tools_item;
        public ImageView icon;
        public TextView title;
        public TextView summary;
        public ImageView arrow;
        public Switch switchView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            summary = itemView.findViewById(R.id.summary);
            arrow = itemView.findViewById(R.id.arrow);
            switchView = itemView.findViewById(R.id.switch_widget);
        }
    }

    /**
     * Turning roaming on marks it pending and not held off, so the switch stays on while
     * DIALOG_CONNECTION_ROAMING asks for confirmation, and that dialog then sends or reverts the
     * change. Turning it off sets held off and sends false at once. If the modem is not ready,
     * roamSwitch is forced false and a toast refuses the change.
     */
    public class RoamingSwitchListener implements ToolItem.CheckListener {
        @Override
        public void onCheckedChanged(boolean isChecked) {
            DebugLog.logDebug(TAG, "isModemInitialized = " + mViewModel.isModemInitComplete() + ",checked = " + isChecked);
            if (mViewModel.isModemInitComplete()) {
                if (isChecked) {
                    mViewModel.roamingPendingOn.setValue(true);
                    mViewModel.roamingHeldOff.setValue(false);
                    popupDialog(DIALOG_CONNECTION_ROAMING, true);
                } else {
                    mViewModel.roamingPendingOn.setValue(false);
                    mViewModel.roamingHeldOff.setValue(true);
                    mViewModel.setDataRoamSwitch(false);
                }
            } else {
                mViewModel.roamSwitch.setValue(false);

                AppUtils.showLongToast(getApplicationContext(), getString(R.string.operation_forbid));
            }
        }
    }

    /**
     * Shows a loading dialog and sends the new state. On failure a toast appears and updateViews
     * rebinds the switch to the provider's value. On success the dialog is removed after 12
     * seconds, unless the mobileDataStatus observer removes it earlier. Before the modem is ready,
     * the status is forced false and the change is refused.
     */
    public class MobileDataSwitchListener implements ToolItem.CheckListener {
        @Override
        public void onCheckedChanged(boolean isChecked) {
            if (mViewModel.isModemInitComplete()) {
                showLoadingDialog();
                mViewModel.setMobileData(isChecked, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.Enable_Error_Info));
                        removeLoadingDialog();
                        updateViews();
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeLoadingDialog();
                            }
                        }, 12000L);
                    }
                });
            } else {
                mViewModel.mobileDataStatus.setValue(false);
                AppUtils.showLongToast(getApplicationContext(), getString(R.string.operation_forbid));
            }

        }
    }

    /**
     * The picker range runs from the number of wireless clients, at least 1, up to the larger of
     * the host limit and the current count, and it starts at the current count. With 3 wireless
     * clients, a limit of 32 and a current count of 16, it spans 3 to 32 and starts at 16. Save
     * stores the choice for the host on chip 0 and opens the confirm dialog.
     */
    private Dialog createMaxConnectionSet(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View connectionView = inflater.inflate(R.layout.expert_settings_connection_set, null, false);
        final ZTENumberPicker picker = connectionView.findViewById(R.id.np_connect_number);
        int connectNumber = getAllClientOnlineDeviceCount();
        picker.setMinValue(connectNumber <= 0 ? 1 : connectNumber);

        maxValue = mViewModel.getHostMaxConnections();
        // Raising the maximum keeps the current count inside the range before it is passed to
        // setValue.
        maxValue = Math.max(maxValue, mViewModel.getHostMaxConnectedCount());

        picker.setMaxValue(maxValue);
        picker.setValue(mViewModel.getHostMaxConnectedCount());
        picker.setWrapSelectorWheel(false);
        return new AlertDialog.Builder(MoreToolsActivity.this)
                .setCustomTitle(customDataPalnTitle(R.string.wifi_max_connections))
                .setView(connectionView)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    mNumRestore = picker.getValue();
                    mChipIndex = 0;
                    mHostWifi = true;
                    popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Confirm turns mWifiSetting on, which shows the loading dialog, and sends the stored count.
     * On success the access point list is fetched again. If the send fails,
     * removeCustomLoadingDialog is called and the screen closes, and Cancel also closes it.
     */
    private Dialog createMaxConnectionSetReset(Context context) {
        return new AlertDialog.Builder(MoreToolsActivity.this)
                .setMessage(R.string.reboot_connected_deivce)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    mWifiSetting.setValue(true);
                    mViewModel.setMaxConnectionNum(mNumRestore, mChipIndex, mHostWifi, false, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "setMaxConnectionNum failure");
                            removeCustomLoadingDialog();
                            finish();
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            DebugLog.logDebug(TAG, "setMaxConnectionNum success");
                            DeviceManagerEntry.getInstance(getApplication()).getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                                @Override
                                public void onFailure() {
                                    removeCustomLoadingDialog();
                                }

                                @Override
                                public void onSuccess(List<BackendAccessPointInfo> result) {
                                    // An empty or missing reply keeps the old list but still
                                    // clears the loading state.
                                    if(result == null || result.isEmpty()){
                                        mWifiSetting.setValue(false);
                                        return;
                                    }
                                    // Storing the fresh list in the backend is what lets
                                    // getMaxConnectionNum, and through it updateItem, show the new
                                    // count.
                                    AppBackend.getInstance(getApplicationContext()).accessPointList.setValue(result);
                                    updateItem(KEY_WIFI_MAX_CONNECTIONS);
                                    mWifiSetting.setValue(false);
                                }
                            });
                        }
                    });
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> finish()).create();
    }

    /**
     * Save sends roaming on. Cancel clears the pending flag and sets held off, so the roaming
     * switch's provider reads off at its next bind.
     */
    private Dialog createRoamingPromptionDialog(Context context) {

        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.roaming_prompt_text)))
                .setMessage(R.string.roaming_off_prompt_message)
                .setPositiveButton(R.string.save, (dialog, which) -> {

                    mViewModel.setDataRoamSwitch(true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {

                    mViewModel.roamingPendingOn.setValue(false);
                    mViewModel.roamingHeldOff.setValue(true);
                    dialog.dismiss();
                })
                .create();

    }

    /**
     * Counts the clients whose access type is wireless; the client list value must be non-null.
     */
    private int getAllClientOnlineDeviceCount() {
        List<ClientDeviceInfo> deviceInfos = new ArrayList<>();
        for (int i = 0; i < AppBackend.getInstance(getApplicationContext()).clientDeviceList.getValue().size(); i++) {
            if (AppBackend.getInstance(getApplicationContext()).clientDeviceList.getValue().get(i).mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                deviceInfos.add(AppBackend.getInstance(getApplicationContext()).clientDeviceList.getValue().get(i));
            }
        }
        return deviceInfos.size();
    }

    /**
     * Builds a centred black title view with a text size of 20 sp for the max-connection dialog.
     */
    private TextView customDataPalnTitle(int titelStringId) {
        TextView selfTextView = new TextView(this);
        // The padding is in pixels.
        selfTextView.setGravity(Gravity.CENTER);
        selfTextView.setTextSize(20.0f);
        selfTextView.setPadding(0, 30, 0, 0);
        selfTextView.setTextColor(Color.BLACK);
        selfTextView.setText(titelStringId);
        return selfTextView;
    }
}
