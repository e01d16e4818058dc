/*
 * Backs the detail screen for mesh indicator lights. It fetches the router's own light settings
 * into capInfo and the light settings of each RE device into reDevices through DeviceManagerEntry.
 * It builds an editable copy of one RE's settings by MAC address, and writes settings back for
 * either kind of device, publishing the outcome in saveResult. buildDataForMac only sees what an
 * earlier loadReDevices delivered; before that it searches the empty list set in the constructor.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

public class MeshIndicateDetailVM extends BaseDeviceViewModel {
    public static String TAG = "MeshIndicateDetailVM";
    /**
     * Holds the router light settings from the last successful loadCapLightInfo; it stays null
     * until one succeeds.
     */
    public MutableLiveData<IndicateLightInfo> capInfo = new MutableLiveData<>();
    /**
     * List of RE light entries that buildDataForMac searches by MAC address.
     */
    public MutableLiveData<List<MeshReIndicateLightData>> reDevices = new MutableLiveData<>();
    // if save succeed
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public MeshIndicateDetailVM(@NonNull Application application) {
        super(application);
        // Starting with an empty list means getValue returns a list rather than null before the
        // first load, so buildDataForMac then returns a blank object.
        reDevices.setValue(new ArrayList<>());
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reloads only the RE list; capInfo is refreshed only by an explicit loadCapLightInfo call.
     */
    @Override
    public void refresh() {
        loadReDevices();
    }

    // 获取该路由器上灯的状态
    public void loadCapLightInfo() {
        DeviceManagerEntry.getInstance(getApplication()).getIndicateLight(new DeviceManagerEntry.Callback<IndicateLightInfo>() {
            @Override
            public void onSuccess(IndicateLightInfo result) {
                DebugLog.logDebug(getTag(), "get cap light info success");
                // A failed fetch is only logged, so capInfo keeps its previous value.
                capInfo.setValue(result);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(getTag(), "get cap light info failure");
            }
        });
    }

    // 获取RE设备的灯
    public void loadReDevices() {
        DeviceManagerEntry.getInstance(getApplication()).getMeshReIndicate(new DeviceManagerEntry.Callback<List<MeshReIndicateLightData>>() {
            @Override
            public void onSuccess(List<MeshReIndicateLightData> lights) {
                DebugLog.logDebug(getTag(), "get re device info success");
                // postValue is used here, so the list is handed to observers on the main thread
                // and replaces the whole list.
                reDevices.postValue(lights);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(getTag(), "get re device info fail");
            }
        });
    }

    /**
     * Always returns a new object and never null. When no entry has the given MAC, every field is
     * left unset, including the MAC itself.
     */
    public MeshReIndicateLightData buildDataForMac(String currentMac) {
        MeshReIndicateLightData data = new MeshReIndicateLightData();
        List<MeshReIndicateLightData> rawData = reDevices.getValue();
        if (rawData != null) {
            for (MeshReIndicateLightData da : rawData) {
                String macOfRawData = da.getMac_address();
                DebugLog.logDebug(TAG, "macOfRawData = " + macOfRawData + ", currentMac = " + currentMac);
                // The loop does not stop at a match, so if two entries share a MAC the fields of
                // the later one are the ones kept.
                if (macOfRawData.equals(currentMac)) {
                    data.setNight_mode_switch(da.getNight_mode_switch());
                    data.setNight_mode_start_time(da.getNight_mode_start_time());
                    data.setNight_mode_end_time(da.getNight_mode_end_time());
                    DebugLog.logDebug(TAG, "getLed_night_mode_start_time = " + da.getLed_night_mode_start_time() + ","
                            + "getLed_night_mode_switch =" + da.getLed_night_mode_switch());
                    // The LED night-mode fields are copied only when the source has a non-empty
                    // LED switch value; otherwise they stay unset in the returned object.
                    if (!TextUtils.isEmpty(da.getLed_night_mode_switch())) {
                        data.setLed_night_mode_switch(da.getLed_night_mode_switch());
                        data.setLed_night_mode_start_time(da.getLed_night_mode_start_time());
                        data.setLed_night_mode_end_time(da.getLed_night_mode_end_time());
                    }
                    data.setDevice_name(da.getDevice_name());
                    data.setDevice_mesh_type(da.getDevice_mesh_type());
                    data.setMac_address(macOfRawData);
                }
            }
        }
        return data;
    }

    // 设置cap灯的状态
    public void setCapLight(IndicateLightInfo cap) {
        // Only a false result shows the failure toast; onFailure reports false through saveResult
        // without a toast.
        DeviceManagerEntry.getInstance(getApplication()).setIndicateLight(cap, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug(TAG, "set mesh cap light=" + result);
                saveResult.setValue(result);
                if (!result) {
                    Toast.makeText(getApplication(), getApplication().getString(R.string.ui_common_set_fail2), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure() {
                saveResult.setValue(false);
                DebugLog.logDebug(TAG, "set mesh cap light fail");
            }
        }, true);
    }

    // 设置re的灯
    public void setReLight(MeshReIndicateLightData reDev) {
        // Writes to the same saveResult as setCapLight, so an observer sees the outcome of
        // whichever save finished last.
        DeviceManagerEntry.getInstance(getApplication()).reindicateMeshLight(reDev, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                saveResult.setValue(result);
                DebugLog.logDebug(TAG, "set mesh re light=" + result);
            }

            @Override
            public void onFailure() {
                saveResult.setValue(false);
                DebugLog.logDebug(TAG, "set mesh re light fail");
            }
        });
    }
}
