/*
 * Holds LiveData for mesh firmware availability and the Wi-Fi coverage mode. subscribeMeshFota
 * chains two DeviceManagerEntry calls: it subscribes to mesh firmware information and then asks
 * the device to check for a firmware update.
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.DebugLog;

public class CoverageModeViewModel extends BaseDeviceViewModel {

    public MutableLiveData<Boolean> meshFotaAvailable = new MutableLiveData<>();

    public MutableLiveData<WifiCoverageMode> coverageMode = new MutableLiveData<>();

    public CoverageModeViewModel(Application application) {
        super(application);
    }

    /**
     * Calls getMeshFotaInfoBegin first and starts a firmware check only if that succeeds. Every outcome is
     * only logged, and no LiveData here changes.
     */
    public void subscribeMeshFota() {
        DeviceManagerEntry.getInstance(getApplication()).getMeshFotaInfoBegin(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                // The failure callback carries no detail, so only a fixed message is logged.
                DebugLog.logDebug("CoverageModeViewModel", "mesh fota sub report fail");
            }

            // The Boolean result is ignored; reaching onSuccess at all is what allows the check to
            // be issued.
            @Override
            public void onSuccess(Boolean data) {
                //sub success
                DeviceManagerEntry.getInstance(getApplication()).setFirmwareUpdateChoice(FirmwareUpdateChoice.CHECK_FOR_UPDATE, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        // A failed check is not retried here.
                        DebugLog.logDebug("CoverageModeViewModel", "mesh fota check update fail");
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        DebugLog.logDebug("CoverageModeViewModel", "mesh fota check update success");
                    }
                });
            }
        });
    }
}
