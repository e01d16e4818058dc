/*
 * Drives the 5 GHz channel page in the same way as the 2.4 GHz model, with two differences: there
 * is no auto-optimize status, and a failed optimize also triggers a rescan. Backend LiveData is
 * taken from the AppBackend singleton, and the model owns the scan results and the scanning busy
 * flag. optimizeChannel holds the flag while the device changes channel, then calls scanChannel,
 * either 5000 ms after success or at once after failure. scanChannel requests the channel list for
 * band index 1 and publishes it to channelScanResult.
 */
package com.talletia.linkpro.ui.wifi;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

import java.util.List;

import connection.ConnectionStatus;

import device.DeviceState;

import app.logging.DebugLog;

public class Wifi5GSignalViewModel extends BaseDeviceViewModel {
    public LiveData<DeviceState> wifiInfo;
    public LiveData<List<ClientDeviceInfo>> clientDevices;
    public LiveData<RouterRunningStateInfo> routerRunningState;
    public LiveData<DataPlanInfo> dataPlanInfo;
    public LiveData<ConnectionStatus> apInfo;
    public MutableLiveData<List<ApChannelInfo>> channelScanResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanning = new MutableLiveData<>();

    public Wifi5GSignalViewModel(Application application) {
        super(application);
        wifiInfo = AppBackend.getInstance(application).deviceState;
        clientDevices = AppBackend.getInstance(application).clientDeviceList;
        routerRunningState = AppBackend.getInstance(application).routerRunningState;
        dataPlanInfo = AppBackend.getInstance(application).dataPlanInfo;
        apInfo = AppBackend.getInstance(application).loginState;

        // This seed is required, because scanChannel unboxes scanning.getValue(), and null would
        // throw there.
        scanning.setValue(false);


    }

    /**
     * The argument is passed unchanged to optimizeWifiChannel. While the call is pending, scanning
     * stays true, so scanChannel requests made meanwhile are dropped.
     */
    public void optimizeChannel(int result) {
        DebugLog.logDebug("queryChannelScanResult", "optimizeWifiChannelAutomatically");
        scanning.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).optimizeWifiChannel(result, new DeviceManagerEntry.Callback<Result>() {
            @Override
            public void onFailure() {
                // clear the busy flag so the rescan is not skipped
                scanning.setValue(false);
                // On failure the rescan starts without the 5000 ms wait used on the success path.
                scanChannel();
            }

            @Override
            public void onSuccess(Result x) {
                DebugLog.logDebug("queryChannelScanResult", "optimizeWifiChannelAutomatically onSuccess");
                scanning.setValue(false);
                // The Handler binds to the calling thread's Looper, and the delayed scanChannel
                // runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanChannel();
                    }
                }, 5000);
            }
        });
    }

    public void scanChannel() {
        // This returns early while an optimize or an earlier scan still holds the flag, so
        // overlapping requests are dropped rather than queued.
        if (scanning.getValue())
            return;
        scanning.setValue(true);
        DebugLog.logDebug("queryChannelScanResult", "scanWifiChannel5g");
        DeviceManagerEntry.getInstance(getApplication()).getApChannels(1, new DeviceManagerEntry.Callback<List<ApChannelInfo>>() {
            @Override
            public void onFailure() {
                scanning.setValue(false);
            }

            @Override
            public void onSuccess(List<ApChannelInfo> x) {
                // The flag is cleared before publishing, so observers of channelScanResult may
                // start a new scan. setValue requires the main thread.
                scanning.setValue(false);
                channelScanResult.setValue(x);
            }
        });

    }

}
