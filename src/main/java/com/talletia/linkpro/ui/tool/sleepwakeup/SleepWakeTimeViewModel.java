/*
 * Exposes the device's sleep and wake schedule to the UI through LiveData taken from AppBackend,
 * so other users of AppBackend see the same values. There are two read paths: in the special
 * connection state reported by AppUtils, fetchRouterSleepInfo pulls RemoteRouterInfo and derives
 * the schedule from it, and otherwise fetchSleepWakeInfo asks the device manager directly.
 * saveSleepWakeInfo sets AppBackend.isUpdatingLiveData to true, writes the schedule, updates both
 * schedule fields on success, then re-reads router info. The constructor checks that flag to reuse
 * a just-saved schedule instead of trusting older router data.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class SleepWakeTimeViewModel extends BaseDeviceViewModel {
    public MutableLiveData<WakeupAndSleepTimeInfo> sleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> timePlanInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<RemoteRouterInfo> routerInfo;

    public SleepWakeTimeViewModel(Application application) {
        super(application);
        // The field initializers are replaced here by AppBackend's LiveData, so setValue on these
        // fields changes the objects AppBackend holds, not per-ViewModel copies.
        this.routerInfo = AppBackend.getInstance(application).remoteRouterInfo;
        this.timePlanInfo = AppBackend.getInstance(application).sleepSchedule;
        this.sleepTimeInfo = AppBackend.getInstance(application).wakeupSleepTimeInfo;
        // In the special connection state there are three cases: a save still pending with a known
        // plan, router info already present, or neither, which starts a router fetch with loading
        // shown.
        if (AppUtils.hasSpecialConnectionState(getApplication())) {

            this.loading.setValue(false);
            // isUpdatingLiveData is set true by saveSleepWakeInfo and cleared by the router fetch
            // callbacks, so while it is true the saved plan in timePlanInfo is copied into
            // sleepTimeInfo.
            if (AppBackend.getInstance(getApplication()).isUpdatingLiveData.getValue() && this.timePlanInfo.getValue() != null) {
                DebugLog.logDebug("SleepWakeUpViewModel", "mTimePlanSetingChange TRUE");
                DebugLog.logDebug("SleepWakeUpViewModel",
                        "Time INFO =" + timePlanInfo.getValue().getCloseTime() + "," +
                                timePlanInfo.getValue().getOpenTime() + "," +
                                timePlanInfo.getValue().getCloseEnable());
                this.sleepTimeInfo.setValue(timePlanInfo.getValue());
                return;
            }

            // With router info already present no request is sent; sleepTimeInfo keeps whatever
            // AppBackend holds and is only logged.
            if (this.routerInfo.getValue() != null) {
                DebugLog.logDebug("SleepWakeUpViewModel",
                        "Time INFO =" + sleepTimeInfo.getValue().getCloseTime() + "," +
                                sleepTimeInfo.getValue().getOpenTime() + "," +
                                sleepTimeInfo.getValue().getCloseEnable());
                return;
            } else {
                loading.setValue(true);
                fetchRouterSleepInfo();
            }
        } else {
            // Outside the special state the schedule is read straight from the device manager.
            fetchSleepWakeInfo();
        }

    }

    public static void reloadRouterInfo(SleepWakeTimeViewModel viewModel) {
        viewModel.fetchRouterSleepInfo();
    }

    /**
     * Sends a request only in the special connection state. On success the record is converted by
     * buildRouterInfo into AppBackend, the update flag is cleared, and a schedule is built from
     * it: one switch sets both sleep and wake enables, the sleep start time becomes closeTime and
     * the wake time becomes openTime. Failure clears the flags and keeps earlier values.
     */
    public final void fetchRouterSleepInfo() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                @Override
                public void onSuccess(RemoteRouterInfo o) {
                    loading.setValue(false);
                    AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(AppBackend.getInstance(getApplication()).buildRouterInfo(o));
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    WakeupAndSleepTimeInfo sleepTimeInfoTemp = new WakeupAndSleepTimeInfo();
                    sleepTimeInfoTemp.setCloseEnable(o.getSleepWakeswitch());
                    sleepTimeInfoTemp.setOpenEnable(o.getSleepWakeswitch());
                    sleepTimeInfoTemp.setOpenTime(o.getSleepWaketime());
                    sleepTimeInfoTemp.setCloseTime(o.getSleepStartTime());
                    sleepTimeInfo.setValue(sleepTimeInfoTemp);

                }

                @Override
                public void onFailure() {
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    loading.setValue(false);
                }
            });
        }
    }


    /**
     * Counterpart of fetchRouterSleepInfo for the normal connection state; it sends nothing in the
     * special state, and a failure keeps the previous schedule.
     */
    public final void fetchSleepWakeInfo() {
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).getWakeupAndSleepTime(new DeviceManagerEntry.Callback<WakeupAndSleepTimeInfo>() {
                @Override
                public void onSuccess(WakeupAndSleepTimeInfo o) {
                    sleepTimeInfo.setValue(o);
                    loading.setValue(false);
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                }
            });
        }
    }


    /**
     * Setting isUpdatingLiveData before the request lets a ViewModel built meanwhile use
     * timePlanInfo. A true result stores info in both fields; a false result leaves them unchanged
     * but still clears loading and refetches router info.
     */
    public void saveSleepWakeInfo(WakeupAndSleepTimeInfo info, ResultCallback<Boolean> callback) {
        loading.setValue(true);
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setWakeupAndSleepTime(info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    timePlanInfo.setValue(info);
                    sleepTimeInfo.setValue(info);
                }
                SleepWakeTimeViewModel.this.loading.setValue(false);
                // In the special state this refetch reloads the schedule from router data and
                // resets isUpdatingLiveData to false.
                reloadRouterInfo(SleepWakeTimeViewModel.this);
            }

            @Override
            public void onFailure() {
                SleepWakeTimeViewModel.this.loading.setValue(false);
                callback.onFailure();
            }
        });
    }

}
