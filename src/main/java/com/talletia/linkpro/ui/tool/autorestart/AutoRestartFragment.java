/*
 * Shows a device's automatic restart schedule and lets the user edit it through a switch, pickers
 * and sub-screens. onCreate gets a fragment-scoped AutoRestartViewModel, observes its loading and
 * restartInfo data with this fragment, and sets mSupportNewTimeRestart either from the connected
 * RemoteDevice's features or from an ODU value. initViews first paints from the switch state
 * stored in SharedPreferences and wires the click handlers. Each edit changes the
 * RestartAndRestartTimeInfo object held in restartInfo and passes it to saveRestartInfo with one
 * shared callback. When loading turns false, onChanged calls loadDefaultValue, which repaints from
 * the device data and rewrites the stored switch state.
 */
package com.talletia.linkpro.ui.tool.autorestart;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import java.util.Calendar;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.RemoteDevice;

/**
 * One onChanged handles both observed LiveData. It reads only loading, so an emission from either
 * source repaints the screen once loading is false.
 */
public class AutoRestartFragment extends BaseFragment implements Observer<Object> {

    /**
     * Ids passed to popupDialog and turned into dialogs by createDialog. An id without its own
     * case there goes to super.createDialog.
     */
    private final static int DIALOG_PICK_START_TIME = 101;
    private final static int DIALOG_PICK_MODE_SELECT = 102;
    private final static int DIALOG_BUFFER_TIME = 103;
    private final static int DIALOG_PICK_MODE_SELECTED = 104;

    private static String TAG = AutoRestartFragment.class.getSimpleName();

    @BindView(R.id.switch_auto_restart)
    Switch mSwitchAutoRestart;

    @BindView(R.id.tv_restart_mode_tip)
    TextView mTvRstartModeTip;

    @BindView(R.id.tv_restart_style_name)
    TextView mTvRstartStyleName;

    @BindView(R.id.restart_message)
    TextView mTvRstartMessage;

    @BindView(R.id.ll_open_status)
    LinearLayout mLinearLayoutOpenStatus;

    @BindView(R.id.rl_restart_mode)
    RelativeLayout mRelativeLayoutRestartMode;

    @BindView(R.id.rl_restart_date)
    RelativeLayout mRelativeLayoutRestartDate;

    @BindView(R.id.rl_restart_time)
    RelativeLayout mRelativeLayoutRestartTime;

    @BindView(R.id.rl_buffer_time)
    RelativeLayout mRelativeLayoutBufferTime;

    @BindView(R.id.tv_restart_date)
    TextView mTvRstartDate;

    @BindView(R.id.tv_restart_time)
    TextView mTvRestartTime;

    @BindView(R.id.buffer_time)
    TextView mBufferTime;

    @BindView(R.id.tv_buffer_time_tips)
    TextView mBufferTimeTips;

    @BindView(R.id.iv_chevron)
    ImageView mImageChevron;

    /**
     * Fragment-scoped view model. Its restartInfo object is edited in place by the dialogs and
     * then saved.
     */
    AutoRestartViewModel mAutoRestartViewModel;

