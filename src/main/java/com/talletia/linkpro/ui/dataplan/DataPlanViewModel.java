/*
 * Backs the data plan screen: it exposes the backend's shared plan, running-state and switch
 * LiveData, and turns each user change into a device request. The plan setters copy the cached
 * plan through createSettings, change one field, and then take one of two paths chosen by
 * AppUtils.hasSpecialConnectionState. On the special path, applySettingsWithCode sends the change
 * with a numeric code, patches the cached model, then re-reads the running state. On the other
 * path, applySettingsRemote sends it plainly and then re-reads the plan or resends the traffic
 * limit. loadingState is raised before each request and lowered in the callbacks that end each
 * chain. Limit sizes are in bytes or seconds on the model, and scaled by 1048576 or 3600 on the
 * settings.
 */
package com.talletia.linkpro.ui.dataplan;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.Calendar;
import java.util.List;

import prefs.PreferenceUtil;

import device.DeviceInfo;
import device.LocalDevice;

/**
 * Holds no device state of its own apart from loadingState; the other LiveData fields are the
 * backend singleton's objects, so writes through them reach every observer of the backend.
 */
public class DataPlanViewModel extends BaseDeviceViewModel {
    public static final String TAG = "DataPlanViewModel";
    /**
     * True while a device request chain started here is pending; the constructor starts it at
     * false.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public LiveData<DataPlanInfo> dataPlanInfo;
    public LiveData<RouterRunningStateInfo> routerRunningStateInfo;
    public LiveData<Integer> runningMode;
    /**
     * switchState and lastSyncTime are the backend's mutable objects, so setSwitchState and
     * refreshDataPlan write straight into shared state; lastSyncTime aliases dataUsageBytes, which
     * refreshDataPlan fills with a time in milliseconds.
     */
    public MutableLiveData<Boolean> switchState;
    public MutableLiveData<Long> lastSyncTime;

