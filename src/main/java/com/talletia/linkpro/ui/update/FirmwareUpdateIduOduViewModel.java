/*
 * Reads version and update-package details from DeviceManagerEntry into LiveData for a firmware
 * update screen. It also maps the device's textual version status onto
 * RouterRunningStateInfo.UpdateStatusCode. refresh leads to refreshUpdateStatus, which goes
 * through loadUpdatePackageInfoOdu: that method posts the destination version, description,
 * current version and device MAC, then hands the same data to its caller for status mapping.
 * Updates are sent either through applyFirmwareUpdateChoice or, when a MAC is available, through
 * updateMeshDevice with mesh type "2".
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;

import device.LocalDevice;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class FirmwareUpdateIduOduViewModel extends BaseDeviceViewModel {

    public MutableLiveData<String> currentVersion = new MutableLiveData<>();
    public MutableLiveData<String> deviceMac = new MutableLiveData<>();
    public MutableLiveData<String> destVersion = new MutableLiveData<>();
    public MutableLiveData<String> versionDescription = new MutableLiveData<>();
    /**
     * Written only with setValue, which LiveData allows only on the main thread, unlike the
     * postValue writes to the other fields.
     */
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();

    public FirmwareUpdateIduOduViewModel(Application application) {
        super(application);
        // The screen therefore shows a check in progress until a recognised status arrives.
        updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING);
    }

    public void startFirmwareUpdate(FirmwareUpdateChoice updateChoice) {
        // The result is discarded; neither callback touches any LiveData.
        DeviceManagerEntry.getInstance(getApplication()).applyFirmwareUpdateChoice(updateChoice, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }
        });
    }

    @Override
    public void refresh() {
        refreshUpdateStatus();
    }

    public void loadRouterVersion() {
        DeviceManagerEntry.getInstance(getApplication()).getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(RouterInfo data) {
                // Use cr_version first, then "firmwareversion"
                currentVersion.postValue(TextUtils.isEmpty(data.getCrVersion())
                        ? data.getFirmwareVersion() : data.getCrVersion());
            }
        });
    }

    public final void refreshUpdateStatus() {
        // Version fields are already posted by the time this runs, so this callback only derives
        // the status. loadUpdatePackageInfoOdu does not forward failures, so this onFailure is not
        // reached from there.
        loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(UpdatePackageInfoOdu data) {
                // A null or empty status leaves updateStatusCode as it was; only the log line
                // below runs.
                if (!TextUtils.isEmpty(data.getVersionStatus())) {
                    DebugLog.logDebug("FirmwareUpdateIduOduViewModel", "data.getVersionStatus() = " + data.getVersionStatus());
                    switch (data.getVersionStatus()) {
                        case "version_idle":
                            // Idle with differing versions still reports an optional package, e.g.
                            // current 1.0 and destination 1.1 gives UPDATE_CHECK_OPTIONAL_PACKAGE.
                            // Equal versions or an empty current version give UPDATE_IDLE.
                            if (!TextUtils.isEmpty(data.getCurrentVersion()) &&
                                    !data.getCurrentVersion().equals(data.getDestVersion())) {
                                updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE);
                            } else {
                                updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE);
                            }
                            break;
                        case "version_has_new_critical_software":
                            updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE);
                            break;
                        case "version_has_new_optional_software":
                            updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE);
                            break;
                        case "version_no_new_software":
                            updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE);
                            break;
                        case "version_checking":
                        case "version_start":
                        case "version_processing":
                        case "version_roaming":
                            // While a check or update is in progress, a destination version
                            // different from the current one is shown as an optional package;
                            // matching versions keep the checking state.
                            if (!data.getCurrentVersion().equals(data.getDestVersion())) {
                                updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE);
                            } else {
                                updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING);
                            }
                            break;
                        case "version_checking_failed":
                            updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED);
                            break;
                        case "network_unavailable":
                            updateStatusCode.setValue(RouterRunningStateInfo.UpdateStatusCode.UPDATE_NETWORK_UNAVAILABLE);
                            break;
                        // An unrecognised status keeps the previous code.
                        default:
                            break;
                    }
                }
                // getValue returns the value just set, because setValue applies it synchronously.
                DebugLog.logDebug("FirmwareUpdateIduOduViewModel", "mUpdateStatusCode STATUS = " + updateStatusCode.getValue());
            }
        });
    }

    /**
     * Writes destVersion and versionDescription, the same fields loadUpdatePackageInfoOdu writes,
     * so whichever response is posted last is what observers see.
     */
    public void loadUpdatePackageInfo() {
        DeviceManagerEntry.getInstance(getApplication()).getUpdatePackage(new DeviceManagerEntry.Callback<UpdatePackageInfo>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(UpdatePackageInfo data) {
                DebugLog.logDebug("FirmwareUpdateIduOduViewModel", "data.getVersionCode() = " + data.getVersionCode());
                destVersion.postValue(data.getVersionCode());
                versionDescription.postValue(data.getVersionDescription());
            }
        });
    }

    public void loadUpdatePackageInfoOdu(DeviceManagerEntry.Callback<UpdatePackageInfoOdu> callback) {
        DeviceManagerEntry.getInstance(getApplication()).getUpdatePackageOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(UpdatePackageInfoOdu data) {
                destVersion.postValue(data.getDestVersion());
                versionDescription.postValue(data.getVersionDescription());
                currentVersion.postValue(data.getCurrentVersion());
                deviceMac.postValue(data.getDeviceMac());
                // The caller runs after the posts are queued; postValue delivers them on the main
                // thread later, so observers may update after the caller has reacted.
                callback.onSuccess(data);
            }
        });
    }

    public String getDmUpdateSuccessfulTime() {
        // routerRunningState must already hold a value, since it is dereferenced without a check.
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mDmUpdateSuccessfulTime;
    }

    public boolean isWanNetworkingConnected() {
        // Either source is enough: the router's WAN flag or AppUtils.isNetworkConnected for the
        // application.
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().isWanNetworkingConnect ||
                AppUtils.isNetworkConnected(getApplication());
    }

    public void meshFotaUpdateIduByMac(FirmwareUpdateChoice updateChoice) {
        DebugLog.logDebug("FirmwareUpdateIduOduViewModel", "meshFotaUpdateIduByMac");
        MeshDeviceUpdateParam param = new MeshDeviceUpdateParam();
        LocalDevice localDevice = (LocalDevice) AppBackend.getInstance(getApplication()).deviceState.getValue().localDevice;
        // Without a local device MAC the request falls back to applyFirmwareUpdateChoice instead
        // of a per-device mesh update.
        if (localDevice == null || TextUtils.isEmpty(localDevice.mMacaddress)) {
            startFirmwareUpdate(updateChoice);
            return;
        }
        DebugLog.logDebug("FirmwareUpdateIduOduViewModel", "localDevice.mMacaddress = " + localDevice.mMacaddress);
        param.setMacAddress(localDevice.mMacaddress);
        // The same type "2" is used in updateIduByMacInput, while MeshUpdateDetailViewModel sends
        // "0" or "1" depending on role.
        param.setWeb_mesh_type("2");

        DeviceManagerEntry.getInstance(getApplication()).updateMeshDevice(param, updateChoice, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }
        });
    }

    public void updateIduByMacInput(FirmwareUpdateChoice updateChoice) {

        MeshDeviceUpdateParam param = new MeshDeviceUpdateParam();
        param.setMacAddress(deviceMac.getValue());
        // Within this class deviceMac is written by loadUpdatePackageInfoOdu, and postValue may
        // not have landed yet. Until it holds a MAC, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(deviceMac.getValue())) {
            AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.mesh_updata_mac_error_tips));
            return;
        }
        param.setWeb_mesh_type("2");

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
}
