/*
 * Shows and changes the indicator light's night-mode settings, choosing between two device paths
 * by AppUtils.hasSpecialConnectionState. Its lightInfo, cachedLightInfo and routerInfo are the
 * LiveData held by AppBackend, so every instance and any other observer of AppBackend share them.
 * setIndicateLightInfo sets AppBackend's isUpdatingLiveData, writes, publishes the written value
 * to lightInfo and the cache on success, then rereads; the remote-router reread clears that flag.
 * A view model created in between, under the special state with router info present, copies the
 * cache into lightInfo instead of fetching.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class IndicateLightViewModel extends BaseDeviceViewModel {

    public static String TAG2 = "IndicateLightViewModel";

    /**
     * This object and the initial cachedLightInfo object are replaced in the constructor by
     * AppBackend's shared instances.
     */
    public MutableLiveData<IndicateLightInfo> lightInfo =new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public static String getTag() {
        return TAG2;
    }
    public MutableLiveData<IndicateLightInfo> cachedLightInfo = new MutableLiveData<>();
    public LiveData<RemoteRouterInfo> routerInfo;

    public IndicateLightViewModel(Application application) {
        super(application);

        cachedLightInfo = AppBackend.getInstance(application).indicateLightSetting;
        lightInfo = AppBackend.getInstance(application).indicateLightInfo;
        routerInfo = AppBackend.getInstance(application).remoteRouterInfo;
        // When router info is already in AppBackend, nothing is fetched here. During a pending
        // write with a cached value, the cache is shown; otherwise the existing shared lightInfo
        // is kept and loading is cleared.
        if (AppUtils.hasSpecialConnectionState(getApplication()) && routerInfo.getValue() != null) {
            if (AppBackend.getInstance(getApplication()).isUpdatingLiveData.getValue() && cachedLightInfo.getValue() != null) {
                lightInfo.setValue(cachedLightInfo.getValue());
            } else {
                loading.setValue(false);
            }
        } else {
            // Without the special state or router info, always fetch, and show the spinner until
            // an answer arrives.
            loading.setValue(true);
            fetchIndicateLightInfo();
        }
    }

    public final void fetchIndicateLightInfo() {
        DebugLog.logDebug(TAG2, "getIndicateLightInfo");
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    loading.setValue(false);
                }

                @Override
                public void onSuccess(RemoteRouterInfo data) {
                    loading.setValue(false);
                    // Stores the built router info in AppBackend, so a later constructor finds
                    // routerInfo non-null and skips fetching.
                    AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(AppBackend.getInstance(getApplication()).buildRouterInfo(data));
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    // Maps the router's LED night-mode enable flag and its start and end times
                    // into a new IndicateLightInfo.
                    IndicateLightInfo lightInfoTemp = new IndicateLightInfo();
                    lightInfoTemp.setmFunctionIsOpened(data.getLedNightModeEnable());
                    lightInfoTemp.setmStartTime(data.getLedNightModeStartTime());
                    lightInfoTemp.setmEndTime(data.getLedNightModeEndTime());
                    lightInfo.setValue(lightInfoTemp);
                }
            });
        } else {
            DeviceManagerEntry.getInstance(getApplication()).getIndicateLight(new DeviceManagerEntry.Callback<IndicateLightInfo>() {
                @Override
                public void onFailure() {
                    loading.setValue(false);
                    DebugLog.logDebug(getTag(), "onFailure");
                }

                @Override
                public void onSuccess(IndicateLightInfo data) {
                    DebugLog.logDebug(getTag(), "IS open = " + data.getmFunctionIsOpened());
                    lightInfo.setValue(data);
                    loading.setValue(false);
                }
            });
        }
    }

    public static void reload(IndicateLightViewModel model) {
        model.fetchIndicateLightInfo();
    }

    public void setIndicateLightInfo(IndicateLightInfo indicateLightInfo, ResultCallback callback) {
        loading.setValue(true);
        // Marks a write as pending for any view model constructed before the reread finishes.
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setIndicateLight(indicateLightInfo, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug(getTag(), "setIndicateLightInfo data" + data);
                if (data) {
                    // Publishes the written value at once, before the reread confirms it, and
                    // stores it as the cache the constructor uses.
                    lightInfo.setValue(indicateLightInfo);
                    cachedLightInfo.setValue(indicateLightInfo);
                } else {
                    Toast.makeText(getApplication(), getApplication().getString(R.string.indicate_light_error), Toast.LENGTH_LONG).show();
                }
                loading.setValue(false);
                // Rereads whether or not the write was accepted; in the special state this reread
                // also clears isUpdatingLiveData.
                reload(IndicateLightViewModel.this);
            }

            @Override
            public void onFailure() {
                // The caller's callback only hears about failure; on failure nothing is reread and
                // isUpdatingLiveData stays set.
                callback.onFailure();
                loading.setValue(false);
                DebugLog.logDebug(getTag(), "onFailure");
            }
        }, false);
    }
}
