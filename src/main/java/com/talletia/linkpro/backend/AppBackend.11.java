package com.talletia.linkpro.backend;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.data.ProductType;

import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionStatus;

import device.DeviceState;
import device.LocalDevice;

public class AppBackend {

    private static final String TAG = "AppBackend";

    /**
     * Each loading step owns one distinct power of two, so several steps can be combined in a
     * single int.
     */
    private static final int LOADING_DEVICE_INFO        = 1;
    private static final int LOADING_LOGIN_INFO         = 2;
    private static final int LOADING_RUNNING_STATE_INFO = 4;
    private static final int LOADING_DATAPLAN_INFO      = 8;
    private static final int LOADING_AP_INFO            = 16;
    private static final int LOADING_CLIENT_INFO        = 32;
    private static final int LOADING_FILTER_INFO        = 64;

    /**
     * This must equal the sum of every LOADING_ bit: 1+2+4+8+16+32+64 = 127. A new LOADING_
     * constant needs its bit added here.
     */
    private static final int HAS_SEND_DETAIL_ALL    = 127; // 0b1111111

    // --- Fields (instance) ---

    public Handler handler;
    public DeviceManagerEntry deviceManager;

    // --- LiveData fields ---

    public MutableLiveData<Boolean> isBusy = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> mDetailInfoState = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAutoRefreshEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> mRebootRequiredSent = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsDefaultApInfoChange = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsOduFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsUsbFlag = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.LocaleItem> mServerLanguageItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsAccessAppGuide = new MutableLiveData<>();
    public MutableLiveData<String> guestWifiSsid = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartTime = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> sleepSchedule = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightSetting = new MutableLiveData<>();
    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> mIsCreateDialog = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedDevices = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();
    public MutableLiveData<LedInfo> ledInfo = new MutableLiveData<>();

    // Liveness / busy state
    public boolean firstLoad = true;
    public long lastCheckTime = 0L;
    public int mLoadingSuccessFlag = 0;

    // Per-request timestamps (debounce)
    public long lastDeviceInfoTime = 0L;
    public long lastIduRequestTime = 0L;

    // Failure counters
    public int connectFailCount = 0;
    /**
     * This is reset to 0 by any successful login query.
     */
    public int mLoginFailCount = 0;
    public int retryCount = 0;

    public boolean busy3 = false;
    public MutableLiveData<Boolean> mIsAppGuideFinished2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isExtenderDevice = new MutableLiveData<>();
    public MutableLiveData<String> deviceName = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public Context context;
    public PreferenceHelper appState;

    // --- IDU path ---

