/*
 * Sends parental-control network-limit requests through the DeviceManagerEntry singleton and
 * reports each outcome twice: through LiveData for observers and through a ResultCallback for the
 * caller. Every request method sets mLoading to true before calling the device manager and back to
 * false in both the success and failure branches. A failure also shows the data_cmd_failed toast.
 * Add and update get the target MAC by parsing the limit value, while delete and remove take it
 * directly. Only add and update publish to limitNetworkInfo, and only after success.
 */
package com.talletia.linkpro.ui.detail;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class ParentControlViewModel2 extends BaseDeviceViewModel {

    private static final String TAG = "ParentControlViewModel";

    public MutableLiveData<LimitNetworkInfo> limitNetworkInfo = new MutableLiveData<>();
    public MutableLiveData<List<ChildGroupItem>> childrenList = new MutableLiveData<>();
    /**
     * A single flag shared by all requests, so with two requests in flight the first to finish
     * sets it false while the other is still pending.
     */
    public MutableLiveData<Boolean> mLoading = new MutableLiveData<>();

    public ParentControlViewModel2(Application application) {
        super(application);

        // Replaces the field's own instance with the backend's shared LiveData, so values posted
        // here reach every observer of AppBackend.limitNetworkInfo, not only this ViewModel's.
        limitNetworkInfo = AppBackend.getInstance(getApplication()).limitNetworkInfo;

        // Starts false so observers see an idle state before any request is made.
        mLoading.setValue(false);
    }

    /**
     * resultCallback is called without a null check here, so it must not be null.
     */
    public void addLimitNetworkInfo(LimitNetworkInfo limitNetworkInfo, ResultCallback resultCallback) {
        DebugLog.logDebug(TAG, "addLimitNetworkInfo");
        mLoading.setValue(true);
        // The device request is keyed by the MAC parsed out of the limit value, while the full
        // limitNetworkInfo object is also sent with it.
        ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(limitNetworkInfo.getLimitValue());
        DeviceManagerEntry.getInstance(getApplication())
                .addLimitNetworkInfo(parentControlInfo.mMacAddr, limitNetworkInfo, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        DebugLog.logDebug(TAG, "success");
                        // Publishes the caller's object to the shared LiveData only after the
                        // device accepts it. Because this uses setValue, the callback has to
                        // arrive on the main thread.
                        ParentControlViewModel2.this.limitNetworkInfo.setValue(limitNetworkInfo);
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        resultCallback.onSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.data_cmd_failed));
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        resultCallback.onFailure();
                        DebugLog.logDebug(TAG, "onFailure");
                    }
                });
    }

    /**
     * Marks a device as a child by MAC only; the limit details are parsed just to find the MAC and
     * are not sent, and limitNetworkInfo is left untouched.
     */
    public void addToChildren(LimitNetworkInfo limitNetworkInfo, ResultCallback resultCallback) {
        DebugLog.logDebug(TAG, "addToChildren");
        mLoading.setValue(true);
        ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(limitNetworkInfo.getLimitValue());
        DeviceManagerEntry.getInstance(getApplication()).addToChildren(parentControlInfo.mMacAddr, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.data_cmd_failed));
                ParentControlViewModel2.this.mLoading.setValue(false);
                resultCallback.onFailure();
                DebugLog.logDebug(TAG, "onFailure");
            }

            @Override
            public void onSuccess(Boolean data) {
                DebugLog.logDebug(TAG, "data = " + data);
                ParentControlViewModel2.this.mLoading.setValue(false);
                resultCallback.onSuccess(data);
            }
        });
    }

    /**
     * Does nothing; this screen's data changes only through the request methods below.
     */
    @Override
    public void refresh() {

    }

    /**
     * Takes the MAC directly instead of parsing it from a limit value. It does not clear
     * limitNetworkInfo on success, so observers keep the last published value.
     */
    public void deleteLimitNetworkInfo(String macAddress, ResultCallback resultCallback) {
        mLoading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication())
                .deleteLimitNetworkInfo(macAddress, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.data_cmd_failed));
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        DebugLog.logDebug(TAG, "onFailure");
                        resultCallback.onFailure();
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        DebugLog.logDebug(TAG, "success");
                        resultCallback.onSuccess(data);
                    }
                });
    }

    /**
     * Works by MAC address like deleteLimitNetworkInfo, but goes through removeChildren and leaves
     * limitNetworkInfo unchanged.
     */
    public void removeChildren(String macAddress, ResultCallback resultCallback) {
        DebugLog.logDebug(TAG, "removeChildren");
        mLoading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).removeChildren(macAddress, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.data_cmd_failed));
                ParentControlViewModel2.this.mLoading.setValue(false);
                resultCallback.onFailure();
                DebugLog.logDebug(TAG, "onFailure");
            }

            @Override
            public void onSuccess(Boolean data) {
                ParentControlViewModel2.this.mLoading.setValue(false);
                DebugLog.logDebug(TAG, "data = " + data);
                resultCallback.onSuccess(data);
            }
        });
    }

    /**
     * Same flow as addLimitNetworkInfo but sends the update request; resultCallback may be null
     * here, so both branches check it.
     */
    public void updateLimitNetworkInfo(LimitNetworkInfo limitNetworkInfo, ResultCallback resultCallback) {
        DebugLog.logDebug(TAG, "updateLimitNetworkInfo");
        mLoading.setValue(true);
        ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(limitNetworkInfo.getLimitValue());
        DeviceManagerEntry.getInstance(getApplication())
                .updateLimitNetworkInfo(parentControlInfo.mMacAddr, limitNetworkInfo, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        DebugLog.logDebug(TAG, "success");
                        // As in add, the new value reaches every observer of the backend's shared
                        // LiveData, not only this screen.
                        ParentControlViewModel2.this.limitNetworkInfo.setValue(limitNetworkInfo);
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        if (null != resultCallback) {
                            resultCallback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ParentControlViewModel2.this.mLoading.setValue(false);
                        AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.data_cmd_failed));
                        DebugLog.logDebug(TAG, "onFailure");
                        if (null != resultCallback) {
                            resultCallback.onFailure();
                        }
                    }
                });
    }
}