    /**
     * Restart time as "HH:MM", built from zero-padded hour and minute fields. It stays null until
     * a schedule is shown, and the time picker then falls back to the current clock time.
     */
    private String mRebootTime;
    /**
     * A field of exactly this length is used as is; any other length gets one leading "0". For
     * example "7" becomes "07", while "12" stays "12".
     */
    private int mStringLength = 2;
    /**
     * When true, the restart-time row opens the two-hour window screen instead of the picker, the
     * buffer row is hidden, and the restart time is shown as a window label.
     */
    private boolean mSupportNewTimeRestart = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_restart, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) ties the view model to this fragment, so it outlives
        // configuration changes of the fragment's views.
        mAutoRestartViewModel = new ViewModelProvider(this).get(AutoRestartViewModel.class);
        mAutoRestartViewModel.loading.observe(this, this);
        mAutoRestartViewModel.restartInfo.observe(this, this);
        // Read on every path but used only when there is no special connection state.
        // Boolean.parseBoolean gives true only for "true" in any letter case.
        String isSupportNewTimeRestart = DeviceManagerEntry.getInstance(getContext())
                .getOduValue("IS_SUPPORT_NEW_TIMED_RESTART");
        // With a special connection state, systemTime must already hold a value here. If no device
        // is known or the device is not a RemoteDevice, the method returns and the flag stays
        // false.
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            DeviceInfo device = mAutoRestartViewModel.systemTime.getValue().currentDevice;
            if (null == device) {
                return;
            }
            if (!(device instanceof RemoteDevice)) {
                return;
            }
            RemoteDevice mRemoteDevice = (RemoteDevice) device;
            mSupportNewTimeRestart = mRemoteDevice.features.supportNewTimedRestart;
        } else if (!TextUtils.isEmpty(isSupportNewTimeRestart)) {
            mSupportNewTimeRestart = Boolean.parseBoolean(isSupportNewTimeRestart);
        }
    }


    @Override
    public void initViews() {
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);

        // The switch first shows the state that loadDefaultValue last stored (default false). This
        // lets the screen show something before the device data arrives.
        SharedPreferences sp = getActivity().getSharedPreferences("AutoRestartState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        mSwitchAutoRestart.setChecked(sp.getBoolean("AutoRestartState", false));
        // This loading dialog stays until onChanged sees loading become false.
        showCancelEnableLoadingDialog();

        // Because this is a click listener, setChecked calls made elsewhere in this fragment do
        // not save anything. isChecked already holds the new state after the tap.
        mSwitchAutoRestart.setOnClickListener(v -> {
            // Turning off sets RebootEnable to "0" on the live info object and saves it. If the
            // save fails, the callback asks the view model to refresh.
            if (!mSwitchAutoRestart.isChecked()) {
                RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
                info.setRebootEnable("0");
                mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
            } else {
                // Back or an outside tap saves nothing, so the switch goes back to the stored state.
                popupDialog(DIALOG_PICK_MODE_SELECT, true, dialog -> mSwitchAutoRestart.setChecked(mAutoRestartViewModel.restartInfo.getValue().getRebootEnable()));
            }
        });

        // Old-style devices show a clickable buffer-time row in black text. With a special
        // connection state, the row is hidden when either time frame is "-1".
        if (!mSupportNewTimeRestart) {
            mRelativeLayoutBufferTime.setVisibility(View.VISIBLE);
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                // restartInfo must hold a value here, or the logging call fails.
                RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
                DebugLog.logDebug(TAG, "info.getRebootTimeFrame1()= " + info.getRebootTimeFrame1()
                        + ",info.getRebootTimeFrame2() = " + info.getRebootTimeFrame2());
                if ("-1".equals(info.getRebootTimeFrame1()) || "-1".equals(info.getRebootTimeFrame2())) {
                    mRelativeLayoutBufferTime.setVisibility(View.GONE);
                }
            }
            mBufferTime.setTextColor(getResources().getColor(R.color.color_000000));
            mBufferTimeTips.setTextColor(getResources().getColor(R.color.color_000000));
            mImageChevron.setVisibility(View.VISIBLE);
            // Opens AutoRestartBufferTimeFragment in a SubActivity, titled with the buffer-time
            // string.
            mRelativeLayoutBufferTime.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
                    startActivity(SubActivity.getLaunchIntent(getContext(), AutoRestartBufferTimeFragment.class,
                            getString(R.string.auto_restart_buffer_time)));
                }
            });
        } else {
            // New-style devices hide the buffer row and its chevron and grey out its text.
            mRelativeLayoutBufferTime.setVisibility(View.GONE);
            mImageChevron.setVisibility(View.GONE);
            mBufferTime.setTextColor(getResources().getColor(R.color.color_969696));
            mBufferTimeTips.setTextColor(getResources().getColor(R.color.color_969696));
        }

        //Restart the time
        mRelativeLayoutRestartTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // New-style devices pick a two-hour window on a separate screen. Other devices get
                // the start-time picker dialog.
                if (mSupportNewTimeRestart) {
                    startActivity(SubActivity.getLaunchIntent(getContext(), AutoRestartTwoHoursFragment.class,
                            getString(R.string.main_menu_begin_time)));
                } else {
                    popupDialog(DIALOG_PICK_START_TIME, true);
                }
            }
        });
        // Reopens the mode list with the current mode preselected. Picking a mode saves it at
        // once.
        mRelativeLayoutRestartMode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupDialog(DIALOG_PICK_MODE_SELECTED, true);
            }
        });
        mRelativeLayoutRestartDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
                // Mode "1" opens AutoRestartDateFragment, and any other mode opens
                // AutoRestartDaysFragment. The title string follows the same test.
                startActivity(SubActivity.getLaunchIntent(getContext(), "1".equals(info.getRebootMode())
                        ? AutoRestartDateFragment.class : AutoRestartDaysFragment.class,
                        "1".equals(info.getRebootMode())
                                ? getString(R.string.auto_restart_select_date) : getString(R.string.auto_restart_select_days)));
            }
        });

        // Paints from whatever restartInfo holds now, while the switch state comes from
        // preferences. loadDefaultValue repaints the same fields once loading ends.
        RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
        if (mSwitchAutoRestart.isChecked()) {
            if ("1".equals(info.getRebootMode())) {
                mTvRstartModeTip.setText(R.string.auto_restart_dayweek_mode);
                mTvRstartStyleName.setText(R.string.auto_restart_select_date);
                mTvRstartMessage.setVisibility(View.VISIBLE);
                mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
                // "SwitchSleepWakeupState" in the same preferences file is true while the switch
                // is on with a known mode and false when it is off. commit writes it
                // synchronously.
                editor.putBoolean("SwitchSleepWakeupState", true);
                editor.commit();
                // Mode "1" uses the first set of fields: RebootDow, RebootTimeFrame1 and
                // RebootHour1/RebootMin1.
                mTvRstartDate.setText(convertDowToDateInfo(info.getRebootDow()));
                // New-style devices always show the two_two_hours label here instead of decoding
                // RebootTimeFrame1.
                String timeReboot = mSupportNewTimeRestart ? getString(R.string.settings_buffer_time_two_two_hours)
                        : convertFrmeTimeInfo(info.getRebootTimeFrame1());
                mBufferTime.setText(timeReboot);
                String HourS = info.getRebootHour1();
                if (!TextUtils.isEmpty(HourS)) {
                    // Example: hour "7" and minute "5" become "07" and "05", so the screen shows
                    // "07:05". RebootMin1 must be non-null whenever RebootHour1 is non-empty.
                    String restartHourS = info.getRebootHour1().length() == mStringLength
                            ? info.getRebootHour1() : "0" + info.getRebootHour1();
                    String restartMins = info.getRebootMin1().length() == mStringLength
                            ? info.getRebootMin1() : "0" + info.getRebootMin1();
                    mRebootTime = restartHourS + ":" + restartMins;
                    mTvRestartTime.setText(mRebootTime);
                }
            } else if ("2".equals(info.getRebootMode())) {
                //Monthly Cycle
                mTvRstartModeTip.setText(R.string.auto_restart_month_mode);
                mTvRstartStyleName.setText(R.string.auto_restart_select_days);
                mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
                mTvRstartMessage.setVisibility(View.GONE);
                editor.putBoolean("SwitchSleepWakeupState", true);
                editor.commit();
                // RebootDod goes through the same mapping as RebootDow, so only "0" to "6" get
                // their own label.
                mTvRstartDate.setText(convertDowToDateInfo(info.getRebootDod()));

                String timeReboot = mSupportNewTimeRestart ? getString(R.string.settings_buffer_time_two_two_hours)
                        : convertFrmeTimeInfo(info.getRebootTimeFrame2());
                mBufferTime.setText(timeReboot);
                if (!TextUtils.isEmpty(info.getRebootHour2())) {
                    String restartHourS = info.getRebootHour2().length() == mStringLength
                            ? info.getRebootHour2() : "0" + info.getRebootHour2();
                    String restartMins = info.getRebootMin2().length() == mStringLength
                            ? info.getRebootMin2() : "0" + info.getRebootMin2();
                    mRebootTime = restartHourS + ":" + restartMins;
                    mTvRestartTime.setText(mRebootTime);
                }
            } else {
                // The switch is on but the mode is unknown, so the loading dialog is kept up until
                // onChanged removes it.
                showCancelEnableLoadingDialog();
            }
        } else {
            // With the switch off, the whole schedule detail block is hidden.
            editor.putBoolean("SwitchSleepWakeupState", false);
            editor.commit();
            mLinearLayoutOpenStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Callback passed to every save in this fragment, and success needs no action here. On failure
     * it asks the view model to refresh restartInfo, which undoes the local in-place edits. The
     * toast is shown only while the fragment is attached, because getString needs an attached
     * fragment.
     */
    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean success) {
        }

        @Override
        public void onFailure() {
            // Refreshes even when detached, so the view model state is corrected either way.
            mAutoRestartViewModel.refreshRestartInfo();
            if (getActivity() != null && isAdded()) {
                AppUtils.showLongToast(getContext(), getString(R.string.save_reboottime_failed));
            }
        }
    };


    /**
     * A checked-change listener that saves the switch state whenever the checked state changes.
     */
    private AutoRestartFragment.SwitchAutoRestartListenerListener mAutoRestartListener =
            new AutoRestartFragment.SwitchAutoRestartListenerListener();

    /**
     * The private constructor means only this fragment can create instances.
     */
    public class SwitchAutoRestartListenerListener implements CompoundButton.OnCheckedChangeListener {
        private SwitchAutoRestartListenerListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DebugLog.logDebug(TAG, "IS REMOTE auto restart = "
                    + AppUtils.hasSpecialConnectionState(getContext()));
            RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
            // Reads the bound switch instead of the isChecked argument, then writes "1" or "0" and
            // saves.
            info.setRebootEnable(mSwitchAutoRestart.isChecked() ? "1" : "0");
            mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
        }
    }

    /**
     * Maps a time-frame code to its label. Codes "1" to "6" are accepted with or without a leading
     * zero. Null, empty or any other value gives the same label as "2". Example: "03" gives
     * settings_buffer_time_four_two_hours.
     */
    public String convertFrmeTimeInfo(String convertInfo) {
        String frmeTimeInfo;
        if (TextUtils.isEmpty(convertInfo)) {
            frmeTimeInfo = getString(R.string.settings_buffer_time_two_two_hours);
            return frmeTimeInfo;
        }
        switch (convertInfo) {
            case "1":
            case "01":
                frmeTimeInfo = getString(R.string.settings_buffer_time_zero_two_hours);
                break;
            case "2":
            case "02":
                frmeTimeInfo = getString(R.string.settings_buffer_time_two_two_hours);
                break;
            case "3":
            case "03":
                frmeTimeInfo = getString(R.string.settings_buffer_time_four_two_hours);
                break;
            case "4":
            case "04":
                frmeTimeInfo = getString(R.string.settings_buffer_time_six_two_hours);
                break;
            case "5":
            case "05":
                frmeTimeInfo = getString(R.string.settings_buffer_time_eight_two_hours);
                break;
            case "6":
            case "06":
                frmeTimeInfo = getString(R.string.settings_buffer_time_ten_two_hours);
                break;
            default:
                frmeTimeInfo = getString(R.string.settings_buffer_time_two_two_hours);
        }
        return frmeTimeInfo;
    }

    /**
     * Maps an even hour code from "0" to "22" to its two-hour window label. Codes below 10 are
     * accepted with or without a leading zero, and "10" to "22" only as written. Null, empty or
     * any other value gives the "0" label. Example: the padded hour "08" gives the eight label,
     * and "07" falls to the default.
     */
    public String convertFrmeTimeExtendInfo(String convertInfo) {
        String frmeTimeInfo;
        if (TextUtils.isEmpty(convertInfo)) {
            frmeTimeInfo = getString(R.string.settings_buffer_time_zero_two_hours_extend);
            return frmeTimeInfo;
        }
        switch (convertInfo) {
            case "0":
            case "00":
                frmeTimeInfo = getString(R.string.settings_buffer_time_zero_two_hours_extend);
                break;
            case "2":
            case "02":
                frmeTimeInfo = getString(R.string.settings_buffer_time_two_two_hours_extend);
                break;
            case "4":
            case "04":
                frmeTimeInfo = getString(R.string.settings_buffer_time_four_two_hours_extend);
                break;
            case "6":
            case "06":
                frmeTimeInfo = getString(R.string.settings_buffer_time_six_two_hours_extend);
                break;
            case "8":
            case "08":
                frmeTimeInfo = getString(R.string.settings_buffer_time_eight_two_hours_extend);
                break;
            case "10":
                frmeTimeInfo = getString(R.string.settings_buffer_time_ten_two_hours_extend);
                break;
            case "12":
                frmeTimeInfo = getString(R.string.settings_buffer_time_twelve_two_hours);
                break;
            case "14":
                frmeTimeInfo = getString(R.string.settings_buffer_time_fourteen_two_hours);
                break;
            case "16":
                frmeTimeInfo = getString(R.string.settings_buffer_time_sixteen_two_hours);
                break;
            case "18":
                frmeTimeInfo = getString(R.string.settings_buffer_time_eighteen_two_hours);
                break;
            case "20":
                frmeTimeInfo = getString(R.string.settings_buffer_time_twenty_two_hours);
                break;
            case "22":
                frmeTimeInfo = getString(R.string.settings_buffer_time_twenty_tow_two_hours);
                break;
            default:
                frmeTimeInfo = getString(R.string.settings_buffer_time_zero_two_hours_extend);
        }
        return frmeTimeInfo;
    }

    /**
     * Maps the index "0" to "6" to its day label, and only the single-digit forms match. Null,
     * empty or any other value, such as "01" or "7", gives the same label as "0".
     */
    public String convertDowToDateInfo(String convertInfo) {
        String dowInfo;
        if (TextUtils.isEmpty(convertInfo)) {
            dowInfo = getString(R.string.auto_restart_dayone);
            return dowInfo;
        }
        switch (convertInfo) {
            case "0":
                dowInfo = getString(R.string.auto_restart_dayone);
                break;
            case "1":
                dowInfo = getString(R.string.auto_restart_dayone_one);
                break;
            case "2":
                dowInfo = getString(R.string.auto_restart_dayone_two);
                break;
            case "3":
                dowInfo = getString(R.string.auto_restart_dayone_three);
                break;
            case "4":
                dowInfo = getString(R.string.auto_restart_dayone_four);
                break;
            case "5":
                dowInfo = getString(R.string.auto_restart_dayone_five);
                break;
            case "6":
                dowInfo = getString(R.string.auto_restart_dayone_six);
                break;
            default:
                dowInfo = getString(R.string.auto_restart_dayone);
        }
        return dowInfo;
    }

    /**
     * A null loading value is ignored. true shows the loading dialog. false removes it and
     * repaints, and a later restartInfo emission while loading is false repaints again.
     */
    @Override
    public void onChanged(Object o) {
        if (mAutoRestartViewModel.loading.getValue() != null) {
            DebugLog.logDebug(TAG, "mAutoRestartViewModel.mIsShowLoading.getValue() = "
                    + mAutoRestartViewModel.loading.getValue());
            if (mAutoRestartViewModel.loading.getValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
                loadDefaultValue();
            }
        }
    }

    /**
     * Builds a 24-hour picker seeded from mRebootTime, or from the current clock time while that
     * is null.
     */
    private Dialog createPickEndTimeDialog() {
        View timePickView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_restart_time_picker, null);
        final ZTETimePicker timePicker = (ZTETimePicker) timePickView.findViewById(R.id.tpStartTime);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getHourOfTime(mRebootTime));
        timePicker.setCurrentMinute(getMinOfTime(mRebootTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.main_menu_begin_time));
        builder.setView(timePickView);
        // Cancel has no listener, so it just closes the dialog without saving.
        builder.setNegativeButton(getString(R.string.cancel), null);

        builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                int hour = timePicker.getCurrentHour();
                int min = timePicker.getCurrentMinute();
                // Pads to two digits: 9 becomes "09", and 14 stays "14".
                String hourTimeStr = hour >= 10 ? (hour + "") : ("0" + hour);
                String minTimeStr = min >= 10 ? (min + "") : ("0" + min);
                RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
                // If no info is loaded, the dialog closes and nothing is saved.
                if (info == null) {
                    return;
                }
                // The picked time goes into the field set of the current mode: Hour1/Min1 for mode
                // "1", Hour2/Min2 for anything else.
                if ("1".equals(info.getRebootMode())) {
                    info.setRebootHour1(hourTimeStr);
                    info.setRebootMin1(minTimeStr);
                } else {
                    info.setRebootHour2(hourTimeStr);
                    info.setRebootMin2(minTimeStr);
                }
                mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
            }
        });
        return builder.create();
    }

    /**
     * Shown when the switch is turned on, with index 3 passed as the initially checked item. Item
     * 0 saves mode "1" and any other item saves mode "2", with RebootEnable set to "1".
     */
    private Dialog createPickModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getString(R.string.auto_restart_mode_title)));
        builder.setSingleChoiceItems(R.array.auto_restart_mode_item, 3, (dialog, which) -> {
            // If enable switch turned on, auto restart mode and the time
            // should not be initial states.
            RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
            info.setRebootEnable("1");
            info.setRebootMode((which == 0) ? "1" : "2");

            // Empty fields are filled before saving: days with "1", hours and minutes with "0".
            // The later padding then has values to work on; for example, empty Hour1 and Min1 are
            // shown as "00:00".
            if (TextUtils.isEmpty(info.getRebootDod())) {
                info.setRebootDod("1");
            }
            if (TextUtils.isEmpty(info.getRebootDow())) {
                info.setRebootDow("1");
            }
            if (TextUtils.isEmpty(info.getRebootHour1())) {
                info.setRebootHour1("0");
            }
            if (TextUtils.isEmpty(info.getRebootHour2())) {
                info.setRebootHour2("0");
            }
            if (TextUtils.isEmpty(info.getRebootMin1())) {
                info.setRebootMin1("0");
            }
            if (TextUtils.isEmpty(info.getRebootMin2())) {
                info.setRebootMin2("0");
            }
            mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
            dialog.dismiss();
        });
        // Cancel unchecks the switch. setChecked does not fire the click listener, so nothing is
        // saved.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            mSwitchAutoRestart.setChecked(false);
            dialog.dismiss();
        });
        return builder.create();
    }

    /**
     * Mode dialog for changing an active schedule. Mode "1" preselects item 0 and anything else
     * preselects item 1. restartInfo must hold a value when the dialog is built.
     */
    private Dialog createPickModeSelectedDialog() {
        RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getString(R.string.auto_restart_mode_title)));
        // The choice handler edits the info object captured when the dialog was built, keeps
        // RebootEnable at "1" and saves right away.
        builder.setSingleChoiceItems(R.array.auto_restart_mode_item, "1".equals(info.getRebootMode()) ? 0 : 1, (dialog, which) -> {
            info.setRebootEnable("1");
            info.setRebootMode(which == 0 ? "1" : "2");
            mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
            dialog.dismiss();
        });
        // Cancel leaves the switch and the saved mode unchanged.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        return builder.create();
    }

    @Override
    public Dialog createDialog(int id) {
        // Unknown ids, including DIALOG_BUFFER_TIME and DIALOG_PICK_MODE_SELECT's neighbours that
        // have no case, go to the base class.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_PICK_START_TIME:
                dialog = createPickEndTimeDialog();
                break;
            case DIALOG_PICK_MODE_SELECT:
                dialog = createPickModeDialog();
                break;
            case DIALOG_PICK_MODE_SELECTED:
                dialog = createPickModeSelectedDialog();
                break;
            default:
                dialog = super.createDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the part before the first ':' as a number. null gives the current hour of day. A
     * parse failure gives 0. Example: "07:30" gives 7.
     */
    public int getHourOfTime(String time) {
        if (null == time) {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        try {
            String hours[] = time.split(":");
            return Integer.parseInt(hours[0]);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns the part after the first ':' as a number. null gives the current minute. A missing
     * colon or a bad number gives 0. Example: "07:30" gives 30.
     */
    public int getMinOfTime(String time) {
        if (null == time) {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MINUTE);
        }
        try {
            String hours[] = time.split(":");
            return Integer.parseInt(hours[1]);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Repaints the screen from the loaded info and stores the switch state under
     * "AutoRestartState" for the next initViews. If info is null, it shows a fixed placeholder
     * date and "22:00" and leaves the switch and preferences alone.
     */
    public void loadDefaultValue() {
        RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
        if (null == info) {
            mTvRstartDate.setText(getString(R.string.auto_restart_dayone_two));
            mTvRestartTime.setText("22:00");
            return;
        }
        DebugLog.logDebug(TAG, "info.getRebootMode()=  " + info.getRebootMode() +
                " getRebootHour1 = " + info.getRebootHour1() +
                "getRebootHour2" + info.getRebootHour2() +
                ",dow = " + info.getRebootDow() +
                "dod = " + info.getRebootDod());
        SharedPreferences sp = getActivity().getSharedPreferences("AutoRestartState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // RebootEnable is read here as a boolean. setChecked does not fire the click listener, so
        // this repaint saves nothing.
        mSwitchAutoRestart.setChecked(info.getRebootEnable());
        if (mSwitchAutoRestart.isChecked()) {
            editor.putBoolean("AutoRestartState", true);
            editor.commit();
        } else {
            editor.putBoolean("AutoRestartState", false);
            editor.commit();
        }

        if (mSwitchAutoRestart.isChecked()) {
            if ("1".equals(info.getRebootMode())) {
                mTvRstartModeTip.setText(R.string.auto_restart_dayweek_mode);
                mTvRstartStyleName.setText(R.string.auto_restart_select_date);
                mTvRstartMessage.setVisibility(View.VISIBLE);
                mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
                editor.putBoolean("SwitchSleepWakeupState", true);
                editor.commit();
                // New-style devices always show the two_two_hours label here.
                String timeReboot = mSupportNewTimeRestart ? getString(R.string.settings_buffer_time_two_two_hours)
                        : convertFrmeTimeInfo(info.getRebootTimeFrame1());
                mBufferTime.setText(timeReboot);
                mTvRstartDate.setText(convertDowToDateInfo(info.getRebootDow()));
                String HourS = info.getRebootHour1();
                if (!TextUtils.isEmpty(HourS)) {
                    String restartHourS = info.getRebootHour1().length() == mStringLength
                            ? info.getRebootHour1() : "0" + info.getRebootHour1();
                    String restartMins = info.getRebootMin1().length() == mStringLength
                            ? info.getRebootMin1() : "0" + info.getRebootMin1();
                    mRebootTime = restartHourS + ":" + restartMins;
                    // New-style devices show the padded hour as a window label, for example "04"
                    // gives the four extend label. Other devices show "HH:MM".
                    mTvRestartTime.setText(mSupportNewTimeRestart ?
                            convertFrmeTimeExtendInfo(restartHourS) : mRebootTime);
                }
            } else if ("2".equals(info.getRebootMode())) {
                //Monthly Cycle
                mTvRstartModeTip.setText(R.string.auto_restart_month_mode);
                mTvRstartStyleName.setText(R.string.auto_restart_select_days);
                mTvRstartMessage.setVisibility(View.GONE);
                mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
                editor.putBoolean("SwitchSleepWakeupState", true);
                editor.commit();
                // In monthly mode the raw RebootDod text is shown without mapping.
                mTvRstartDate.setText(info.getRebootDod());
                // The buffer label and the time are updated only when RebootHour2 is non-empty.
                // RebootMin2 must then be non-null.
                if (!TextUtils.isEmpty(info.getRebootHour2())) {
                    String timeReboot = mSupportNewTimeRestart ? getString(R.string.settings_buffer_time_two_two_hours)
                            : convertFrmeTimeInfo(info.getRebootTimeFrame2());
                    mBufferTime.setText(timeReboot);
                    String restartHourS = info.getRebootHour2().length() == mStringLength
                            ? info.getRebootHour2() : "0" + info.getRebootHour2();
                    String restartMins = info.getRebootMin2().length() == mStringLength
                            ? info.getRebootMin2() : "0" + info.getRebootMin2();
                    mRebootTime = restartHourS + ":" + restartMins;
                    mTvRestartTime.setText(mSupportNewTimeRestart ?
                            convertFrmeTimeExtendInfo(restartHourS) : mRebootTime);
                }
            } else {
                // The switch is on but the mode is unknown, so the loading dialog is shown again.
                showCancelEnableLoadingDialog();
            }
        } else {
            // With the switch off, the stored flag is cleared and the schedule details are hidden.
            editor.putBoolean("SwitchSleepWakeupState", false);
            editor.commit();
            mLinearLayoutOpenStatus.setVisibility(View.GONE);
        }
    }
}
