/*
 * Loads mesh topology and online mesh devices through the device manager and publishes them as
 * LiveData. fetchOnlineMeshDevices turns a successful, non-empty online list into node items,
 * filtered against the session cache of removed devices by updateMeshNodes, and into a MAC-to-RSSI
 * map. fetchTopoData publishes the topology list. Failures are only logged and empty results are
 * dropped, so earlier values stay in place. refresh runs both fetches, and like the constructor it
 * skips the online fetch when AppUtils.hasSpecialConnectionState is true. toggleViewMode forwards
 * to the parent view model, which must be set first.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.TopoDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meshdata.MeshDeviceItem;
import meshdata.MeshSessionCache;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class TopologyViewModel extends MeshViewModel {
    /**
     * Set only by fetchTopoData on a non-empty result.
     */
    public MutableLiveData<List<TopoDevice>> topoDevicesData = new MutableLiveData<>();
    /**
     * Set by updateMeshNodes, and may hold an empty list when every online device is still cached
     * as removed.
     */
    public MutableLiveData<List<MeshDeviceItem>> meshNodesData = new MutableLiveData<>();
    /**
     * Maps each online MAC to its RSSI text, and is read by isWeakSignal.
     */
    public MutableLiveData<Map<String, String>> signalMapData = new MutableLiveData<>();
    /**
     * Must be set with setParentViewModel before toggleViewMode is called, because toggleViewMode
     * dereferences it.
     */
    public MeshViewModel parentViewModel;

    public TopologyViewModel(@NonNull Application application) {
        super(application);

        // The constructor fetches only online devices. Topology is loaded on the first refresh.
        if(!AppUtils.hasSpecialConnectionState(getApplication())){
            fetchOnlineMeshDevices();
        }
    }

    public void setParentViewModel(MeshViewModel parent) {
        this.parentViewModel = parent;
    }

    // 封装获取在线设备的逻辑
    public final void fetchOnlineMeshDevices() {
        // The callbacks publish with setValue, which LiveData accepts only on the main thread.
        DeviceManagerEntry.getInstance(getApplication())
                .getOnlineDevices(
                        new DeviceManagerEntry.Callback<List<OnlineDevice>>() {
                            @Override
                            public void onFailure() {
                                DebugLog.logDebug("TopologyViewModel", "getOnlineMeshDevice fail");
                            }

                            @Override
                            public void onSuccess(List<OnlineDevice> meshDevices) {
                                DebugLog.logDebug(
                                        "TopologyViewModel", "getOnlineMeshDevice success: ");
                                // A null or empty result keeps the previous nodes and signal map.
                                if (null == meshDevices || meshDevices.isEmpty()) {
                                    return;
                                }
                                updateMeshNodes(meshDevices);
                                signalMapData
                                        .setValue(buildSignalMap(meshDevices));
                            }
                        });
    }

    public void fetchTopoData() {
        DeviceManagerEntry.getInstance(getApplication())
                .getTopology(
                        new DeviceManagerEntry.Callback<List<TopoDevice>>() {
                            @Override
                            public void onFailure() {
                                DebugLog.logDebug(
                                        "TopologyViewModel", "getTopoDataOfMeshedDevices fail");
                            }

                            @Override
                            public void onSuccess(List<TopoDevice> topoDevices) {
                                // A null or empty topology keeps the previous value.
                                if (null == topoDevices || topoDevices.isEmpty()) {
                                    return;
                                }
                                topoDevicesData.setValue(topoDevices);
                            }
                        });
    }

    public boolean isWeakSignal(String mac) {
        Map<String, String> signalMap = signalMapData.getValue();
        boolean isWeakSignal = false;
        // A MAC missing from the map, or a map not yet loaded, counts as not weak.
        if (null != signalMap && !signalMap.isEmpty() && signalMap.containsKey(mac)) {
            try {
                String signal = signalMap.get(mac);
                DebugLog.logDebug("TopologyViewModel", "mesh node signal =" + signal);
                // The threshold is -75. For example, "-80" is weak and "-70" is not. Text that
                // fails to parse throws, is caught, and leaves the result false.
                if (Integer.valueOf(signal) < -75) {
                    isWeakSignal = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isWeakSignal;
    }

    public boolean isNetworkConnected() {
        // Counts as connected if either the backend's WAN flag or the app's own network check is
        // true. The backend state value must be non-null here.
        return AppBackend.getInstance(getApplication())
                       .routerRunningState
                       .getValue()
                       .isWanNetworkingConnect
               || AppUtils.isNetworkConnected(getApplication());
    }

    @Override
    public void refresh() {
        fetchTopoData();

        // Uses the same gate as the constructor, so the online list is skipped in that state.
        if(!AppUtils.hasSpecialConnectionState(getApplication())){
            fetchOnlineMeshDevices();
        }
    }

    @Override
    public void toggleViewMode() {
        parentViewModel.toggleViewMode();
    }

    /**
     * Copies MAC, IP, location, node type and RSSI into a new item.
     */
    public final MeshDeviceItem toMeshNode(OnlineDevice host) {
        MeshDeviceItem meshNode = new MeshDeviceItem();
        meshNode.setMac(host.getMac_addr());
        meshNode.setIp(host.getIp_addr());
        meshNode.setLocation(host.getLocation());
        meshNode.setNodeType(host.getNodeType());
        meshNode.setRssi(host.getRssi());
        return meshNode;
    }

    public final List<MeshDeviceItem> buildMeshNodes(List<OnlineDevice> meshDevices) {
        List<MeshDeviceItem> meshNodes = new ArrayList<>();
        for (OnlineDevice host : meshDevices) {
            meshNodes.add(toMeshNode(host));
        }
        return meshNodes;
    }

    /**
     * With a cache, an online device is added only when no cached node has the same MAC. For
     * example, with cache [A] and online [A, B], only B is added: 1 node against 2
     * online, so the cache is kept.
     */
    public final void updateMeshNodes(List<OnlineDevice> meshDevicesOnline) {
        List<MeshDeviceItem> meshNodes = new ArrayList<>();
        if(meshDevicesOnline == null){
            return;
        }
        // With no cache, every online device becomes a node.
        if (MeshSessionCache.removedDevices == null) {
            //没有缓存，直接用meshDevicesOnline创建
            meshNodes = buildMeshNodes(meshDevicesOnline);
        } else {
            //有缓存：仅添加mac不在缓存节点中的在线设备
            for (OnlineDevice device : meshDevicesOnline) {
                boolean removed = false;
                for (MeshDeviceItem node : MeshSessionCache.removedDevices) {
                    // MACs are compared in upper case. Cached nodes with an empty MAC never
                    // match.
                    if (!TextUtils.isEmpty(node.getMac()) && node.getMac().toUpperCase().equals(device.getMac_addr().toUpperCase())) {
                        removed = true;
                        break;
                    }
                }
                if (!removed) {
                    meshNodes.add(toMeshNode(device));
                }
            }

            // The cache is cleared only when nothing was filtered out. For example, with cache [A]
            // and online [B, C], both are kept, 2 equals 2, and the cache state resets.
            if(meshDevicesOnline.size() == meshNodes.size()){

                // 清除缓存状态
                MeshSessionCache.removedDevices = null;
                MeshSessionCache.pendingRemoval = false;
            }
        }
        // Publishes even an empty list. For example, with cache [A] and online [A], the empty list
        // is published and the cache is kept.
        meshNodesData.setValue(meshNodes);
    }

    public final Map<String, String> buildSignalMap(List<OnlineDevice> onlineDevicesMesh) {
        Map<String, String> signalMap = new HashMap<>();
        for (OnlineDevice host : onlineDevicesMesh) {
            // A MAC that appears twice keeps the RSSI of its last entry, stored as the same text
            // the device reported.
            signalMap.put(host.getMac_addr(), host.getRssi());
        }
        return signalMap;
    }
}