    public void refreshIduDeviceInfo() {
        DebugLog.logDebug(TAG, "getIduDeviceInfo");

        // Skip when another device info request was made within the last two seconds
        boolean shouldRefresh =
                (deviceState.getValue().remoteDevices == null && deviceState.getValue().localDevice == null)
                || (System.currentTimeMillis() - lastDeviceInfoTime >= 2000L
                    && System.currentTimeMillis() - lastIduRequestTime >= 2000L);
        if (!shouldRefresh) return;

        // The stamp is taken before the request is sent. A second call within 2 s is therefore
        // skipped even while this one is still in flight.
        lastIduRequestTime = System.currentTimeMillis();

        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
            @Override
            public void onSuccess(LocalDevice data) {
                // The device-info bit is added before any check, so a null reply still marks this
                // step as answered.
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                if (data == null) {
                    return;
                }
                DeviceState ds = deviceState.getValue();
                // An empty name while a named local device is already known leaves the current
                // state unchanged. Only the fourth such reply in a row (count reaches 4) is
                // applied. Any other reply resets the count to 0.
                if ((TextUtils.isEmpty(data.mDeviceName))
                        && ds != null
                        && ds.localDevice != null
                        && !TextUtils.isEmpty(ds.localDevice.mDeviceName)) {
                    AppBackend.incrementDeviceInfoFailCount(AppBackend.this);
                    if (AppBackend.getDeviceInfoFailCount(AppBackend.this) < 4) {
                        return;
                    }
                } else {
                    AppBackend.setDeviceInfoFailCount(AppBackend.this, 0);
                }
                ds.localDevice = data;
                data.mNickName = data.mNickName;
                // A UFI is matched by product type or by the feature device type. It is never IDU
                // or ODU, and any remote info is cleared.
                if (data.mProductType.compareTo(ProductType.NO_DRIVER_UFI) == 0
                        || data.mProductType.compareTo(ProductType.DRIVER_UFI) == 0
                        || data.mProductType.compareTo(ProductType.UFI) == 0
                        || ds.localDevice.mFeatures.mDeviceType.equals("UFI")) {
                    ds.localDevice.mIsIdu = false;
                    ds.localDevice.mIsOdu = false;
                    ds.localDevice.mIsUfi = true;
                    if (ds.remoteDevices != null) {
                        AppBackend.clearRemoteInfo(AppBackend.this);
                    }
                } else {
                    try {
                        DebugLog.logDebug(TAG, "data.mDeviceName = " + data.mDeviceName + ",data.mImei = " + data.mImei + ",data.mImsi = " + data.mImsi);
                        // An empty IMEI or a device name in the region list marks the device as
                        // IDU without parsing.
                        if (TextUtils.isEmpty(data.mImei) || FeatureConfig.isInRegionList(data.mDeviceName)) {
                            ds.localDevice.mIsIdu = true;
                            ds.localDevice.mIsOdu = false;
                        } else if (Long.valueOf(data.mImei).intValue() == 0) {
                            ds.localDevice.mIsIdu = true;
                            ds.localDevice.mIsOdu = false;
                        } else {
                            ds.localDevice.mIsIdu = false;
                            ds.localDevice.mIsOdu = true;
                            if (ds.remoteDevices != null) {
                                AppBackend.clearRemoteInfo(AppBackend.this);
                            }
                        }
                        // A non-zero IMSI overrides the IMEI result: IDU when a remote device
                        // exists, ODU otherwise. The same 32-bit truncation applies.
                        if (!TextUtils.isEmpty(data.mImsi) && Long.valueOf(data.mImsi).intValue() != 0) {
                            if (ds.remoteDevices != null) {
                                ds.localDevice.mIsIdu = true;
                                ds.localDevice.mIsOdu = false;
                            } else {
                                ds.localDevice.mIsIdu = false;
                                ds.localDevice.mIsOdu = true;
                            }
                        }
                        DebugLog.logDebug(TAG, "local data.mDeviceName mIsIdu = " + ds.localDevice.mIsIdu);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // The name falls back in this order: reported name, model name, default name,
                // current Wi-Fi SSID. A non-empty nickname then overrides all of them.
                if (TextUtils.isEmpty(ds.localDevice.mDeviceName)) {
                    if (ds.localDevice.mFeatures == null || TextUtils.isEmpty(ds.localDevice.mFeatures.mModelName)) {
                        if (TextUtils.isEmpty(ds.localDevice.mDefaultName)) {
                            ds.localDevice.mDeviceName = AppBackend.getWifiManager(AppBackend.this).getCurrentSsid();
                        } else {
                            ds.localDevice.mDeviceName = ds.localDevice.mDefaultName;
                        }
                    } else {
                        ds.localDevice.mDeviceName = ds.localDevice.mFeatures.mModelName;
                    }
                }
                if (!TextUtils.isEmpty(ds.localDevice.mNickName)) {
                    ds.localDevice.mDeviceName = ds.localDevice.mNickName;
                }
                // The feature defaults follow the local name only when there is no current device,
                // or when the current one is a local device not using ODU info.
                if (deviceState.getValue().currentDevice == null
                        || (deviceState.getValue().currentDevice instanceof LocalDevice
                        && !((LocalDevice) deviceState.getValue().currentDevice).mUseOduInfo)) {
                    FeatureConfig.setDefaultValue(ds.localDevice.mDeviceName);
                }
                AppBackend.applyDeviceState(AppBackend.this, ds);
                AppBackend.notifyDeviceState(AppBackend.this, ds);
                // Add all seven bits (127) in one call when the current device is this local
                // device and not logged in. Otherwise add only the device-info bit.
                if (deviceState.getValue().currentDevice instanceof LocalDevice
                        && deviceState.getValue().currentDevice.mDeviceName.equals(data.mDeviceName)
                        && !loginState.getValue().mLogin.mIsLogined) {
                    AppBackend.addLoadingFlag(AppBackend.this, HAS_SEND_DETAIL_ALL);
                } else {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                }
            }

            @Override
            public void onFailure() {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                AppBackend.incrementDeviceInfoFailCount(AppBackend.this);
                // This shares the counter with the empty-name path above. The local device is
                // dropped only once the count exceeds 4, e.g. on the fifth consecutive failure
                // from a reset count.
                if (AppBackend.getDeviceInfoFailCount(AppBackend.this) > 4) {
                    DeviceState ds = deviceState.getValue();
                    ds.localDevice = null;
                    AppBackend.applyDeviceState(AppBackend.this, ds);
                    AppBackend.notifyDeviceState(AppBackend.this, ds);
                }
            }
        });
    }

