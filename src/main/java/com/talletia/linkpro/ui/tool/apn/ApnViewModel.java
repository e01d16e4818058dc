/*
 * Wraps DeviceManagerEntry's APN requests for the APN screens. The profile is requested as soon as
 * the view model is created and is published in apnProfileLiveData, while saved configs go to
 * apnConfigLiveData. LiveData here is only updated after the device confirms a change with true.
 * Each method that takes a ResultCallback calls it without a null check, so callers must pass one.
 */
package com.talletia.linkpro.ui.tool.apn;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.logging.DebugLog;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.ztelink.bean.ppp.data.PdpType;

public class ApnViewModel extends BaseDeviceViewModel {
    public MutableLiveData<ApnProfileInfo> apnProfileLiveData = new MutableLiveData<>();
    public MutableLiveData<ApnConfigItemInfo> apnConfigLiveData = new MutableLiveData<>();


    public ApnViewModel(Application application) {
        super(application);
        loadApnProfile();
    }

    public void saveApnConfig(final ApnConfigItemInfo info, final ResultCallback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).setApnConfig(info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("ApnViewModel", "set apnProfileInfo result " + result);
                // On true the saved info is published and the caller is told. On false neither
                // happens, so the caller's callback gets no call at all.
                if(result) {
                    apnConfigLiveData.setValue(info);
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure() {
                // A failure leaves apnConfigLiveData unchanged.
                callback.onFailure();
                DebugLog.logDebug("ApnViewModel", "set apnProfileInfo failure" );
            }
        });
    }

    public void deleteApnProfile(int mCurrentIndex, final ResultCallback<Boolean> callback) {
        // The profile index goes to deleteApn, and the result is passed through unchanged.
        DeviceManagerEntry.getInstance(getApplication()).deleteApn(mCurrentIndex, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                callback.onFailure();
                DebugLog.logDebug("ApnViewModel", "delete fail");
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
                DebugLog.logDebug("ApnViewModel", "delete success" + result);

            }
        });
    }

    /**
     * Passes the extra parameters straight to the caller without caching them in LiveData.
     */
    public void loadExtraParameters(final ResultCallback<ApnConfigExtraParameterInfo> callback) {
        DeviceManagerEntry.getInstance(getApplication()).getApnExtra(new DeviceManagerEntry.Callback<ApnConfigExtraParameterInfo>() {
            @Override
            public void onSuccess(ApnConfigExtraParameterInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void loadApnProfile() {
        DeviceManagerEntry.getInstance(getApplication()).getApnProfile(new DeviceManagerEntry.Callback<ApnProfileInfo>() {
            @Override
            public void onSuccess(ApnProfileInfo info) {
                DebugLog.logDebug("ApnViewModel", "get apnProfileInfo success" + info.getmCurrentIndex());
                // On failure apnProfileLiveData keeps its previous value, or stays empty if this
                // was the first load.
                apnProfileLiveData.setValue(info);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("ApnViewModel", "get apnProfileInfo failure");
            }
        });
    }

    public void updateApnProfile(final int mCurrentIndex, PdpType pdpType, final ApnProfileInfo info, final ResultCallback<Boolean> callback) {
        // The APN mode is taken from info, while the index and PDP type come from the separate
        // arguments.
        DeviceManagerEntry.getInstance(getApplication()).setApnMode(mCurrentIndex, info.getmApnModeType(), pdpType, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("ApnViewModel", "set apnProfileInfo result " + result);
                // The new profile is published only on true, but callback.onSuccess gets the
                // result either way, so callers must check it.
                if (result) {
                    apnProfileLiveData.setValue(info);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
                DebugLog.logDebug("ApnViewModel", "set apnProfileInfo failure" );
            }
        });
    }
}