    /**
     * Binds the fields before anything reads them. Every setter dereferences
     * dataPlanInfo.getValue() without a null check, so the plan must be loaded before a setter
     * runs. Data is refreshed here only when the special connection state is off, the same test
     * used after normal-path saves.
     */
    public DataPlanViewModel(Application application) {
        super(application);
        dataPlanInfo = AppBackend.getInstance(application).dataPlanInfo;
        switchState = AppBackend.getInstance(application).dataPlanEnabled;
        lastSyncTime = AppBackend.getInstance(application).dataUsageBytes;
        runningMode = AppBackend.getInstance(application).statusCode;
        routerRunningStateInfo = AppBackend.getInstance(application).routerRunningState;
        loadingState.setValue(false);
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            // load data
            AppBackend.getInstance(getApplication()).refreshData();
        }
    }

    /**
     * No-op when the switch already matches the cached plan. Otherwise it sends the whole current
     * settings with only the clear switch changed, under code 4 on the special path, whose success
     * branch copies the switch into the model.
     */
    public void setTrafficClearSwitch(final boolean mTrafficClearSwitch) {
        if (mTrafficClearSwitch == dataPlanInfo.getValue().mClearDataSwitch) {
            return;
        }
        DataPlanSettings settings = createSettings();
        settings.mTrafficClearSwitch = mTrafficClearSwitch;
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            applySettingsWithCode(settings, 4);
        } else {
            applySettingsRemote(settings);
        }
    }

    /**
     * size arrives in the model's units, bytes for DATA or seconds for TIME, and is compared after
     * truncation to long, so 1024.7 and 1024 count as equal and nothing is sent.
     */
    public void setTrafficLimitSize(float size) {
        if (dataPlanInfo.getValue().mTrafficLimitSize == Float.valueOf(size).longValue()) {
            return;
        }

        DataPlanSettings settings = createSettings();
        // The branch follows the unit that createSettings copied from the plan. Both branches send
        // code 2 on the special path, whose success branch multiplies the settings value back, so
        // a settings value of 2048 in DATA becomes 2147483648 bytes.
        if (settings.mTrafficLimitUnit== RouterRunningStateInfo.TrafficLimitType.DATA) {
            float limitSize = AppUtils.ratioOfLongsFloat(Float.valueOf(size).longValue(), 1L, 1048576L);
            settings.mTrafficLimitSize = limitSize;
            DebugLog.logDebug(TAG, "limitSize mTrafficLimitSize= " + limitSize);
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                applySettingsWithCode(settings, 2);
            } else {
                applySettingsRemote(settings);
            }
        } else {
            float timeout = AppUtils.ratioOfLongs(Float.valueOf(size).longValue(), 1L, 3600L);
            settings.mTrafficLimitSize = timeout;
            DebugLog.logDebug(TAG, "limitSize mTrafficLimitSize= " + timeout);
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                applySettingsWithCode(settings, 2);
            } else {
                applySettingsRemote(settings);
            }
        }
    }

    public void setTrafficLimitSwitch(final boolean switchSetting) {
        if (switchSetting == dataPlanInfo.getValue().mTrafficLimitSwitch) {
            return;
        }
        DataPlanSettings settings = createSettings();
        settings.mTrafficLimitSwitch = switchSetting;
        // Enabling the limit picks a size: 51200 when the plan has none, otherwise the current
        // limit re-read from its formatted text.
        if (switchSetting) {
            if (dataPlanInfo.getValue().mTrafficLimitSize == 0) {
                settings.mTrafficLimitSize = 51200.0F;
            } else {
                try {
                    String[] lines = getTrafficLimitParts();
                    // lines[0] is the number and lines[1] the unit from getTrafficLimitParts. For
                    // DATA a GB number is multiplied by 1024 and a TB number by 1024*1024, so "50"
                    // with "GB" gives 51200, the same figure as the default; TIME keeps the parsed
                    // number.
                    settings.mTrafficLimitSize = Float.valueOf(lines[0]);
                    float ratio_num = 1;
                    if (dataPlanInfo.getValue().mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                        lines = getTrafficLimitParts();
                        switch (lines[1]) {
                            case "GB":
                                ratio_num = 1024;
                                break;
                            case "KB":
                                ratio_num = 0;
                                break;
                            case "TB":
                                ratio_num = 1024 * 1024;
                                break;
                        }
                        settings.mTrafficLimitSize *= ratio_num;
                    }
                } catch (Exception e) {
                    settings.mTrafficLimitSize = 51200.0F;
                }
            }
            // Enabling also resets the alert percent to 80, the clear date to 1 and the clear
            // switch to on; the code 31 success branch writes these same values into the model.
            settings.mTrafficAlertPercent = 80;
            settings.mTrafficClearDate = 1;
            settings.mTrafficClearSwitch = true;
        }
        // Enable and disable use separate codes, 31 and 32, whose success branches set
        // mTrafficLimitSwitch to true or false on the cached plan.
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            if (switchSetting)
                applySettingsWithCode(settings, 31);
            else
                applySettingsWithCode(settings, 32);
        } else {
            applySettingsRemote(settings);
        }
    }
    /**
     * Special-path save. On success it patches the cached plan according to code, so the screen
     * changes at once, then re-reads the running state and plan from the device, which replace the
     * patched values. A code without a branch only gets the re-read. On failure nothing is patched
     * and loading is cleared.
     */
    public final void applySettingsWithCode(final DataPlanSettings settings,final int code) {
        loadingState.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setDataPlanIndexed(code,settings, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                loadingState.setValue(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Code 1 copies only the alert percent into the model.
                if(code == 1) {
                    loadingState.setValue(false);
                    DataPlanInfo model = dataPlanInfo.getValue();
                    model.mTrafficLimitAlertPercent = settings.mTrafficAlertPercent;
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                } else if(code == 2) {
                    // Code 2 scales the settings size back to model units by the plan's unit:
                    // 1048576 per DATA unit, 3600 per TIME unit. The cast applies before the
                    // multiply, so a DATA value of 2.5 becomes 2 * 1048576 = 2097152. The running
                    // state gets the same size so both LiveData agree.
                    DataPlanInfo model = dataPlanInfo.getValue();
                    if(model.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                        model.mTrafficLimitSize = (long) settings.mTrafficLimitSize * 1048576L;
                    }else{
                        model.mTrafficLimitSize = (long) settings.mTrafficLimitSize * 3600L;
                    }
                    RouterRunningStateInfo runningStateInfo = routerRunningStateInfo.getValue();
                    runningStateInfo.mTrafficLimitSize = model.mTrafficLimitSize;
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(runningStateInfo);
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);

                    loadingState.setValue(false);
                }else if(code == 16) {
                    // Code 16 flips the unit relative to the cached plan rather than reading
                    // settings.mTrafficLimitUnit, so it depends on setTrafficLimitUnit sending
                    // only a unit that differs from the plan. The size is scaled into the new
                    // unit, e.g. a TIME value of 10 gives 36000.
                    DataPlanInfo model = dataPlanInfo.getValue();
                    RouterRunningStateInfo runningStateInfo = routerRunningStateInfo.getValue();
                    if( model.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ) {
                        model.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.TIME;
                        runningStateInfo.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.TIME;
                        model.mTrafficLimitSize = (long) settings.mTrafficLimitSize * 3600L;
                    }else{
                        model.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.DATA;
                        runningStateInfo.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.DATA;
                        model.mTrafficLimitSize = (long) settings.mTrafficLimitSize * 1048576L;
                    }
                    runningStateInfo.mTrafficLimitSize = model.mTrafficLimitSize;
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(runningStateInfo);
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                    loadingState.setValue(false);
                }else if(code == 4) {
                    loadingState.setValue(false);
                    DataPlanInfo model = dataPlanInfo.getValue();
                    model.mClearDataSwitch = settings.mTrafficClearSwitch;
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                }
                else if(code == 32) {
                    loadingState.setValue(false);
                    DataPlanInfo model = dataPlanInfo.getValue();
                    model.mTrafficLimitSwitch = false;
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                }
                else if(code == 31) {
                    // Code 31 writes the defaults set in setTrafficLimitSwitch, with the size
                    // fixed at 53687091200, which is 51200 * 1048576; the running state size
                    // follows it.
                    loadingState.setValue(false);
                    DataPlanInfo model = dataPlanInfo.getValue();
                    model.mTrafficLimitSwitch = true;
                    model.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.DATA;
                    model.mTrafficLimitSize = 53687091200L;
                    model.mTrafficLimitAlertPercent = 80;
                    model.mClearData = 1;
                    model.mClearDataSwitch = true;
                    RouterRunningStateInfo runningStateInfo = routerRunningStateInfo.getValue();
                    runningStateInfo.mTrafficLimitSize = model.mTrafficLimitSize;
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(runningStateInfo);
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                }
                else if(code == 8) {
                    // Code 8 copies only the clear date into the model.
                    loadingState.setValue(false);
                    DataPlanInfo model = dataPlanInfo.getValue();
                    model.mClearData = settings.mTrafficClearDate;
                    AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(model);
                }
                // Runs for every code after the patch. The device's answer overwrites both the
                // running state and the plan, so the patch only lasts until this returns.
                DeviceManagerEntry.getInstance(getApplication()).getRemoteRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfoWithDataInfo>() {
                    @Override
                    public void onFailure() {
                        loadingState.setValue(false);
                    }

                    @Override
                    public void onSuccess(RouterRunningStateInfoWithDataInfo data) {
                        loadingState.setValue(false);
                        AppBackend.getInstance(getApplication()).routerRunningState.setValue(data.routerRunningStateInfo);
                        AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(data.dataPlanInfo);
                    }
                });
            }
        });
    }

    /**
     * Normal-path save: it does not patch the model, so the screen changes only after the
     * follow-up plan fetch or limit update.
     */
    public final void applySettingsRemote(final DataPlanSettings settings) {
        loadingState.setValue(true);
        // Captured before the call so the nested plan fetch can restore the clear switch when the
        // device reports empty totals.
        final boolean mTrafficClearSwitch = settings.mTrafficClearSwitch;
        DeviceManagerEntry.getInstance(getApplication()).setDataPlan(settings, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "dataPlanSettings.mTrafficLimitSize = " + settings.mTrafficLimitSize + ", TO int = "
                        + Math.round(Float.valueOf(settings.mTrafficLimitSize).floatValue()));
                float mTrafficLimitSize = settings.mTrafficLimitSize;
                // warn when the rejected limit was not a whole number
                if (mTrafficLimitSize != Math.round(Float.valueOf(mTrafficLimitSize).floatValue())) {
                    AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.data_set_fail));
                }
                loadingState.setValue(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug(TAG, "onSuccess data = " + result);
                // When isFeatureEnabled() is true, the limit is resent through updateTrafficLimit.
                // DATA passes the month's used data and 0 for time; TIME passes the month's used
                // time and 0 for data. loadingState stays true until that chain ends.
                if (isFeatureEnabled()) {
                    DebugLog.logDebug(TAG, "mMonthlyUsedData = " + dataPlanInfo.getValue().mMonthlyUsedData + ",mMonthlyUsedTime = "
                            + dataPlanInfo.getValue().mMonthlyUsedTime + ",mTrafficLimitUnit = " + settings.mTrafficLimitUnit);
                    RouterRunningStateInfo.TrafficLimitType limitType = settings.mTrafficLimitUnit;
                    updateTrafficLimit(limitType,
                            limitType == RouterRunningStateInfo.TrafficLimitType.DATA ? 0.0F : dataPlanInfo.getValue().mMonthlyUsedTime,
                            limitType == RouterRunningStateInfo.TrafficLimitType.DATA ? dataPlanInfo.getValue().mMonthlyUsedData : 0.0F);
                } else {
                    DeviceManagerEntry.getInstance(getApplication()).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                        @Override
                        public void onFailure() {
                            loadingState.setValue(false);
                        }

                        @Override
                        public void onSuccess(DataPlanInfo data) {
                            loadingState.setValue(false);
                            // With the special connection state and both totals at zero, the
                            // fetched plan keeps the cached totals and daily list, so those
                            // figures do not drop to zero on screen; the clear switch is taken
                            // from the saved settings.
                            if (AppUtils.hasSpecialConnectionState(getApplication()) && data.mTotalUsedData == 0 && data.mTotalUsedTime == 0) {
                                data.mClearDataSwitch = mTrafficClearSwitch;
                                data.mTotalUsedData = dataPlanInfo.getValue().mTotalUsedData;
                                data.mTotalUsedTime = dataPlanInfo.getValue().mTotalUsedTime;
                                data.mDailyTrafficInfoList = dataPlanInfo.getValue().mDailyTrafficInfoList;
                            }
                            AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(data);
                            // Same guard as in the constructor.
                            if (!AppUtils.hasSpecialConnectionState(getApplication())) {
                                // load data
                                AppBackend.getInstance(getApplication()).refreshData();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * No-op when the unit is unchanged. Each unit's last size is stored with PreferenceUtil under
     * "restore_data" or "restore_time", so switching back restores it.
     */
    public void setTrafficLimitUnit(final RouterRunningStateInfo.TrafficLimitType limitType) {

        if (limitType == dataPlanInfo.getValue().mDataVolumeLimitUnit) {
            return;
        }
        DataPlanSettings settings = createSettings();
        if (limitType == RouterRunningStateInfo.TrafficLimitType.DATA) {
            //存TIME trafficLimitSize,取上次存的DATA trafficLimitSize恢复上次的,如果上次存的为0,设置为默认的50G.
            PreferenceUtil.putFloat(getApplication(), "restore_time", settings.mTrafficLimitSize);
            // Here settings.mTrafficLimitSize was still the TIME value from createSettings,
            // already scaled by 3600. Example: with nothing stored, the new DATA size is 51200,
            // which the code 16 branch turns into 51200 * 1048576.
            float mTrafficLimitSize = PreferenceUtil.getFloat(getApplication(), "restore_data", 0f);
            if (mTrafficLimitSize > 0)
                settings.mTrafficLimitSize = mTrafficLimitSize;
            else
                settings.mTrafficLimitSize = 51200.0F;
        } else {
            // Switching to TIME saves the current data size, parsed from its formatted text and
            // scaled as in setTrafficLimitSwitch, as "restore_data". It then restores
            // "restore_time", or defaults to 10 when none is stored.
            try {
                String[] lines = getTrafficLimitParts();
                float originSize = Float.valueOf(lines[0]);

                float ratio_num = 1;
                lines = getTrafficLimitParts();
                switch (lines[1]) {
                    case "GB":
                        ratio_num = 1024;
                        break;
                    case "KB":
                        ratio_num = 0;
                        break;
                    case "TB":
                        ratio_num = 1024 * 1024;
                        break;
                }
                originSize *= ratio_num;
                PreferenceUtil.putFloat(getApplication(), "restore_data", originSize);
                float mTrafficLimitSize = PreferenceUtil.getFloat(getApplication(), "restore_time", 0f);
                if (mTrafficLimitSize > 0)
                    settings.mTrafficLimitSize = mTrafficLimitSize;
                else
                    settings.mTrafficLimitSize = 10.0F;

            } catch (Exception e) {
                // A parse failure skips saving "restore_data" but still restores the TIME size in
                // the same way.
                e.printStackTrace();
                float mTrafficLimitSize = PreferenceUtil.getFloat(getApplication(), "restore_time", 0f);
                if (mTrafficLimitSize > 0)
                    settings.mTrafficLimitSize = mTrafficLimitSize;
                else
                    settings.mTrafficLimitSize = 10.0F;
            }
        }
        // The unit is set after the size, so the settings carry the new unit together with a size
        // already in its scale.
        settings.mTrafficLimitUnit = limitType;

        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            applySettingsWithCode(settings, 16);
        } else {
            applySettingsRemote(settings);
        }
    }

    /**
     * timeLimit and dataLimit come in model units and are scaled by 3600 and 1048576 before the
     * request, the same ratios createSettings uses.
     */
    public void updateTrafficLimit(RouterRunningStateInfo.TrafficLimitType limitType, float timeLimit, float dataLimit) {
        loadingState.setValue(true);
        float timeout = AppUtils.ratioOfLongs(Float.valueOf(timeLimit).longValue(), 1L, 3600L);
        float bytesSize = AppUtils.ratioOfLongsFloat(Float.valueOf(dataLimit).longValue(), 1L, 1048576L);
        DeviceManagerEntry.getInstance(getApplication()).setTrafficLimit(limitType, timeout, bytesSize, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                loadingState.setValue(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                // This fetch and the refreshData call below both start once the limit is set, and
                // neither waits for the other; loadingState is cleared by this fetch's callbacks.
                DeviceManagerEntry.getInstance(getApplication()).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                    @Override
                    public void onFailure() {
                        loadingState.setValue(false);
                    }

                    @Override
                    public void onSuccess(DataPlanInfo data) {
                        if (AppUtils.hasSpecialConnectionState(getApplication()) && data.mTotalUsedData == 0 && data.mTotalUsedTime == 0) {
                            data.mTotalUsedData = dataPlanInfo.getValue().mTotalUsedData;
                            data.mTotalUsedTime = dataPlanInfo.getValue().mTotalUsedTime;
                            data.mDailyTrafficInfoList = dataPlanInfo.getValue().mDailyTrafficInfoList;
                        }
                        loadingState.setValue(false);
                    }
                });
                if (!AppUtils.hasSpecialConnectionState(getApplication())) {
                    // load data
                    AppBackend.getInstance(getApplication()).refreshData();
                }
            }
        });
    }

    /**
     * Writes the backend's shared switch LiveData directly, with no device request.
     */
    public void setSwitchState(boolean state) {
        switchState.setValue(state);
    }

    /**
     * Behaves exactly like setTrafficClearSwitch, including its no-op when the value is unchanged.
     */
    public void onClearSwitchChanged(boolean switchState) {
        setTrafficClearSwitch(switchState);
    }


    /**
     * Clears traffic statistics on the device, then re-reads the plan into the backend using the
     * same zero-totals rule as applySettingsRemote.
     */
    public void refreshDataPlan() {
        loadingState.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).clearTrafficStatistics(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                loadingState.setValue(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                DeviceManagerEntry.getInstance(getApplication()).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                    @Override
                    public void onFailure() {
                        loadingState.setValue(false);
                    }

                    @Override
                    public void onSuccess(DataPlanInfo data) {
                        if (AppUtils.hasSpecialConnectionState(getApplication()) && data.mTotalUsedData == 0 && data.mTotalUsedTime == 0) {
                            data.mTotalUsedData = dataPlanInfo.getValue().mTotalUsedData;
                            data.mTotalUsedTime = dataPlanInfo.getValue().mTotalUsedTime;
                            data.mDailyTrafficInfoList = dataPlanInfo.getValue().mDailyTrafficInfoList;
                        }
                        AppBackend.getInstance(getApplication()).dataPlanInfo.setValue(data);
                        loadingState.setValue(false);
                    }
                });
                // Only a true result refreshes data and stamps the time. postValue queues the
                // write to the main thread, so observers see it after this callback returns.
                if (result) {
                    if (!AppUtils.hasSpecialConnectionState(getApplication())) {
                        AppBackend.getInstance(getApplication()).refreshData();
                    }
                    Calendar cal = Calendar.getInstance();
                    AppBackend.getInstance(getApplication()).dataUsageBytes.postValue(cal.getTimeInMillis());
                }

            }
        });
    }

    /**
     * Copies the cached plan into new settings, converting the size by 1048576 for DATA or by 3600
     * for TIME. The setters then change one field, so every request carries the whole plan.
     */
    public final DataPlanSettings createSettings() {
        DataPlanInfo info = dataPlanInfo.getValue();
        return new DataPlanSettings(info.mTrafficLimitSwitch, info.mDataVolumeLimitUnit, info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ? AppUtils.ratioOfLongsFloat(info.mTrafficLimitSize, 1L, 1048576L) : AppUtils.ratioOfLongs(info.mTrafficLimitSize, 1L, 3600L), info.mTrafficLimitAlertPercent, info.mClearData, info.mClearDataSwitch);
    }

    /**
     * Returns the formatted limit split into parts. Callers read [0] as the number and [1] as the
     * unit, so a missing part throws and sends them to their fallback.
     */
    public final String[] getTrafficLimitParts() {
        if (dataPlanInfo.getValue().mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA)
            return AppUtils.formatFileSize(getApplication(), dataPlanInfo.getValue().mTrafficLimitSize);
        else
            return AppUtils.formatHours(getApplication(), dataPlanInfo.getValue().mTrafficLimitSize);
    }

    /**
     * Returns today's entry from the daily list: mDailyDataUsed for DATA, mDailyTimeUsed for TIME.
     * It returns 0 when the list is null or empty, or has no entry for today. Calendar.MONTH is
     * zero-based, so mMonth is matched on that base, and the first matching entry wins.
     */
    public long getTodayUsage() {
        DataPlanInfo info = dataPlanInfo.getValue();
        List<DataPlanInfo.DailyTrafficInfo> dailyTrafficInfoList = info.mDailyTrafficInfoList;
        if (dailyTrafficInfoList == null || dailyTrafficInfoList.isEmpty()) {
            return 0;
        }
        RouterRunningStateInfo.TrafficLimitType limitType = info.mDataVolumeLimitUnit;
        Calendar calendar = Calendar.getInstance();
        long todayUsage = 0;
        for (DataPlanInfo.DailyTrafficInfo dailyTrafficInfo : dailyTrafficInfoList) {
            if (dailyTrafficInfo.mYear == calendar.get(Calendar.YEAR) && dailyTrafficInfo.mMonth == calendar.get(Calendar.MONTH) && dailyTrafficInfo.mDay == calendar.get(Calendar.DAY_OF_MONTH)) {
                todayUsage = limitType == RouterRunningStateInfo.TrafficLimitType.DATA ? dailyTrafficInfo.mDailyDataUsed : dailyTrafficInfo.mDailyTimeUsed;
                break;
            }
        }
        return todayUsage;
    }

    /**
     * Clearing is allowed whenever the limit is off; with the limit on, it follows the clear
     * switch.
     */
    public boolean isClearDataAllowed() {
        DebugLog.logDebug(TAG, "mTrafficLimitSwitch = " + dataPlanInfo.getValue().mTrafficLimitSwitch + ",mClearDataSwitch = " + dataPlanInfo.getValue().mClearDataSwitch);

        return !dataPlanInfo.getValue().mTrafficLimitSwitch ? true : dataPlanInfo.getValue().mClearDataSwitch;
    }

    /**
     * Requires deviceState to hold a value, and returns false for other device classes. Because &&
     * binds tighter than ||, a LocalDevice gives true when its name contains "ODU", or when its
     * type contains "IDU" and its name is non-empty; type "IDU" with name "" gives false.
     */
    public boolean isOduMode(){
        DeviceInfo device = AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice;
        if( device instanceof LocalDevice) {
            device = (LocalDevice) device;
            if(device != null && ((LocalDevice) device).deviceName.contains("ODU") ||  ( ((LocalDevice) device).deviceType.contains("IDU") && !TextUtils.isEmpty(((LocalDevice) device).deviceName) )){
                return true;
            }
        }

        return false;
    }

    /**
     * Ignores an unchanged value and any percent outside 0 to 100 inclusive, so 101 sends nothing;
     * on the special path the change goes out under code 1.
     */
    public void setTrafficAlertPercent(int percent) {
        DataPlanInfo model = dataPlanInfo.getValue();
        if(percent == model.mTrafficLimitAlertPercent) {
            return ;
        }

        if (percent < 0 || percent > 100)
            return;

        DataPlanSettings settings = createSettings();
        settings.mTrafficAlertPercent = percent;
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            applySettingsWithCode(settings, 1);
        } else {
            applySettingsRemote(settings);
        }

    }

    /**
     * No-op when unchanged. The date is not range-checked here and goes out under code 8 on the
     * special path.
     */
    public void setTrafficClearDate(int date) {
        if (date == dataPlanInfo.getValue().mClearData)
            return;

        DataPlanSettings settings = createSettings();
        settings.mTrafficClearDate = date;
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            applySettingsWithCode(settings, 8);
        } else {
            applySettingsRemote(settings);
        }
    }

}
