/*
 * Loads the lighting state for the mesh list screen. refresh fetches the router light settings and
 * the list of RE lights. loadOnlineDevices fetches the online nodes, drops any whose MAC appears
 * in the static MeshSessionCache.removedDevices list, and publishes the rest in onlineDevices as
 * MeshDeviceItem values. handleOnlineDevices both reads and resets that shared cache, which ends
 * the pending-removal state once no removed node shows up online.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.OnlineDevice;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;
import meshdata.MeshSessionCache;
import meshdata.MeshDeviceItem;

public class MeshLightVM extends BaseDeviceViewModel {
    public MutableLiveData<IndicateLightInfo> capInfo = new MutableLiveData<>();
    public MutableLiveData<List<MeshReIndicateLightData>> reDevices = new MutableLiveData<>();
    public MutableLiveData<List<MeshDeviceItem>> onlineDevices = new MutableLiveData<>();
    private static final String TAG = "MeshLightVM";

    public MeshLightVM(@NonNull Application application) {
        super(application);
        // Starts as an empty list so observers and callers of getValue see a list rather than null
        // before the first load.
        reDevices.setValue(new ArrayList<>());
    }

    @Override
    public void refresh() {
        // The two requests are independent, and each fills its own LiveData when its callback
        // succeeds.
        loadCapLightInfo();
        loadReDevices();
    }

    /**
     * 处理在线设备数据
     */
    public final void handleOnlineDevices(List<OnlineDevice> onlineDevicesList) {
        // With a null input nothing is published and onlineDevices keeps its old value.
        List<MeshDeviceItem> list = new ArrayList();
        if (null != onlineDevicesList) {
            if (null == MeshSessionCache.removedDevices) {
                // With no removal cache set, every online node is shown unfiltered.
                list = convertAll(onlineDevicesList);
            } else {
                //delete offline device
                for (OnlineDevice onlineDevice : onlineDevicesList) {
                    boolean removed = false;
                    for (MeshDeviceItem device : MeshSessionCache.removedDevices) {
                        // the logic is judge online devices mac is exsit on cache device list;
                        if (!TextUtils.isEmpty(device.getMacAddr()) && (device.getMacAddr().toUpperCase()).equals(onlineDevice.getMac_addr().toUpperCase())) {
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        list.add(toConnectedDevice(onlineDevice));
                    }
                }
                // when device is all offline ,must be init cache
                if (onlineDevicesList.size() == list.size()) {
                    MeshSessionCache.removedDevices = null;
                    MeshSessionCache.pendingRemoval = false;
                }
            }
            // setValue must run on the main thread, so this relies on the callback arriving there.
            onlineDevices.setValue(list);
        }
    }

    public void loadCapLightInfo() {
        // get cap indicate light
        DeviceManagerEntry.getInstance(getApplication()).getIndicateLight(new DeviceManagerEntry.Callback<IndicateLightInfo>() {
            @Override
            public void onSuccess(IndicateLightInfo result) {
                DebugLog.logDebug(TAG, "get cap light info success");
                capInfo.setValue(result);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "get cap light info failure");
            }
        });
    }

    public void loadReDevices() {
        // get all re
        DeviceManagerEntry.getInstance(getApplication()).getMeshReIndicate(new DeviceManagerEntry.Callback<List<MeshReIndicateLightData>>() {
            @Override
            public void onSuccess(List<MeshReIndicateLightData> lights) {
                DebugLog.logDebug(TAG, "get re device info success");
                reDevices.postValue(lights);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "get re device info fail");
            }
        });
    }

    /**
     * get mesh all online device
     */
    public void loadOnlineDevices() {
        DeviceManagerEntry.getInstance(getApplication()).getOnlineDevices(new DeviceManagerEntry.Callback<List<OnlineDevice>>() {
            @Override
            public void onSuccess(List<OnlineDevice> onlineDevicesList) {
                DebugLog.logDebug(TAG, "getOnlineMeshDevice success: " + onlineDevicesList);
                // An empty or null result is skipped, so onlineDevices keeps its previous list
                // instead of being cleared.
                if (null != onlineDevicesList && !onlineDevicesList.isEmpty()) {
                    DebugLog.logDebug(TAG, "onlineDevicesList size = " + onlineDevicesList.size());
                    handleOnlineDevices(onlineDevicesList);
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "getOnlineMeshDevice fail");
            }
        });
    }

    /**
     * Converts every entry with no filtering; handleOnlineDevices uses it when no removal cache
     * exists.
     */
    public final List<MeshDeviceItem> convertAll(List<OnlineDevice> list) {
        List<MeshDeviceItem> result = new ArrayList<>();
        for (OnlineDevice os : list) {
            result.add(toConnectedDevice(os));
        }
        return result;
    }

    public final MeshDeviceItem toConnectedDevice(OnlineDevice o) {
        MeshDeviceItem meshDeviceItem = new MeshDeviceItem();
        meshDeviceItem.setMacAddr(o.getMac_addr());
        meshDeviceItem.setIpAddr(o.getIp_addr());
        meshDeviceItem.setLocation(o.getLocation());
        meshDeviceItem.setNodeType(o.getNodeType());
        // The RSSI is converted to its decimal string form for display.
        meshDeviceItem.setRssi(String.valueOf(o.getRssi()));
        return meshDeviceItem;
    }
}
