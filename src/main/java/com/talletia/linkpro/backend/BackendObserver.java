/*
 * Watches the backend's LiveData streams for the app's lifetime and turns their changes into
 * BackstageEvent posts, monitor-service restarts and bind-screen launches. Data plan, reboot flag
 * and login state feed the data-warning decision. Login state also drives the login and
 * remote-support edge checks. Device state drives managed-device switching, and the client list
 * feeds new-client detection. Several handlers compare the current value with a copy kept in a
 * field and act only on a change. Remote-support checks chain asynchronously: bound remote devices
 * are loaded, then the TR-069 flag is read, then the bound status, and finally the bind activity
 * may open.
 */
package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.service.MonitorService;
import com.talletia.linkpro.ui.home.BindDeviceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;
import connection.ConnectionStatus;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class BackendObserver {
    private static final String TAG = "BackendObserver";
    /**
     * Preference key read by isRemoteSupportEnabled only when no device is managed; a missing
     * value counts as false.
     */
    public static String rememberRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public Context context;
    public AppBackend backend;
    public BackstageEventManager eventManager;
    /**
     * Clients last seen, keyed by mMAC; replaced wholesale by updateClientDevices and used to tell
     * which incoming clients are new.
     */
    public Map<String, ClientDeviceInfo> clientDevices = new HashMap<>();
    /**
     * Holds the last seen loginInfo.loggedIn, whatever the name says; handleModemStateChange
     * compares against it to find rising and falling edges.
     */
    public boolean lastMobileDataEnabled = false;
    /**
     * Last seen remoteSupport.enabled, so updateRemoteSupport acts only when it turns on.
     */
    public boolean lastRemoteSupport = false;
    /**
     * Device managed at the previous handleManagedDeviceChange call; null when none was.
     */
    public DeviceInfo lastManagedDevice;
    /**
     * Usage fraction from the last time the warning was shown; starts at 0 and is forced to 1
     * whenever a remote device is managed.
     */
    public float prevUsedPercent = 0;
    /**
     * Last mobileDataEnabled computed while the current device was valid; queryMobileDataStatus is
     * only tried while it is true.
     */
    public boolean defaultDataState = true;
    public static BackendObserver instance;
    public SharedPreferences preferences;

    public BackendObserver(Context context, AppBackend backend) {
        this.context = context.getApplicationContext();
        this.backend = backend;
        eventManager = BackstageEventManager.getInstance(this.context);

        // observeForever keeps each registration for the life of the process, and LiveData
        // delivers an already-set value to a new observer at once, so these handlers can run
        // inside the constructor.
        backend.updateStatusCode.observeForever(this::onUpdateStatusCode);

        backend.dataPlanInfo.observeForever(this::onDataPlanReceived);

        backend.rebootFlag.observeForever(this::onDataSwitchChanged);

        // loginState has two observers: this one re-evaluates the data warning, the one below runs
        // the login and remote-support edge checks.
        backend.loginState.observeForever(this::onDataStateChanged);

        backend.deviceState.observeForever(this::onManagedDeviceChanged);

        backend.loginState.observeForever(this::onConnectionChanged);

        // The client map and the last login and managed-device values are seeded before
        // onClientListChanged is handed over, so a list arriving there is compared with clients
        // already present instead of an empty map. lastRemoteSupport is not seeded and starts
        // false.
        initClientDevices();

        lastMobileDataEnabled = backend.loginState.getValue().loginInfo.loggedIn;
        lastManagedDevice = backend.deviceState.getValue().currentDevice;

        backend.clientDeviceList.observeForever(this::onClientListChanged);
    }

    private void onDataSwitchChanged(Boolean aBoolean) {
        updateDataWarningState(backend.dataPlanInfo.getValue());
    }

    private void onDataStateChanged(ConnectionStatus connectionStatus) {
        updateDataWarningState(backend.dataPlanInfo.getValue());
    }

    private void onManagedDeviceChanged(DeviceState deviceState) {
        updateManagedDevice();
    }

    private void onConnectionChanged(ConnectionStatus status) {
        refreshConnectionState();
    }

    private void onClientListChanged(List clients) {
        updateClientDevices(clients);
    }

    /**
     * Lazy singleton: the context and backend of the first call are kept and later arguments are
     * ignored.
     */
    public static BackendObserver getInstance(Context context, AppBackend backend) {
        if (instance == null) {
            instance = new BackendObserver(context, backend);
        }
        return instance;
    }

    /**
     * Only an optional update package produces an event; every other status code is ignored.
     */
    private void onUpdateStatusCode(RouterRunningStateInfo.UpdateStatusCode statusCode) {
        if (statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
            eventManager.postEvent(new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_FIRMWARE_NEW_VERSION_FOUND, null));
        }
    }

    private void onDataPlanReceived(DataPlanInfo dataPlanInfo) {
        updateDataWarning(dataPlanInfo);
    }

    /**
     * No activity opens when the managed local device already matches a bound remote device.
     * FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity, starts
     * it.
     */
    public final void startBindActivity(boolean isForcingBind) {
        if (hasMatchingClient()) {
            return;
        }
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra("is_forcing_bind", isForcingBind);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs on every loginState change: first the login edge check, then the remote-support edge
     * check.
     */
    public final void refreshConnectionState() {
        handleModemStateChange();
        updateRemoteSupport();
    }

    /**
     * Diffs the incoming list against clientDevices by MAC and posts NEW_CLIENT_DEVICE with the
     * clients not seen before. Example: stored {A, B}, incoming [B, C] posts [C] and stores {B,
     * C}. A null or empty list only clears the map with no event, so the next non-empty list
     * reports every client as new.
     */
    public final void updateClientDevices(List<ClientDeviceInfo> clients) {
        List<ClientDeviceInfo> newDevices = new ArrayList<>();
        List<ClientDeviceInfo> removedDevices = new ArrayList<>();
        Map<String, ClientDeviceInfo> newList = new HashMap<>();

        if (clients == null || clients.isEmpty()) {
            clientDevices.clear();
            return;
        }

        // If the incoming list repeats a MAC that was not stored, both entries land in newDevices
        // while the map keeps the later one.
        for (ClientDeviceInfo client : clients) {
            if (!clientDevices.containsKey(client.mMAC)) {
                newDevices.add(client);
            }
            newList.put(client.mMAC, client);
        }

        for (Map.Entry<String, ClientDeviceInfo> entry : clientDevices.entrySet()) {
            String key = entry.getKey();
            if (!newList.containsKey(key)) {
                removedDevices.add(entry.getValue());
            }
        }

        // The incoming map becomes the stored one, so the next call diffs against this list.
        clientDevices.clear();
        clientDevices = newList;

        if (!newDevices.isEmpty()) {
            BackstageEvent e = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_NEW_CLIENT_DEVICE, newDevices);
            eventManager.postEvent(e);
        }
    }

    public final void updateDataWarning(DataPlanInfo dataPlanInfo) {
        updateDataWarningState(dataPlanInfo);
    }

    public final void updateManagedDevice() {
        handleManagedDeviceChange();
    }

    /**
     * Acts only on an edge of loginInfo.loggedIn. On a fall with a local device not logged in,
     * posts LOCAL_DEVICE_LOGOUT with the device id. On a rise with a local device neither logged
     * in nor data-enabled, passes 0 to statusCode.k and refreshes the backend.
     */
    public final void handleModemStateChange() {
        boolean newState = backend.loginState.getValue().loginInfo.loggedIn;
        boolean oldState = lastMobileDataEnabled;
        // Stored before any check so each edge is handled on exactly one call.
        lastMobileDataEnabled = newState;

        DeviceState deviceState = backend.deviceState.getValue();
        if (oldState && !newState) {
            DeviceInfo device = deviceState.currentDevice;
            if (device instanceof LocalDevice && device != null) {
                if (!((LocalDevice) device).loginOk) {
                    BackstageEvent eventLogout = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_LOCAL_DEVICE_LOGOUT, device.id);
                    eventManager.postEvent(eventLogout);
                }
            }
        }

        if (newState && oldState != newState) {
            DeviceInfo device = deviceState.currentDevice;
            if (device instanceof LocalDevice && device != null) {
                if (!((LocalDevice) device).loginOk) {
                    if (!((LocalDevice) device).dataEnabled) {
                        backend.statusCode.setValue(0);
                        backend.refreshData();
                    }
                }
            }
        }
    }

    /**
     * Reacts to a new managed device in three steps: a change of device kind restarts the monitor,
     * a change of identity resets backend data, and a login change on a local device starts or
     * ends the remote-support checks. A null device only clears lastManagedDevice and restarts the
     * monitor in local mode.
     */
    public final void handleManagedDeviceChange() {
        DeviceInfo managedDevice = backend.deviceState.getValue().currentDevice;
        if (managedDevice == null) {
            lastManagedDevice = null;
            MonitorService.restart(context, false);
            return;
        }

        // lastManagedDevice is updated before the early returns below, so a skipped change is not
        // retried on the next call.
        DeviceInfo prevDevice = lastManagedDevice;
        lastManagedDevice = managedDevice;

        // True on the first device and on any kind change such as local to remote; local to local
        // or remote to remote keeps the running monitor. The monitor restarts in remote mode only
        // for a RemoteDevice.
        if (prevDevice == null || !(managedDevice instanceof LocalDevice && prevDevice instanceof LocalDevice) &&
                !(managedDevice instanceof RemoteDevice && prevDevice instanceof RemoteDevice)) {
            BackstageEvent eventDeviceChanged = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_MANAGED_DEVICE_CHANGED, null);
            eventManager.postEvent(eventDeviceChanged);
            MonitorService.restart(context, managedDevice instanceof RemoteDevice);
        }

        // Enters for a first device, a new id, or a local/remote switch, and only if equals
        // reports a difference.
        if (!managedDevice.equals(prevDevice) &&
                (prevDevice == null || !managedDevice.id.equals(prevDevice.id) ||
                        (managedDevice instanceof LocalDevice && prevDevice instanceof RemoteDevice) ||
                        (managedDevice instanceof RemoteDevice && prevDevice instanceof LocalDevice))) {
            // A remote device followed by one with the same IMEI or MAC keeps the existing data;
            // this return also skips the login checks below.
            if (prevDevice != null && prevDevice instanceof RemoteDevice && (prevDevice.imei.equals(managedDevice.imei) || prevDevice.mac.equals(managedDevice.mac))) {
                return;
            }

            // Between two local devices, a new one with data enabled keeps the existing data; this
            // return also skips the login checks below.
            if (prevDevice != null && prevDevice instanceof LocalDevice && managedDevice instanceof LocalDevice &&
                    ((LocalDevice) managedDevice).dataEnabled) {
                return;
            }

            // Otherwise backend data is reset and reloaded and the client list emptied, which
            // through the clientDeviceList observer also clears clientDevices.
            backend.statusCode.setValue(0);
            backend.refreshData();
            clearClientList();
            if(managedDevice instanceof LocalDevice){
                DeviceManagerEntry deviceManagerEntry = DeviceManagerEntry.getInstance(context);
                // A local device's data and roaming switches are handed to DeviceManagerEntry
                // after the reset.
                deviceManagerEntry.applyFlags(((LocalDevice) managedDevice).dataEnabled, ((LocalDevice) managedDevice).roamEnabled);
            }
        }

        if (prevDevice != null) {
            if (managedDevice instanceof LocalDevice && prevDevice instanceof LocalDevice) {
                // Local login just succeeded: enabled is set false and, when remote support
                // applies, bound remote devices are loaded before the TR-069 check.
                if (((LocalDevice) managedDevice).loginOk && !((LocalDevice) prevDevice).loginOk) {
                    AppBackend.getInstance(context).enabled.setValue(false);
                    if (isRemoteSupportEnabled()) {
                        backend.loadRemoteBondDevices(new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                // Re-read when the callback runs because the managed device may
                                // have changed during the load; checkTr069Flag needs a logged-in
                                // LocalDevice.
                                DeviceInfo managedDevice = backend.deviceState.getValue().currentDevice;
                                if (managedDevice == null) {
                                    return;
                                }
                                if (managedDevice instanceof LocalDevice) {
                                    if (((LocalDevice) managedDevice).loginOk) {
                                        checkTr069Flag();
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                } else if (!((LocalDevice) managedDevice).loginOk && ((LocalDevice) prevDevice).loginOk) {
                    // Local login was lost: return to home and empty the client list.
                    resetAppState();
                    clearClientList();
                }
            } else if (managedDevice instanceof RemoteDevice) {
                // Switching between remote devices with different ids blanks deviceStatus.
                if (!managedDevice.id.equals(prevDevice.id)) {
                    backend.deviceStatus.setValue("");
                }
            }
        }
    }

    /**
     * Precondition: the current device is a LocalDevice, since it is cast without a check; both
     * callers ensure this. When the running state does not carry TR-069 flag "1", the device is
     * asked directly and any other answer forces the bind screen; otherwise the bound status is
     * checked. A device answer of "1" ends the chain with no bound-status check.
     */
    public final void checkTr069Flag() {
        if (((LocalDevice) backend.deviceState.getValue().currentDevice).loginOk && backend.loginState.getValue().remoteSupport.enabled) {
            RouterRunningStateInfo routerRunningState = AppBackend.getInstance(context).routerRunningState.getValue();
            if (!"1".equals(routerRunningState.mTr069ZteLinkFlag)) {
                DeviceManagerEntry.getInstance(context).getDeviceTR069Flag(new DeviceManagerEntry.Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        DebugLog.logDebug(TAG, "getDeviceTR069Flag onSuccess =" + data);
                        if (!"1".equals(data)) {
                            DebugLog.logDebug(TAG, "Bind path forcing");
                            startBindActivity(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug(TAG, "getDeviceTR069Flag fail ");
                    }
                });
            } else {
                checkBoundStatus();
            }
        }
    }

    /**
     * Decides whether checkBoundStatus queries by IMEI (true) or MAC (false). An IMEI parsing to a
     * nonzero long wins: "123" gives true. One that is not a long, such as "12ab" or one past Long
     * range, gives false at once. For "" or "0" the result is true only when the MAC is empty too,
     * so "0" with a MAC falls back to the MAC.
     */
    public boolean hasValidIdentifier(String imei, String mac) {
        try {
            if (!TextUtils.isEmpty(imei) && Long.valueOf(imei) != 0L) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return TextUtils.isEmpty(mac);
    }

    /**
     * Asks the server whether the managed local device is bound and opens the non-forced bind
     * screen when it is not. With no device state or no device, both identifiers stay empty and
     * the query goes out by IMEI with an empty value.
     */
    public void checkBoundStatus() {
        String imei = "";
        String mac = "";
        DeviceState deviceState = backend.deviceState.getValue();
        if (deviceState != null) {
            // Assumes a local device, which checkTr069Flag has already required.
            LocalDevice managedLocalDevice = (LocalDevice) deviceState.currentDevice;
            if (managedLocalDevice != null) {
                imei = managedLocalDevice.imei;
                mac = managedLocalDevice.mac;
            } else {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
            }
        }

        boolean useImeiToQuery = hasValidIdentifier(imei, mac);
        String identifier = useImeiToQuery ? imei : mac;

        DeviceManagerEntry.getInstance(context).bindRemoteDevice(identifier, useImeiToQuery, new DeviceManagerEntry.Callback<BoundStatus>() {
            @Override
            public void onSuccess(BoundStatus data) {
                String boundState = data.getBinding();
                DebugLog.logDebug(TAG, "useImeiToQuery to check =" + useImeiToQuery + ", device is bound =" + boundState);
                // parseBoolean accepts only "true" in any case; null or any other string counts as
                // unbound.
                if (!Boolean.parseBoolean(boundState)) {
                    DebugLog.logDebug(TAG, "Bind path normal");
                    startBindActivity(false);
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "getCurrentDeviceBoundStatus fail.");
            }
        });
    }

    /**
     * Shows, refreshes or removes the data-usage warning. Mobile data counts as up when the modem
     * is initialized and, on legacy web APIs, backend.connected is true, otherwise when PPP is
     * connected. The warning shows only if several conditions hold: the reboot flag, used as the
     * warning switch, is on; the device is valid; the WAN is wireless; mobile data is up; a SIM is
     * present; and usage reaches the alert percentage. Every other path posts DATA_WARNING_REMOVE.
     */
    public final void updateDataWarningState(DataPlanInfo dataPlanInfo) {
        boolean dataWarningEnabled = backend.rebootFlag.getValue();
        RouterRunningStateInfo.WanMode wanMode = backend.routerRunningState.getValue().mWanMode;

        boolean mobileDataEnabled = false;

        if ((backend.routerRunningState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE)
                && ((isLegacyAndroid()) ? backend.connected.getValue() : isPppConnected())) {
            mobileDataEnabled = true;
        }

        DebugLog.logDebug(TAG, "mMobileDataStatus = " + backend.connected.getValue());
        boolean isWirelessState = wanMode == RouterRunningStateInfo.WanMode.WIRELESS || wanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS;

        DeviceState deviceState = backend.deviceState.getValue();
        ConnectionStatus connectionStatus = backend.loginState.getValue();
        boolean currentDeviceValid = false;
        DeviceInfo deviceInfo = deviceState.currentDevice;
        // A local device is valid only while loginState reports the router logged in; any other
        // non-null device is valid.
        if (deviceInfo instanceof LocalDevice) {
            currentDeviceValid = connectionStatus.loginInfo.loggedIn;
        } else if (deviceInfo != null) {
            currentDeviceValid = true;
        }

        DeviceInfo device = backend.deviceState.getValue().currentDevice;
        // A remote device counts as having mobile data up unless its features disable the warning,
        // which removes it at once. prevUsedPercent is pinned to 1, so the remove-then-show step
        // below never runs for remote devices.
        if (device instanceof RemoteDevice) {
            prevUsedPercent = 1;
            if (((RemoteDevice) device).features.dataWarningDisabled) {
                BackstageEvent eventData = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null);
                eventManager.postEvent(eventData);
                return;
            } else {
                mobileDataEnabled = true;
            }
        }

        if (dataWarningEnabled && currentDeviceValid && (isWirelessState || isDeviceDataEnabled()) && mobileDataEnabled && !isNoSimCard() && !isWiredState()) {
            if (currentDeviceValid) {
                defaultDataState = mobileDataEnabled;
            }
            float usedpercent;
            String nearingData;
            // usedpercent is a fraction measured in data or time by the plan's unit; a limit of
            // zero or less counts as fully used (1). Example: 800 used of a 1000 limit gives 0.8
            // and 200 left, formatted as value and unit joined by a space; a negative remainder
            // shows as 0.
            if (dataPlanInfo.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                usedpercent = dataPlanInfo.mTrafficLimitSize > 0 ? (float) dataPlanInfo.mMonthlyUsedData / (float) dataPlanInfo.mTrafficLimitSize : 1;
                long unusedData = dataPlanInfo.mTrafficLimitSize - dataPlanInfo.mMonthlyUsedData;

                unusedData = Math.max(0, unusedData);
                String[] data = AppUtils.formatFileSize(context, unusedData);
                nearingData = data[0] + " " + data[1];
            } else {
                usedpercent = dataPlanInfo.mTrafficLimitSize > 0 ? (float) dataPlanInfo.mMonthlyUsedTime / (float) dataPlanInfo.mTrafficLimitSize : 1;
                long unusedTime = dataPlanInfo.mTrafficLimitSize - dataPlanInfo.mMonthlyUsedTime;
                unusedTime = Math.max(0, unusedTime);
                String[] data = AppUtils.formatHours(context, unusedTime);
                nearingData = data[0] + " " + data[1];
            }
            // With the special connection state and the device reported "offline", the warning is
            // removed whatever the usage.
            if (AppUtils.hasSpecialConnectionState(context) &&
                    AppBackend.getInstance(context).deviceStatus.getValue().equals("offline")) {
                BackstageEvent event = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null);
                eventManager.postEvent(event);
                return;
            }
            DebugLog.logDebug(TAG, "dataWarningEnabled =  " + dataWarningEnabled + "usedPercent = " + usedpercent + ",mPrePercent = " + prevUsedPercent
                    + ", mTrafficLimitAlertPercent" + dataPlanInfo.mTrafficLimitAlertPercent + ",mTrafficLimitSwitch = " + dataPlanInfo.mTrafficLimitSwitch);

            // The fraction is scaled by 100 to compare with the alert percent, so 0.8 against 80
            // shows the warning; the plan's own switch must also be on.
            if (usedpercent * 100 >= dataPlanInfo.mTrafficLimitAlertPercent && dataWarningEnabled && dataPlanInfo.mTrafficLimitSwitch) {
                // On the first call past 100% after the warning was last shown below it, the old
                // warning is removed before the new one is shown; prevUsedPercent changes only
                // when the warning is shown.
                if ((double) usedpercent > 1 && prevUsedPercent < 1) {
                    DebugLog.logDebug(TAG, "BACKSTAGE_EVENT_DATA_WARNING_REMOVE");
                    BackstageEvent eventData = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null);
                    eventManager.postEvent(eventData);
                }
                DebugLog.logDebug(TAG, "BACKSTAGE_EVENT_DATA_WARNING_SHOW");
                BackstageEvent eventData = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_SHOW, nearingData);
                eventManager.postEvent(eventData);
                prevUsedPercent = usedpercent;
            } else {
                BackstageEvent eventData = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null);
                eventManager.postEvent(eventData);
            }
        } else {
            DebugLog.logDebug(TAG, "DATA_WARNING_REMOVE currentDeviceValid = " + currentDeviceValid
                    + ",dataWarningEnabled = " + dataWarningEnabled
                    + ",wanModeWireless= " + isWirelessState
                    + "isMobileDataEnable() = " + mobileDataEnabled
                    + "device() = " + device
                    + "isNoSimCard() = " + isNoSimCard()
                    + "mDefaultDataState = " + defaultDataState
                    + "isWiredState() = " + isWiredState());
            // For a non-remote device that meets every show condition except mobile data being up,
            // and whose last valid reading was data-on, the data switch is queried and its result
            // posted to backend.connected.
            if (!(device instanceof RemoteDevice)) {
                if (dataWarningEnabled && currentDeviceValid && (isWirelessState || isDeviceDataEnabled())
                        && !isWiredState() && !isNoSimCard() && !mobileDataEnabled && defaultDataState) {
                    DebugLog.logDebug(TAG, "getMobileDataSwitchInitValue");
                    queryMobileDataStatus();
                }
            }
            // Recorded on this path too, so while data stays off only one query is made until data
            // is seen on again with a valid device.
            if (currentDeviceValid) {
                defaultDataState = mobileDataEnabled;
            }
            BackstageEvent eventData = new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null);
            eventManager.postEvent(eventData);
        }
    }

    /**
     * Acts only when remoteSupport.enabled turns on while a device is managed and remote support
     * applies: bound remote devices are loaded, then a logged-in local device goes on to
     * checkTr069Flag. lastRemoteSupport is updated first so each rise is handled once.
     */
    public final void updateRemoteSupport() {
        boolean newValue = backend.loginState.getValue().remoteSupport.enabled;
        boolean lastValue = lastRemoteSupport;
        lastRemoteSupport = newValue;
        DeviceInfo deviceInfo = backend.deviceState.getValue().currentDevice;

        if (newValue && !lastValue && deviceInfo != null && isRemoteSupportEnabled()) {
            backend.loadRemoteBondDevices(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // Re-read and re-checked on completion since the device or its login may have
                    // changed during the load.
                    DeviceInfo deviceInfo = backend.deviceState.getValue().currentDevice;
                    if (deviceInfo == null) {
                        return;
                    }
                    if (deviceInfo instanceof LocalDevice) {
                        if (((LocalDevice) deviceInfo).loginOk && isRemoteSupportEnabled()) {
                            checkTr069Flag();
                        }
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Precondition: the backend list is non-null. It is emptied in place and set back so
     * observers, including onClientListChanged here, see the change; clientDevices is emptied
     * through that path.
     */
    public final void clearClientList() {
        List<ClientDeviceInfo> clients = backend.clientDeviceList.getValue();
        clients.clear();
        backend.clientDeviceList.setValue(clients);
    }

    /**
     * Only a positive reading is posted; on legacy web APIs a failed query posts false, while a
     * reading of false posts nothing. postValue delivers later on the main thread, not before this
     * returns.
     */
    public final void queryMobileDataStatus() {
        if (isLegacyAndroid()) {
            DeviceManagerEntry.getInstance(context).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    DebugLog.logDebug(TAG, "mMobileDataStatus data = " + data);
                    if (data) {
                        backend.connected.postValue(data);
                    }
                }

                @Override
                public void onFailure() {
                    backend.connected.postValue(false);
                }
            });
        } else {
            DebugLog.logDebug(TAG, "mMobileDataStatus isPPPConnected() = " + isPppConnected());
            if (isPppConnected()) {
                backend.connected.postValue(true);
            }
        }
    }

    public final void resetAppState() {
        AppBackend.getInstance(context).goHome();
    }

    /**
     * Seeds clientDevices from the backend's current list so the first updateClientDevices call
     * reports only clients added since.
     */
    public final void initClientDevices() {
        List<ClientDeviceInfo> clientList = backend.clientDeviceList.getValue();
        clientDevices.clear();
        if (clientList == null || clientList.isEmpty()) {
            return;
        }
        for (ClientDeviceInfo client : clientList) {
            clientDevices.put(client.mMAC, client);
        }
    }

    /**
     * Legacy means web API version "5.0_android" or "6.0_android"; it selects backend.connected
     * over PPP status as the mobile-data signal.
     */
    public final boolean isLegacyAndroid() {
        String id = DeviceManagerEntry.getInstance(context).getWebApiVersion();
        return "5.0_android".equals(id) || "6.0_android".equals(id);
    }

    /**
     * True when the managed local device appears among the bound remote devices. Returns false
     * when no local device is managed, and also when device state is null, since the remote list
     * then stays empty.
     */
    public boolean hasMatchingClient() {
        String imei = "";
        String mac = "";
        List<RemoteDevice> allRemoteDevices = new ArrayList<>();
        DeviceState deviceState = backend.deviceState.getValue();
        if (deviceState != null) {
            allRemoteDevices = deviceState.remoteDevices;
            LocalDevice managedLocalDevice = (backend.deviceState.getValue().currentDevice instanceof LocalDevice) ? (LocalDevice) deviceState.currentDevice : null;
            if (managedLocalDevice == null) {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
                return false;
            }
            imei = managedLocalDevice.imei;
            mac = managedLocalDevice.mac;
        }

        for (RemoteDevice remoteDevice : allRemoteDevices) {
            String remoteImei = remoteDevice.imei;
            String remoteMac = remoteDevice.mac;

            boolean imeiExist = remoteImei != null && !TextUtils.isEmpty(remoteImei)
                    && remoteMac != null && !TextUtils.isEmpty(remoteMac)
                    && remoteImei.equalsIgnoreCase(remoteMac);
            boolean isMacExist = remoteMac != null && !TextUtils.isEmpty(remoteMac)
                    && mac != null && !TextUtils.isEmpty(mac)
                    && remoteMac.equals(mac);
            if (imeiExist && isMacExist) {
                return true;
            }

            // A remote device whose IMEI equals the local IMEI counts as a match on its own.
            if (remoteImei != null && remoteImei.equals(imei)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNoSimCard() {
        RouterRunningStateInfo routerRunningState = backend.routerRunningState.getValue();
        return (routerRunningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED);
    }

    public final boolean isDeviceDataEnabled() {
        AppBackend appBackend = AppBackend.getInstance(context);
        DeviceState deviceState = appBackend.deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).dataEnabled;
        } else if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).dataEnabled;
        }
        return false;
    }

    public final boolean isPppConnected() {
        return backend.routerRunningState.getValue().mPPPConnected;
    }

    /**
     * Checked in order: the special connection state, then guest Wi-Fi, each enough alone. With no
     * device managed, the remembered preference decides, defaulting to false. Otherwise the
     * device's remoteSupported feature decides, and missing features count as false.
     */
    public boolean isRemoteSupportEnabled() {
        if (AppUtils.hasSpecialConnectionState(context)) {
            return true;
        }
        if (AppBackend.getInstance(context).isGuestWifiLiveData.getValue()) {
            return true;
        }
        DeviceInfo device = AppBackend.getInstance(context).deviceState.getValue().currentDevice;
        if (device == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getBoolean(rememberRemoteStateKey, false);
        } else {
            DeviceFeatures features = device.features;
            if (features == null) {
                return false;
            } else {
                return features.remoteSupported;
            }
        }
    }

    /**
     * Any WAN mode other than the two wireless ones, including a null mode, counts as wired.
     */
    public boolean isWiredState() {
        RouterRunningStateInfo.WanMode wanMode = backend.routerRunningState.getValue().mWanMode;
        return wanMode != RouterRunningStateInfo.WanMode.WIRELESS && wanMode != RouterRunningStateInfo.WanMode.AUTOWIRELESS;
    }
}
