package com.talletia.linkpro.backend;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.lifecycle.MutableLiveData;

import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.AccountManager;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class AppBackend {
    private static final String TAG = "AppBackend";
    public DeviceManagerEntry deviceManager;

    public MutableLiveData<Boolean> busy = new MutableLiveData<>();

    public Handler handler;
    public MutableLiveData<LimitNetworkInfo> detailState = new MutableLiveData<>();

    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> blacklistEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.LocaleItem> managerStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRemoteLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> dataUsageBytes = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetched = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public InitialSetupFlagInfo initialSetupFlag;
    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<>();

    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> remoteClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClients = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();


    public long lastCheckTime = 0;
    public long lastRemoteRequestTime = 0;
    public int retryCount = 0;

    public boolean busy3 = false;
    public String lastError = "";
    public boolean hasInitialized = false;
    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();
    public MutableLiveData<String> deviceNumLiveData = new MutableLiveData<>();

    public Context context;

    // 这个方法用于将AccessPointInfo（可能来自ztelink服务）转换为BackendAccessPointInfo
    public BackendAccessPointInfo convertAccessPoint(AccessPointInfo info, RemoteRouterInfo remoteRouterInfo) {
        // 创建一个新的BackendAccessPointInfo对象
        BackendAccessPointInfo accessPointInfo = new BackendAccessPointInfo();
        // 设置芯片索引
        accessPointInfo.mChipIndex = info.getChipIndex();
        // 根据芯片索引确定使用的频段（2.4GHz或5GHz）
        if (info.getChipIndex() == 0) {
            // Chip 0 is 2.4 GHz and chip 1 is 5 GHz; any other index leaves mBand at its default.
            accessPointInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (info.getChipIndex() == 1) {
            accessPointInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }
        // 设置接入点索引
        accessPointInfo.mAccessPointIndex = info.getAccessPointIndex();
        // 索引为0的接入点为主接入点
        accessPointInfo.mIsHost = info.getAccessPointIndex() == 0;
        // 设置是否启用热点开关
        accessPointInfo.mEnableHotSpotSwitch = info.isEnableHotSpotSwitch();
        // 设置二维码URL
        accessPointInfo.mQrCodeUrl = info.getQrCodeUrl();
        // 获取SSID信息
        SsidInfo ssidInfo = info.getSsidInfo();
        // 设置最大连接设备数量
        accessPointInfo.mMaxConnectedCount = ssidInfo.getMaxConnectedCount();
        // 设置SSID
        accessPointInfo.mSSID = ssidInfo.getSSID();
        // 设置密码
        accessPointInfo.mPassword = ssidInfo.getPassword();
        // 获取认证模式
        AuthMode authMode = ssidInfo.getAuthMode();
        // 初始化BackendAccessPointInfo中的认证模式为默认值（开放）
        accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.OPEN;
        // 设置当前连接的站点数量
        accessPointInfo.mCurrentStationNumber = info.getCurrentStationNumber();
        // 设置访客网络有效时间
        accessPointInfo.mGuestAccessTime = info.getGuestSSIDActiveTime();
        // 记录访问点信息
        DebugLog.logDebug(TAG, "info.getGuestSSIDActiveTime() = " + info.getGuestSSIDActiveTime()+remoteRouterInfo.getBandStreerEnable());
        // remoteRouterInfo must be non-null, as must info and its SsidInfo.
        accessPointInfo.mBandSteerEnable = remoteRouterInfo.getBandStreerEnable();
        // 根据认证模式设置BackendAccessPointInfo中的模式
        switch (authMode) {
            case WPA2PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.SHARED;
                break;
            case WPAPSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;
        }
        // 设置是否隐藏热点
        accessPointInfo.mHideHotSpot = ssidInfo.isHideHotSpot();
        // 设置是否禁止转发
        accessPointInfo.mNoForwarding = ssidInfo.isNoForwarding();
        // 获取加密类型
        HotspotSecurityMode encrypType = ssidInfo.getEncrypType();
        // 初始化BackendAccessPointInfo中的加密类型为NONE
        accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.NONE;
        // A null encryption type keeps NONE.
        if (encrypType != null) {
            switch (encrypType) {
                case Ccmp:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;
                case Aes:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;
                case Wep:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;
                case Tkip:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;
                case TkipCcmp:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;
                case TkipAes:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;
            }
        }
        // 返回转换后的BackendAccessPointInfo对象
        return accessPointInfo;
    }

    /**
     * 刷新远程设备列表。
     *
     * @param forceRefresh 强制刷新，即使设备列表非空也重新获取
     */
    public void refreshRemoteDevices(boolean forceRefresh) {
        if (!isRemoteSupported()) {
            // deviceState and its remoteDevices list must already be set; the state is only
            // re-published when the list actually had entries.
            DeviceState deviceInfo = deviceState.getValue();
            if (deviceInfo.remoteDevices.size() != 0) {
                deviceInfo.remoteDevices.clear();
                updateDeviceState(deviceInfo);
            }
            return;
        }
        // 非强制刷新且列表非空时不重复获取
        if (!deviceState.getValue().remoteDevices.isEmpty() && !forceRefresh) {
            return;
        }
        // 距离上次请求不足500毫秒时不重复请求
        if (lastRemoteRequestTime != 0 && System.currentTimeMillis() - lastRemoteRequestTime < 500) {
            return;
        }
        // The timestamp is taken before the login check, so a call made while logged out still
        // opens the 500 ms window.
        lastRemoteRequestTime = System.currentTimeMillis();
        if (!loginState.getValue().remoteLogin.loggedIn) {
            return;
        }

        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                DeviceState deviceInfo = deviceState.getValue();
                // An empty or null list, or a remote logout that happened during the request,
                // replaces the cached list with a new empty one and leaves retryCount unchanged.
                if (data != null && !data.isEmpty() && loginState.getValue().remoteLogin.loggedIn) {
                    deviceInfo.remoteDevices.clear();
                    for (RemoteBondDevice remoteBondDevice : data) {
                        RemoteDevice remoteDevice = new RemoteDevice();
                        remoteDevice.name = remoteBondDevice.getDevicename();
                        remoteDevice.serialNumber = remoteBondDevice.getSn();
                        remoteDevice.imei = remoteBondDevice.getImei();
                        remoteDevice.deviceModel = remoteBondDevice.getDevicemodel();
                        remoteDevice.macAddress = remoteBondDevice.getMacaddress();

                        String type = remoteBondDevice.getDevicetype();
                        // Device type is colon-separated: kind, function letters, numeric version.
                        // "ODU:LPW5:2" gives isOdu, supportsL, supportsP, supportsW5 and
                        // typeVersion 2.
                        String[] strArray = type.split(":");
                        String devicetype = strArray[0];
                        if (devicetype != null) {
                            // isOdu needs an exact "ODU"; the other kinds, like the function
                            // letters, are substring tests, so "L" matches anywhere in the second
                            // field.
                            remoteDevice.isOdu = devicetype.equals("ODU");
                            remoteDevice.isIdu = strArray[0].contains("IDU");
                            remoteDevice.isCpe = strArray[0].contains("CPE");
                            remoteDevice.isUfi = strArray[0].contains("UFI");
                        }
                        if (strArray.length > 1) {
                            DebugLog.logDebug(TAG, "support function: " + strArray[1]);
                            remoteDevice.supportFunctions.supportsL = strArray[1].contains("L");
                            remoteDevice.supportFunctions.supportsP = strArray[1].contains("P");
                            remoteDevice.supportFunctions.supportsS = strArray[1].contains("S");
                            remoteDevice.supportFunctions.supportsC = strArray[1].contains("C");
                            remoteDevice.supportFunctions.supportsW4 = strArray[1].contains("W4");
                            remoteDevice.supportFunctions.supportsW5 = strArray[1].contains("W5");
                            remoteDevice.supportFunctions.supportsU = strArray[1].contains("U");
                            remoteDevice.supportFunctions.supportsAn = strArray[1].contains("AN");
                        }
                        if (strArray.length > 2) {
                            // A non-numeric third field throws NumberFormatException out of this
                            // callback, after the list was already cleared.
                            remoteDevice.typeVersion = Integer.parseInt(strArray[2]);
                        }
                        // Entries with an empty serial number are dropped.
                        if (!TextUtils.isEmpty(remoteDevice.serialNumber)) {
                            deviceInfo.remoteDevices.add(remoteDevice);
                        }
                    }
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.setRetryCount(AppBackend.this, 0);
                } else {
                    // 获取不到设备列表时清除缓存的设备列表
                    deviceInfo.remoteDevices = new ArrayList<>();
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // removeMessages(11) runs first so repeated failures leave only one retry message
                // pending, fired 1 s after the latest failure.
                AppBackend.getHandler(AppBackend.this).removeMessages(11);
                AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(11, 1000L);
                AppBackend.incrementRetryCount(AppBackend.this);
                // The cached remote list is cleared only from the second failure on; retryCount
                // goes back to 0 only after a non-empty success while logged in.
                if (AppBackend.getRetryCount(AppBackend.this) > 1) {
                    DeviceState deviceInfo = deviceState.getValue();
                    deviceInfo.remoteDevices.clear();
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    DebugLog.logDebug(TAG, "errorCode = " + errorCode);
                    // A 401 while marked as logged in signs out, flips remoteLogin.loggedIn to
                    // false and shows the server-failure toast; any exception there is only
                    // printed.
                    if (errorCode == 401 && loginState.getValue().remoteLogin.loggedIn) {
                        try {
                            AccountManager.getInstance(AppBackend.getContext(AppBackend.this)).getAuthAPI().signout();
                            ConnectionStatus status = loginState.getValue();
                            status.remoteLogin.loggedIn = false;
                            loginState.k(status);
                            Toast.makeText(AppBackend.getContext(AppBackend.this), R.string.open_global_api_server_failed, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理远程登录信息
     */
    public final void handleRemoteLoginInfo() {
        DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo isSupportRemote = " + isRemoteSupported());
        DeviceManagerEntry deviceManagerEntry = DeviceManagerEntry.getInstance(context);
        String supportRemote;
        supportRemote = deviceManagerEntry.getOduValue("IS_SUPPORT_REMOTE");
        DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo supportRemote = " + supportRemote);
        DeviceInfo connectedDeviceInfo = deviceState.getValue().currentDevice;
        // For a local device, remote is off only when neither its capability flag nor the ODU
        // value "IS_SUPPORT_REMOTE" says so; the list is cleared in place without publishing a new
        // state.
        if (connectedDeviceInfo != null && connectedDeviceInfo instanceof LocalDevice) {
            if (!connectedDeviceInfo.capabilities.supportsRemote && !"true".equals(supportRemote)) {
                DeviceState deviceInfo = deviceState.getValue();
                if (deviceInfo != null && deviceInfo.remoteDevices != null) {
                    deviceInfo.remoteDevices.clear();
                }
                return;
            }
        }
        // Either source enabling remote is enough to attempt login.
        if (isRemoteSupported() || "true".equals(supportRemote)) {
            ConnectionStatus status = loginState.getValue();
            String serial = getRandomSerial();
            DebugLog.logDebug(TAG, "dealWithRemoteLoginInfoe serial = " + serial);
            // An empty serial skips setting the token and login, but the device refresh below
            // still runs.
            if (!TextUtils.isEmpty(serial)) {
                AccountManager.getInstance(context).setToken(serial);
                User user = AccountManager.getInstance(context).getUser2();
                DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo user = " + user);
                // loginState is only updated when the account manager returns a user.
                if (user != null) {
                    status.remoteLogin.nickname = user.getNickname();
                    status.remoteLogin.token = user.getToken();
                    status.remoteLogin.userName = user.getUser();
                    status.remoteLogin.loggedIn = true;
                    loginState.k(status);
                }
            }
            // Non-forced, so nothing is fetched if a remote list is already cached.
            refreshRemoteDevices(false);
        } else {
            DeviceState deviceInfo = deviceState.getValue();
            if (deviceInfo != null && deviceInfo.remoteDevices != null) {
                deviceInfo.remoteDevices.clear();
            }
        }
    }

    /**
     * 加载远程绑定设备信息。
     *
     * @param callback 回调监听当前任务结果。
     */
    public void loadRemoteBondDevices(final DeviceManagerEntry.Callback<Boolean> callback) {
        // Returns without invoking the callback when remote is not supported.
        if (!isRemoteSupported()) {
            DeviceState deviceInfo = deviceState.getValue();
            deviceInfo.remoteDevices.clear();
            updateDeviceState(deviceInfo);
            return;
        }
        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                DeviceState deviceInfo = deviceState.getValue();
                if (data != null && !data.isEmpty() && loginState.getValue().remoteLogin.loggedIn) {
                    deviceInfo.remoteDevices.clear();
                    for (RemoteBondDevice remoteBondDevice : data) {
                        RemoteDevice remoteDevice = new RemoteDevice();
                        remoteDevice.name = remoteBondDevice.getDevicename();
                        remoteDevice.serialNumber = remoteBondDevice.getSn();
                        remoteDevice.imei = remoteBondDevice.getImei();
                        remoteDevice.deviceModel = remoteBondDevice.getDevicemodel();
                        remoteDevice.macAddress = remoteBondDevice.getMacaddress();

                        String type = remoteBondDevice.getDevicetype();
                        String[] strArray = type.split(":");
                        String devicetype = strArray[0];
                        if (devicetype != null) {
                            remoteDevice.isOdu = devicetype.equals("ODU");
                            remoteDevice.isIdu = strArray[0].contains("IDU");
                            remoteDevice.isCpe = strArray[0].contains("CPE");
                            remoteDevice.isUfi = strArray[0].contains("UFI");
                        }
                        if (strArray.length > 1) {
                            DebugLog.logDebug(TAG, "support function: " + strArray[1]);
                            remoteDevice.supportFunctions.supportsL = strArray[1].contains("L");
                            remoteDevice.supportFunctions.supportsP = strArray[1].contains("P");
                            remoteDevice.supportFunctions.supportsS = strArray[1].contains("S");
                            remoteDevice.supportFunctions.supportsC = strArray[1].contains("C");
                            remoteDevice.supportFunctions.supportsW4 = strArray[1].contains("W4");
                            remoteDevice.supportFunctions.supportsW5 = strArray[1].contains("W5");
                            remoteDevice.supportFunctions.supportsU = strArray[1].contains("U");
                            remoteDevice.supportFunctions.supportsAn = strArray[1].contains("AN");
                            // Only this loader marks devices as supporting remote, and only when a
                            // function field is present.
                            remoteDevice.supportFunctions.supportsRemote = true;
                        }
                        if (strArray.length > 2) {
                            remoteDevice.typeVersion = Integer.parseInt(strArray[2]);
                        }
                        if (!TextUtils.isEmpty(remoteDevice.serialNumber)) {
                            deviceInfo.remoteDevices.add(remoteDevice);
                        }
                    }
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    // The callback hears success only here; the empty or logged-out branch updates
                    // state without calling it.
                    callback.onSuccess(true);
                } else {
                    // 获取不到设备列表时清除缓存的设备列表
                    deviceInfo.remoteDevices = new ArrayList<>();
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    public void fetchClientDevices() {
        DebugLog.logDebug(TAG, "getDeviceOnline");
        // connectedFlag is the in-flight guard: a call while a request is pending returns at once,
        // and both callbacks set it back to false. It must hold a value before the first call.
        if (connectedFlag.getValue()) {
            return;
        } else {
            connectedFlag.k(true);
        }
        deviceManager.getClientDevicesLocal(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> data) {
                connectedFlag.k(false);
                DebugLog.logDebug(TAG, "getClientDeviceList data = " + data);
                // 127 records that a client fetch succeeded; the failure path shows the
                // network-busy toast only when this is still 127.
                AppBackend.setStatusCode(AppBackend.this, 127);
                // A successful but empty result leaves the client list, blocked list and refresh
                // count untouched.
                if (data != null && !data.isEmpty()) {
                    AppBackend.updateClientList(AppBackend.this, data);
                    // The blocked list keeps only entries that are not online now and have a
                    // non-empty MAC, so unblocked devices that came online drop out.
                    if (blockedClientsLiveData.getValue() != null) {
                        List<ClientDeviceInfo> clientList = new ArrayList<>();
                        int num = blockedClientsLiveData.getValue().size();
                        for (int i = 0; i < num; i++) {
                            if (!isOnlineMac(blockedClientsLiveData.getValue().get(i).mMAC)) {
                                DebugLog.logDebug(TAG, "mClientOfflineDeviceList. MAC = " + blockedClientsLiveData.getValue().get(i).mMAC);
                                if (!TextUtils.isEmpty(blockedClientsLiveData.getValue().get(i).mMAC)) {
                                    clientList.add(blockedClientsLiveData.getValue().get(i));
                                }
                            }
                        }
                        blockedClientsLiveData.k(clientList);
                    }
                    AppBackend.setRefreshCount(AppBackend.this, 0);
                    loadOfflineDeviceList();
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "showToastShort getClientDeviceList");
                connectedFlag.k(false);
                List<ClientDeviceInfo> clientDeviceInfoList = clientDeviceList.getValue();
                // Clears the list instance held by clientDeviceList in place, then passes it on,
                // so every holder of that list sees it empty.
                clientDeviceInfoList.clear();
                AppBackend.updateClientList(AppBackend.this, clientDeviceInfoList);
                // 网络链接状态已连接，网络卡顿的UI提示弹框
                if (AppBackend.getRefreshCount(AppBackend.this) % 1 == 0) {
                    // The busy toast needs network available, a device status other than
                    // "offline", the special connection state and a previous success; when shown,
                    // the pending request is not retried.
                    if (AppBackend.isNetworkAvailable(AppBackend.this, AppBackend.getContext(AppBackend.this)) && !"offline".equals(deviceStatus.getValue())
                            && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this)) && statusCode.getValue() == 127
                    ) {
                        AppUtils.showLongToast(AppBackend.getContext(AppBackend.this), AppBackend.getContext(AppBackend.this).getString(R.string.network_busy));
                        return;
                    }
                }
                AppBackend.retryPendingRequest(AppBackend.this);
            }


        });
    }

    public void scheduleRefresh() {
        // handler must be assigned before this is called; message 12 is handled there.
        handler.sendEmptyMessage(12);
    }
}
