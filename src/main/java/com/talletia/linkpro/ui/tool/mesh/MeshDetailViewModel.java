/*
 * Backs a mesh node detail screen. At construction it takes the backend's current client list,
 * fetches the mesh topology, tags each client with the MAC of the node it is attached to, and
 * publishes the result as meshClients. filterClientsByMesh narrows meshClients to one node, drops
 * clients cached in MeshSessionCache.disconnectedClients, overlays host names from
 * MeshSessionCache.renamedClients, and posts the result to filteredClients. removeDevice,
 * editLocation and findDevice each go through DeviceManagerEntry and report results via
 * removeResult, editedLocation or only the log. Until the topology callback has set meshClients,
 * filterClientsByMesh posts an empty list.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.TopoDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.DebugLog;

import meshdata.MeshDeviceItem;
import meshdata.MeshSessionCache;

public class MeshDetailViewModel extends BaseDeviceViewModel
{

    /**
     * Clients with mMacOfConnectedMeshDevice filled in. Only set when the topology fetch returns a
     * non-empty list, so it stays null after a failed or empty fetch.
     */
    public MutableLiveData<List<ClientDeviceInfo>> meshClients = new MutableLiveData<>();
    /**
     * The meshClients entries attached to the node last passed to filterClientsByMesh, after
     * cached disconnections are removed and cached renames are applied.
     */
    public MutableLiveData<List<ClientDeviceInfo>> filteredClients = new MutableLiveData<>();
    /**
     * Receives the new location text only after the alias request reports success. A failure
     * leaves the previous value.
     */
    public MutableLiveData<String> editedLocation = new MutableLiveData<>();
    /**
     * Set from the backend's Boolean on a successful remove, or to false when either the history
     * fetch or the remove call fails.
     */
    public MutableLiveData<Boolean> removeResult = new MutableLiveData<>();

    public MeshDetailViewModel(Application application) {
        super(application);
        // A one-time read of the backend LiveData's current value. Later changes to the backend
        // client list are not seen unless a new instance is created.
        List<ClientDeviceInfo> clients = AppBackend.getInstance(application).clientDeviceList.getValue();
        loadTopology(clients);
    }

    /**
     * Fetches fresh history first because the remove parameter needs the other node MACs. If that
     * fetch fails, removeResult is set to false; if it returns nothing, no remove request is sent
     * and removeResult is not updated.
     */
    public void removeDevice(String macAddress) {
        DeviceManagerEntry.getInstance(getApplication()).getMeshDevices(new DeviceManagerEntry.Callback<List<MeshDevice>>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshDetailViewModel", "get mesh devices history fail ");
                removeResult.setValue(false);
            }

            @Override
            public void onSuccess(List<MeshDevice> data) {
                DebugLog.logDebug("MeshDetailViewModel", "get mesh devices history success ");
                if(data != null && !data.isEmpty()){
                    // The parameter names the target MAC as given, and lists every other non-empty
                    // history MAC as its companions.
                    RemoveMeshDeviceParam param = buildRemoveParam(macAddress, data);
                    DeviceManagerEntry.getInstance(getApplication()).removeMeshDevice(param, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            DebugLog.logDebug("MeshDetailViewModel", "removeMeshDevice onSuccess");
                            // Passes the backend's answer through unchanged, so a completed call
                            // can still post false.
                            removeResult.setValue(result);
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug("MeshDetailViewModel", "removeMeshDevice fail");
                            removeResult.setValue(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns null only for a null history. Unlike the list screen's version, the target MAC is
     * not run through any address adjustment.
     */
    public final RemoveMeshDeviceParam buildRemoveParam(String macAddress, List<MeshDevice> historyDevices) {
        if(historyDevices == null) {
            return null;
        }
        RemoveMeshDeviceParam device = new RemoveMeshDeviceParam();
        device.setMacAddress(macAddress);
        device.setReMacAddressList(joinOtherMacs(macAddress, historyDevices));
        return device;
    }

    /**
     * Joins every non-empty MAC except thisItem, each followed by ";", using a case-sensitive
     * comparison. For example, history "A", "B", "" with thisItem "A" gives "B;". If nothing
     * qualifies, the result is "".
     */
    public final String joinOtherMacs(String thisItem, List<MeshDevice> offDevices) {
        StringBuilder sb = new StringBuilder();
        for (MeshDevice dev: offDevices) {
            final String mac = dev.getMac_addr();
            if (!TextUtils.isEmpty(mac) && !mac.equals(thisItem)) {
                sb.append(mac);
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Builds a map from client MAC to the MAC of the topology node that lists it. If two nodes
     * list the same client, the later node in deviceLinks wins. The map lookup matches exact case,
     * and clients not listed get null. The passed ClientDeviceInfo objects are updated in place;
     * the returned list is new but holds those same objects.
     */
    public final List<ClientDeviceInfo> assignConnectedMesh(List<ClientDeviceInfo> clients, List<TopoDevice> deviceLinks) {
        Map<String, String> connectedMesh = new HashMap<String, String>();
        for (TopoDevice t : deviceLinks) {
            final List<String> clientDevicesList = t.getConnectedDevicesList();
            if(clientDevicesList == null || clientDevicesList.isEmpty())
                continue;
            for (String mac : clientDevicesList) {
                connectedMesh.put(mac, t.getMacAddr());
            }
        }

        List<ClientDeviceInfo> resultClients = new ArrayList<>();
        for (ClientDeviceInfo c : clients) {
            c.mMacOfConnectedMeshDevice = connectedMesh.get(c.mMAC);
            resultClients.add(c);
        }
        return resultClients;
    }

    public void filterClientsByMesh(MeshDeviceItem item) {
        List<ClientDeviceInfo> cacheResultClients = new ArrayList<>();
        List<ClientDeviceInfo> clients = new ArrayList<>();

        List<ClientDeviceInfo> alls = this.meshClients.getValue();
        if (alls != null && !alls.isEmpty()) {
            for (ClientDeviceInfo c : alls) {
                String connectedDevice = c.mMacOfConnectedMeshDevice;
                // Node MACs are compared ignoring case. Clients with no recorded node are never
                // included.
                if (connectedDevice != null && connectedDevice.toUpperCase().equals(item.getMacAddress().toUpperCase())) {
                    clients.add(c);
                }
            }
        }

        // Disconnected clients are removed before renames are applied, so a renamed client that
        // has also disconnected still drops out.
        if (MeshSessionCache.disconnectedClients != null && !MeshSessionCache.disconnectedClients.isEmpty()) {
            cacheResultClients.addAll(excludeCachedClients(clients));
        } else {
            cacheResultClients.addAll(clients);
        }

        if(MeshSessionCache.renamedClients == null || MeshSessionCache.renamedClients.isEmpty()) {
            filteredClients.setValue(cacheResultClients);
        } else {
            List<ClientDeviceInfo> resultClients = applyHostNames(cacheResultClients);
            filteredClients.setValue(resultClients);
        }
    }

    /**
     * For each client, every cached rename is checked, and the last entry whose MAC matches
     * (ignoring case) sets mHostName. Clients are changed in place. The caller must first make
     * sure renamedClients is non-null.
     */
    public final List<ClientDeviceInfo> applyHostNames(List<ClientDeviceInfo> clients) {
        List<ClientDeviceInfo> resultClients = new ArrayList<>();
        for (ClientDeviceInfo c : clients) {
            for (ClientDeviceInfo renamedClient : MeshSessionCache.renamedClients) {
                final String macFromOldList = c.mMAC;
                final String macFromNewUpdatedList = renamedClient.mMAC;
                if (!TextUtils.isEmpty(macFromNewUpdatedList) && macFromNewUpdatedList.toUpperCase().equals(macFromOldList.toUpperCase())) {
                    c.mHostName = renamedClient.mHostName;
                }
            }
            resultClients.add(c);
        }
        return resultClients;
    }

    // to exclude those newly disconnected clients
    public final List<ClientDeviceInfo> excludeCachedClients(List<ClientDeviceInfo> clients) {
        // A client is dropped when any cached disconnected entry has the same MAC, ignoring case.
        // Cached entries with an empty MAC never match. The caller must first make sure
        // disconnectedClients is non-null.
        List<ClientDeviceInfo> result = new ArrayList<>();
        for (ClientDeviceInfo c : clients) {
            boolean disconnected = false;
            for (ClientDeviceInfo disconnectedClient: MeshSessionCache.disconnectedClients) {
                final String macFromOldList = c.mMAC;
                final String macFromNewUpdatedList = disconnectedClient.mMAC;
                if (!TextUtils.isEmpty(macFromNewUpdatedList) && macFromNewUpdatedList.toUpperCase().equals(macFromOldList.toUpperCase())) {
                    disconnected = true;
                }
            }
            if (!disconnected) {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * A failed fetch is ignored, and an empty topology leaves meshClients as it was. Either way,
     * filterClientsByMesh keeps working from the last published value.
     */
    public final void loadTopology(List<ClientDeviceInfo> clientDeviceInfoList) {
        DeviceManagerEntry.getInstance(getApplication()).getTopology(new DeviceManagerEntry.Callback<List<TopoDevice>>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(List<TopoDevice> data) {
                if (data != null && !data.isEmpty()) {
                    meshClients.setValue(assignConnectedMesh(clientDeviceInfoList, data));
                }
            }
        });
    }

    /**
     * On success, the Boolean result is not examined. The location is posted, and a backend
     * refresh is scheduled so the client list can pick up the new alias.
     */
    public void editLocation(String macAddress, String deviceLocation)
    {
        DeviceManagerEntry.getInstance(getApplication()).setConnectedDeviceAlias(macAddress, deviceLocation, new
                DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DebugLog.logDebug("MeshDetailViewModel", "edit location success");
                        editedLocation.setValue(deviceLocation);
                        AppBackend.getInstance(getApplication()).scheduleRefresh();
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug("MeshDetailViewModel", "edit location fail");
                    }
                });
    }

    public void findDevice(MeshDeviceItem item) {
        SearchMeshDeviceParam param = buildSearchParam(item);
        DeviceManagerEntry.getInstance(getApplication()).searchMeshDevices(param, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("MeshDetailViewModel", "find device success");
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshDetailViewModel", "find device fail");
            }
        });
    }

    /**
     * Returns null for a null item. Here the item's MAC is sent unchanged, and the node type is
     * sent as its decimal string.
     */
    public final SearchMeshDeviceParam buildSearchParam(MeshDeviceItem item) {
        if (item == null) {
            return null;
        }
        SearchMeshDeviceParam result = new SearchMeshDeviceParam();
        result.setMacAddress(item.getMacAddress());
        result.setWebMeshType(String.valueOf(item.getNodeType()));
        return result;
    }
}
