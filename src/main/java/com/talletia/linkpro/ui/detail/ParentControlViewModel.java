/*
 * View model for the parental control screen. It exposes three LiveData values: the network limit
 * info, the list of child groups and a loading flag. Each operation sets loading, calls the device
 * manager asynchronously and then updates LiveData or the caller's callback. On failure, the
 * update and removal operations also show an "update failed" toast. The limit info LiveData is the
 * backend's shared instance, so the values written here are seen by anything else observing it.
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

public class ParentControlViewModel extends BaseDeviceViewModel {
    public MutableLiveData<LimitNetworkInfo> limitInfo = new MutableLiveData<>();

    public MutableLiveData<List<ChildGroupItem>> childGroups = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ParentControlViewModel(Application application) {
        super(application);
        // The initializer's LiveData is replaced by the backend's shared one, so observers must
        // subscribe after construction.
        this.limitInfo = AppBackend.getInstance(getApplication()).limitNetworkInfo;
        // Loading starts as TRUE and is cleared only when a request's callback runs.
        this.loading.setValue(Boolean.TRUE);
    }

    @Override
    public void refresh() {
    }

    /**
     * Sends value through deleteLimitNetworkInfo. The callback has no null check here, so callers
     * must pass one.
     */
    public void toggleLimitEnabled(String value, final ResultCallback callback) {
        this.loading.setValue(Boolean.TRUE);
        DeviceManagerEntry.getInstance(getApplication()).deleteLimitNetworkInfo(value, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.update_fail));
                loading.setValue(Boolean.FALSE);
                DebugLog.logDebug("ParentControlViewModel", "onFailure");
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                loading.setValue(Boolean.FALSE);
                DebugLog.logDebug("ParentControlViewModel", "success");
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Does not set loading itself. It clears the flag on either outcome, so it also ends the
     * loading state set by the constructor.
     */
    public void loadChildGroupList() {
        DebugLog.logDebug("ParentControlViewModel", "getChildGroupList");
        DeviceManagerEntry.getInstance(getApplication()).getChildGroups(new DeviceManagerEntry.Callback<ChildGroupResult>() {
            @Override
            public void onFailure() {
                loading.setValue(Boolean.FALSE);
                DebugLog.logDebug("ParentControlViewModel", "onFailure");
            }

            @Override
            public void onSuccess(ChildGroupResult result) {
                // Publishes the result's child list, which starts out non-null and empty.
                childGroups.setValue(result.getChildren());
                loading.setValue(Boolean.FALSE);
                DebugLog.logDebug("ParentControlViewModel", "ChildGroupList onSuccess");
            }
        });
    }

    public void loadLimitNetworkInfo(String value) {
        DebugLog.logDebug("ParentControlViewModel", "getLimitNetworkInfo");
        this.loading.setValue(Boolean.TRUE);
        DeviceManagerEntry.getInstance(getApplication()).getLimitNetworkInfo(value, new DeviceManagerEntry.Callback<LimitNetworkInfo>() {
            @Override
            public void onFailure() {
                loading.setValue(Boolean.FALSE);
                DebugLog.logDebug("ParentControlViewModel", "onFailure");
            }

            @Override
            public void onSuccess(LimitNetworkInfo result) {
                DebugLog.logDebug("ParentControlViewModel", "data = " + result.getLimitValue());
                // Writing into the shared backend LiveData updates every observer of the limit
                // info.
                limitInfo.setValue(result);
                loading.setValue(Boolean.FALSE);
            }
        });
    }

    public void removeChildren(String value, final ResultCallback callback) {
        DebugLog.logDebug("ParentControlViewModel", "removeChildren");
        this.loading.setValue(Boolean.TRUE);
        DeviceManagerEntry.getInstance(getApplication()).removeChildren(value, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                loading.setValue(Boolean.FALSE);
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.update_fail));
                callback.onFailure();
                DebugLog.logDebug("ParentControlViewModel", "onFailure");
            }

            // On success only the callback runs. The loading flag is not changed here.
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("ParentControlViewModel", "data = " + result);
                callback.onSuccess(result);
            }
        });
    }

    public void updateLimitNetworkInfo(final LimitNetworkInfo info, final ResultCallback callback) {
        DebugLog.logDebug("ParentControlViewModel", "updateLimitNetworkInfo");
        this.loading.setValue(Boolean.TRUE);
        // The limit string is parsed only to get its MAC address, which is the text before the
        // first semicolon. The whole info object is then sent along with it.
        ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(info.getLimitValue());
        DeviceManagerEntry.getInstance(getApplication()).updateLimitNetworkInfo(parentControlInfo.mMacAddr, info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                loading.setValue(Boolean.FALSE);
                AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.update_fail));
                DebugLog.logDebug("ParentControlViewModel", "onFailure");
                // The callback is optional here, unlike in the other operations.
                if (callback != null)
                    callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("ParentControlViewModel", "success");
                // The info object that was sent becomes the published value once the device
                // confirms the update. It is not read back from the device.
                limitInfo.setValue(info);
                loading.setValue(Boolean.FALSE);
                if (callback != null)
                    callback.onSuccess(result);
            }
        });
    }
}
