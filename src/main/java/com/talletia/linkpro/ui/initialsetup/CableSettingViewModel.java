/*
 * Holds the cable setup screen's state and sends the chosen connection mode to the device manager.
 * The constructor seeds cableParameters with a new CableParameters and inProgress with false, so
 * observers get a value at once, and exposes the router running state held by AppBackend.
 * checkCableStatus and saveCableParameters each make one asynchronous DeviceManagerEntry call. The
 * first publishes its outcome through setupResult and the second through the caller's
 * SaveCallback, and a failed call is reported as false in both.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class CableSettingViewModel extends BaseDeviceViewModel {
    /**
     * Not owned here: the constructor points it at the application-wide AppBackend LiveData, so it
     * reflects state shared with other screens.
     */
    public LiveData<RouterRunningStateInfo> routerState;
    public MutableLiveData<CableParameters> cableParameters = new MutableLiveData<>();
    public MutableLiveData<Boolean> inProgress = new MutableLiveData<>();

    /**
     * Stays unset until checkCableStatus gets a reply, so observers receive nothing before the
     * first device answer.
     */
    public MutableLiveData<Boolean> setupResult = new MutableLiveData<>();

    public CableSettingViewModel(Application application) {
        super(application);
        cableParameters.setValue(new CableParameters());
        inProgress.setValue(false);
        routerState = AppBackend.getInstance(application).routerRunningState;
    }

    /**
     * Asks the device manager whether initial setup can be skipped and writes the answer to
     * setupResult. A failure is published as false, so observers see a plain yes or no rather than
     * a separate error state.
     */
    public void checkCableStatus() {
        DeviceManagerEntry.getInstance(getApplication())
                .skipInitialSetup(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                setupResult.setValue(result);
            }

            @Override
            public void onFailure() {
                setupResult.setValue(false);
            }
        });
    }

    /**
     * Issues exactly one device call, chosen by the connection mode: DHCP, PPPoE or static. A null
     * params reports false at once, while a null mode inside params makes the enum switch throw
     * NullPointerException.
     */
    public void saveCableParameters(CableParameters params, int index, final SaveCallback callback) {
        if (params == null) {
            callback.onResult(false);
        } else {
            switch (params.mCableConnectionMode) {
                case DHCP:
                    // DHCP sends no parameters. Only the result of setCpeDhcpMode is reported.
                    DeviceManagerEntry.getInstance(getApplication())
                            .setCpeDhcpMode(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            callback.onResult(result);
                        }

                        @Override
                        public void onFailure() {
                            callback.onResult(false);
                        }
                    });
                    break;
                // Overwrites params.mCablePppoeParam on the caller's object before sending it.
                // Only AUTO_DIAL maps to AUTO_DIAL; any other dial mode, including null, becomes
                // MANUAL_DIAL because the == test is false. The fourth constructor argument is
                // always null here.
                case PPPOE:
                    // Convert the dual-WLAN PPPoE settings into the cable PPPoE parameters
                    params.mCablePppoeParam = new CableParameters.CablePppoeParam(
                            params.mCpePppoeParamDualWlanSetting.mUsername,
                            params.mCpePppoeParamDualWlanSetting.mPassword,
                            params.mCpePppoeParamDualWlanSetting.mDialMode == CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL ?
                                    CableParameters.CablePppoeParam.PPPOEDialMode.AUTO_DIAL : CableParameters.CablePppoeParam.PPPOEDialMode.MANUAL_DIAL
                            , null);
                    DeviceManagerEntry.getInstance(getApplication())
                            .setCablePppoe(params.mCablePppoeParam,
                            new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            callback.onResult(result);
                        }

                        @Override
                        public void onFailure() {
                            callback.onResult(false);
                        }
                    });
                    break;
                // Sends mCableStaticParam as given; unlike PPPoE, no conversion is done first.
                case STATIC:
                    DeviceManagerEntry.getInstance(getApplication())
                            .setCableStatic(params.mCableStaticParam,
                            new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            callback.onResult(result);
                        }

                        @Override
                        public void onFailure() {
                            callback.onResult(false);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the save outcome. A failed call and a device reply of false both arrive as false,
     * so the caller cannot tell a rejected setting from a failed call.
     */
    public interface SaveCallback {
        void onResult(boolean success);
    }
}
