/*
 * Builds the online and offline mesh node lists. loadOnlineDevices fetches the online nodes, then
 * the node history. It posts the online items, minus any in MeshSessionCache.removedDevices, to
 * onlineDeviceItems, and the history nodes not found online to historyDeviceItems. The last
 * non-empty history is kept in historyDevices; it is reused when a later history fetch fails and
 * by removeDevice. Search and remove requests pass the MAC through adjustMacAddress first.
 * toggleViewMode forwards to delegate, so setDelegate must be called before it.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

import meshdata.MeshDeviceItem;
import meshdata.MeshSessionCache;

public class MeshDevicesViewModel extends MeshViewModel
{
    /**
     * Null until a history fetch returns a non-empty list. Until then, buildRemoveParam returns
     * null for removeDevice.
     */
    public List<MeshDevice> historyDevices;
    public MutableLiveData<List<MeshDeviceItem>> onlineDeviceItems = new MutableLiveData<>();
    public MutableLiveData<List<MeshDeviceItem>> historyDeviceItems = new MutableLiveData<>();
    public MeshViewModel delegate;
    /**
     * Set true on every successful online fetch, even one with no devices.
     */
    public MutableLiveData<Boolean> onlineLoaded = new MutableLiveData<>();
    public MeshEntranceViewModel parentViewModel;

    public MeshDevicesViewModel(Application application) {
        super(application);
    }

    @Override
    public void toggleViewMode() {
        delegate.toggleViewMode();
    }

    /**
     * Copies the online node's fields into a display item. The secondary and offline fields are
     * left unset.
     */
    public final MeshDeviceItem toDeviceItem(OnlineDevice d) {
        MeshDeviceItem item = new MeshDeviceItem();
        item.setMacAddress(d.getMac_addr());
        item.setIpAddress(d.getIp_addr());
        item.setLocation(d.getLocation());
        item.setNodeType(d.getNodeType());
        item.setRssi(d.getRssi());
        return item;
    }

    public final List<MeshDeviceItem> toDeviceItems(List<OnlineDevice> items) {
        List<MeshDeviceItem> result = new ArrayList<>();
        for (OnlineDevice d : items) {
            MeshDeviceItem m = toDeviceItem(d);
            result.add(m);
        }
        return result;
    }

    public void loadOnlineDevices()
    {
        DeviceManagerEntry.getInstance(getApplication()).getOnlineDevices(new DeviceManagerEntry.Callback<List<OnlineDevice>>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshDevicesListViewModel", "getOnlineMeshDevice fail");
            }

            @Override
            public void onSuccess(List<OnlineDevice> data) {
                DebugLog.logDebug("MeshDevicesListViewModel", "getOnlineMeshDevice success: ");
                // Set before the data is checked. With a null or empty list, no history fetch runs
                // and neither item list changes.
                onlineLoaded.setValue(true);
                final List<OnlineDevice> onlineDevicesList = data;
                if(onlineDevicesList != null && !onlineDevicesList.isEmpty()){
                    DebugLog.logDebug("MeshDevicesListViewModel", "getOnlineMeshDevice onlineDevicesList size: " + onlineDevicesList.size());
                    DeviceManagerEntry.getInstance(getApplication()).getMeshDevices(new DeviceManagerEntry.Callback<List<MeshDevice>>() {
                        @Override
                        public void onFailure() {
                            DebugLog.logDebug("MeshDevicesListViewModel", "get mesh devices history fail ");
                            // fall back to the history fetched last time
                            if (historyDevices != null&& !historyDevices.isEmpty()) {
                                List<MeshDevice> added = computeMissingDevices(historyDevices, onlineDevicesList);
                                pushOnlineItems(onlineDevicesList);
                                pushHistoryItems(added);
                            }
                        }

                        @Override
                        public void onSuccess(List<MeshDevice> data) {
                            DebugLog.logDebug("MeshDevicesListViewModel", "get mesh devices history success ");
                            if(data != null && !data.isEmpty()){
                                DebugLog.logDebug("MeshDevicesListViewModel", "get mesh devices history success  historyDevicesList size = " + data.size());
                                historyDevices = data;
                                List<MeshDevice> added = computeMissingDevices(data, onlineDevicesList);
                                pushOnlineItems(onlineDevicesList);
                                pushHistoryItems(added);
                            } else {
                                // Online nodes are posted alone here, and historyDeviceItems keeps
                                // its previous value.
                                pushOnlineItems(onlineDevicesList);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A history node counts as missing when the online list is exactly one type-0 node, or when at
     * least one non-type-0 online node with a MAC was compared and none matched (ignoring case).
     * Type-0 nodes are otherwise skipped. For example, history [A, B] with online [R type 0, A
     * type 1] gives [B]. The result holds only MACs. Empty history returns null.
     */
    public final List<MeshDevice> computeMissingDevices(List<MeshDevice> historyDevices, List<OnlineDevice> onlineDevicesList) {
        if(historyDevices == null || historyDevices.isEmpty()){
            return null;
        }
        List<MeshDevice> disconnectDevices = new ArrayList<>();
        for(MeshDevice histMeshDevice : historyDevices){
            MeshDevice newOffMeshDevice = null;
            for(OnlineDevice onlineDevice : onlineDevicesList){
                if((onlineDevicesList.size() == 1) && (onlineDevice.getNodeType() == 0)){
                    // only connected to main router,has no other extend mesh devices
                    newOffMeshDevice = new MeshDevice();
                }
                else if(onlineDevice.getNodeType() != 0){
                    if (!TextUtils.isEmpty(histMeshDevice.getMac_addr())
                            && !TextUtils.isEmpty(onlineDevice.getMac_addr())) {
                        if (histMeshDevice.getMac_addr().toUpperCase().equals(onlineDevice.getMac_addr().toUpperCase())) {
                            // the device is still online
                            newOffMeshDevice = null;
                            break;
                        }
                        newOffMeshDevice = new MeshDevice();
                    }
                }
            }
            if(newOffMeshDevice != null) {
                newOffMeshDevice.setMac_addr(histMeshDevice.getMac_addr());
                disconnectDevices.add(newOffMeshDevice);
            }
        }
        return disconnectDevices;
    }

    /**
     * A null list leaves historyDeviceItems unchanged, while an empty list posts an empty list.
     * Each item carries only the offline MAC.
     */
    public final void pushHistoryItems(List<MeshDevice> offDevices) {
        List<MeshDeviceItem> disconnectDeviceItems = new ArrayList<>();
        if (offDevices != null) {
            for(MeshDevice dev : offDevices) {
                MeshDeviceItem val = new MeshDeviceItem();
                val.setOfflineMacAddress(dev.getMac_addr());
                disconnectDeviceItems.add(val);
            }
            historyDeviceItems.setValue(disconnectDeviceItems);
        }
    }

    /**
     * Hides nodes the user removed that the router still reports online. For example, removed [X]
     * with online [R, X] posts [R] and keeps the cache. A later online list [R] filters nothing,
     * sizes match 1 to 1, and the pending flag and cache are cleared.
     */
    public final void pushOnlineItems(List<OnlineDevice> deviceList) {
        List<MeshDeviceItem> connectedDeviceItems = new ArrayList<>();
        if (deviceList != null) {
            if(MeshSessionCache.removedDevices == null){
                connectedDeviceItems = toDeviceItems(deviceList);
            } else {
                for (OnlineDevice dev : deviceList) {
                    boolean removed = false;
                    for (MeshDeviceItem v : MeshSessionCache.removedDevices) {
                        if (!TextUtils.isEmpty(v.getMacAddress())
                                && v.getMacAddress().toUpperCase().equals(dev.getMac_addr().toUpperCase())) {
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        connectedDeviceItems.add(toDeviceItem(dev));
                    }
                }
                // Equal sizes mean no removed node is still reported, so the pending removal is
                // treated as finished.
                if(deviceList.size() == connectedDeviceItems.size()){
                    MeshSessionCache.pendingRemoval = false;
                    MeshSessionCache.removedDevices = null;
                }
            }
            onlineDeviceItems.setValue(connectedDeviceItems);
        }
    }

    @Override
    public void refresh()
    {
        // Only the online list is reloaded. The history is fetched again as part of that chain.
        loadOnlineDevices();
    }

    public void setDelegate(MeshViewModel delegate) {
        this.delegate = delegate;
    }

    /**
     * Unlike the detail screen, nothing is posted here. The new location appears only once the
     * scheduled backend refresh has run.
     */
    public void editLocation(String macAddress, String location)
    {
        DeviceManagerEntry.getInstance(getApplication()).setConnectedDeviceAlias(macAddress, location, new
                DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        DebugLog.logDebug("MeshDevicesListViewModel", "edit location success");
                        AppBackend.getInstance(getApplication()).scheduleRefresh();
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug("MeshDevicesListViewModel", "edit location fail");
                    }
                });
    }

    public void findDevice(MeshDeviceItem item) {
        SearchMeshDeviceParam param = buildSearchParam(item);
        DeviceManagerEntry.getInstance(getApplication()).searchMeshDevices(param, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("MeshDevicesListViewModel", "find device success");
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshDevicesListViewModel", "find device fail");
            }
        });
    }

    /**
     * Returns null for a null item. The MAC is translated with adjustMacAddress, and the node type
     * is sent as its decimal string.
     */
    public final SearchMeshDeviceParam buildSearchParam(MeshDeviceItem item) {
        if (item == null) {
            return null;
        }
        SearchMeshDeviceParam result = new SearchMeshDeviceParam();
        result.setMacAddress(adjustMacAddress(item.getMacAddress()));
        result.setWebMeshType(String.valueOf(item.getNodeType()));
        return result;
    }

    /**
     * Uses the cached historyDevices instead of fetching fresh history. The result is only logged.
     */
    public void removeDevice(String macAddress) {
        RemoveMeshDeviceParam param = buildRemoveParam(macAddress, historyDevices);
        DeviceManagerEntry.getInstance(getApplication()).removeMeshDevice(param, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("MeshDevicesListViewModel", "removeMeshDevice onSuccess");
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshDevicesListViewModel", "removeMeshDevice fail");
            }
        });
    }

    /**
     * The target MAC is translated, but the companion list excludes the untranslated macAddress
     * and keeps the other history MACs as stored.
     */
    public final RemoveMeshDeviceParam buildRemoveParam(String macAddress, List<MeshDevice> historyDevices) {
        if(historyDevices == null) {
            return null;
        }
        RemoveMeshDeviceParam device = new RemoveMeshDeviceParam();
        device.setMacAddress(adjustMacAddress(macAddress));
        device.setReMacAddressList(joinOtherMacs(macAddress, historyDevices));
        return device;
    }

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

    // derives the backend address by decrementing the fifth byte, or the sixth when the fifth is "00"
    public final String adjustMacAddress(String mac) {
        String backServiceAddress;
        if (FeatureConfig.isInHiddenModules("")) {
            backServiceAddress = mac;
        } else {
            if (!TextUtils.isEmpty(mac)) {
                DebugLog.logDebug("MeshDevicesListViewModel", "mac before parse: " + mac);
                String[] items = mac.split(":");
                if (items.length == 6) {
                    StringBuilder builder = new StringBuilder();
                    String decrementedPart;
                    if("00".equals(items[4])) {
                        decrementedPart = Integer.toHexString(Integer.parseInt(items[5], 16) - 1);
                        backServiceAddress = builder.append(items[0]).append(":").append(items[1]).append(":").append(items[2]).append(":")
                                .append(items[3]).append(":").append(items[4]).append(":").append(decrementedPart).toString();
                    } else {
                        decrementedPart = Integer.toHexString(Integer.parseInt(items[4], 16) - 1);
                        backServiceAddress = builder.append(items[0]).append(":").append(items[1]).append(":").append(items[2]).append(":")
                                .append(items[3]).append(":").append(decrementedPart).append(":").append(items[5]).toString();
                    }
                } else {
                    backServiceAddress = mac;
                }
            } else {
                backServiceAddress = mac;
            }
        }

        return backServiceAddress;
    }

    public void setParentViewModel(MeshEntranceViewModel parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

}
