/*
 * Shows and changes the Wi-Fi channel bandwidth of two radio chips, numbered 0 and 1. The
 * constructor links its LiveData fields to the shared objects held by AppBackend and then calls
 * loadAccessPoints, which writes a fresh access point list into that shared store. The index and
 * text getters read that list again on each call. They find the access point with index 0 on the
 * requested chip and turn its bandwidth enum into a picker position or a display string.
 * setChipBandwidth does the reverse: it turns a picker position into a per-chip bandwidth code and
 * sends it through DeviceManagerEntry.setWifiExtend.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiExtendInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.DebugLog;
import app.logging.AppUtils;

import java.util.List;

import device.DeviceState;

public class BandwidthViewModel extends BaseDeviceViewModel {
    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    public LiveData<DeviceState> advancedInfo;
    public LiveData<RouterRunningStateInfo> runningState;
    /**
     * The constructor replaces this instance with the backend's shared list, so observers of
     * apList see every list that loadAccessPoints stores.
     */
    public MutableLiveData<List<BackendAccessPointInfo>> apList = new MutableLiveData<>();

    /**
     * True only while a loadAccessPoints request is waiting; both of its callbacks set it back to
     * false.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts false in the constructor; a failed setChipBandwidth sets it to false again. A
     * successful save leaves it as it is.
     */
    public MutableLiveData<Boolean> saving = new MutableLiveData<>();

    public BandwidthViewModel(Application application) {
        super(application);

        routerInfo.setValue(new RouterInfo());
        // Links to the same LiveData objects that other view models get from AppBackend, so the
        // state is shared and not copied per screen.
        apList = AppBackend.getInstance(application).accessPointList;


        advancedInfo = AppBackend.getInstance(application).deviceState;
        runningState = AppBackend.getInstance(application).routerRunningState;

        saving.setValue(false);

        // Starts the fetch during construction so the getters have data once the callback arrives.
        // Until then they fall back to the 20 MHz entries.
        loadAccessPoints();
    }

    /**
     * Returns the picker position for chip 0's primary access point: 20 MHz gives 0, 40 MHz gives
     * 1, and 20/40 gives 2. Every other enum value, a missing match, or a null or empty list gives
     * 0.
     */
    public int getChip0BandwidthIndex(){
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        BackendAccessPointInfo.ChannelBandWidth mBandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
        if (list != null && !list.isEmpty()) {
            // There is no break, so if several entries match chip 0 and index 0, the last one in
            // the list wins.
            for (BackendAccessPointInfo ap : list) {
                if (ap.mChipIndex == 0 && ap.mAccessPointIndex == 0) {
                    mBandWidth = ap.mBandWidth;
                }
            }
            switch (mBandWidth) {
                case CHANNEL_BANDWIDTH_20:
                default:
                    return 0;
                case CHANNEL_BANDWIDTH_40:
                    return 1;
                case CHANNEL_BANDWIDTH_20_40:
                    return 2;
            }
        }
        return 0;
    }

    /**
     * Picker position for chip 1's primary access point. It uses a different scale from chip 0: 20
     * gives 0, 20/40 gives 1, 20/40/80 gives 2, and 20/40/80/160 gives 3.
     */
    public int getChip1BandwidthIndex(){
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        BackendAccessPointInfo.ChannelBandWidth mBandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mChipIndex == 1 && ap.mAccessPointIndex == 0) {
                    mBandWidth = ap.mBandWidth;
                }
            }
            // CHANNEL_BANDWIDTH_40 has no case here, so it reaches default and maps to position 0,
            // the same as 20 MHz.
            switch (mBandWidth) {
                case CHANNEL_BANDWIDTH_20:
                default:
                    return 0;
                case CHANNEL_BANDWIDTH_20_40:
                    return 1;
                case CHANNEL_BANDWIDTH_20_40_80:
                    return 2;
                case CHANNEL_BANDWIDTH_20_40_80_160:
                    return 3;
            }
        }
        return 0;
    }

    /**
     * Label for a chip 1 picker position from 0 to 3. It uses the same strings that
     * getChip1BandwidthText uses for those bandwidths; for example, position 2 and
     * CHANNEL_BANDWIDTH_20_40_80 both give the 160 MHz string. Any other position returns an empty
     * string.
     */
    public String getBandwidthOption(int item) {
        String bandwidth = "";
        switch (item) {
            case 0:
                bandwidth = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
                break;
            case 1:
                bandwidth = getApplication().getResources().getString(R.string.wifi_settings_band_auto2);
                break;
            case 2:
                bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_160MHZ);
                break;
            case 3:
                bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_320MHZ);
                break;
        }

        return bandwidth;
    }

    /**
     * Label for a chip 0 picker position from 0 to 2. It matches getChip0BandwidthText, so
     * position 1 and CHANNEL_BANDWIDTH_40 both give the 40 MHz string. Other positions return an
     * empty string.
     */
    public String getBandwidthLabel(int item) {
        String bandwidthLabel = "";
        switch (item) {
            case 0:
                bandwidthLabel = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
                break;
            case 1:
                bandwidthLabel = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_40MHZ);
                break;
            case 2:
                bandwidthLabel = getApplication().getResources().getString(R.string.wifi_settings_band_auto2);
                break;
        }
        return bandwidthLabel;
    }

    /**
     * Display text for chip 0's current bandwidth. Unlike the index getter it handles all five
     * enum values. With no matching entry, or with a null or empty list, it shows the 20 MHz
     * string.
     */
    public String getChip0BandwidthText(){
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        BackendAccessPointInfo.ChannelBandWidth mBandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
        String bandwidth = "";
        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mChipIndex == 0 && ap.mAccessPointIndex == 0) {
                    mBandWidth = ap.mBandWidth;
                }
            }
            // An enum value outside these five cases leaves the result as an empty string.
            switch (mBandWidth) {
                case CHANNEL_BANDWIDTH_20:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
                    break;
                case CHANNEL_BANDWIDTH_40:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_40MHZ);
                    break;
                case CHANNEL_BANDWIDTH_20_40:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_band_auto2);
                    break;
                case CHANNEL_BANDWIDTH_20_40_80:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_160MHZ);
                    break;
                case CHANNEL_BANDWIDTH_20_40_80_160:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_320MHZ);
                    break;
            }
        }else {
            bandwidth = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
        }
        return bandwidth;
    }

    /**
     * Same lookup as the chip 0 text, done for chip 1's primary access point.
     */
    public String getChip1BandwidthText(){
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        BackendAccessPointInfo.ChannelBandWidth mBandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
        String bandwidth = "";
        if (list != null && ! list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mChipIndex == 1 && ap.mAccessPointIndex == 0) {
                    mBandWidth = ap.mBandWidth;
                }
            }
            switch (mBandWidth) {
                case CHANNEL_BANDWIDTH_20:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
                    break;
                case CHANNEL_BANDWIDTH_40:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_40MHZ);
                    break;
                case CHANNEL_BANDWIDTH_20_40:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_band_auto2);
                    break;
                case CHANNEL_BANDWIDTH_20_40_80:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_160MHZ);
                    break;
                case CHANNEL_BANDWIDTH_20_40_80_160:
                    bandwidth = getApplication().getResources().getString(R.string.wifi_settings_BANDWIDTH_320MHZ);
                    break;
            }
        }else {
            bandwidth = getApplication().getResources().getString(R.string.wifi_settings_optimized20);
        }
        return bandwidth;
    }

    /**
     * Fetches the access point list asynchronously and stores it in the shared AppBackend list.
     * loading is cleared on every outcome.
     */
    public void loadAccessPoints(){
        loading.setValue(true);

        DeviceManagerEntry.getInstance(getApplication()).getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
            @Override
            public void onSuccess(List<BackendAccessPointInfo> result) {
                // A null or empty result is not stored, so the list from the last successful fetch
                // stays visible.
                if(result == null || result.isEmpty()){
                    loading.setValue(false);
                    return;
                }
                AppBackend.getInstance(getApplication()).accessPointList.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onFailure() {
                loading.setValue(false);
            }
        });
    }


    /**
     * The picker position is turned into a per-chip code before sending. For chip 0, position 1
     * (40 MHz) sends 2 and position 2 sends 1. For any chip other than 0, positions 0 to 3 send 0,
     * 1, 4 and 6. Positions outside those ranges take the last code of each chain, so chip 0 with
     * position 5 sends 1.
     */
    public void setChipBandwidth(int value, int chipIndex, DeviceManagerEntry.Callback<Boolean> callback) {
        WifiExtendInfo mReqParam = new WifiExtendInfo();
        mReqParam.setindexSetting(2);
        mReqParam.setChipIndex(chipIndex);
        // Maps the selected option index to the bandwidth code expected by each chip
        mReqParam.setBandWidth((chipIndex == 0)
                ? (value == 0 ? 0
                : value == 1 ? 2 : 1)
                : (value == 0 ? 0
                : value == 1 ? 1
                : value == 2 ? 4 : 6));

        // On failure this shows the save-failed toast and clears saving before it notifies the
        // caller. On success it only logs and passes the result on, and it neither reloads the
        // list nor touches saving.
        DeviceManagerEntry.getInstance(getApplication()).setWifiExtend(mReqParam,(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("ChannelBandwidthViewModel", "setChipAdvancedInfo onFailure");
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.setting_saving_failed));
                saving.setValue(false);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("ChannelBandwidthViewModel", "setChipAdvancedInfo onSuccess");
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }));
    }

}