    public void refreshData() {
        if (!appState.isRefreshAllowed()) {
            return;
        }
        // A local device that is not an IDU and has no remote device takes the separate refresh path
        if (deviceState.getValue().remoteDevices == null
                && (deviceState.getValue().localDevice == null || !deviceState.getValue().localDevice.mIsIdu)
                && (deviceState.getValue().remoteDevices != null || deviceState.getValue().localDevice != null)) {
            refreshLocalRouterInfo();
        } else {
            // ODU info is refreshed only when the current device is a LocalDevice with mUseOduInfo
            // set.
            if (deviceState.getValue().currentDevice != null
                    && (deviceState.getValue().currentDevice instanceof LocalDevice)
                    && ((LocalDevice) deviceState.getValue().currentDevice).mUseOduInfo) {
                refreshOduDeviceInfo();
            } else {
                refreshIduDeviceInfo();
            }
            refreshStatusInfo();
            refreshNetworkInfo();
        }
    }

    /**
     * Unlike refreshData, this runs without checking isRefreshAllowed. The device-info part still
     * goes through the 2 s wait in refreshIduDeviceInfo.
     */
    public final void refreshDataAfterUserAction() {
        DebugLog.logDebug(TAG, "refreshDataAfterUserAction");
        if (deviceState.getValue().currentDevice != null
                && (deviceState.getValue().currentDevice instanceof LocalDevice)
                && ((LocalDevice) deviceState.getValue().currentDevice).mUseOduInfo) {
            refreshOduDeviceInfo();
        } else {
            refreshIduDeviceInfo();
        }

        deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
            @Override
            public void onSuccess(LoginStatusInfo data) {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                if (data == null) {
                    return;
                }
                ConnectionStatus status = loginState.getValue();
                // Only the exact string "ok" counts as logged in. Any successful reply resets the
                // login failure count.
                status.mLogin.mIsLogined = "ok".equals(data.getLoginfo());
                status.mLogin.mLeftLoginTimes = data.getLeftLoginTimes();
                status.mLogin.mLeftLockedTime = data.getLeftLockedTime();
                AppBackend.setLoginFailCount(AppBackend.this, 0);
                loginState.setValue(status);
            }

            @Override
            public void onFailure() {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                ConnectionStatus status = loginState.getValue();
                // The count is checked before it is incremented, so counts 0 to 2 keep the login
                // flag. The fourth failure in a row is the first to clear it.
                if (AppBackend.getLoginFailCount(AppBackend.this) > 2) {
                    status.mLogin.mIsLogined = false;
                }
                AppBackend.incrementLoginFailCount(AppBackend.this);
                loginState.setValue(status);
            }
        });

        // Under a special connection state, all device queries below are skipped. The LED query at
        // the end still runs.
        if (!AppUtils.hasSpecialConnectionState(context)) {
            deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
                @Override
                public void onSuccess(RouterRunningStateInfo routerRunningStateInfo) {
                    // A reply is accepted if it is logged in, if the app is not logged in, or if
                    // the current local device needs no login. A logged-out reply never replaces
                    // the state while the app is logged in.
                    if (routerRunningStateInfo != null
                            && (routerRunningStateInfo.isLogined
                                || !loginState.getValue().mLogin.mIsLogined
                                || (deviceState.getValue().currentDevice instanceof LocalDevice
                                    && !((LocalDevice) deviceState.getValue().currentDevice).mNeedLogin))) {
                        routerRunningState.setValue(routerRunningStateInfo);
                        updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                    }
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                    routerRunningState.setValue(new RouterRunningStateInfo());
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
            });

            deviceManager.getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                @Override
                public void onSuccess(DataPlanInfo dataPlanInfo2) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    if (dataPlanInfo2 != null) {
                        // The same login rule as the running state applies, so a logged-out data
                        // plan does not overwrite one received while logged in.
                        if (dataPlanInfo2.isLogined
                                || !loginState.getValue().mLogin.mIsLogined
                                || (deviceState.getValue().currentDevice instanceof LocalDevice
                                    && !((LocalDevice) deviceState.getValue().currentDevice).mNeedLogin)) {
                            dataPlanInfo.setValue(dataPlanInfo2);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    dataPlanInfo.setValue(new DataPlanInfo());
                }
            });

            if (FeatureConfig.isInCountryList("")) {
                updateLoadingStatus(LOADING_AP_INFO);
            }
            deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                @Override
                public void onSuccess(List<BackendAccessPointInfo> dataAccessPointList) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                    // A null or empty reply keeps the previous list unchanged.
                    if (dataAccessPointList == null || dataAccessPointList.isEmpty()) {
                        return;
                    }
                    List<BackendAccessPointInfo> current = accessPointList.getValue();
                    // The current list is kept only when it has the same size and contents and no
                    // entry differs at any index. The first changed index falls through to
                    // setValue.
                    if (current != null
                            && !current.isEmpty()
                            && current.size() == dataAccessPointList.size()
                            && current.containsAll(dataAccessPointList)) {
                        // Keep the current list when no entry has changed
                        for (int i = 0; i < current.size(); i++) {
                            if (AppBackend.hasAccessPointChanged(AppBackend.this, current.get(i), dataAccessPointList.get(i))) {
                                break;
                            }
                            if (i == current.size() - 1) {
                                return;
                            }
                        }
                    }
                    accessPointList.setValue(dataAccessPointList);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                    List<BackendAccessPointInfo> current = accessPointList.getValue();
                    current.clear();
                    accessPointList.setValue(current);
                }
            });

            deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDevices) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    // The fresh reply comes first, followed by the previous entries that are not
                    // wireless.
                    List<ClientDeviceInfo> staticList = new ArrayList<>();
                    staticList.addAll(clientDevices);
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                            staticList.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.setClientDeviceList(AppBackend.this, staticList);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                }
            });

            deviceManager.getClientDevicesAlt(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDevices) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    List<ClientDeviceInfo> existingDevices = new ArrayList<>();
                    // The previous entries that are not wired are kept, then the fresh reply is
                    // appended. While the current device is locked, no previous entries are kept.
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE
                                && !AppBackend.this.isCurrentDeviceLocked()) {
                            existingDevices.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    existingDevices.addAll(clientDevices);
                    AppBackend.setClientDeviceList(AppBackend.this, existingDevices);
                }

                @Override
                public void onFailure() {
                    // On failure, the previous non-wired entries stay (none if locked), and the
                    // loading bit is still added.
                    List<ClientDeviceInfo> existingDevices = new ArrayList<>();
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE
                                && !AppBackend.this.isCurrentDeviceLocked()) {
                            existingDevices.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    AppBackend.setClientDeviceList(AppBackend.this, existingDevices);
                }
            });

            deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceConnectionInfo> clientListInfos) {
                    // A null or empty reply publishes an empty list, and classification does not
                    // run.
                    if (clientListInfos == null || clientListInfos.isEmpty()) {
                        clientConnectionList.setValue(new ArrayList<>());
                        return;
                    }
                    clientConnectionList.setValue(clientListInfos);
                    AppBackend.this.classifyClientDevices();
                }

                @Override
                public void onFailure() {
                }
            });

            deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onSuccess(ClientMACFilterInfo data) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                    // A missing filter is replaced by a default ClientMACFilterInfo, so a filter
                    // object is always set.
                    if (data == null) {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                    } else {
                        AppBackend.setClientMacFilter(AppBackend.this, data);
                    }
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }
            });

            refreshRemoteDevices(false);
            deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDeviceInfoList) {
                    if (clientDeviceInfoList == null || clientDeviceInfoList.isEmpty()) {
                        blockedClientsLiveData.setValue(new ArrayList<>());
                        return;
                    }
                    // Entries with an empty MAC are left out of the published list.
                    List<ClientDeviceInfo> filtered = new ArrayList<>();
                    for (ClientDeviceInfo item : clientDeviceInfoList) {
                        if (!TextUtils.isEmpty(item.mMAC)) {
                            filtered.add(item);
                        }
                    }
                    blockedClientsLiveData.setValue(filtered);
                }

                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> current = blockedClientsLiveData.getValue();
                    current.clear();
                    blockedClientsLiveData.setValue(current);
                }
            });

            // When the remote login is gone, managed devices are cleared and the current managed
            // device is rechecked. This happens only if the list was non-empty, so an
            // already-empty list triggers no updates.
            if (!loginState.getValue().mRemoteLogin.mIsLogined) {
                DeviceState ds = deviceState.getValue();
                if (ds.remoteDevices != null && !ds.remoteDevices.isEmpty()) {
                    ds.remoteDevices.clear();
                    checkCurrentManagedDevice(ds);
                    setManagedDevicesInfo(ds);
                }
            }
        }

        // This runs outside the special-connection check, so LED info is requested on every call.
        deviceManager.getLedInfo(new DeviceManagerEntry.Callback<LedInfo>() {
            @Override
            public void onSuccess(LedInfo ledInfo2) {
                ledInfo.setValue(ledInfo2);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
