/*
 * Keeps the Wi-Fi coverage mode screen in sync with the device. On creation it either reuses
 * router info already held in the backend (in the special connection state) or calls
 * fetchCoverageMode. That method asks the device for the remote router info or for the coverage
 * mode directly, and publishes the result into the shared currentMode. setCoverageMode sends a new
 * mode and raises the backend's shared mIsConfiguring flag until a callback path lowers it. In the
 * special connection state it then re-reads router info to confirm the mode. loading is raised
 * when a request starts and lowered by its callbacks.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.Arrays;
import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * Holds the Wi-Fi coverage mode for the connected device, a loading flag and the last mode set
 * successfully. currentMode is the backend's shared field, so writes here reach every observer of
 * AppBackend.wifiCoverageMode.
 */
public class CoverageModeViewModel extends BaseDeviceViewModel {
    private static final String TAG = "CoverageModeViewModel";
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Set only after a mode write succeeds; a freshly created view model starts with it empty.
     */
    public MutableLiveData<WifiCoverageMode> selectedMode = new MutableLiveData<>();
    public LiveData<RemoteRouterInfo> mRouterInfo;
    /**
     * Initialized right after the super constructor returns and before the constructor body runs,
     * so getApplication() is already usable here.
     */
    public MutableLiveData<WifiCoverageMode> currentMode = AppBackend.getInstance(getApplication()).wifiCoverageMode;

    public CoverageModeViewModel(Application application) {
        super(application);
        mRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
        // With a special connection state and router info already cached in the backend, no
        // request is made and currentMode keeps whatever the backend last held; in every other
        // case the mode is fetched from the device.
        if (AppUtils.hasSpecialConnectionState(application) && mRouterInfo.getValue() != null) {
            loading.setValue(false);
            WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
            // While a write from setCoverageMode is still in progress (mIsConfiguring true) and a
            // successfully set mode is known, that mode is published instead.
            if (AppBackend.getInstance(getApplication()).mIsConfiguring.getValue() && selectedMode.getValue() != null) {
                currentMode.setValue(selectedMode.getValue());
                return;
            }
        } else {
            fetchCoverageMode();
        }
    }

