/*
 * Holds the state of the auto-restart schedule screen: the restart plan, a loading flag, the
 * selected weekday and the day of month. The constructor swaps restartInfo, timePlanInfo and
 * routerInfo for LiveData owned by the AppBackend singleton, so other readers of that backend
 * share those values. A plan arrives either from the remote router info, when AppUtils reports the
 * special connection state, or from getRestartTime. Each update method edits the backend's current
 * plan object in place, sends it through DeviceManagerEntry and then calls refreshRestartInfo to
 * reload. isUpdatingLiveData is set true before each send and is cleared only on the remote reload
 * path.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoRestartDateMode;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceState;

public class AutoRestartViewModel extends BaseDeviceViewModel {
    /**
     * The instance created here is replaced in the constructor by the backend's restartInfo. Any
     * value set through this field is therefore seen by every observer of that backend LiveData.
     */
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
    /**
     * Replaced in the constructor by the backend's restartTime. It holds the last plan sent
     * successfully, which the constructor prefers while a save is still marked as in progress.
     */
    public MutableLiveData<RestartAndRestartTimeInfo> timePlanInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<AutoRestartDateMode> dateMode = new MutableLiveData<>();
    public MutableLiveData<String> monthDay = new MutableLiveData<>();
    /**
     * A non-null value means the remote router info is already cached, which lets the constructor
     * skip the network load.
     */
    public LiveData<RemoteRouterInfo> routerInfo;
    public LiveData<DeviceState> systemTime;

    public AutoRestartViewModel(Application application) {
        super(application);
        routerInfo = AppBackend.getInstance(application).remoteRouterInfo;
        systemTime = AppBackend.getInstance(application).deviceState;
        timePlanInfo = AppBackend.getInstance(application).restartTime;
        restartInfo = AppBackend.getInstance(application).restartInfo;
        // With the special connection state and cached router info, the screen fills from memory
        // and clears the loading flag. In every other case it shows loading and fetches the plan.
        if (AppUtils.hasSpecialConnectionState(application)) {
            if (routerInfo.getValue() != null) {
                loading.setValue(false);
                // While isUpdatingLiveData is still true, no reload has cleared it since the last
                // save. The sent plan in timePlanInfo is then copied into restartInfo, since the
                // router data may not reflect the change yet.
                if (AppBackend.getInstance(getApplication()).isUpdatingLiveData.getValue() && timePlanInfo.getValue() != null) {
                    dateMode.setValue(codeToDateMode(timePlanInfo.getValue().getRebootDow()));
                    monthDay.setValue(timePlanInfo.getValue().getRebootDod());
                    restartInfo.setValue(timePlanInfo.getValue());
                    DebugLog.logDebug("AutoRestartViewModel", "mTimePlanSetingChange TRUE");
                    DebugLog.logDebug("AutoRestartViewModel", "INTFO ="
                            + restartInfo.getValue().getRebootEnable()
                            + "," + restartInfo.getValue().getRebootHour1()
                            + "," + restartInfo.getValue().getRebootDod()
                            + "," + restartInfo.getValue().getRebootDow()
                            + "," + restartInfo.getValue().getRebootMode()
                            + "," + restartInfo.getValue().getRebootHour2());
                } else {
                    // This relies on the backend's restartInfo already holding a plan, filled by
                    // an earlier reload.
                    dateMode.setValue(codeToDateMode(restartInfo.getValue().getRebootDow()));
                    monthDay.setValue(restartInfo.getValue().getRebootDod());
                }
            } else {
                loading.setValue(true);
                refreshRestartInfo();
            }
        } else {
            loading.setValue(true);
            refreshRestartInfo();
        }
    }

    /**
     * Maps a weekday to a code from "0" for Sunday to "6" for Saturday, for example Wednesday to
     * "3". Sunday and any value not listed both give "0". It is the inverse of codeToDateMode.
     */
    public String dateModeToCode(AutoRestartDateMode date) {
        String week;
        switch (date) {
            case Monday:
                week = "1";
                break;
            case Tuesday:
                week = "2";
                break;
            case Wednesday:
                week = "3";
                break;
            case Thursday:
                week = "4";
                break;
            case Friday:
                week = "5";
                break;
            case Saturday:
                week = "6";
                break;
            case Sunday:
            default:
                week = "0";
                break;
        }
        return week;
    }

    /**
     * A null or empty code, or any code outside "0" to "6" such as "7", falls back to Sunday. For
     * example, codeToDateMode(dateModeToCode(Friday)) gives Friday again.
     */
    public AutoRestartDateMode codeToDateMode(String week) {
        if (TextUtils.isEmpty(week)) {
            return AutoRestartDateMode.Sunday;
        }
        switch (week) {
            case "0":
                return AutoRestartDateMode.Sunday;
            case "1":
                return AutoRestartDateMode.Monday;
            case "2":
                return AutoRestartDateMode.Tuesday;
            case "3":
                return AutoRestartDateMode.Wednesday;
            case "4":
                return AutoRestartDateMode.Thursday;
            case "5":
                return AutoRestartDateMode.Friday;
            case "6":
                return AutoRestartDateMode.Saturday;
            default:
                return AutoRestartDateMode.Sunday;
        }
    }

    /**
     * Reloads the plan over one of two transports chosen by the connection state. Both failure
     * handlers only clear the loading flag, so the values shown before stay in place.
     */
    public void refreshRestartInfo() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                @Override
                public void onSuccess(RemoteRouterInfo object) {
                    loading.setValue(false);
                    // Caches the rebuilt router info in the backend, which is what the constructor
                    // checks on the next visit to skip loading.
                    AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(AppBackend.getInstance(getApplication()).buildRouterInfo(object));
                    // Clearing the flag here makes the next constructor read restartInfo rather
                    // than the saved timePlanInfo.
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    // Converts the router fields into the plan type. Hour, minute and time frame
                    // go into slot 1 for the weekly rule and into slot 2 otherwise; the other slot
                    // is left unset.
                    RestartAndRestartTimeInfo result = new RestartAndRestartTimeInfo();
                    result.setRebootEnable(object.getRebootEnable());
                    result.setRebootMode(object.getRebootRule());
                    // rule "1" is the weekly schedule, anything else the monthly one
                    if("1".equals(object.getRebootRule())) {
                        result.setRebootDow(object.getRebootWeeks());
                        result.setRebootHour1(object.getRebootHour());
                        result.setRebootMin1(object.getRebootMin());
                        result.setRebootTimeFrame1(object.getRebootFrameTime());
                    } else {
                        result.setRebootDod(object.getRebootDays());
                        result.setRebootHour2(object.getRebootHour());
                        result.setRebootMin2(object.getRebootMin());
                        result.setRebootTimeFrame2(object.getRebootFrameTime());
                    }
                    restartInfo.setValue(result);
                    // Weekday and month day are both taken from the router data, whichever rule is
                    // active, so the screen keeps both selections.
                    dateMode.setValue(codeToDateMode(object.getRebootWeeks()));
                    monthDay.setValue(object.getRebootDays());
                }
                @Override
                public void onFailure() {
                    AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(false);
                    loading.setValue(false);
                }
            });
        } else {
            // Without the special connection state the device returns the plan type directly, so
            // it is published unchanged.
            DeviceManagerEntry.getInstance(getApplication()).getRestartTime(new DeviceManagerEntry.Callback<RestartAndRestartTimeInfo>() {
                @Override
                public void onSuccess(RestartAndRestartTimeInfo object) {
                    restartInfo.setValue(object);
                    loading.setValue(false);
                    dateMode.setValue(codeToDateMode(object.getRebootDow()));
                    monthDay.setValue(object.getRebootDod());
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                }
            });
        }
    }

    /**
     * The callback hears only about failures. On a true result the sent plan is published locally
     * at once; true or false, a reload follows.
     */
    public void saveRestartInfo(RestartAndRestartTimeInfo info, ResultCallback<Boolean> cb) {
        loading.setValue(true);
        DebugLog.logDebug("TAG", "setAutoRestartTimeInfo: " + info);
        // Marks a save in progress so that a constructor running before the reload restores
        // timePlanInfo instead of stale router data.
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setRestartTime(info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                DebugLog.logDebug("TAG", "onSuccess" + object);
                if (object) {
                    restartInfo.setValue(info);
                    dateMode.setValue(codeToDateMode(info.getRebootDow()));
                    monthDay.setValue(info.getRebootDod());
                    // Records the accepted plan as the one the constructor restores while the
                    // update flag is still set.
                    timePlanInfo.setValue(info);
                }
                loading.setValue(false);
                refreshRestartInfo();
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("TAG", "onFailure");
                loading.setValue(false);
                cb.onFailure();
            }
        });
    }

    /**
     * 修改时间片段
     */
    public void updateTimeFrame(String timeFrame) {
        loading.setValue(true);
        // Edits the backend's current plan object in place, so restartInfo needs a value before
        // this is called. Observers get a new notification only on a later setValue.
        RestartAndRestartTimeInfo info = AppBackend.getInstance(getApplication()).restartInfo.getValue();
        DebugLog.logDebug("AutoRestartViewModel", "info.getRebootMode() = " + info.getRebootMode());
        // Mode "1" stores the frame in slot 1, matching the weekly layout built in
        // refreshRestartInfo; any other mode stores it in slot 2.
        if ("1".equals(info.getRebootMode())) {
            info.setRebootTimeFrame1(timeFrame);
        } else {
            info.setRebootTimeFrame2(timeFrame);
        }
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        // With the special connection state the plan goes through setRestartTimeRemote. Otherwise it
        // goes through setRestartTime, whose success path only reloads and changes no local values
        // first.
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DeviceManagerEntry.getInstance(getApplication()).setRestartTimeRemote(info, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    if (object) {
                        restartInfo.setValue(info);
                        dateMode.setValue(codeToDateMode(info.getRebootDow()));
                        monthDay.setValue(info.getRebootDod());
                        timePlanInfo.setValue(info);
                    }
                    loading.setValue(false);
                    refreshRestartInfo();
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                    refreshRestartInfo();
                }
            });
        } else {
            // The loading flag is left set on success here and is cleared when the reload
            // completes or fails.
            DeviceManagerEntry.getInstance(getApplication()).setRestartTime(info, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    refreshRestartInfo();
                }

                @Override
                public void onFailure() {
                    loading.setValue(false);
                    refreshRestartInfo();
                }
            });
        }

    }

    /**
     * Only the day of month changes; weekday, times and mode are resent as they are held in the
     * backend plan.
     */
    public void updateMonthDay(String day) {
        loading.setValue(true);
        RestartAndRestartTimeInfo info = AppBackend.getInstance(getApplication()).restartInfo.getValue();
        info.setRebootDod(day);
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setRestartTime(info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                if (object) {
                    restartInfo.setValue(info);
                    dateMode.setValue(codeToDateMode(info.getRebootDow()));
                    monthDay.setValue(info.getRebootDod());
                    timePlanInfo.setValue(info);
                }
                loading.setValue(false);
                refreshRestartInfo();
            }

            @Override
            public void onFailure() {
                loading.setValue(false);
                refreshRestartInfo();
            }
        });
    }

    /**
     * The weekday is stored as its code, for example Tuesday becomes "2", before the whole plan is
     * resent.
     */
    public void updateWeekday(AutoRestartDateMode dataModel) {
        loading.setValue(true);
        RestartAndRestartTimeInfo info = AppBackend.getInstance(getApplication()).restartInfo.getValue();
        info.setRebootDow(dateModeToCode(dataModel));
        AppBackend.getInstance(getApplication()).isUpdatingLiveData.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setRestartTime(info, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                if (object) {
                    restartInfo.setValue(info);
                    dateMode.setValue(codeToDateMode(info.getRebootDow()));
                    monthDay.setValue(info.getRebootDod());
                    timePlanInfo.setValue(info);
                }
                loading.setValue(false);
                refreshRestartInfo();
            }

            @Override
            public void onFailure() {
                loading.setValue(false);
                refreshRestartInfo();
            }
        });
    }
}
