/*
 * Loads and saves the custom indicator-light settings through DeviceManagerEntry and publishes
 * them as LiveData for a screen to observe. Construction starts the first load.
 * fetchIndicateLightInfo puts the result in customLightInfo and clears loading whether or not the
 * read succeeds. setIndicateLightInfo raises loading, writes, and on success refetches, so loading
 * only drops again when that refetch answers.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.DebugLog;

public class IndicateLightCustomViewModel extends BaseDeviceViewModel {

    public static String TAG3 = "IndicateLightViewModelCustom";

    public MutableLiveData<IndicateLightInfo> lightInfo =new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public static String getTag() {
        return TAG3;
    }

    public IndicateLightCustomViewModel(Application application) {
        super(application);
        fetchIndicateLightInfo();
    }

    /**
     * Although this field is declared below the constructor, its initializer runs before the
     * constructor body, so it already exists when the first fetch's callback writes to it.
     */
    public MutableLiveData<IndicateLightInfoCustom> customLightInfo = new MutableLiveData<>();
    public final void fetchIndicateLightInfo() {
        DebugLog.logDebug(TAG3, "getIndicateLightInfo");
        DeviceManagerEntry.getInstance(getApplication()).getCustomIndicateLight(new DeviceManagerEntry.Callback<IndicateLightInfoCustom>() {
            @Override
            public void onFailure() {
                loading.setValue(false);
                DebugLog.logDebug(getTag(), "onFailure");
            }

            @Override
            public void onSuccess(IndicateLightInfoCustom data) {
                customLightInfo.setValue(data);
                loading.setValue(false);
            }
        });
    }

    public static void reload(IndicateLightCustomViewModel model) {
        model.fetchIndicateLightInfo();
    }

    /**
     * The caller's callback only hears about failures; a successful write shows up through
     * customLightInfo and loading after the reload.
     */
    public void setIndicateLightInfo(IndicateLightInfoCustom customLightInfo,ResultCallback callback) {
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setCustomIndicateLight(customLightInfo, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                callback.onFailure();
                loading.setValue(false);
                DebugLog.logDebug(getTag(), "onFailure");
            }

            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug(getTag(), "setIndicateLightInfo data" + data);
                // Refetches even when the device answered false, so the screen shows the device's
                // actual state beside the error toast.
                IndicateLightCustomViewModel.reload(IndicateLightCustomViewModel.this);
                if (!data) {
                    Toast.makeText(getApplication(), getApplication().getString(R.string.indicate_light_error), Toast.LENGTH_LONG).show();
                }
            }

        });
    }
}
