/*
 * Holds the state of the cable WAN settings screen: the current CableParameters, a flag for
 * whether the first read has finished, and the router running state shared from AppBackend.
 * Creating the model starts an asynchronous read from DeviceManagerEntry, and that read fills
 * cableParameters. applyCableParameters writes settings back by picking one DeviceManagerEntry
 * setter from the connection mode, then reports a single boolean through ResultCallback.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.AppUtils;

public class CableConfigViewModel extends BaseDeviceViewModel {

    /**
     * The constructor seeds this with an empty CableParameters, so observers read a non-null value
     * before the device answers.
     */
    public MutableLiveData<CableParameters> cableParameters = new MutableLiveData<>();
    /**
     * Turns true once the read ends, whether it succeeded or failed, so it marks that the attempt
     * is over, not that values arrived.
     */
    public MutableLiveData<Boolean> configLoaded = new MutableLiveData<>();
    /**
     * This is the same LiveData instance as AppBackend's routerRunningState, so this model sees
     * every update the backend posts.
     */
    public LiveData<RouterRunningStateInfo> routerState;

    public CableConfigViewModel(@NonNull Application application) {
        super(application);
        cableParameters.setValue(new CableParameters());
        configLoaded.setValue(false);

        routerState = AppBackend.getInstance(application).routerRunningState;
        // The defaults above must be set before this call, because the load callback overwrites
        // them and observers that attach before it returns still need a starting value.
        loadCableParameters();
    }

    /**
     * Receives true only when the device call succeeds and reports true; a failure or a null input
     * gives false.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    public void loadCableParameters() {
        DeviceManagerEntry.getInstance(getApplication()).getCableParams(new DeviceManagerEntry.Callback<CableParameters>() {
            @Override
            public void onSuccess(CableParameters param) {
                cableParameters.setValue(param);
                configLoaded.setValue(true);
            }

            @Override
            public void onFailure() {
                configLoaded.setValue(true);
            }
        });
    }

    /**
     * A null argument sends nothing and the callback gets false at once. For STATIC and PPPOE only
     * the matching sub-object of parameters is sent, so a PPPOE mode sends mCablePppoeParam and
     * ignores mCableStaticParam. Any other mode sends nothing.
     */
    public void applyCableParameters(CableParameters parameters, ResultCallback callback) {
        if (parameters == null) {
            callback.onResult(false);
            return;
        }
        switch (parameters.mCableConnectionMode) {
            case DHCP: {
                // DHCP sends none of the values in parameters. The Boolean from setCpeDhcpMode is
                // passed straight through as the result.
                DeviceManagerEntry.getInstance(getApplication()).setCpeDhcpMode(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean param) {
                        callback.onResult(param);
                    }

                    @Override
                    public void onFailure() {
                        // A failed call shows the refresh message toast before it reports false,
                        // and the STATIC and PPPOE branches handle failure the same way.
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.dialog_refresh_msg));
                        callback.onResult(false);
                    }
                });
                break;
            }
            case STATIC: {
                DeviceManagerEntry.getInstance(getApplication()).setCableStatic(parameters.mCableStaticParam, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean param) {
                        callback.onResult(param);
                    }

                    @Override
                    public void onFailure() {
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.dialog_refresh_msg));
                        callback.onResult(false);
                    }
                });
                break;
            }
            case PPPOE: {
                DeviceManagerEntry.getInstance(getApplication()).setCablePppoe(parameters.mCablePppoeParam, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean param) {
                        callback.onResult(param);
                    }

                    @Override
                    public void onFailure() {
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.dialog_refresh_msg));
                        callback.onResult(false);
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
