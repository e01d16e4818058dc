/*
 * Tracks one client device, selected by currentMac, and turns the backend's shared LiveData into
 * three views of it: online, offline and blocked. The constructor binds the backend streams.
 * observeData then subscribes handlers that rebuild those views whenever a stream changes.
 * syncDeviceMacs refreshes the connection list, which in turn rebuilds the views. Blocking and
 * unblocking copy the MAC filter lists, edit the copies, push them with setMacFilter and reload
 * the filter into the backend. setCurrentMac must be called before observeData and the load
 * methods, because every update method returns early while currentMac is empty.
 */
package com.talletia.linkpro.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo.DeviceAccessType;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo.DeviceAddressTypeEnum;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo.MACFilterItem;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiSpeedInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class DeviceItemViewModel extends BaseDeviceViewModel {
    private static final String TAG = "DeviceItemViewModel";

    /**
     * The constructor replaces this instance with the backend's clientDetailState. The update
     * methods take its current object and write fields into it, so the online, offline and blocked
     * views can share one DeviceItem instance.
     */
    public MutableLiveData<DeviceItem> deviceItem = new MutableLiveData<>();
    public MutableLiveData<DeviceItem> onlineItem = new MutableLiveData<>();
    public MutableLiveData<DeviceItem> offlineItem = new MutableLiveData<>();
    public MutableLiveData<DeviceItem> blackListItem  = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> limitNetworkInfo =new MutableLiveData<>();
    public MutableLiveData<List<ChildGroupItem>> childGroupList = new MutableLiveData<>();
    /**
     * Empty means no device is selected. The update methods and loadLimitNetworkInfo depend on it.
     */
    public String currentMac = "";
    /**
     * The constructor replaces this with the backend's clientConnectionList, so syncDeviceMacs
     * posts into backend-wide state.
     */
    public MutableLiveData<List<ClientDeviceConnectionInfo>> connectionList=new MutableLiveData<>();
    public MutableLiveData<Boolean>renameResult=new MutableLiveData<>();
    public MutableLiveData<Boolean> speedControlEnabled = new MutableLiveData<>();
    /**
     * The MAC reported by the Wi-Fi speed info. isCurrentDevice compares it with currentMac.
     */
    public MutableLiveData<String> highMac  = new MutableLiveData<>();
    /**
     * Set by updateOnlineItem to the MAC of the online entry whose IP equals
     * AppUtils.getDeviceIpAddress(). If more than one entry matches, the last one wins. It stays
     * empty if none matches.
     */
    public String routerMac = "";

    public LiveData<List<ClientDeviceInfo>> onlineDeviceList;
    public LiveData<ClientMACFilterInfo> macFilterInfo;
    public LiveData<List<ClientDeviceInfo>> offlineDeviceList;
    public LiveData<RouterRunningStateInfo> routerRunningState;

    public DeviceItemViewModel(Application app) {
        super(app);
        onlineDeviceList = AppBackend.getInstance(app).clientDeviceList;
        macFilterInfo = AppBackend.getInstance(app).clientMacFilterInfo;
        offlineDeviceList = AppBackend.getInstance(app).blockedClientsLiveData;
        deviceItem =AppBackend.getInstance(app).clientDetailState;
        connectionList=AppBackend.getInstance(app).clientConnectionList;
        routerRunningState = AppBackend.getInstance(app).routerRunningState;
        // These defaults keep isCurrentDevice from unboxing a null Boolean before
        // loadWifiSpeedInfo returns.
        speedControlEnabled.setValue(false);
        highMac.setValue("");

        // currentMac is still empty here, so these calls return without posting. The views are
        // filled later, when the observers registered in observeData fire.
        updateOnlineItem();
        updateBlackListItem();
        updateOfflineItem();
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            loadWifiSpeedInfo();
        }
    }

    private void onOnlineListChanged(List<ClientDeviceInfo> clientDeviceInfos) {
        updateOnlineItem();
    }

    private void onMacFilterChanged(ClientMACFilterInfo clientMACFilterInfo) {
        updateBlackListItem();
    }

    /**
     * Connection data feeds connectTime in the online view, so all three views are rebuilt.
     */
    private void onConnectionsChanged(List<ClientDeviceConnectionInfo> clientDeviceConnectionInfos) {
        updateOnlineItem();
        updateBlackListItem();
        updateOfflineItem();
    }

    private void onOfflineListChanged(List<ClientDeviceInfo> clientDeviceInfos) {
        updateOfflineItem();
    }

    public enum DeviceStatus {
        ONLINE_DEVICE, OFF_LINE_DEVICE, BLACK_LIST_DEVICE
    }


    /**
     * Runs two backend calls in sequence. It first passes newName to deleteOfflineDevice. If that
     * succeeds, it refetches the client devices by flag, and renameResult becomes true whether
     * that refetch succeeds or fails. If the first call fails, nothing is posted.
     */
    public void renameDevice(String newName){
        DeviceManagerEntry.getInstance(getApplication()).deleteOfflineDevice(newName, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DeviceManagerEntry.getInstance(getApplication()).getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ClientDeviceInfo> clientDeviceInfo) {
                        renameResult.setValue(true);
                    }

                    @Override
                    public void onFailure() {
                        renameResult.setValue(true);
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * On success, posts the children of the result. On failure it only logs, so childGroupList
     * keeps its previous value.
     */
    public void loadChildGroups() {
        DeviceManagerEntry.getInstance(getApplication()).getChildGroups(new DeviceManagerEntry.Callback<ChildGroupResult>() {
            @Override
            public void onSuccess(ChildGroupResult result) {
                DebugLog.logDebug(TAG,"ChildGroupList onSuccess"+result.getChildren());
                childGroupList.setValue(result.getChildren());
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG,"onFailure");
            }
        });
    }
    /**
     * Works out the band of the client with the given MAC. It defaults to 2.4 GHz when data is
     * missing or nothing matches.
     */
    public BackendAccessPointInfo.HotSpotBand getHotSpotBand(String mac){
        AppBackend backend = AppBackend.getInstance(getApplication());
        LiveData<List<BackendAccessPointInfo>> hostApLive = backend.accessPointList;
        List<BackendAccessPointInfo> hostAps = hostApLive.getValue();
        List<ClientDeviceConnectionInfo> mList = connectionList.getValue();
        int chipIndex = 0;
        int accessPointIndex = 0;
        BackendAccessPointInfo.HotSpotBand band = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;

        // With no access point list, the band comes from the connection's chip index alone: chip 0
        // gives 2.4 GHz and any other chip gives 5 GHz.
        if (hostAps == null || hostAps.isEmpty()) {
            if (mList == null) {
                return band;
            }
            for (ClientDeviceConnectionInfo item : mList) {
                if (item.mMAC.equalsIgnoreCase(mac)) {
                    if (item.mChipIndex == 0) {
                        band = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
                    } else {
                        band = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                    }
                    return band;
                }
            }
            return band;
        }

        if (mList == null || mList.isEmpty()) {
            return band;
        }
        // If the MAC is not among the connections, both indices stay 0, and the lookup below uses
        // the access point at chip 0, index 0.
        for (ClientDeviceConnectionInfo item : mList) {
            if (item.mMAC.equalsIgnoreCase(mac)) {
                chipIndex = item.mChipIndex;
                accessPointIndex = item.mAccessPointIndex;
                break;
            }
        }

        // The access point must match both indices. For example, a connection with chip 1 and
        // access point 2 takes the mBand of the access point entry with chip 1 and index 2.
        for (BackendAccessPointInfo item : hostAps) {
            if (item.mChipIndex == chipIndex
                    && item.mAccessPointIndex == accessPointIndex) {
                band = item.mBand;
                return band;
            }
        }

        return band;
    }
    /**
     * Scans the online list for the entry whose MAC equals getCurrentMac(), ignoring case, and
     * returns its mSsidIndex. The last match wins. It returns an empty string when the list has
     * not loaded or nothing matches.
     */
    public String getSsidIndex(String mac){
        List<ClientDeviceInfo> clientDeviceList = onlineDeviceList.getValue();
        String index = "";
        if (clientDeviceList == null) {
            return index;
        }
        for (int i = 0; i < clientDeviceList.size(); i++) {
            if (getCurrentMac() != null && getCurrentMac().equalsIgnoreCase(clientDeviceList.get(i).mMAC)) {
                index = clientDeviceList.get(i).mSsidIndex;
            }
        }
        return index; 
    }

    public void loadLimitNetworkInfo(){
        DebugLog.logDebug(TAG,"getLimitNetworkInfo");
        // The request is keyed by currentMac, so setCurrentMac must come first. On failure it only
        // logs and limitNetworkInfo keeps its old value.
        DeviceManagerEntry.getInstance(getApplication()).getLimitNetworkInfo(currentMac,new DeviceManagerEntry.Callback<LimitNetworkInfo>() {
            @Override
            public void onSuccess(LimitNetworkInfo result) {
                limitNetworkInfo.setValue(result);
                DebugLog.logDebug(TAG,"data = "+result.getLimitValue());
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG,"onFailure");
            }
        });

    }

    public String getCurrentMac() {
        return currentMac;
    }

    public String getRouterMac() {
        return routerMac;
    }

    /**
     * Publishes whether speed control is enabled and which MAC the backend reports for it.
     * Together these drive isCurrentDevice.
     */
    public void loadWifiSpeedInfo(){
        DeviceManagerEntry.getInstance(getApplication()).getWifiSpeed(new DeviceManagerEntry.Callback<WifiSpeedInfo>() {
            @Override
            public void onSuccess(WifiSpeedInfo result) {
                speedControlEnabled.setValue(result.getEnable());
                highMac.setValue(result.getHighMac());
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG,"onFailure");
            }
        });
    }
    /**
     * Matches on MAC alone, ignoring case, so an entry with a different host name still counts as
     * present. macFilterItems must not be null.
     */
    public boolean containsMacItem(List<MACFilterItem> macFilterItems, MACFilterItem macFilterItem) {
        for (ListIterator<MACFilterItem> iterator = macFilterItems.listIterator(); iterator.hasNext(); ) {
            MACFilterItem temp = iterator.next();
            if (macFilterItem.mMAC.equalsIgnoreCase(temp.mMAC)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether the client with the given MAC is on a non-host access point.
     */
    public boolean isOnExtender(String mac) {
        AppBackend backend = AppBackend.getInstance(getApplication());
        LiveData<List<BackendAccessPointInfo>> hostApLive = backend.accessPointList;
        List<BackendAccessPointInfo> hostAps = hostApLive.getValue();
        List<ClientDeviceConnectionInfo> mList = connectionList.getValue();
        int chipIndex = 0;
        int accessPointIndex = 0;
       
       
        // With no access point list, any nonzero access point index counts as an extender. A MAC
        // with no connection entry gives false.
        if (hostAps == null || hostAps.isEmpty()) {
            if (mList == null) {
                return false;
            }
            for (ClientDeviceConnectionInfo item : mList) {
                if (item.mMAC.equalsIgnoreCase(mac)) {
                    if (item.mAccessPointIndex != 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }

        if(mList == null || mList.isEmpty()){
            return false;
        }
        // An unmatched MAC leaves both indices at 0, the same fallback that getHotSpotBand uses.
        for(ClientDeviceConnectionInfo item: mList) {
            if(item.mMAC.equalsIgnoreCase(mac)) {
                chipIndex = item.mChipIndex;
                accessPointIndex = item.mAccessPointIndex;
                break;
            }
        }

        for (BackendAccessPointInfo item : hostAps) {
            if (item.mChipIndex == chipIndex
                    && item.mAccessPointIndex == accessPointIndex) {
                // The result is the inverse of the matching access point's mIsHost flag. If no
                // access point has both indices, the method returns false.
                return !item.mIsHost;
            }
        }
        return false;
    }

    public  boolean isCurrentDevice(){
        // True only when speed control is on and currentMac equals highMac. The comparison uses
        // case-sensitive equals.
        return speedControlEnabled.getValue()&&getCurrentMac()!=null&&getCurrentMac().equals(highMac.getValue());
    }

    public boolean supportsSpeedControl(){
        // routerRunningState must already hold a value. Only the string "1" counts as supported.
        return ("1".equals(routerRunningState.getValue().mSupporSpeedControl));
    }

    /**
     * Observing an already-set LiveData delivers its current value, so each handler runs once
     * right away. Call this after setCurrentMac so that those first runs fill the views.
     */
    public void observeData(LifecycleOwner lifecycleOwner) {
        onlineDeviceList.observe(lifecycleOwner, this::onOnlineListChanged);
        macFilterInfo.observe(lifecycleOwner, this::onMacFilterChanged);
        connectionList.observe(lifecycleOwner, this::onConnectionsChanged);
        offlineDeviceList.observe(lifecycleOwner, this::onOfflineListChanged);
    }

    /**
     * Fetches the connections, fills in missing MACs, and posts the list into connectionList,
     * which triggers onConnectionsChanged.
     */
    public final void syncDeviceMacs() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return;
        }
        DeviceManagerEntry.getInstance(getApplication()).getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceConnectionInfo> result) {
                List<ClientDeviceInfo> clientDeviceList = onlineDeviceList.getValue();
                // The list is posted only when both the online list and the fetched result are
                // non-empty. Otherwise connectionList keeps its previous contents.
                if (clientDeviceList != null && !clientDeviceList.isEmpty() && result != null && !result.isEmpty()) {
                    for (ClientDeviceInfo clientDeviceInfo : clientDeviceList) {
                        boolean isExist = false;
                        for (ClientDeviceConnectionInfo connection : result) {
                            if (clientDeviceInfo.mMAC.equalsIgnoreCase(connection.mMAC)) {
                                isExist = true;
                                break;
                            }
                        }
                        // A connection without a MAC takes the MAC of an unmatched online device
                        if (!isExist) {
                            // For example, with online devices A and B and connections [A, ""],
                            // device B finds no connection with its MAC, so the empty-MAC
                            // connection takes B's MAC. Each unmatched device claims at most one
                            // such connection.
                            for (ClientDeviceConnectionInfo connection : result) {
                                if (TextUtils.isEmpty(connection.mMAC)) {
                                    connection.mMAC = clientDeviceInfo.mMAC;
                                    break;
                                }
                            }
                        }
                    }
                    connectionList.setValue(result);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Removes the blocked device from a copy of the blacklist, then pushes the full filter back to
     * the backend.
     */
    public void unblockCurrentDevice(DeviceManagerEntry.Callback<Boolean> callback) {
        // Copying the lists means the edits below do not change the ClientMACFilterInfo held by
        // the backend. macFilterInfo must already hold a value.
        List<MACFilterItem> newWhiteList = new ArrayList<>(macFilterInfo.getValue().mWhiteList);
        List<MACFilterItem> newBlackList = new ArrayList<>(macFilterInfo.getValue().mBlackList);
        ListIterator<MACFilterItem> listIterator = newBlackList.listIterator();
        while (listIterator.hasNext()) {
            try {
                // If blackListItem has no value, this line throws before listIterator.next() runs.
                // The catch block then advances the iterator itself and compares the item with
                // getCurrentMac(). An empty mac falls back to currentMac. Every blacklist entry
                // with that MAC is removed, ignoring case.
                String currentMac = blackListItem.getValue().mac;
                if (TextUtils.isEmpty(currentMac)) {
                    currentMac = getCurrentMac();
                }
                if (currentMac.equalsIgnoreCase(listIterator.next().mMAC)) {
                    listIterator.remove();
                }
            } catch (Exception e) {
                if (getCurrentMac().equalsIgnoreCase(listIterator.next().mMAC)) {
                    listIterator.remove();
                }
            }
        }
        ClientMACFilterInfo macFilters = new ClientMACFilterInfo();
        macFilters.mWhiteList = newWhiteList;
        macFilters.mBlackList = newBlackList;
        DeviceManagerEntry.getInstance(getApplication()).setMacFilter(macFilters,new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // In this state, the locally built filter is published and reported as a success
                // at once, and the filter is then reloaded. The callback can therefore receive
                // onSuccess twice, or onSuccess and then onFailure.
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    AppBackend.getInstance(getApplication())
                            .clientMacFilterInfo.setValue(macFilters);
                    callback.onSuccess(true);
                    DeviceManagerEntry.getInstance(getApplication()).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                        @Override
                        public void onSuccess(ClientMACFilterInfo result) {
                            AppBackend.getInstance(getApplication())
                                    .clientMacFilterInfo.setValue(result);
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }
                    });
                } else {
                    DeviceManagerEntry.getInstance(getApplication()).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                        @Override
                        public void onSuccess(ClientMACFilterInfo result) {
                            AppBackend.getInstance(getApplication())
                                    .clientMacFilterInfo.setValue(result);
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }
                    });
                    // Outside that state, the connection list is resynced and a backend refresh is
                    // scheduled alongside the filter reload.
                    syncDeviceMacs();
                    AppBackend.getInstance(getApplication()).scheduleRefresh();
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Sets the alias for currentMac and passes the backend's Boolean result to the callback. On
     * failure the callback is not called.
     */
    public void setDeviceAliasWithCallback(DeviceManagerEntry.Callback<Boolean> callback, String name) {
        DeviceManagerEntry.getInstance(getApplication()).setConnectedDeviceAlias(currentMac, name,new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * On success, it resyncs the connections and schedules a backend refresh so that the new name
     * reaches the lists. Failure is silent.
     */
    public void setDeviceAlias(String name){
        DeviceManagerEntry.getInstance(getApplication()).setConnectedDeviceAlias(currentMac, name,new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                syncDeviceMacs();
                AppBackend.getInstance(getApplication()).scheduleRefresh();
            }

            @Override
            public void onFailure() {

            }
        });
    }
    public void setCurrentMac(String currentMac) {
        this.currentMac = currentMac;
    }

    /**
     * Fills the blocked view from the MAC filter. It posts only when a filter entry matches
     * currentMac, so with no match blackListItem keeps its previous value.
     */
    public void updateBlackListItem() {
        DeviceItem blackListDeviceItem = deviceItem.getValue();
        if (blackListDeviceItem == null) {
            blackListDeviceItem = new DeviceItem();
        }
        if (TextUtils.isEmpty(currentMac)) {
            return;
        }

        List<MACFilterItem> macFilterDevices = null;
        ClientMACFilterInfo clientMacFilter = macFilterInfo.getValue();
        if (clientMacFilter == null) {
            return;
        }
        // mRenameBlackList, when non-empty, takes priority over mBlackList. It must not be null.
        if (macFilterInfo.getValue().mRenameBlackList.size() > 0) {
            macFilterDevices = macFilterInfo.getValue().mRenameBlackList;
        } else {
            macFilterDevices = macFilterInfo.getValue().mBlackList;
        }
        if (macFilterDevices == null || macFilterDevices.isEmpty()) {
            return;
        }

        for (int i = 0; i < macFilterDevices.size(); i++) {
            if (currentMac.equalsIgnoreCase(macFilterDevices.get(i).mMAC)) {
                blackListDeviceItem.mac = currentMac;
                // Filter entries carry only a MAC and a host name, so the access type is set to
                // wireless.
                blackListDeviceItem.accessType = DeviceAccessType.WIRELESS_DEVICE;
                blackListDeviceItem.hostName = macFilterDevices.get(i).mHostName;
                DebugLog.logDebug(TAG, "updateMacFilterDeviceInfo  itemInfo.mHostName = " + blackListDeviceItem.hostName);
                blackListDeviceItem.status = DeviceStatus.BLACK_LIST_DEVICE;
                blackListItem .setValue(blackListDeviceItem);
                break;
            }
        }
    }

    /**
     * Runs only when AppUtils.hasSpecialConnectionState is true. In any other state offlineItem is
     * never posted from here.
     */
    public void updateOfflineItem() {
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            return;
        }

        DeviceItem confDeviceItem = deviceItem.getValue();
        if (confDeviceItem == null) {
            confDeviceItem = new DeviceItem();
        }
        if (TextUtils.isEmpty(currentMac)) {
            return;
        }
        List<ClientDeviceInfo> confDevices = offlineDeviceList.getValue();
        if (confDevices == null || confDevices.isEmpty()) {
            return;
        }

        // The first offline entry whose MAC matches currentMac, ignoring case, fills the item.
        // Each field it sets is copied from that entry.
        for (ClientDeviceInfo item : confDevices) {
            if (item.mMAC
                    .equalsIgnoreCase(currentMac)) {
                confDeviceItem.mac = currentMac;
                confDeviceItem.hostName = item.mHostName;
                confDeviceItem.ip = item.mIP;
                confDeviceItem.index = item.mIndex;
                confDeviceItem.status = DeviceStatus.OFF_LINE_DEVICE;
                confDeviceItem.accessType = item.mDeviceAccessType;
                confDeviceItem.lastConnectTime = item.mLastConnectTime;
                confDeviceItem.offlineTime = item.mOfflineTime;
                offlineItem.setValue(confDeviceItem);
                return;
            }
        }
    }


    public void updateOnlineItem() {
        DeviceItem clientDeviceItem = deviceItem.getValue();
        if (clientDeviceItem == null) {
            clientDeviceItem = new DeviceItem();
        }
        if (TextUtils.isEmpty(currentMac)) {
            return;
        }
        // The routerMac scan below runs before the empty check, so an empty list leaves routerMac
        // unchanged.
        final List<ClientDeviceInfo> clientDevices = onlineDeviceList.getValue();
        if (clientDevices == null) {
            return;
        }
        for(int i=0;i<clientDevices.size();i++){
            if(AppUtils.getDeviceIpAddress().equals(clientDevices.get(i).mIP)){
                 routerMac  = clientDevices.get(i).mMAC;
            }
        }
        if (clientDevices.isEmpty()) {
            return;
        }
        for (ClientDeviceInfo item : clientDevices) {
            if (item.mMAC
                    .equalsIgnoreCase(currentMac)) {
                clientDeviceItem.mac = currentMac;
                clientDeviceItem.hostName = item.mHostName;
                clientDeviceItem.ip = item.mIP;
                clientDeviceItem.status = DeviceStatus.ONLINE_DEVICE;
                clientDeviceItem.accessType = item.mDeviceAccessType;
                // In this state both times arrive as strings and are parsed. For example, "3600"
                // becomes 3600L. If mConnectTime fails to parse, lanConnectTime is not set either,
                // and both keep their earlier values.
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    try {
                        DebugLog.logDebug(TAG, "clientDeviceInfo mConnectionTime = " + item.mConnectTime);
                        clientDeviceItem.connectTime = Long.parseLong(item.mConnectTime);
                        clientDeviceItem.lanConnectTime = Long.parseLong(item.mLanConnectTime);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    List<ClientDeviceConnectionInfo> deviceConnections = connectionList.getValue();
                    if (deviceConnections != null && !deviceConnections.isEmpty()) {
                        // connectTime comes from the connection entry with the same MAC, and the
                        // last match wins. If no entry matches, connectTime keeps whatever value
                        // the shared item already held.
                        for (ClientDeviceConnectionInfo connItem : deviceConnections) {
                            if (clientDeviceItem.mac
                                    .equalsIgnoreCase(connItem.mMAC)) {
                                clientDeviceItem.connectTime = connItem.mConnectionTime;
                            }
                        }
                    }
                    try {
                        String lanConnectTime = item.mLanConnectTime;
                        // A null mLanConnectTime leaves lanConnectTime unchanged. A value that is
                        // not a number is logged and skipped.
                        if (lanConnectTime != null) {
                            clientDeviceItem.lanConnectTime = Long.parseLong(lanConnectTime);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                DebugLog.logDebug(TAG, "updateOnlineDeviceInfo itemInfo.mHostName = "
                        + clientDeviceItem.hostName);
                onlineItem.setValue(clientDeviceItem);
                return;
            }
        }
    }

    @Override
    public void refresh() {
        // Refreshing means refetching connections. Through the connectionList observer, that
        // rebuilds all three views.
        syncDeviceMacs();
    }

    /**
     * Adds the device to a copy of the blacklist and pushes the filter to the backend. It uses the
     * mac and hostName of deviceItem, not currentMac, so both macFilterInfo and deviceItem must
     * hold values.
     */
    public void addToBlackList(DeviceManagerEntry.Callback<Boolean> callback) {

        List<MACFilterItem> newWhiteList = new ArrayList<>(macFilterInfo.getValue().mWhiteList);
        List<MACFilterItem> newBlackList = new ArrayList<>(macFilterInfo.getValue().mBlackList);
        MACFilterItem macItem = new MACFilterItem(deviceItem.getValue().mac,deviceItem.getValue().hostName);
        // The MAC is compared ignoring case, so a device that is already blocked is not added a
        // second time.
        if (!containsMacItem(newBlackList, macItem)) {
            newBlackList.add(macItem);
        }
        ClientMACFilterInfo macFilters = new ClientMACFilterInfo();
        macFilters.mWhiteList = newWhiteList;
        macFilters.mBlackList = newBlackList;
        DeviceManagerEntry.getInstance(getApplication()).setMacFilter(macFilters,new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // This follows the same success path as unblockCurrentDevice. It publishes the
                // local filter at once and then reloads it, so the callback may fire twice in this
                // state.
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    AppBackend.getInstance(getApplication())
                            .clientMacFilterInfo.setValue(macFilters);
                    callback.onSuccess(true);

                    DeviceManagerEntry.getInstance(getApplication()).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                        @Override
                        public void onSuccess(ClientMACFilterInfo result) {
                            AppBackend.getInstance(getApplication()).clientMacFilterInfo.setValue(result);
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }
                    });
                } else {
                    DeviceManagerEntry.getInstance(getApplication()).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                        @Override
                        public void onSuccess(ClientMACFilterInfo result) {
                            AppBackend.getInstance(getApplication()).clientMacFilterInfo.setValue(result);
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }
                    });
                    syncDeviceMacs();
                    AppBackend.getInstance(getApplication()).scheduleRefresh();
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * A mutable snapshot of one client, filled by the update methods. Each update method
     * overwrites only the fields it knows and leaves the rest as they were.
     */
    public static class DeviceItem {
        public DeviceStatus status = DeviceStatus.ONLINE_DEVICE;
        public DeviceAccessType accessType = DeviceAccessType.WIRELESS_DEVICE;
        public DeviceAddressTypeEnum addressType = DeviceAddressTypeEnum.DYNAMIC_ACCESS;
        public String mac = "";
        public String hostName = "";
        public String ip = "";
        public String index = "";
        public long connectTime = 0;
        public long lanConnectTime = 0;
        public String lastConnectTime = "";
        public String offlineTime = "";
    }
}
