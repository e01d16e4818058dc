/*
 * Reads and writes the indicator-light text value through DeviceManagerEntry, exposing it in
 * lightText together with a loading flag. The constructor triggers the first read. setLightText
 * writes, shows an error toast when the device answers false, then rereads so that lightText
 * reflects what the device holds.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.DebugLog;

public class IndicateLightTextViewModel extends BaseDeviceViewModel {

    public static String TAG4 = "IndicateLightViewModel";

    public MutableLiveData<String> lightText = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public IndicateLightTextViewModel(Application application) {
        super(application);
        fetchLightText();
    }

    public final void fetchLightText() {
        DebugLog.logDebug(TAG4, "getIndicateLightInfo");
        // Reads through the current device manager, while setLightText writes through
        // DeviceManagerEntry itself.
        DeviceManagerEntry.getInstance(this.getApplication()).getCurrentDeviceManager().getIndicateLightInfoOdu(new DeviceManagerEntry.Callback<String>() {
            @Override
            public void onFailure() {
                // A failed read leaves lightText unchanged and only clears the spinner.
                loading.setValue(false);
            }

            @Override
            public void onSuccess(String data) {
                lightText.setValue(data);
                loading.setValue(false);
            }
        });
    }

    public static void reload(IndicateLightTextViewModel model) {
        model.fetchLightText();
    }

    /**
     * callback is not invoked on any path; on success, loading stays true until the reread clears
     * it.
     */
    public void setLightText(String value,ResultCallback callback) {
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setIndicateLightInfoOdu(value, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                // A failed write leaves lightText at its last read value.
                loading.setValue(false);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (!data) {
                    Toast.makeText(getApplication(), getApplication().getString(R.string.indicate_light_error), Toast.LENGTH_LONG).show();
                }
                IndicateLightTextViewModel.reload(IndicateLightTextViewModel.this);
            }
        });
    }

}
