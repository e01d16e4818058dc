/*
 * Gives the WAN mode screen the backend's shared router running state and sends a newly chosen WAN
 * mode to the device. The current mode is read from that shared state so that requests which would
 * change nothing are skipped.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class WanModeViewModel extends BaseDeviceViewModel {
    public LiveData<RouterRunningStateInfo> routerState;

    public WanModeViewModel(@NonNull Application application) {
        super(application);
        routerState = AppBackend.getInstance(application).routerRunningState;
    }

    /**
     * Reads the latest router state snapshot, so the router state must already be posted when this
     * is called.
     */
    public boolean isHybridSupported() {
        return routerState.getValue().mSupportHybrid;
    }

    public void setWanMode(RouterRunningStateInfo.WanMode wanMode) {
        // A request goes out only when the mode differs from the current one, so picking the mode
        // already in use sends nothing.
        if (wanMode != routerState.getValue().mWanMode && wanMode != null) {
            DeviceManagerEntry.getInstance(getApplication())
                    .setWanMode(wanMode, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean param) {
                            // A refresh is scheduled on success and on failure alike, so
                            // routerState is read again and shows the mode the device actually
                            // ended up in.
                            AppBackend.getInstance(getApplication()).scheduleRefresh();
                        }

                        @Override
                        public void onFailure() {
                            AppBackend.getInstance(getApplication()).scheduleRefresh();
                        }
                    });
        }
    }
}
