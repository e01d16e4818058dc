/*
 * Exposes the state of a 2.4 GHz Wi-Fi page to the UI. It passes through several LiveData streams
 * from the AppBackend singleton and owns three values of its own: channel scan results, a busy
 * flag and the auto-optimize status. The constructor seeds the busy flag and the status with
 * false, then asks the device manager for the real status. optimizeChannel asks the device to
 * change channel and, on success, schedules scanChannel five seconds later. scanChannel reads the
 * channel list and publishes it. Both operations share the scanning flag, so a scan request is
 * dropped while an optimize or another scan is in flight.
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

public class Wifi24GSignalViewModel extends BaseDeviceViewModel {
    public LiveData<DeviceState> wifiInfo;
    public LiveData<List<ClientDeviceInfo>> clientDevices;
    public LiveData<RouterRunningStateInfo> routerRunningState;
    public LiveData<DataPlanInfo> dataPlanInfo;
    public LiveData<ConnectionStatus> apInfo;
    public MutableLiveData<List<ApChannelInfo>> channelScanResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();

    public Wifi24GSignalViewModel(Application application) {
        super(application);
        wifiInfo = AppBackend.getInstance(application).deviceState;
        clientDevices = AppBackend.getInstance(application).clientDeviceList;
        routerRunningState = AppBackend.getInstance(application).routerRunningState;
        dataPlanInfo = AppBackend.getInstance(application).dataPlanInfo;
        apInfo = AppBackend.getInstance(application).loginState;

        // scanning must hold a value before any scanChannel call, because that method unboxes
        // getValue() and an unset LiveData returns null.
        scanning.setValue(false);
        wifiEnabled.setValue(false);
        queryWifiStatus();
    }


    /**
     * postValue lets the result arrive from any thread. On failure nothing is posted, so
     * wifiEnabled keeps its previous value, which is false right after construction.
     */
    public final void queryWifiStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getAutoOptimizeWifiChannelStatus(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                wifiEnabled.postValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The int is handed unchanged to optimizeWifiChannel. Setting scanning first makes any
     * scanChannel call made meanwhile return early. Failure only clears the flag, while success
     * clears it and queues a rescan.
     */
    public void optimizeChannel(int result) {
        DebugLog.logDebug("Wifi24GSignalViewModel", "optimizeWifiChannelAutomatically");
        scanning.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).optimizeWifiChannel(result, new DeviceManagerEntry.Callback<Result>() {
            @Override
            public void onFailure() {
                scanning.setValue(false);
            }

            @Override
            public void onSuccess(Result x) {
                DebugLog.logDebug("Wifi24GSignalViewModel", "optimizeWifiChannelAutomatically onSuccess");
                scanning.setValue(false);
                // A no-argument Handler binds to the Looper of the thread running onSuccess, so
                // that thread must have one; scanChannel runs there after 5000 ms.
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
        // This overlap guard uses the scanning flag, which is set just below and cleared in
        // onSuccess or onFailure.
        if(scanning.getValue())
            return;
        scanning.setValue(true);
        DebugLog.logDebug("Wifi24GSignalViewModel", "scanWifiChannel");
        // Passes band index 0, where the 5 GHz model passes 1.
        DeviceManagerEntry.getInstance(getApplication()).getApChannels(0, new DeviceManagerEntry.Callback<List<ApChannelInfo>>() {
            @Override
            public void onFailure() {
                scanning.setValue(false);
            }

            @Override
            public void onSuccess(List<ApChannelInfo> x) {
                // setValue must run on the main thread, so these callbacks are expected there. The
                // flag is cleared before the list is published, so an observer that reacts to the
                // new list can start another scan at once.
                scanning.setValue(false);
                channelScanResult.setValue(x);
            }
        });

    }

}
