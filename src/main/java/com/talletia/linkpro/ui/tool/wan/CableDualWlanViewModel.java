/*
 * Holds a screen's cable WAN settings and sends changes to the device. The constructor seeds
 * cableParameters with an empty CableParameters and dataLoaded with false, takes the shared
 * router-state LiveData from AppBackend, then starts getCableParams. Either outcome of that load
 * sets dataLoaded to true, but only success replaces cableParameters. applyParameters picks one
 * DeviceManagerEntry setter by connection mode and passes its outcome to a BooleanCallback,
 * turning failure into false.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

/**
 * Loads cable parameters on creation and applies DHCP, PPPoE or static settings.
 */
public class CableDualWlanViewModel extends BaseDeviceViewModel {
    /**
     * Keeps the empty object set in the constructor until a load succeeds, so after a failed load
     * observers still see that default rather than null.
     */
    public MutableLiveData<CableParameters> cableParameters = new MutableLiveData<>();
    /**
     * Becomes true when the load ends, whether or not it succeeded, so it cannot tell success from
     * failure.
     */
    public MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    public LiveData<RouterRunningStateInfo> routerState;

    public CableDualWlanViewModel(Application application) {
        super(application);
        cableParameters.setValue(new CableParameters());
        dataLoaded.setValue(false);

        // Taken from AppBackend rather than created here, so every holder of it sees the same
        // router state.
        routerState = AppBackend.getInstance(application).routerRunningState;
        // Runs after both fields have their defaults, so the load callbacks always have
        // initialised LiveData to write to.
        loadParameters();
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * A null setting reports false at once without contacting the device.
     */
    public void applyParameters(CableParameters newSetting, BooleanCallback callback) {
        if (newSetting == null) {
            callback.onResult(false);
            return;
        }

        // Only DHCP, PPPOE and STATIC make a request. For any other mode the callback is never
        // called.
        switch (newSetting.mCableConnectionMode) {
            // DHCP sends none of newSetting's fields. It only runs setCpeDhcpMode.
            case DHCP:
                DeviceManagerEntry.getInstance(getApplication()).setCpeDhcpMode(new DeviceManagerEntry.Callback<Boolean>() {
                    // Each request ends in exactly one callback call: failure reports false,
                    // success forwards the device's answer.
                    @Override
                    public void onFailure() {
                        callback.onResult(false);
                    }

                    @Override
                    public void onSuccess(Boolean done) {
                        callback.onResult(done);
                    }
                });
                break;

            case PPPOE:
                // PPPoE sends only the dual-WLAN PPPoE settings from newSetting.
                DeviceManagerEntry.getInstance(getApplication()).setPppoeDualWlan(newSetting.mCpePppoeParamDualWlanSetting
                        , new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                callback.onResult(false);
                            }

                            @Override
                            public void onSuccess(Boolean done) {
                                callback.onResult(done);
                            }
                        });
                break;

            case STATIC:
                // Static sends only mCableStaticParam; the other fields of newSetting are ignored.
                DeviceManagerEntry.getInstance(getApplication()).setCableStatic(newSetting.mCableStaticParam, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        callback.onResult(false);
                    }

                    @Override
                    public void onSuccess(Boolean done) {
                        callback.onResult(done);
                    }
                });
                break;

        }
    }

    /**
     * Final because the constructor calls it, so a subclass cannot change what runs during
     * construction.
     */
    public final void loadParameters() {
        DeviceManagerEntry.getInstance(getApplication()).getCableParams(new DeviceManagerEntry.Callback<CableParameters>() {
            @Override
            public void onFailure() {
                // setValue must run on the main thread, so these callbacks have to be delivered
                // there; on failure the previous cableParameters value is kept.
                dataLoaded.setValue(true);
            }

            @Override
            public void onSuccess(CableParameters params) {
                cableParameters.setValue(params);
                dataLoaded.setValue(true);
            }
        });
    }
}
