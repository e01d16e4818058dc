/*
 * Parses the mesh firmware strings held in AppBackend's routerRunningState into a DeviceInfo list
 * and publishes it through meshUpdateList on refresh. It also chains a mesh firmware subscription
 * with an update check. When the subscription succeeds, the list is rebuilt before the check is
 * requested, so it reflects the state at that moment rather than the check's result.
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import app.logging.DebugLog;

public class MeshUpdateViewModel extends BaseDeviceViewModel {
    public MutableLiveData<String> meshStatus = new MutableLiveData<>();
    public MutableLiveData<String> meshVersion = new MutableLiveData<>();
    public MutableLiveData<String> meshDescription = new MutableLiveData<>();
    public MutableLiveData<String> meshMacAddress = new MutableLiveData<>();
    /**
     * Starts as an empty list so observers get a non-null value before the first refresh.
     */
    public MutableLiveData<List<DeviceInfo>> meshUpdateList = new MutableLiveData<>();

    public MeshUpdateViewModel(Application application) {
        super(application);
        meshUpdateList.setValue(new ArrayList<>());
    }

    @Override
    public void refresh() {
        updateMeshList();
    }

    /**
     * Each non-empty entry needs six comma-separated fields: MAC, name, current version, new
     * version, update status, role. For example, "m1,Node1,1.0,1.1,s,slave" gives one entry with
     * role slave. Fewer fields throw ArrayIndexOutOfBoundsException, and trailing empty fields are
     * dropped by split.
     */
    private List<DeviceInfo> buildMeshUpdateList() {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // routerRunningState must already hold a value, since it is dereferenced without a check.
        RouterRunningStateInfo routerRunningStateInfo = AppBackend.getInstance(getApplication()).routerRunningState.getValue();

        String masterInfo = routerRunningStateInfo.mFotaInfoOfMeshMaster;
        String slaverInfo1 = routerRunningStateInfo.mFotaInfoOfMeshSlaver1;
        String slaverInfo2 = routerRunningStateInfo.mFotaInfoOfMeshSlaver2;
        String slaverInfo3 = routerRunningStateInfo.mFotaInfoOfMeshSlaver3;
        DebugLog.logDebug("MeshUpdateViewModel", "masterInfo---" + masterInfo + "---slaverInfo1---" + slaverInfo1 + "---slaverInfo2---"
                + slaverInfo2 + "---slaverInfo3---" + slaverInfo3);

        // The master entry comes first, then slaver entries 1 to 3; null or empty entries are
        // skipped.
        String[] meshInfoArr = {masterInfo, slaverInfo1, slaverInfo2, slaverInfo3};

        for (String item : meshInfoArr) {
            if (!TextUtils.isEmpty(item)) {
                DeviceInfo deviceInfo = new DeviceInfo();
                String[] resultInfos = item.split(",");
                deviceInfo.setMacAddress(resultInfos[0]);
                deviceInfo.setDeviceName(resultInfos[1]);
                deviceInfo.setCurrentVersion(resultInfos[2]);
                deviceInfo.setNewVersion(resultInfos[3]);
                deviceInfo.setUpdateStatus(resultInfos[4]);
                deviceInfo.setMeshRole(resultInfos[5]);

                deviceInfoList.add(deviceInfo);
            }
        }
        return deviceInfoList;
    }

    public void updateMeshList() {
        // postValue lets this run from the DeviceManagerEntry callback in subscribeMeshFota as
        // well as from refresh.
        meshUpdateList.postValue(buildMeshUpdateList());
    }

    /**
     * The firmware check starts only after getMeshFotaInfoBegin succeeds. Both failures are only logged and
     * leave meshUpdateList unchanged.
     */
    public void subscribeMeshFota() {
        DeviceManagerEntry.getInstance(getApplication()).getMeshFotaInfoBegin(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshUpdateViewModel", "mesh fota sub report fail");
            }

            @Override
            public void onSuccess(Boolean data) {
                //sub success
                DebugLog.logDebug("MeshUpdateViewModel", "MESH_FOTA_GET_INFO_BEGIN success");
                // Rebuilds the list from routerRunningState as it stands now, before the update
                // check is even requested.
                updateMeshList();
                DeviceManagerEntry.getInstance(getApplication()).setFirmwareUpdateChoice(FirmwareUpdateChoice.CHECK_FOR_UPDATE, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        // A failed check is not retried here.
                        DebugLog.logDebug("MeshUpdateViewModel", "mesh fota check update fail");
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        DebugLog.logDebug("MeshUpdateViewModel", "mesh fota check update success");
                    }
                });
            }
        });
    }

}
