/*
 * Exposes the backend's shared client-device, MAC-filter, blocked-client and connection lists to
 * the UI, and answers per-device questions looked up by MAC address with case-insensitive
 * matching. The questions are connection time, LAN connect time, radio band and whether a client
 * is a guest. Connection records come from DeviceManagerEntry through loadConnections, which fills
 * in missing MACs from the device list before publishing them into the backend's connection
 * LiveData. The other lookups read that same LiveData, so their answers depend on the last
 * successful load. Parental-control state is fetched per device and written into the backend's
 * featureFlags map.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.ui.detail.ParentControlParser;

import java.util.List;

public class DevicesViewModel extends BaseDeviceViewModel {

    public LiveData<List<ClientDeviceInfo>> deviceList;
    public LiveData<ClientMACFilterInfo> macFilterInfo;

    public LiveData<List<ClientDeviceInfo>> wifiClientList;
    /**
     * The initializer is replaced in the constructor by the backend's clientConnectionList, so
     * every write here lands in the list other backend observers also see.
     */
    public MutableLiveData<List<ClientDeviceConnectionInfo>> connectionList = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> parentControlLive = new MutableLiveData<>();

    public DevicesViewModel(Application app) {
        super(app);
        // deviceList must be assigned before loadConnections runs, because its success callback
        // reads deviceList to fill in missing MACs.
        deviceList = AppBackend.getInstance(app).clientDeviceList;
        macFilterInfo = AppBackend.getInstance(app).clientMacFilterInfo;
        wifiClientList = AppBackend.getInstance(app).blockedClientsLiveData;
        connectionList = AppBackend.getInstance(app).clientConnectionList;
        loadConnections();
    }

    @Override
    public void refresh() {
        // A refresh only reloads connection records; device, filter and blocked-client lists are
        // whatever the backend currently holds.
        loadConnections();
    }

    /**
     * The connection record's mConnectionTime is preferred; if it is 0 or the MAC is absent, the
     * device list's mConnectTime string is parsed instead, skipping null, "null" and empty values,
     * and 0 is returned when neither source yields a time.
     */
    public long getConnectionTime(String mac) {
        long timeLapse = 0;
        List<ClientDeviceConnectionInfo> connectionInfo = connectionList.getValue();
        if (connectionInfo != null && !connectionInfo.isEmpty()) {
            for (ClientDeviceConnectionInfo connection : connectionInfo) {
                if (connection.mMAC.equalsIgnoreCase(mac)) {
                    timeLapse = connection.mConnectionTime;
                    break;
                }
            }

            try {
                List<ClientDeviceInfo> clients = deviceList.getValue();
                if (clients != null && !clients.isEmpty()) {
                    // Example: a connection record with mConnectionTime 0 and a device entry with
                    // mConnectTime "360" returns 360.
                    if (timeLapse == 0) {
                        for (ClientDeviceInfo client : clients) {
                            if (client.mMAC.equalsIgnoreCase(mac) && client.mConnectTime != null && !client.mConnectTime.equals("null") && !client.mConnectTime.isEmpty()) {
                                // Integer.valueOf throws on non-numeric text or a value beyond int
                                // range; the catch below swallows it and the method returns
                                // timeLapse, which is 0 here.
                                return Integer.valueOf(client.mConnectTime);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {
            // With no connection records at all, the device list is the only source, parsed under
            // the same rules as above.
            List<ClientDeviceInfo> clients = deviceList.getValue();
            if (clients != null) {
                try {
                    if (!clients.isEmpty()) {
                        for (ClientDeviceInfo client : clients) {
                            if (client.mMAC.equalsIgnoreCase(mac) && client.mConnectTime != null && !client.mConnectTime.equals("null") && !client.mConnectTime.isEmpty()) {
                                return Integer.valueOf(client.mConnectTime);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                }

            }

        }

        return timeLapse;
    }

    /**
     * Defaults to 2.4 GHz and keeps that value whenever no record or access point matches.
     */
    public BackendAccessPointInfo.HotSpotBand getHotSpotBand(String mac) {
        BackendAccessPointInfo.HotSpotBand band = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        List<BackendAccessPointInfo> hotSpotInfos = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        List<ClientDeviceConnectionInfo> connectionInfo = connectionList.getValue();
        if (hotSpotInfos == null || hotSpotInfos.isEmpty()) {
            // Without access point data the band is inferred from the chip index alone: chip 0
            // means 2.4 GHz and any other index means 5 GHz.
            if (connectionInfo != null && !connectionInfo.isEmpty()) {
                for (ClientDeviceConnectionInfo connection : connectionInfo) {
                    if (connection.mMAC.equalsIgnoreCase(mac)) {
                        if (connection.mChipIndex == 0) {
                            band = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
                            break;
                        } else {
                            band = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                            break;
                        }
                    }
                }
            }
        } else {
            if (connectionInfo != null && !connectionInfo.isEmpty()) {
                // If the MAC is not among the connections these stay 0, so the lookup below
                // matches the access point with chip 0 and index 0.
                int index = 0;
                int chipIndex = 0;
                for (ClientDeviceConnectionInfo connection : connectionInfo) {
                    if (connection.mMAC.equalsIgnoreCase(mac)) {
                        chipIndex = connection.mChipIndex;
                        index = connection.mAccessPointIndex;
                        break;
                    }
                }

                // The band comes from the access point whose chip index and access point index
                // both equal the client's; the first match wins.
                for (BackendAccessPointInfo hotSpot : hotSpotInfos) {
                    if (hotSpot.mChipIndex == chipIndex && hotSpot.mAccessPointIndex == index) {
                        band = hotSpot.mBand;
                        break;
                    }
                }
            }
        }

        return band;
    }

    /**
     * Returns the first device with a matching MAC, or 0 when the list is null, empty or has no
     * match.
     */
    public long getLanConnectTime(String mac) {
        List<ClientDeviceInfo> hclientlistarrs = deviceList.getValue();

        if (hclientlistarrs == null || hclientlistarrs.isEmpty()) {
            return 0;
        }

        for (ClientDeviceInfo info : hclientlistarrs) {

            if (info.mMAC.equalsIgnoreCase(mac)) {
                long lanConnectTime = 0;
                try {
                    // Long.parseLong throws NumberFormatException for null or non-numeric text,
                    // leaving lanConnectTime at 0.
                    lanConnectTime = Long.parseLong(info.mLanConnectTime);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return lanConnectTime;
            }
        }

        return 0;
    }

    /**
     * Records in featureFlags whether any parental-control rule for this device is enabled.
     * Failures and an empty limit value leave the map untouched.
     */
    public void updateParentControl(String mac) {
        DeviceManagerEntry.getInstance(getApplication()).getLimitNetworkInfo(mac, new DeviceManagerEntry.Callback<LimitNetworkInfo>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(LimitNetworkInfo info) {
                if (!TextUtils.isEmpty(info.getLimitValue())) {
                    // The featureFlags key is the first ';'-separated field of the raw limit
                    // value, taken from the text itself rather than from the parsed result.
                    String[] limitInfo = info.getLimitValue().split(";");
                    ParentControlInfo infos = ParentControlParser.parseParentControlInfo(info.getLimitValue());
                    if (infos != null && infos.mLimitList != null && infos.mLimitList.size() > 0) {
                        int j = 0;
                        for (int i = 0; i < infos.mLimitList.size(); i++) {
                            // Only the exact string "1" counts as enabled; any enabled rule sets
                            // the flag to true, and a parsed list with no enabled rule sets it to
                            // false.
                            if ("1".equals(infos.mLimitList.get(i).enabled)) {
                                j++;
                            }
                        }

                        if (j > 0) {
                            AppBackend.getInstance(getApplication()).featureFlags.put(limitInfo[0], true);
                        } else {
                            AppBackend.getInstance(getApplication()).featureFlags.put(limitInfo[0], false);
                        }
                    }

                }

            }
        });
    }

    /**
     * Returns false when there are no connection records or no access point matches the client.
     */
    public boolean isGuestClient(String mac) {
        List<BackendAccessPointInfo> accessPointInfos = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        List<ClientDeviceConnectionInfo> connectionInfo = connectionList.getValue();
        if (accessPointInfos == null || accessPointInfos.isEmpty()) {
            if (connectionInfo != null && !connectionInfo.isEmpty()) {
                for (ClientDeviceConnectionInfo connection : connectionInfo) {
                    if (connection.mMAC.equalsIgnoreCase(mac)) {
                        // Without access point data, any client on an access point index other
                        // than 0 counts as a guest.
                        return connection.mAccessPointIndex != 0;
                    }
                }
            }
        } else {
            if (connectionInfo != null && !connectionInfo.isEmpty()) {
                int index = 0;
                int chipIndex = 0;
                for (ClientDeviceConnectionInfo connection : connectionInfo) {
                    if (connection.mMAC.equalsIgnoreCase(mac)) {
                        // When the MAC is not found, both indices stay 0 and the client is judged
                        // by the access point at chip 0, index 0.
                        chipIndex = connection.mChipIndex;
                        index = connection.mAccessPointIndex;
                        break;
                    }
                }

                for (BackendAccessPointInfo hotSpot : accessPointInfos) {
                    if (hotSpot.mChipIndex == chipIndex && hotSpot.mAccessPointIndex == index) {
                        // With access point data, a client is a guest exactly when the access
                        // point it is attached to is not the host one.
                        if (hotSpot.mIsHost) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void loadConnections() {
        // While the app reports a special connection state no request is made and connectionList
        // keeps its previous value.
        if (AppUtils.hasSpecialConnectionState(getApplication()))
            return;
        DeviceManagerEntry.getInstance(getApplication()).getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(List<ClientDeviceConnectionInfo> connections) {
                // The list is published only when both the device list and the fetched connections
                // are non-empty; otherwise the previous value stays.
                List<ClientDeviceInfo> clients = deviceList.getValue();
                if (clients != null && !clients.isEmpty()) {
                    if (connections != null && !connections.isEmpty()) {
                        // Clients without a matching connection give their MAC to the first connection that has none
                        for (ClientDeviceInfo info : clients) {
                            boolean clientExists = false;
                            for (ClientDeviceConnectionInfo connection : connections) {
                                if (info.mMAC.equalsIgnoreCase(connection.mMAC)) {
                                    clientExists = true;
                                    break;
                                }
                            }
                            if (!clientExists) {
                                // Example: clients A and B with connections [A, empty] leave B
                                // unmatched, so B's MAC is written into the second record. A
                                // filled record is no longer empty, so each empty record is taken
                                // by at most one client.
                                for (ClientDeviceConnectionInfo connection : connections) {
                                    if (TextUtils.isEmpty(connection.mMAC)) {
                                        connection.mMAC = info.mMAC;
                                        break;
                                    }
                                }
                            }
                        }

                        // The fetched list is modified in place and then published as the new
                        // value of the shared backend LiveData.
                        connectionList.setValue(connections);
                    }
                }
            }
        });
    }
}