    public final void fetchCoverageMode() {
        // Lowered by every callback below, on success and on failure alike.
        loading.setValue(true);
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterInfo(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                @Override
                public void onSuccess(RemoteRouterInfo info) {
                    loading.setValue(false);
                    // Stores the raw info in the shared backend LiveData, which mRouterInfo also
                    // points at.
                    AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(info);
                    WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
                    String coverageRangeTmp = info.getWiFiCoverageRange();
                    // A missing range falls back to three entries; the device's coverage value is
                    // matched by its position in this list, not by its number.
                    String coverageRange = coverageRangeTmp == null ? "60,80,100" : coverageRangeTmp;
                    List<String> coverageRangeList = Arrays.asList(coverageRange.split(","));
                    DebugLog.logDebug(TAG, "coverageRange = " + coverageRange + ",getWiFiCoverageValue() = " + info.getWiFiCoverageValue() + ",index = " + coverageRangeList.indexOf(info.getWiFiCoverageValue()));
                    // Example with the fallback range: a value of "80" has index 1 and gives
                    // MODE_STANDARD, "100" gives MODE_PENETRATE, and a value not in the list gives
                    // -1 and falls to default.
                    switch (coverageRangeList.indexOf(info.getWiFiCoverageValue())) {
                        case 0:
                            mode = WifiCoverageMode.MODE_NEAR;
                            break;
                        case 1:
                            mode = WifiCoverageMode.MODE_STANDARD;
                            break;
                        case 2:
                            mode = WifiCoverageMode.MODE_PENETRATE;
                            break;
                        default:
                            // AUTO is chosen only when the value is not among the first three
                            // entries and the list has exactly as many entries as WifiCoverageMode
                            // has constants; since NEAR, STANDARD, PENETRATE and AUTO are four
                            // constants, the three-entry fallback never reaches AUTO and leaves
                            // MODE_NEAR.
                            if (coverageRangeList.size() == WifiCoverageMode.values().length) {
                                mode = WifiCoverageMode.MODE_AUTO;
                            }
                            break;
                    }
                    currentMode.setValue(mode);
                }

                @Override
                public void onFailure() {
                    // On failure currentMode keeps its previous value.
                    loading.setValue(false);
                }
            });

        } else {
            // Outside the special connection state the device returns the mode itself, so no range
            // mapping is needed.
            DeviceManagerEntry.getInstance(getApplication()).getWifiCoverageMode(new DeviceManagerEntry.Callback<WifiCoverageMode>() {
                @Override
                public void onSuccess(WifiCoverageMode mode) {
                    loading.setValue(false);
                    currentMode.setValue(mode);
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                }
            });
        }
    }

    public void setCoverageMode(WifiCoverageMode mode) {
        loading.setValue(true);
        // Shared flag, cleared on every outcome below: write failure, write success without a
        // re-read, and re-read success or failure.
        AppBackend.getInstance(getApplication()).mIsConfiguring.setValue(true);
        // Stays empty when no router info has been loaded; otherwise the device's range string,
        // which may itself be null, is passed along with the mode.
        String coverageRangeTmp = "";
        if (AppBackend.getInstance(getApplication()).remoteRouterInfo.getValue() != null) {
            coverageRangeTmp = AppBackend.getInstance(getApplication()).remoteRouterInfo.getValue().getWiFiCoverageRange();
        }
        String coverageRange = coverageRangeTmp;
        DeviceManagerEntry.getInstance(getApplication()).setWifiCoverageMode(mode, coverageRange, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                DebugLog.logDebug("TAG", "mViewModel.mCoverageCode mode = " + mode);
                // Published at once as the requested mode; in the special connection state the
                // re-read below may overwrite it with what the device reports.
                currentMode.setValue(mode);
                selectedMode.setValue(mode);
                // Loading is lowered before the follow-up re-read starts, so that read runs
                // without the loading flag raised.
                loading.setValue(false);
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    // Re-reads router info to confirm which mode the device actually applied.
                    DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                        @Override
                        public void onSuccess(RemoteRouterInfo data) {
                            // RemoteRouterInfo 设置到livedata
                            AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(AppBackend.getInstance(getApplication()).buildRouterInfo(data));
                            AppBackend.getInstance(getApplication()).mIsConfiguring.setValue(false);
                            loading.setValue(false);
                            WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
                            String coverageRangeTmp = data.getWiFiCoverageRange();
                            String coverageRange = coverageRangeTmp == null ? "60,80,100" : coverageRangeTmp;
                            List<String> coverageRangeList = Arrays.asList(coverageRange.split(","));
                            DebugLog.logDebug(TAG, "coverageRange = " + coverageRange + ",index = " + coverageRangeList.indexOf(data.getWiFiCoverageValue()));
                            // Same index-to-mode mapping as in fetchCoverageMode, applied to the
                            // refreshed data.
                            switch (coverageRangeList.indexOf(data.getWiFiCoverageValue())) {
                                case 0:
                                    mode = WifiCoverageMode.MODE_NEAR;
                                    break;
                                case 1:
                                    mode = WifiCoverageMode.MODE_STANDARD;
                                    break;
                                case 2:
                                    mode = WifiCoverageMode.MODE_PENETRATE;
                                    break;
                                default:
                                    if (coverageRangeList.size() == WifiCoverageMode.values().length) {
                                        mode = WifiCoverageMode.MODE_AUTO;
                                    }
                                    break;
                            }
                            currentMode.setValue(mode);
                        }

                        @Override
                        public void onFailure() {
                            AppBackend.getInstance(getApplication()).mIsConfiguring.setValue(false);
                            loading.setValue(false);
                        }
                    });
                } else {
                    AppBackend.getInstance(getApplication()).mIsConfiguring.setValue(false);
                }
            }

            @Override
            public void onFailure() {
                AppBackend.getInstance(getApplication()).mIsConfiguring.setValue(false);
                loading.setValue(false);
                // Only a failed write shows a toast; a failed re-read is silent and leaves the
                // requested mode in currentMode.
                AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.device_manager_action_fail_toast));
            }
        });
    }
}
