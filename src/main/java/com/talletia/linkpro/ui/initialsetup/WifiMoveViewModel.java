/*
 * Holds the LiveData that WifiMoveFragment observes during a move and issues the matching
 * device-manager requests. Each load method sends one request and, on success, puts the result
 * into its LiveData. On failure nothing is set, so observers are not notified. The start methods
 * only pass the caller's callback through, so the fragment decides when to poll status and when to
 * fetch data.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;

public class WifiMoveViewModel extends BaseDeviceViewModel {

    /**
     * The four move fields, Wi-Fi and PPPoE data and status, are each written only by their own
     * load method.
     */
    public MutableLiveData<WifiMoveData> wifiMoveData = new MutableLiveData<>();
    public MutableLiveData<WifiMoveStatusBean> wifiMoveStatus = new MutableLiveData<>();
    public MutableLiveData<PPPoEMoveData> pppoeMoveData = new MutableLiveData<>();
    public MutableLiveData<PPPoEMoveStatusBean> pppoeMoveStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> moveResult = new MutableLiveData<>();

    public WifiMoveViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadWifiMoveStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getWifiMoveStatus(new Callback<WifiMoveStatusBean>() {
            @Override
            public void onSuccess(WifiMoveStatusBean result) {
                // setValue is only allowed on the main thread, so the device manager must deliver
                // this callback there. A null result is stored as null, which the fragment treats
                // as a reason to retry.
                wifiMoveStatus.setValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The fragment calls this once the Wi-Fi status reads 2; the value set here triggers the
     * success dialog.
     */
    public void loadWifiMoveData() {
        DeviceManagerEntry.getInstance(getApplication()).getWifiMoveData(new Callback<WifiMoveData>() {
            @Override
            public void onSuccess(WifiMoveData result) {
                wifiMoveData.setValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * PPPoE counterpart of loadWifiMoveStatus; the fragment calls it again every 3000 ms until the
     * flag is 1 or 0.
     */
    public void loadPppoeMoveStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getPppoeMoveStatus(new Callback<PPPoEMoveStatusBean>() {
            @Override
            public void onSuccess(PPPoEMoveStatusBean result) {
                pppoeMoveStatus.setValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void loadPppoeMoveData() {
        DeviceManagerEntry.getInstance(getApplication()).getPppoeMoveData(new Callback<PPPoEMoveData>() {
            @Override
            public void onSuccess(PPPoEMoveData result) {
                pppoeMoveData.setValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * The callback goes straight to startWifiMove. The fragment treats true as the cue to start
     * polling and false as failure.
     */
    public void startWifiMove(Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).startWifiMove(callback);
    }

    /**
     * Same contract for the PPPoE path, through startPppoeMove.
     */
    public void startPppoeMove(Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).startPppoeMove(callback);
    }

}
