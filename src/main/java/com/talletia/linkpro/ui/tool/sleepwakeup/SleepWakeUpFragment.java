/*
 * Shows and edits the device's scheduled wake and sleep times. The fragment observes sleepTimeInfo
 * and loading of SleepWakeTimeViewModel. Every change toggles the loading dialog and reruns
 * loadDefaultValue, which caches both times, sets the switch, shows or hides the time panel and
 * stores the switch state in SharedPreferences. User input goes back through saveSleepWakeInfo:
 * the switch sets both enable flags at once, and the wake and sleep rows open time pickers whose
 * choice is saved unless it lies within ten minutes of the other time. A failed save puts the
 * switch back and shows a network error toast.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.widget.ZTETimePicker;
import com.talletia.linkpro.utils.FeatureConfig;

import device.DeviceInfo;
import device.LocalDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.Calendar;
import java.util.Objects;

public class SleepWakeUpFragment extends BaseFragment implements Observer<Object> {

    /**
     * Dialog ids passed to popupDialog and resolved back to a Dialog in createDialog.
     */
    private static final int DIALOG_TEN_MINUTES_WARN = 101;

    private static final int DIALOG_PICK_START_TIME = 102;

    private static final int DIALOG_PICK_END_TIME = 103;

    private static String TAG = SleepWakeUpFragment.class.getSimpleName();

    @BindView(R.id.switch_sleep_wakeup)
    Switch mSwitchSleepWakeup;

    @BindView(R.id.containWakeTime)
    RelativeLayout mRelativeLayoutWake;

    @BindView(R.id.containSleepTime)
    RelativeLayout mRelativeLayoutSleep;

    @BindView(R.id.ll_open_status)
    LinearLayout mLinearLayoutOpenStatus;

    @BindView(R.id.wakeup_time)
    TextView mTvWakeupTime;

    @BindView(R.id.sleep_time)
    TextView mTvSleepTime;

    @BindView(R.id.sleepWakeConnectTips)
    TextView mWakeSleepTips;

    SleepWakeTimeViewModel mSleepWakeUpViewModel;

    /**
     * Set when initViews runs; the switch listener ignores changes made within 500 ms of it.
     */
    private long mInitTime = 0;

    /**
     * Cached open (wake) time as "HH:mm", filled by loadDefaultValue with 06:00 when blank; it
     * stays null until sleepTimeInfo first has a value.
     */
    private String mWakeUpTime;

    /**
     * Cached close (sleep) time, filled the same way, with 22:00 as the blank default.
     */
    private String mSleepTime;

    private SwitchSleepWakeupListener mSwitchSleepWakeupListener = new SwitchSleepWakeupListener();

    /**
     * Handed to every save. Success does nothing here; failure restores the switch and shows a
     * toast.
     */
    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
        }

        @Override
        public void onFailure() {
            // Restore the switch to the last known state without triggering the listener
            mSwitchSleepWakeup.setOnCheckedChangeListener(null);
            // The panel is visible only when loadDefaultValue last applied a checked state, so its
            // visibility gives the switch position to return to.
            mSwitchSleepWakeup.setChecked(mLinearLayoutOpenStatus.getVisibility() == View.VISIBLE);
            mSwitchSleepWakeup.setOnCheckedChangeListener(mSwitchSleepWakeupListener);
            Context context = getContext();
            // getContext returns null once the fragment is detached, and the toast is then
            // skipped.
            if (context == null) {
                return;
            }
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.TS_network_error)
                    , Toast.LENGTH_SHORT)
                    .show();
        }
    };

    public class SwitchSleepWakeupListener implements CompoundButton.OnCheckedChangeListener {

        private SwitchSleepWakeupListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            DebugLog.logDebug(TAG, "IS REMOTE = " + AppUtils.hasSpecialConnectionState(getContext()));
            DebugLog.logDebug(TAG, "intervaltime = " + (System.currentTimeMillis() - mInitTime) + ", initTime = " + mInitTime + ", b = " + b);
            // Ignore changes made while the views are still being initialised
            if (System.currentTimeMillis() - mInitTime < 500) {
                // Example: with mInitTime at 10000 ms, a change at 10300 ms gives 300 and is
                // ignored, while one at 10600 ms gives 600 and is saved.
                return;
            }

            operateCommonWakeSleepSwitch(b);
        }
    }

    /**
     * Writes one command to both enable flags, "1" when checked and "0" otherwise, and saves the
     * current info; nothing is sent if no info has loaded yet.
     */
    private void operateCommonWakeSleepSwitch(boolean is_checked) {
        String command;
        if (is_checked) {
            command = "1";
        } else {
            command = "0";
        }

        // getValue returns the object held by sleepTimeInfo, so the setters below change that
        // shared object before it is saved.
        WakeupAndSleepTimeInfo item = mSleepWakeUpViewModel.sleepTimeInfo.getValue();
        if (item == null) {
            return;
        }
        // Blank times are filled with the same 22:00 sleep and 06:00 wake defaults that
        // loadDefaultValue shows, so enabling never sends an empty time.
        if (TextUtils.isEmpty(item.getCloseTime())) {
            item.setCloseTime("22:00");
        }
        if (TextUtils.isEmpty(item.getOpenTime())) {
            item.setOpenTime("06:00");
        }
        item.setOpenEnable(command);
        item.setCloseEnable(command);
        DebugLog.logDebug(TAG, "operateCommonWakeSleepSwitch: " + item);
        mSleepWakeUpViewModel.saveSleepWakeInfo(item, mUnIniteSystemTimeCallBack);
    }

    /**
     * A hint with a single button whose listener does nothing, so pressing it only dismisses the
     * dialog.
     */
    private Dialog tenMinWarnDialog(Context context) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext());
        builder.setCustomTitle(customTitle(Objects.requireNonNull(getActivity()).getString(R.string.hint)));
        builder.setMessage(getString(R.string.TS_tip_ten_minute_warning));
        builder.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
        });

        return builder.create();
    }

    /**
     * Converts both times to minutes since midnight and tests whether they are under ten apart. It
     * compares against mSleepTime, or against mWakeUpTime when the flag is true. Example: 22:05
     * against 22:00 gives 1325 and 1320, a gap of 5, so it returns true. The gap is taken without
     * wrapping at midnight, so 23:55 against 00:02 gives 1433 and returns false.
     */
    private boolean timeIntervalLessThanTen(String time, boolean is_compare_truntime) {
        DebugLog.logDebug(TAG, "mSleepTime = " + mSleepTime);
        DebugLog.logDebug(TAG, "mWakeUpTime = " + mWakeUpTime);
        int newh = getHourOfTime(time);
        int newm = getMinOfTime(time);
        int oldh = getHourOfTime(mSleepTime);
        int oldm = getMinOfTime(mSleepTime);
        if (is_compare_truntime) {
            oldh = getHourOfTime(mWakeUpTime);
            oldm = getMinOfTime(mWakeUpTime);
        }
        int newTime = 60 * newh + newm;
        int oldTime = 60 * oldh + oldm;

        if (Math.abs(newTime - oldTime) < 10) {
            return true;
        }
        return false;
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_TEN_MINUTES_WARN:
                return tenMinWarnDialog(getContext());
            case DIALOG_PICK_START_TIME:
                return createPickStartTimeDialog();
            case DIALOG_PICK_END_TIME:
                return createPickEndTimeDialog();
            default:
                return super.createDialog(id);
        }
    }

    /**
     * Edits the wake (open) time even though its id says end time. The wake row opens it, the
     * picker starts at mWakeUpTime, and the choice is checked against mSleepTime.
     */
    private Dialog createPickEndTimeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_time_pick, null);
        final ZTETimePicker timePicker = view.findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getHourOfTime(mWakeUpTime));
        timePicker.setCurrentMinute(getMinOfTime(mWakeUpTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getActivity().getString(R.string.TS_close_close)));
        builder.setView(view);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                int currentHour = timePicker.getCurrentHour();
                int currentMinute = timePicker.getCurrentMinute();
                // Zero-pads both parts, so 7 and 5 become "07:05", the same format getHourOfTime
                // and getMinOfTime parse.
                String mTime = (new StringBuilder(currentHour >= 10 ? currentHour + "" : "0" + currentHour)).append(":").append(currentMinute >= 10 ? currentMinute + "" : "0" + currentMinute).toString();
                if (timeIntervalLessThanTen(mTime, false)) {
                    popupDialog(DIALOG_TEN_MINUTES_WARN, false);
                } else {
                    WakeupAndSleepTimeInfo item = mSleepWakeUpViewModel.sleepTimeInfo.getValue();
                    if (item == null) {
                        return;
                    }
                    item.setOpenTime(mTime);
                    // The other time is taken from the cache rather than the item, so a blank
                    // stored value is sent as its 22:00 default.
                    item.setCloseTime(mSleepTime);
                    mSleepWakeUpViewModel.saveSleepWakeInfo(item, mUnIniteSystemTimeCallBack);
                }
            }
        });

        return builder.create();
    }

    /**
     * Edits the sleep (close) time despite the start-time id. The sleep row opens it, the picker
     * starts at mSleepTime, and the choice is checked against mWakeUpTime.
     */
    private Dialog createPickStartTimeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_time_pick, null);
        final ZTETimePicker timePicker = view.findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getHourOfTime(mSleepTime));
        timePicker.setCurrentMinute(getMinOfTime(mSleepTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getActivity().getString(R.string.TS_open_open)));
        builder.setView(view);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                int currentHour = timePicker.getCurrentHour();
                int currentMinute = timePicker.getCurrentMinute();
                String mTime = (new StringBuilder(currentHour >= 10 ? currentHour + "" : "0" + currentHour)).append(":").append(currentMinute >= 10 ? currentMinute + "" : "0" + currentMinute).toString();
                if (timeIntervalLessThanTen(mTime, true)) {
                    popupDialog(DIALOG_TEN_MINUTES_WARN, false);
                } else {
                    WakeupAndSleepTimeInfo item = mSleepWakeUpViewModel.sleepTimeInfo.getValue();
                    if (item == null) {
                        return;
                    }
                    // Likewise the wake time comes from the cache, so a blank one is sent as
                    // 06:00.
                    item.setOpenTime(mWakeUpTime);
                    item.setCloseTime(mTime);
                    mSleepWakeUpViewModel.saveSleepWakeInfo(item, mUnIniteSystemTimeCallBack);
                }
            }
        });

        return builder.create();
    }

    /**
     * Reads the hour before the colon: "07:30" gives 7, null gives the current hour, and text that
     * does not parse gives 0.
     */
    public int getHourOfTime(String time) {
        int result = 0;
        if (time == null) {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        try {
            result = Integer.parseInt(time.split(":")[0]);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Reads the minute after the colon: "07:30" gives 30, and null gives the current minute. A
     * string without a colon, or with a bad number, gives 0 through the caught exception.
     */
    public int getMinOfTime(String time) {
        int result = 0;
        if (time == null) {
            return Calendar.getInstance().get(Calendar.MINUTE);
        }
        try {
            result = Integer.parseInt(time.split(":")[1]);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    @Override
    public void initViews() {
        // Set here and cleared in onStop, so the flag is on while this screen is between initViews
        // and onStop.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        mInitTime = System.currentTimeMillis();

        SharedPreferences mShareSwitchCheckbox =
                Objects.requireNonNull(getActivity()).getSharedPreferences("SwitchSleepWakeupState",
                        Context.MODE_PRIVATE);
        // Shows the state last stored by loadDefaultValue until the device data arrives. It is set
        // before the listener is attached, so it never triggers a save.
        mSwitchSleepWakeup.setChecked(mShareSwitchCheckbox.getBoolean("SwitchSleepWakeupState", false));
        mSwitchSleepWakeup.setOnCheckedChangeListener(mSwitchSleepWakeupListener);
        mRelativeLayoutWake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog(DIALOG_PICK_END_TIME, true);
            }
        });

        mRelativeLayoutSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog(DIALOG_PICK_START_TIME, true);
            }
        });
        DeviceInfo item = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        String language = getActivity().getResources().getConfiguration().locale.getLanguage();
        // The alternative tip is used when the language code contains "de", or when the connection
        // state check is false and the current device's name is in FeatureConfig's denied names.
        // The cast assumes the current device is a LocalDevice.
        if ((language != null && language.contains("de")) || (!AppUtils.hasSpecialConnectionState(getContext())
                && item != null && FeatureConfig.isInDeniedNames(((LocalDevice) item).name))) {
            mWakeSleepTips.setText(R.string.TS_wifi_timing_wakeup_tips_other);
        } else {
            mWakeSleepTips.setText(R.string.TS_wifi_timing_wakeup_tips);
        }
    }

    public void loadDefaultValue() {
        WakeupAndSleepTimeInfo item = mSleepWakeUpViewModel.sleepTimeInfo.getValue();
        if (item == null) {
            return;
        }
        // These may be null or empty. Blank values are replaced with 06:00 and 22:00, the same
        // defaults the labels show and the switch path saves.
        mWakeUpTime = item.getOpenTime();
        mSleepTime = item.getCloseTime();
        if (TextUtils.isEmpty(mWakeUpTime)) {
            mWakeUpTime = "06:00";
        }
        if (TextUtils.isEmpty(mSleepTime)) {
            mSleepTime = "22:00";
        }
        SharedPreferences mShareSwitchCheckbox =
                Objects.requireNonNull(getActivity()).getSharedPreferences("SwitchSleepWakeupState",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor mSwitchCheckboxEditor = mShareSwitchCheckbox.edit();

        // The switch is on if either enable is set. The listener is detached here, so this
        // never issues a save.
        mSwitchSleepWakeup.setOnCheckedChangeListener(null);
        mSwitchSleepWakeup.setChecked(item.getOpenEnable() || item.getCloseEnable());
        mSwitchSleepWakeup.setOnCheckedChangeListener(mSwitchSleepWakeupListener);
        // The stored preference mirrors the switch so initViews can show it before the next load;
        // commit writes it synchronously.
        if (mSwitchSleepWakeup.isChecked()) {
            mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
            mSwitchCheckboxEditor.putBoolean("SwitchSleepWakeupState", true);
            mSwitchCheckboxEditor.commit();
            if (mWakeUpTime == null || mWakeUpTime.isEmpty()) {
                mTvWakeupTime.setText("06:00");
            } else {
                mTvWakeupTime.setText(mWakeUpTime);
            }
            if (mSleepTime == null || mSleepTime.isEmpty()) {
                mTvSleepTime.setText("22:00");
            } else {
                mTvSleepTime.setText(mSleepTime);
            }
        } else {
            mSwitchCheckboxEditor.putBoolean("SwitchSleepWakeupState", false);
            mSwitchCheckboxEditor.commit();
            mLinearLayoutOpenStatus.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveBundle) {
        return inflater.inflate(R.layout.fragment_sleep_wakeup, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and both LiveData feed onChanged, so a change
        // to either one reapplies the whole screen state.
        mSleepWakeUpViewModel = new ViewModelProvider(this).get(SleepWakeTimeViewModel.class);
        mSleepWakeUpViewModel.sleepTimeInfo.observe(this, this);
        mSleepWakeUpViewModel.loading.observe(this, this);
    }

    @Override
    public void onStop() {
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(false);
        super.onStop();
    }

    @Override
    public void onChanged(Object o) {
        DebugLog.logDebug(TAG, "onChanged");
        // A null loading value leaves the loading dialog as it is.
        if (mSleepWakeUpViewModel.loading.getValue() != null) {
            if (Objects.requireNonNull(mSleepWakeUpViewModel.loading.getValue()).booleanValue()) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }

        }
        // Runs on loading changes too; it returns early until sleepTimeInfo has a value.
        loadDefaultValue();
    }
}
