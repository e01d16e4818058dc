package com.talletia.linkpro.backend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import app.logging.AppUtils;
import app.logging.DebugLog;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.message.SmsBiz;
import com.talletia.linkpro.ui.detail.DeviceDetailModels;
import com.talletia.linkpro.ui.detail.DeviceItemViewModel;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.device.data.ProductType;
import java.util.List;
import connection.ConnectionStatus;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;

public class AppBackend {
    public Handler handler;
    public DeviceManagerEntry deviceManager;
    public BackendTracker backendTracker;
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<DeviceItemViewModel> deviceItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> ready = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> online = new MutableLiveData<>();
    public MutableLiveData<Boolean> pending = new MutableLiveData<>();
    public MutableLiveData<BackendTracker.State> trackerState = new MutableLiveData<>();
    public MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public MutableLiveData<Boolean> upgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebooting = new MutableLiveData<>();
    public MutableLiveData<Boolean> resetting = new MutableLiveData<>();
    public MutableLiveData<Boolean> applying = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartTimeInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> editedRestartTimeInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> editedWakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> editedIndicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<ConnectionStatus> connectionStatus = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<Boolean> meshEnabled = new MutableLiveData<>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<ClientDeviceInfo> selectedClientDevice = new MutableLiveData<>();
    public MutableLiveData<DeviceDetailModels.LimitNetworkInfo> limitNetworkInfo = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> macFilterInfo = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> onlineClientList = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> offlineClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> guestClientList = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> busyFlag = new MutableLiveData<>();
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public boolean firstLoad = true;
    public long refreshStartTime = 0L;
    public long refreshEndTime = 0L;
    public int refreshCount = 0;
    public boolean busy3 = false;
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsReady = new MutableLiveData<>();
    public MutableLiveData<String> lastMacAddress = new MutableLiveData<>();
    public MutableLiveData<String> capMeshDownloadingState = new MutableLiveData<>();
    public Context context;

