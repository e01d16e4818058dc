/*
 * Exposes router status LiveData for a state screen: loading and readiness flags, a status code,
 * and the backend's running-state holder. Construction sets loading to false and ready to true,
 * then calls refreshState. It also asks the backend to schedule a refresh unless AppUtils reports
 * a special connection state, and refresh delegates to refreshState.
 */
package com.talletia.linkpro.ui.router;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.AppUtils;

public class RouterStateViewModel extends BaseDeviceViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> isReady = new MutableLiveData<>();
    /**
     * Same instance as AppBackend's routerRunningState, so values set on it through the backend
     * show up here.
     */
    public MutableLiveData<RouterRunningStateInfo> runningState;

    public RouterStateViewModel(Application application) {
        super(application);
        runningState = AppBackend.getInstance(application).routerRunningState;
        isLoading.setValue(false);
        isReady.setValue(true);
        refreshState();
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            AppBackend.getInstance(getApplication()).scheduleRefresh();
        }
    }

    @Override
    public void refresh() {
        refreshState();
    }

    public final void refreshState() {
    }
}
