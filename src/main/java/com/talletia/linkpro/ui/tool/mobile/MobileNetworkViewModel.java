/*
 * Holds the state behind the mobile network settings screen and sends its device requests through
 * DeviceManagerEntry. The constructor seeds every LiveData, then loadNetworkModes fills parallel
 * mode label and value arrays from the device's AUTO_MODES JSON and fetches the current mode into
 * preferredMode. Setting a mode, scanning for networks and registering on one each report back
 * through callbacks that update preferredMode, loading or searchState, which the fragment
 * observes. loading signals with true that a mode read has finished, and dataEnabled mirrors
 * whether mobile data is on.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class MobileNetworkViewModel extends BaseDeviceViewModel {
    private static final String TAG = "MobileNetworkViewModel";

    private static final String KEY_MODE_NAME = "name";
    private static final String KEY_MODE_VALUE = "value";

    /**
     * Mode names as they appear in the device JSON; the two 4G entries are merged into one entry
     * whose value is Only_LTE.
     */
    private static final String ONLY_LTE = "Only_LTE";
    private static final String ONLY_4G_TDD = "4G TDD Only";
    private static final String ONLY_4G_FDD = "4G FDD Only";

    /**
     * Each state is set by scanNetworks or registerNetwork and drives updateNetworkSearchView in
     * the fragment.
     */
    public enum NetworkSearchState {
        IDLE,
        SCANING,
        SCAN_DONE,
        SCAN_FAIL,
        REGISTERING,
        REGISTER_SUCCESS,
        REGISTER_FAILURE,
    }

    public MutableLiveData<String> preferredMode = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * modeLabels[i] is the display text and modeValues[i] the value sent to the device for the
     * same mode; both stay null until loadNetworkModes first parses the mode list.
     */
    public String[] modeLabels;
    public String[] modeValues;
    /**
     * Raw mode names that have a localized string; names not in the map are shown as received.
     */
    public Map<String, Integer> modeLabelIds = new HashMap<>();

    public MutableLiveData<NetworkSearchState> searchState = new MutableLiveData<>();
    /**
     * Replaced wholesale on each successful scan.
     */
    public List<MobileNetworkData> searchResults = new ArrayList<>();

    public MutableLiveData<Boolean> dataEnabled = new MutableLiveData<>();

    /**
     * Values are seeded before loadNetworkModes runs so observers do not start from null; setValue
     * here requires the main thread.
     */
    public MobileNetworkViewModel(Application application) {
        super(application);

        initModeLabelIds();
        preferredMode.setValue("");
        loading.setValue(false);
        dataEnabled.setValue(false);
        searchState.setValue(NetworkSearchState.IDLE);

        loadNetworkModes();
    }

    public List<MobileNetworkData> getSearchResults() {
        return searchResults;
    }

    public String getPreferredNetworkMode() {
        DebugLog.logDebug(TAG, "getPreferredNetworkMode = " + preferredMode.getValue());
        return preferredMode.getValue();
    }

    /**
     * Returns the index of the first value matching preferredMode ignoring case, or 0 when nothing
     * matches or the arrays are empty. Example: values ["X", "Only_LTE"] with mode "only_lte" give
     * 1, while a mode not in the list gives 0, so the first entry is pre-checked.
     */
    public int getSelectedModeIndex() {
        if (modeValues != null && modeValues.length > 0) {
            for (int i = 0; i < modeValues.length; i++) {
                DebugLog.logDebug(TAG, "mAvailablePreferredNetworkModeValues[i] = " + modeValues[i]);
                if (modeValues[i].equalsIgnoreCase(getPreferredNetworkMode())) {
                    return i;
                }
            }
        }
        return 0;
    }

    public String[] getModeLabels() {
        return modeLabels;
    }

    /**
     * index must lie within modeValues, which holds for the picker's row indexes.
     */
    public void setPreferredNetworkModeByIndex(int index) {
        setPreferredNetworkMode(modeValues[index]);
    }

    /**
     * True only when the device reports web API version 5.0_android or 6.0_android;
     * refreshMobileDataStatus then asks the device for the data switch instead of using the PPP
     * state.
     */
    public final boolean isLegacyAndroidVersion() {
        String deviceId = DeviceManagerEntry.getInstance(getApplication()).getWebApiVersion();
        return ("5.0_android".equals(deviceId) || "6.0_android".equals(deviceId)) ? true : false;

    }

    /**
     * This and isPPPConnected read routerRunningState directly, so the backend must already hold a
     * value.
     */
    public boolean isModemInitComplete() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mModemStatus ==
                RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
    }

    public final boolean isPPPConnected() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mPPPConnected;
    }

    /**
     * On success it toasts and reloads the modes and the current mode. On failure it shows the
     * loading dialog and, 2000 ms later on the looper of the thread running the callback, reads
     * the mode back into preferredMode. The dialog is dismissed either way, and the success toast
     * appears only when the read value equals the requested one.
     */
    public void setPreferredNetworkMode(String value) {
        DeviceManagerEntry.getInstance(getApplication()).setNetworkSelectionType(value,
                new DeviceManagerEntry.Callback<Boolean>() {

                    @Override
                    public void onFailure() {
                        loading.setValue(false);
                        // The request may still have been applied, so read the mode back after a delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceManagerEntry.getInstance(getApplication()).getCurrentDeviceManager().getNetworkSelectionType(
                                        new DeviceManagerEntry.Callback<String>() {

                                            @Override
                                            public void onFailure() {
                                                AppUtils.showLongToast(getApplication(),
                                                        getApplication().getString(R.string.error_ussd_retry));
                                                loading.setValue(true);
                                            }

                                            @Override
                                            public void onSuccess(String data) {
                                                loading.setValue(true);
                                                MobileNetworkViewModel.this.preferredMode
                                                        .setValue(data);
                                                if (data.equals(value)) {
                                                    AppUtils.showLongToast(getApplication(),
                                                            getApplication().getString(R.string.result_success));

                                                } else {
                                                    AppUtils.showLongToast(getApplication(),
                                                            getApplication().getString(R.string.error_ussd_retry));
                                                }
                                            }
                                        });
                            }
                        }, 2000);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.result_success));
                        reloadModes();
                    }
                });
    }

    /**
     * Re-sends the current preferredMode value unchanged through setPreferredNetworkMode, so on
     * success the modes are reloaded as well.
     */
    public void setAutoNetworkSelect() {
        setPreferredNetworkMode(getPreferredNetworkMode());
    }

    /**
     * SCANING is set before the request so the fragment shows its dialog at once. Results are
     * stored before SCAN_DONE is set, so the observer reads the new list.
     */
    public void scanNetworks() {
        searchState.setValue(NetworkSearchState.SCANING);
        DeviceManagerEntry.getInstance(getApplication())
                .getMobileNetworks(new DeviceManagerEntry.Callback<List<MobileNetworkData>>() {

                    @Override
                    public void onFailure() {
                        searchState.setValue(NetworkSearchState.SCAN_FAIL);
                    }

                    @Override
                    public void onSuccess(List<MobileNetworkData> data) {
                        searchResults = data;
                        searchState.setValue(NetworkSearchState.SCAN_DONE);
                    }
                });
    }

    /**
     * Registers by MCC/MNC and network type; the state goes REGISTERING, then REGISTER_SUCCESS or
     * REGISTER_FAILURE, and searchResults is left unchanged.
     */
    public void registerNetwork(MobileNetworkData data) {
        searchState.setValue(NetworkSearchState.REGISTERING);
        DeviceManagerEntry.getInstance(getApplication())
                .setMobileNetworkType(data.mMccmnc, data.mNetworkType,
                        new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                searchState.setValue(NetworkSearchState.REGISTER_FAILURE);
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                searchState.setValue(NetworkSearchState.REGISTER_SUCCESS);
                            }
                        });
    }

    /**
     * Rebuilds the mode arrays from the AUTO_MODES value and then asks for the current mode. A
     * JSONException is only printed, leaving the arrays as before or partly filled, and the
     * current-mode request still runs.
     */
    public final void loadNetworkModes() {
        refreshMobileDataStatus();
        String value = DeviceManagerEntry
                .getInstance(getApplication()).getOduValue("AUTO_MODES");
        try {
            JSONArray mode = new JSONArray(value);
            int index = 0;
            // Separate TDD and FDD entries are shown as a single "4G Only" mode
            if (value.contains(ONLY_4G_TDD) && value.contains(ONLY_4G_FDD)) {
                // Each TDD or FDD entry is overwritten in place by a 4G Only entry, and the last
                // one overwritten is removed afterwards. Example: [A, TDD, FDD, B] becomes [A, 4G
                // Only, 4G Only, B] with index 2, then [A, 4G Only, B]. The contains test checks
                // the raw text, while this loop compares the name field exactly.
                for (int i = 0; i < mode.length(); i++) {
                    if (mode.getJSONObject(i).getString(KEY_MODE_NAME).equals(ONLY_4G_TDD)
                            || mode.getJSONObject(i).getString(KEY_MODE_NAME).equals(ONLY_4G_FDD)) {
                        index = i;
                        DebugLog.logDebug(TAG, "REPLACE 4G Only");
                        JSONObject tmp = new JSONObject();
                        tmp.put(KEY_MODE_NAME, "4G Only");
                        tmp.put(KEY_MODE_VALUE, ONLY_LTE);
                        mode.put(index, tmp);
                    }
                }
                mode.remove(index);
            }

        int length=mode.length();
        modeLabels = new String[length];
        modeValues = new String[length];
        for (int i = 0; i < length; i++) {
            JSONObject o = mode.getJSONObject(i);
            DebugLog.logDebug(TAG, "mode.getString(KEY_MODE_NAME) = " + o.getString(KEY_MODE_NAME));
            DebugLog.logDebug(TAG,
                    "mode.getString(KEY_MODE_VALUE) = " + o
                            .getString(KEY_MODE_VALUE));
            modeLabels[i] = o.getString(KEY_MODE_NAME);
            modeValues[i] = o.getString(KEY_MODE_VALUE);
            // The merged "4G Only" name is a key of modeLabelIds, so it also gets the localized
            // label.
            if (modeLabelIds.containsKey(modeLabels[i])) {
                modeLabels[i] = getApplication().getString(modeLabelIds.get(modeLabels[i]));
            }
        }
    } catch (
    JSONException e) {
        e.printStackTrace();
    }

        // On either result loading becomes true, which dismisses the fragment's loading dialog; on
        // success the new preferredMode makes the fragment redraw its list.
        DeviceManagerEntry.getInstance(getApplication()).getCurrentDeviceManager().getNetworkSelectionType(new DeviceManagerEntry.Callback<String>() {

        @Override
        public void onFailure() {
            loading.setValue(true);
        }

        @Override
        public void onSuccess(String data) {
            preferredMode.setValue(data);
            loading.setValue(true);
        }
    });
}

    /**
     * Uses postValue, so it may be called from any thread, but the value reaches observers later,
     * so dataEnabled can still hold the previous state right after this call.
     */
    public final void refreshMobileDataStatus() {
        if (isLegacyAndroidVersion()) {
            DeviceManagerEntry.getInstance(getApplication()).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {
                    dataEnabled.postValue(false);
                }

                @Override
                public void onSuccess(Boolean data) {
                    DebugLog.logDebug(TAG, "mMobileDataStatus data = " + data);
                    dataEnabled.postValue(data);
                }
            });

        } else {
            DebugLog.logDebug(TAG, "mMobileDataStatus isPPPConnected() = " + isPPPConnected());
            dataEnabled.postValue(isPPPConnected());
        }
    }

    /**
     * Called after a successful mode change so the labels, data state and current mode are all
     * read again.
     */
    private void reloadModes() {
        loadNetworkModes();
    }

    /**
     * Keys must match the device's mode names exactly, because loadNetworkModes looks them up with
     * containsKey.
     */
    public final void initModeLabelIds() {
        modeLabelIds.clear();
        modeLabelIds.put("5G/4G/3G", R.string.mobile_network_preferred_network_mode_choice_5g_4g_3g);
        modeLabelIds.put("5G/4G/3G(Auto Mode)", R.string.mobile_network_preferred_network_mode_choice_5g_4g_3g_auto);
        modeLabelIds.put("5G/4G", R.string.mobile_network_preferred_network_mode_choice_5g_4g);
        modeLabelIds.put("5G/4G Only", R.string.mobile_network_preferred_network_mode_choice_5g_4g_only);
        modeLabelIds.put("5G NSA", R.string.mobile_network_preferred_network_mode_choice_5g_nsa);
        modeLabelIds.put("5G SA", R.string.mobile_network_preferred_network_mode_choice_5g_sa);

        modeLabelIds.put("4G/3G", R.string.mobile_network_preferred_network_mode_choice_4g_3g);
        modeLabelIds.put("4G Only", R.string.mobile_network_preferred_network_mode_choice_4g_only);
        modeLabelIds.put("3G Only", R.string.mobile_network_preferred_network_mode_choice_3g_only);
        modeLabelIds.put("2G Only", R.string.mobile_network_preferred_network_mode_choice_2g_only);
        modeLabelIds.put("Automatic", R.string.mobile_network_preferred_network_mode_choice_auto);
    }
}