    /**
     * Loads the local device and merges it into the current deviceState. On success it triggers a
     * full data refresh, and on failure it retries up to the limit below.
     */
    public void loadLocalDeviceInfo() {
        DebugLog.logDebug("AppBackend", "getLocalDeviceInfo");
        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("AppBackend", "getLocalDeviceInfo onFailure" + AppBackend.getRetryCount(AppBackend.this));
                AppBackend.incrementRetryCount(AppBackend.this);
                // The count is raised before this test, so failures 1 to 9 each schedule another
                // try 500 ms later and the 10th stops the chain. Only a success that reaches the
                // reset below clears the count, so later calls that fail without an earlier
                // success do not retry.
                if (AppBackend.getRetryCount(AppBackend.this) < 10) {
                    // 获取失败的话: 延迟0.5s重试
                    AppBackend.getHandler(AppBackend.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLocalDeviceInfo();
                        }
                    }, 500L);
                }
            }

            @Override
            public void onSuccess(LocalDevice data) {
                DebugLog.logDebug("AppBackend", "getLocalDeviceInfo onSuccess");

                if (data == null) {
                    return;
                }

                // Responses where a and f.i are both empty while f is present are ignored three
                // times in a row. The 4th such response goes through, e.g. counts 1, 2 and 3
                // return here and 4 continues. Any other response clears the count, including one
                // where f is null.
                if (TextUtils.isEmpty(data.a) && data.f != null && TextUtils.isEmpty(data.f.i)) {
                    AppBackend.incrementEmptyDataCount(AppBackend.this);
                    if (AppBackend.getEmptyDataCount(AppBackend.this) < 4) {
                        return;
                    }
                } else {
                    AppBackend.setEmptyDataCount(AppBackend.this, 0);

                }

                // Assumes deviceState already holds a value. The held object is changed in place
                // from here on, before it is applied and published below.
                DeviceState oldData = deviceState.getValue();
                oldData.b = data;

                oldData.b.i = data.i;
                //判断UFI不需要获取ODU信息
                if (data.g.compareTo(ProductType.NO_DRIVER_UFI) != 0 && data.g.compareTo(ProductType.DRIVER_UFI) != 0 &&
                        data.g.compareTo(ProductType.UFI) != 0 && !oldData.b.f.z.equals("UFI")) {
                    try {
                        //设置local data的mIsIdu和mIsOdu属性
                        DebugLog.logDebug("AppBackend", "local data.mDeviceName = "+data.a+",data.mImei = "+data.d+",data.mImsi = "+data.p);
                        if (!TextUtils.isEmpty(data.d) && !FeatureConfig.isInRegionList(data.a)) {
                            // intValue() keeps only the low 32 bits of the parsed long. For
                            // example, "4294967296" (2^32) becomes 0 and takes the zero branch. A
                            // non-numeric d throws here into the catch below, leaving k and l as
                            // they came in and skipping the log line.
                            if (Long.valueOf(data.d).intValue() == 0) {
                                oldData.b.k = true;
                                oldData.b.l = false;
                            } else {
                                oldData.b.k = false;
                                oldData.b.l = true;
                            }
                        } else {
                            oldData.b.k = true;
                            oldData.b.l = false;
                        }

                        // A non-zero p overrides the k/l result from d. With oldData.d set the
                        // result is k=true, l=false, otherwise k=false, l=true. The same 32-bit
                        // truncation applies, so a p whose low 32 bits are zero counts as zero and
                        // changes nothing.
                        if (!TextUtils.isEmpty(data.p) && Long.valueOf(data.p).intValue() != 0) {
                            if (oldData.d != null) {
                                oldData.b.k = true;
                                oldData.b.l = false;
                            } else {
                                oldData.b.k = false;
                                oldData.b.l = true;

                                if (oldData.d != null) {
                                    AppBackend.notifyDeviceChanged(AppBackend.this);
                                }
                            }
                        }
                        DebugLog.logDebug("AppBackend", "local data.mDeviceName mIsIdu = "+oldData.b.k);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else { // 绕过获取ODU信息
                    oldData.b.k = false;
                    oldData.b.l = false;
                    oldData.b.m = true;
                    if (oldData.d != null) {
                        AppBackend.notifyDeviceChanged(AppBackend.this);
                    }
                }

                //local name 没取到的情况
                if (oldData.b.a == null || TextUtils.isEmpty(oldData.b.a)) {
                    if (oldData.b.f != null && !TextUtils.isEmpty(oldData.b.f.i)) {
                        oldData.b.a = oldData.b.f.i;
                    } else {
                        oldData.b.a = AppBackend.getWifiManager(AppBackend.this).getSsid();
                    }

                }

                if (!TextUtils.isEmpty(oldData.b.i)) {
                    oldData.b.a = oldData.b.i;
                }

                // The feature defaults follow the local name only when there is no current device
                // c, or c is a LocalDevice with j false. A non-null c of any other type leaves
                // them unchanged.
                if (deviceState.getValue().c == null || (deviceState.getValue().c instanceof LocalDevice && !((LocalDevice)(deviceState.getValue().c)).j)) {
                    FeatureConfig.setDefaultValue(oldData.b.a);
                }

                AppBackend.applyDeviceState(AppBackend.this, oldData);
                AppBackend.publishDeviceState(AppBackend.this, oldData);

                // Reset only after the state is applied and published, so the next failure gets
                // the full 10 retries again. The early returns above do not reset it.
                AppBackend.setRetryCount(AppBackend.this, 0);

                AppBackend.notifyLocalDeviceUpdated(AppBackend.this);

                // The full refresh runs last, after the new local state has been applied,
                // published and announced.
                AppBackend.refreshAllData(AppBackend.this);
            }
        });
    }

    public final void refreshInternetWifiState() {
        if (!AppUtils.hasSpecialConnectionState(context)){
            // Runs only outside the special connection state. A failure leaves busyFlag holding
            // its previous value.
            deviceManager.confirmOperation(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {

                }
                @Override
                public void onSuccess(Boolean data) {
                    busyFlag.k(data);
                }
            });
        }
        // Removing first keeps a single pending message, so repeated calls do not stack up timers.
        // The 20 s delay restarts from the latest call.
        handler.removeMessages(EventHandler.MSG_REFRESH_INTERNET_WIFI_STATE);
        handler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_INTERNET_WIFI_STATE, 20000L);
    }



    /**
     * Runs on the given looper. Every message is dropped, not deferred, until the privacy policy
     * is read. A self-rescheduling chain that arrives before then ends and is not re-posted.
     */
    public class EventHandler extends Handler {
        // 刷数据
        private static final int MSG_REFRESH_DATA = 1;
        // Wi-Fi连接状态变化
        private static final int MSG_WIFI_CONNECTED_STATE_CHANGE = 2;
        // 切换设备
        private static final int MSG_SWITCH_CURRENT_MANAGED_DEVICE = 3;

        private static final int MSG_REFRESH_ODU_DATA = 4;

        private static final int MSG_REFRESH_IDU_ODU_DATA = 5;

        private static final int MSG_REFRESH_ONLINE_STATE = 6;

        private static final int MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA = 7;

        private static final int MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO = 8;

        private static final int MSG_CHECK_DEVICE_CONNECT_TYPE = 9;

        private static final int MSG_REFRESH_WIFI_SIGNAL = 10;
        private static final int MSG_REFRESH_REMOTE_LIST = 11;

        private static final int MSG_REFRESH_AFTER_USER_ACTION = 12;

        private static final int MSG_REFRESH_INTERNET_WIFI_STATE = 15;

        private static final int MSG_REFRESH_IDU_ODU_ONLY = 16;

        private static final int MSG_REFRESH_ODU_ONLY = 17;

        private static final int MSG_UPDATE_REMORE_INFO = 18;

        private static final int MSG_REFRESH_ODU_SMS = 19;

        private static final int MSG_REFRESH_RE_MESH_DOWN_LOADING_STATE = 20;
        private static final int MSG_REFRESH_CAP_MESH_DOWN_LOADING_STATE = 21;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            if (!AppBackend.getPrefs(AppBackend.this).isPrivacyPolicyRead()){
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_DATA");
                    if (!AppBackend.getPrefs(AppBackend.this).isPrivacyPolicyRead()){
                        return;
                    }
                    // With the special connection state and a status code other than 127, only
                    // remote device data loads, and not while busy3 is set. The general refresh
                    // below is skipped.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this)) && statusCode.getValue() != 127){
                        if (!busy3){
                            loadRemoteDeviceData();
                        }
                        return;
                    }

                    if (busy3 && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))){
                        return;
                    }
                    //3s内不刷新
                    if (AppBackend.getLastUpdateTime(AppBackend.this) == 0 ||
                            (System.currentTimeMillis() - AppBackend.getLastUpdateTime(AppBackend.this)) > 3000
                    ) {
                        AppBackend.refreshAllData(AppBackend.this);

                        AppBackend.setLastUpdateTime(AppBackend.this, System.currentTimeMillis());
                    }
                    break;
                case MSG_WIFI_CONNECTED_STATE_CHANGE:
                    // The sender must put a Boolean in obj.
                    AppBackend.applyWifiConnected(AppBackend.this, (Boolean) msg.obj);
                    break;
                case MSG_SWITCH_CURRENT_MANAGED_DEVICE:
                    // The sender must put a DeviceInfo in obj.
                    AppBackend.switchCurrentDevice(AppBackend.this, (DeviceInfo) msg.obj);
                    break;
                case MSG_REFRESH_ODU_DATA:
                    //1s内不刷新
                    if (AppBackend.getLastRequestTime(AppBackend.this) == 0 ||
                            (System.currentTimeMillis() - AppBackend.getLastRequestTime(AppBackend.this)) > 1000
                    ) {
                        refreshOduData();
                    }
                    break;
                case MSG_REFRESH_IDU_ODU_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA"+AppBackend.isIduRefresh(AppBackend.this));
                    DeviceInfo lastDevice = deviceState.getValue().c;
                    // The flag flips on every message, so successive messages alternate between an
                    // IDU refresh and an ODU refresh. After an IDU refresh the IDU/ODU state is
                    // updated only if the last device is a LocalDevice with k. After an ODU
                    // refresh it is updated only if it has j.
                    if (AppBackend.isIduRefresh(AppBackend.this)) {
                        refreshIduDeviceInfo();
                        if (lastDevice != null) {
                            if (lastDevice instanceof LocalDevice && ((LocalDevice) lastDevice).k) {
                                AppBackend.updateIduOduState(AppBackend.this);
                            }
                        }

                        AppBackend.toggleIduRefresh(AppBackend.this, false);
                    } else {
                        AppBackend.toggleIduRefresh(AppBackend.this, true);
                        refreshOduData();
                        if (lastDevice != null) {
                            if (lastDevice instanceof LocalDevice && ((LocalDevice) lastDevice).j) {
                                AppBackend.updateIduOduState(AppBackend.this);
                            }
                        }
                    }
                    // In the special connection state this also starts the 5 s IDU-only chain.
                    // Removing pending copies first keeps at most one of them queued.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))){
                        //刷新IDU数据,每5s一次;
                        DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA handlRefreshIduOduInfo");
                        AppBackend.updateIduOduState(AppBackend.this);
                        AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_IDU_ODU_ONLY);
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_IDU_ODU_ONLY,5000);
                    }
                    break;
                case MSG_REFRESH_ONLINE_STATE:
                    AppBackend.refreshOnlineState(AppBackend.this);
                    break;
                case MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA");
                    AppBackend.refreshRemoteExcludeRouter(AppBackend.this);
                    break;
                case MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO:
                    DebugLog.logDebug("AppBackend", "MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO");
                    AppBackend.refreshRxTxAndLocalRouter(AppBackend.this);
                    break;
                case MSG_CHECK_DEVICE_CONNECT_TYPE:
                    checkDeviceConnectType();
                    break;
                case MSG_REFRESH_REMOTE_LIST:
                    refreshRemoteDevices(false);
                    break;
                case MSG_REFRESH_AFTER_USER_ACTION:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_AFTER_USER_ACTION");
                    AppBackend.refreshAfterUserAction(AppBackend.this);
                    break;
                case MSG_REFRESH_INTERNET_WIFI_STATE:
                    AppBackend.checkInternetWifi(AppBackend.this);
                    break;
                case MSG_REFRESH_IDU_ODU_ONLY:
                    // Re-posts itself every 5 s only while the special connection state holds, and
                    // the chain ends the first time it does not.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))) {
                        //刷新IDU数据,每5s一次;
                        refreshIduDeviceInfo();
                        AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_IDU_ODU_ONLY);
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_IDU_ODU_ONLY, 5000);
                    }
                    break;
                case MSG_REFRESH_ODU_ONLY:
                    // Pending copies are cleared first, so at most one deferred refresh stays
                    // queued.
                    AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_ODU_ONLY);
                    //1s内不刷新
                    if ((System.currentTimeMillis() - AppBackend.getLastCheckTime(AppBackend.this)) > 1000) {
                        refreshOduData();
                    } else {
                        //延迟3s刷新
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_ODU_ONLY, 3000);
                    }
                    break;
                case MSG_UPDATE_REMORE_INFO:
                    updateRemoteDeviceData();
                    break;
                case MSG_REFRESH_ODU_SMS:
                    // The sender must put a Boolean in obj.
                    SmsBiz.getInstance().resetLoadStatus((Boolean) msg.obj);
                    break;
                case MSG_REFRESH_RE_MESH_DOWN_LOADING_STATE:
                    lastMacAddress.k("timeDelay");
                    break;
                case MSG_REFRESH_CAP_MESH_DOWN_LOADING_STATE:
                    capMeshDownloadingState.k("timeDelay");
                    break;
            }
        }
    }
}
