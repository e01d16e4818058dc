/*
 * Builds a per-node list of mesh firmware details from four comma-separated strings in
 * AppBackend's routerRunningState and publishes it through meshUpdateList on refresh. It also
 * fetches update package text and starts an update for one node by MAC, with a mesh type chosen
 * from the node's role. Finally, it chains a mesh firmware subscription with an update check.
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;

import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import app.logging.DebugLog;

public class MeshUpdateDetailViewModel extends BaseDeviceViewModel {
    /**
     * Starts as an empty list so observers get a non-null value before the first refresh.
     */
    public MutableLiveData<List<DeviceInfo>> meshUpdateList = new MutableLiveData<>();

    public MeshUpdateDetailViewModel(Application application) {
        super(application);
        meshUpdateList.setValue(new ArrayList<>());
    }

    @Override
    public void refresh() {
        updateMeshList();
    }

    /**
     * Each non-empty entry needs six comma-separated fields: MAC, name, current version, new
     * version, update status, role. For example, "m1,Node1,1.0,1.1,s,master" yields one DeviceInfo
     * with role master. Extra fields are ignored, fewer throw ArrayIndexOutOfBoundsException, and
     * split drops trailing empty fields, so an empty role also throws.
     */
    public final List<DeviceInfo> buildMeshFotaInfoList() {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        RouterRunningStateInfo routerRunningStateInfo = AppBackend.getInstance(getApplication()).routerRunningState.getValue();

        String masterInfo = routerRunningStateInfo.mFotaInfoOfMeshMaster;
        String slaverInfo1 = routerRunningStateInfo.mFotaInfoOfMeshSlaver1;
        String slaverInfo2 = routerRunningStateInfo.mFotaInfoOfMeshSlaver2;
        String slaverInfo3 = routerRunningStateInfo.mFotaInfoOfMeshSlaver3;
        DebugLog.logDebug("MeshUpdateDetailVM", "masterInfo---" + masterInfo + "---slaverInfo1---" + slaverInfo1 + "---slaverInfo2---"
                + slaverInfo2 + "---slaverInfo3---" + slaverInfo3);

        // The master entry comes first, then slaver entries 1 to 3; null or empty entries are
        // skipped, so the list holds zero to four items.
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
        // The list is rebuilt from the current snapshot on every call; postValue lets this run
        // from any thread.
        meshUpdateList.postValue(buildMeshFotaInfoList());
    }

    public MutableLiveData<String> versionCode = new MutableLiveData<>();
    public MutableLiveData<String> versionDescription = new MutableLiveData<>();

    public void loadUpdatePackageInfo() {
        DeviceManagerEntry.getInstance(getApplication()).getUpdatePackage(new DeviceManagerEntry.Callback<UpdatePackageInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(UpdatePackageInfo data) {
                versionCode.postValue(data.getVersionCode());
                versionDescription.postValue(data.getVersionDescription());
            }
        });
    }

    public String getDmUpdateSuccessfulTime() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mDmUpdateSuccessfulTime;
    }

    public boolean isMasterRole(String mMeshRoleFromIntent) {
        // Exact, case-sensitive match, and a null role throws NullPointerException.
        return mMeshRoleFromIntent.equals("master");
    }

    public void startMeshUpdate(FirmwareUpdateChoice updateChoice, String macAddress, String mMeshRoleFromIntent) {
        MeshDeviceUpdateParam param = new MeshDeviceUpdateParam();
        param.setMacAddress(macAddress);
        // Only the exact role "master" sends type "0"; any other role, including "Master", sends
        // "1".
        param.setWeb_mesh_type(isMasterRole(mMeshRoleFromIntent) ? "0" : "1");
        DebugLog.logDebug("MeshUpdateDetailVM", "mMeshRoleFromIntent = " + mMeshRoleFromIntent + ",getWeb_mesh_type" + param.getWeb_mesh_type());

        // Both outcomes are dropped, so no LiveData changes after the request.
        DeviceManagerEntry.getInstance(getApplication()).updateMeshDevice(param, updateChoice, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }
        });
    }

    public void subscribeAndCheckMeshUpdate() {
        // The firmware check starts only after getMeshFotaInfoBegin succeeds. If getMeshFotaInfoBegin fails, nothing
        // else happens apart from a log line.
        DeviceManagerEntry.getInstance(getApplication()).getMeshFotaInfoBegin(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("MeshUpdateDetailVM", "mesh fota sub report fail");
            }

            // This success path does not rebuild meshUpdateList; refresh has to be called to pick
            // up new node data.
            @Override
            public void onSuccess(Boolean data) {
                //sub success
                DeviceManagerEntry.getInstance(getApplication()).setFirmwareUpdateChoice(FirmwareUpdateChoice.CHECK_FOR_UPDATE, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        DebugLog.logDebug("MeshUpdateDetailVM", "mesh fota check update fail");
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        DebugLog.logDebug("MeshUpdateDetailVM", "mesh fota check update success");
                    }
                });
            }
        });
    }
}
