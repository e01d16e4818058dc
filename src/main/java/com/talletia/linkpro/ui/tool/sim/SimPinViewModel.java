/*
 * Exposes the SIM PIN state and forwards PIN actions to DeviceManagerEntry. The constructor seeds
 * simStatus and loadingState, then starts loadSimStatus. Each action stores the SimStatus the
 * device returns in simStatus and reports its mIsOperateSuccess through a SimActionCallback. A
 * failed request reports a network error and leaves simStatus as it was. The callbacks call
 * LiveData.setValue, which only works on the main thread, so DeviceManagerEntry has to deliver
 * them there.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.Objects;

import device.DeviceInfo;
import device.DeviceState;

public class SimPinViewModel extends BaseDeviceViewModel {
    /**
     * Seeded with an empty SimStatus before the first request, so isPinEnabled, which calls
     * requireNonNull, has a value to read while the device has not yet answered.
     */
    public MutableLiveData<SimStatus> simStatus = new MutableLiveData<>();
    /**
     * Starts false and is set true once the initial loadSimStatus finishes, whether it succeeded
     * or failed; no other method here changes it.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public LiveData<DeviceState> simInfo;
    public LiveData<RouterRunningStateInfo> routerState;

    public interface SimActionCallback {
        void onResult(boolean isSuccess, boolean isNetError);
    }

    public SimPinViewModel(Application application) {
        super(application);
        // Both LiveData objects come from the AppBackend singleton and are shared with it, not
        // owned by this view model.
        simInfo = AppBackend.getInstance(application).deviceState;
        routerState = AppBackend.getInstance(application).routerRunningState;
        simStatus.setValue(new SimStatus());
        loadingState.setValue(false);
        loadSimStatus();
    }

    public boolean isPinEnabled(){
        return Objects.requireNonNull(simStatus.getValue()).mPinProtectedEnabled;
    }

    public final void loadSimStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getSimStatus(new DeviceManagerEntry.Callback<SimStatus>() {
            @Override
            public void onSuccess(SimStatus result) {
                simStatus.setValue(result);
                loadingState.setValue(true);
            }

            @Override
            public void onFailure() {
                loadingState.setValue(true);
            }
        });
    }

    public void changePin(String oldPin, String newPin, final SimActionCallback callback) {
        DeviceManagerEntry.getInstance(getApplication()).changeSimPin(oldPin, newPin, new DeviceManagerEntry.Callback<SimStatus>() {
            @Override
            public void onSuccess(SimStatus result) {
                simStatus.setValue(result);
                callback.onResult(result.mIsOperateSuccess, false);
            }

            @Override
            public void onFailure() {
                // A failed request leaves simStatus unchanged, so observers keep showing the last
                // known state.
                callback.onResult(false, true);
            }
        });
    }

    public void setPinEnabled(String pin, boolean enable, final SimActionCallback callback) {
        DeviceManagerEntry.getInstance(getApplication()).enableSimPin(pin, enable, new DeviceManagerEntry.Callback<SimStatus>() {
            @Override
            public void onSuccess(SimStatus result) {
                if (result.mIsOperateSuccess) {
                    // On success the requested enable value is written into the reply before it is
                    // published, so observers and isPinEnabled see the new setting; on a refused
                    // operation the reply's own flag is kept.
                    result.mPinProtectedEnabled = enable;
                }
                simStatus.setValue(result);
                callback.onResult(result.mIsOperateSuccess, false);
            }

            @Override
            public void onFailure() {
                callback.onResult(false, true);
            }
        });
    }

    public void setSimConfig(DeviceInfo deviceInfo) {
        // Sends the device message straight through AppBackend, with no callback and no change to
        // simStatus.
        AppBackend.getInstance(getApplication()).sendDeviceMessage(deviceInfo);
    }

    public void unlockPin(String pin, final SimActionCallback callback) {
        DeviceManagerEntry.getInstance(getApplication()).unlockPin(pin, new DeviceManagerEntry.Callback<SimStatus>() {
            @Override
            public void onSuccess(SimStatus result) {
                simStatus.setValue(result);
                callback.onResult(result.mIsOperateSuccess, false);
            }

            @Override
            public void onFailure() {
                callback.onResult(false, true);
            }
        });
    }

    /**
     * The PUK comes first and the PIN second, in the same order unlockSim receives them.
     */
    public void changePuk(String PUK, String pin, final SimActionCallback callback) {
        DeviceManagerEntry.getInstance(getApplication()).unlockSim(PUK, pin, new DeviceManagerEntry.Callback<SimStatus>() {
            @Override
            public void onSuccess(SimStatus result) {
                simStatus.setValue(result);
                callback.onResult(result.mIsOperateSuccess, false);
            }

            @Override
            public void onFailure() {
                callback.onResult(false, true);
            }
        });
    }
}
