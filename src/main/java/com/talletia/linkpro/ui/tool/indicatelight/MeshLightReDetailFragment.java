/*
 * Lets the user choose, for one mesh RE device, between an always-on indicator light and a
 * scheduled off period with start and end times. The device is chosen by the MAC passed in the
 * activity's intent, and MeshIndicateDetailVM supplies its record through buildDataForMac. Every
 * change builds a new MeshReIndicateLightData carrying both the night_mode and led_night_mode
 * fields and hands it to setReLight. Each saveResult then waits 2000 ms, reloads the RE devices
 * and dismisses the loading dialog. A reloaded, non-empty device list redraws the screen through
 * refreshUi, which also sets the times the pickers open with.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.logging.DebugLog;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.ZTETimePicker;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;

import java.util.Calendar;

public class MeshLightReDetailFragment extends BaseFragment {
    @BindView(R.id.choice_open)
    RadioButton mRadioButtonAlwaysOpen;
    @BindView(R.id.layout_end_time)
    RelativeLayout mLayoutEndTime;
    @BindView(R.id.choice_layout_timeset)
    LinearLayout mLayoutTimeSet;
    @BindView(R.id.layout_start_time)
    RelativeLayout mLayoutStartTime;
    @BindView(R.id.choice_sched_off)
    RadioButton mRadioButtonScheduleOff;
    @BindView(R.id.text_view_start_time)
    TextView mTextViewStartTime;
    @BindView(R.id.text_view_end_time)
    TextView mTextViewEndTime;

    /**
     * Dialog ids that createDialog routes to the two time pickers.
     */
    private static final int DIALOG_PICK_START_TIME = 101;
    private static final int DIALOG_PICK_END_TIME = 102;
    /**
     * Schedule written when the user switches from always-on to the timed mode; the same pair goes
     * into both the plain and the LED fields.
     */
    private static final String DEFAULT_START_TIME = "22:00";
    private static final String DEFAULT_END_TIME = "07:00";
    private static final String KEY_MAC_OF_RE_DEVICE = "key_mac_of_re_device";

    private static final String TAG = "MeshLightReDetail";
    /**
     * Switch values as the RE record stores them: "1" for the timed off schedule, "0" for always
     * on.
     */
    private static final String OPENED = "1";
    private static final String CLOSED = "0";

    /**
     * Last times shown by refreshUi; the pickers open on them, or on the current time while they
     * are null.
     */
    private String mStartTime;
    private String mEndTime;
    private String mCurrentMac;
    private CompoundButton.OnCheckedChangeListener mAlwaysOpenCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener mScheduleOffCheckedChangeListener;

    /**
     * Created in onCreate; refreshUi and every click handler read it, so they need onCreate to
     * have run first.
     */
    MeshIndicateDetailVM mViewModel;

    @Override
    public Dialog createDialog(int id) {
        // Any other id falls through to BaseFragment's own dialogs.
        switch (id) {
            case DIALOG_PICK_START_TIME:
                return createPickStartTimeDialog();
            case DIALOG_PICK_END_TIME:
                return createPickEndTimeDialog();
            default:
                return super.createDialog(id);
        }
    }

    private Dialog createPickEndTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_pickup_time, null);
        final ZTETimePicker pickEndTime = view.findViewById(R.id.select_file_picker);
        pickEndTime.setIs24HourView(true);
        pickEndTime.setCurrentHour(getHourOfTime(mEndTime));
        pickEndTime.setCurrentMinute(getMinOfTime(mEndTime));
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getActivity().getString(R.string.indicate_light_end_time));
        dialog.setView(view);
        dialog.setNegativeButton(getString(R.string.nb_dialog_cancel), null);
        // Runs only on the positive button; cancel closes the dialog without writing.
        dialog.setPositiveButton(getString(R.string.set), (dialogInterface, which) -> {
            // Clearing focus lets the picker take a value still being edited before it is read.
            pickEndTime.clearFocus();
            int hour = pickEndTime.getCurrentHour();
            int minute = pickEndTime.getCurrentMinute();
            // Zero-pads both parts: hour 7 and minute 5 give "07:05"; hour 22 and minute 30 give
            // "22:30".
            String endTime = (hour >= 10 ? hour + "": "0" + hour) + ":" + (minute >= 10 ? minute + "": "0" + minute);
            MeshReIndicateLightData reInfo = mViewModel.buildDataForMac(mCurrentMac);
            // If no record is found for the MAC, the dialog closes with no write and no loading
            // dialog.
            if (reInfo == null) {
                return;
            }
            showLoadingDialog();
            MeshReIndicateLightData targetReInfo = new MeshReIndicateLightData();
            // The end time goes into both the plain and the LED fields. Each start time is kept
            // from the current record, and both switches are forced on, so setting a time also
            // selects the schedule.
            targetReInfo.setNight_mode_switch(OPENED);
            targetReInfo.setNight_mode_start_time(reInfo.getNight_mode_start_time());
            targetReInfo.setNight_mode_end_time(endTime);

            targetReInfo.setLed_night_mode_switch(OPENED);
            targetReInfo.setLed_night_mode_start_time(reInfo.getLed_night_mode_start_time());
            targetReInfo.setLed_night_mode_end_time(endTime);

            String mac = reInfo.getMac_address();
            targetReInfo.setMac_address(mac);
            // The record is rebuilt from scratch, so the MAC, mesh type and name are copied over;
            // any other field of the stored record is left unset.
            targetReInfo.setDevice_mesh_type("re");
            targetReInfo.setDevice_name(reInfo.getDevice_name());
            DebugLog.logDebug(TAG, "re picker end time =" + endTime +
                    ", mac raw=" + mac + ", mac parsed=" + mac);
            // The loading dialog shown above stays until saveResult fires and the delayed reload
            // in onCreate removes it.
            mViewModel.setReLight(targetReInfo);
        });
        return dialog.create();
    }

    private Dialog createPickStartTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_pickup_time, null);
        final ZTETimePicker pickerStartTime = view.findViewById(R.id.select_file_picker);
        pickerStartTime.setIs24HourView(true);
        pickerStartTime.setCurrentHour(getHourOfTime(mStartTime));
        pickerStartTime.setCurrentMinute(getMinOfTime(mStartTime));
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getActivity().getString(R.string.indicate_light_start_time));
        dialog.setView(view);
        dialog.setNegativeButton(getString(R.string.nb_dialog_cancel), null);
        // Mirrors the end-time dialog: the picked start time fills both start fields, the end
        // times are kept, and both switches are forced on.
        dialog.setPositiveButton(getString(R.string.set), (dialogInterface, which) -> {
            pickerStartTime.clearFocus();
            int hour = pickerStartTime.getCurrentHour();
            int minute = pickerStartTime.getCurrentMinute();
            String startTime = (hour >= 10 ? hour + "" : "0" + hour) + ":" + (minute >= 10 ? minute + "" : "0" + minute);
            MeshReIndicateLightData reInfo = mViewModel.buildDataForMac(mCurrentMac);
            if (reInfo == null) {
                return;
            }
            showLoadingDialog();
            MeshReIndicateLightData targetReInfo = new MeshReIndicateLightData();
            targetReInfo.setNight_mode_switch(OPENED);
            targetReInfo.setNight_mode_start_time(startTime);
            targetReInfo.setNight_mode_end_time(reInfo.getNight_mode_end_time());

            targetReInfo.setLed_night_mode_switch(OPENED);
            targetReInfo.setLed_night_mode_start_time(startTime);
            targetReInfo.setLed_night_mode_end_time(reInfo.getLed_night_mode_end_time());

            String mac = reInfo.getMac_address();
            targetReInfo.setMac_address(mac);
            targetReInfo.setDevice_mesh_type("re");
            targetReInfo.setDevice_name(reInfo.getDevice_name());
            DebugLog.logDebug(TAG, "re picker start time =" + startTime +
                    ", mac raw=" + mac + ", mac parsed=" + mac);
            mViewModel.setReLight(targetReInfo);
        });
        return dialog.create();
    }

    private int getHourOfTime(String time) {
        // A null time, as before refreshUi has shown a scheduled record, makes the picker start at
        // the current hour.
        if (time == null) {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        try {
            // "22:00" gives 22; text that is not a number, such as "ab:00", is caught and gives 0.
            return Integer.parseInt(time.split(":")[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getMinOfTime(String time) {
        if (time == null) {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MINUTE);
        }
        try {
            // Takes the part after the first colon: "07:30" gives 30, while "7" has no second
            // part, so the caught index error gives 0.
            return Integer.parseInt(time.split(":")[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indicate_light_re, container, false);
    }

    private void refreshUi() {
        // Returns without touching the views when no record is found for the MAC.
        MeshReIndicateLightData reInfo = mViewModel.buildDataForMac(mCurrentMac);
        if (reInfo == null) {
            return;
        }
        DebugLog.logDebug(TAG, "mCurrentMac of re =" + mCurrentMac + ",lightInfoRe " + reInfo.getLed_night_mode_start_time());
        // The schedule is shown if either switch is "1". This test comes first, so switch "1" with
        // LED switch "0" still counts as scheduled.
        if (OPENED.equals(reInfo.getNight_mode_switch()) || OPENED.equals(reInfo.getLed_night_mode_switch())) {
            mRadioButtonScheduleOff.setChecked(true);
            mRadioButtonAlwaysOpen.setChecked(false);
            mLayoutTimeSet.setVisibility(View.VISIBLE);
            // USE_NEW_NV decides whether the LED night mode times or the plain night mode times are shown
            String value = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
            // For an ODU device, the web-config value replaces the one read just above.
            if (isOduDevice()) {
                value = DeviceManagerEntry.getInstance(getContext()).getOduWebConfigValue("USE_NEW_NV");
            }
            // Null, empty or "false" selects the plain times; any other value, such as "true",
            // selects the LED times.
            if (TextUtils.isEmpty(value) || "false".equals(value)) {
                mStartTime = reInfo.getNight_mode_start_time();
                mEndTime = reInfo.getNight_mode_end_time();
                DebugLog.logDebug(TAG, "mStartTime = " + mStartTime + ", mEndTime = " + mEndTime);
            } else {
                mStartTime = reInfo.getLed_night_mode_start_time();
                mEndTime = reInfo.getLed_night_mode_end_time();
                DebugLog.logDebug(TAG, "NEW nv mStartTime = " + mStartTime + ", mEndTime = " + mEndTime);
            }
            // These values also become the pickers' starting times.
            mTextViewStartTime.setText(mStartTime);
            mTextViewEndTime.setText(mEndTime);
        } else if (CLOSED.equals(reInfo.getNight_mode_switch()) || CLOSED.equals(reInfo.getLed_night_mode_switch())) {
            mRadioButtonAlwaysOpen.setChecked(true);
            mRadioButtonScheduleOff.setChecked(false);
            mLayoutTimeSet.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Opens the picker dialogs that createDialog builds for these ids.
        mLayoutEndTime.setOnClickListener(v -> popupDialog(DIALOG_PICK_END_TIME, true));
        mLayoutStartTime.setOnClickListener(v -> popupDialog(DIALOG_PICK_START_TIME, true));
        // Draws from whatever list the view model already holds; the reDevices observer redraws
        // once a non-empty list arrives.
        refreshUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MeshIndicateDetailVM.class);
        mViewModel.observeFragmentState(this);
        // Starts the load whose result reaches reDevices and then refreshUi.
        mViewModel.loadReDevices();
        // MAC of the RE device this screen edits, read from the hosting activity's intent.
        mCurrentMac = getActivity().getIntent().getStringExtra(KEY_MAC_OF_RE_DEVICE);
        mViewModel.reDevices.observe(this, reDeviceList -> {
            // A null or empty list is ignored, so the screen keeps its last state rather than
            // being cleared.
            if(reDeviceList != null && !reDeviceList.isEmpty()) {
                refreshUi();
            }
        });
        mViewModel.saveResult.observe(this, result -> {
            // The result value is not inspected: success and failure both reload after 2000 ms and
            // close the loading dialog, and the reloaded list redraws the screen. The delay is
            // posted on a bound view, so the views must be bound when a result arrives.
            mTextViewStartTime.postDelayed(() -> {
                mViewModel.loadReDevices();
                removeLoadingDialog();
            }, 2000);
        });
    }

    @OnClick
    public void onClick(View view) {
        // Always-on: both switches go to "0" and the stored times are copied unchanged.
        if (view.getId() == R.id.rl_always_open) {
            MeshReIndicateLightData reInfo = mViewModel.buildDataForMac(mCurrentMac);
            if (reInfo == null) {
                return;
            }
            showLoadingDialog();
            MeshReIndicateLightData targetReInfo = new MeshReIndicateLightData();
            targetReInfo.setDevice_name(reInfo.getDevice_name());
            targetReInfo.setDevice_mesh_type("re");
            targetReInfo.setMac_address(reInfo.getMac_address());
            targetReInfo.setNight_mode_switch(CLOSED);
            targetReInfo.setNight_mode_start_time(reInfo.getNight_mode_start_time());
            targetReInfo.setNight_mode_end_time(reInfo.getNight_mode_end_time());

            targetReInfo.setLed_night_mode_switch(CLOSED);
            targetReInfo.setLed_night_mode_start_time(reInfo.getLed_night_mode_start_time());
            targetReInfo.setLed_night_mode_end_time(reInfo.getLed_night_mode_end_time());
            mViewModel.setReLight(targetReInfo);
        } else {
            // Timed mode: the time layout is shown before any lookup, so it stays visible even
            // when the record is missing and nothing is written.
            mLayoutTimeSet.setVisibility(View.VISIBLE);
            MeshReIndicateLightData reInfo = mViewModel.buildDataForMac(mCurrentMac);
            if (reInfo == null) {
                return;
            }
            showLoadingDialog();
            MeshReIndicateLightData targetReInfo = new MeshReIndicateLightData();
            targetReInfo.setDevice_name(reInfo.getDevice_name());
            targetReInfo.setDevice_mesh_type("re");
            targetReInfo.setMac_address(reInfo.getMac_address());
            targetReInfo.setNight_mode_switch(OPENED);
            targetReInfo.setLed_night_mode_switch(OPENED);
            // The stored times are discarded, so choosing the schedule always restarts it at 22:00
            // to 07:00.
            targetReInfo.setNight_mode_start_time(DEFAULT_START_TIME);
            targetReInfo.setNight_mode_end_time(DEFAULT_END_TIME);
            targetReInfo.setLed_night_mode_start_time(DEFAULT_START_TIME);
            targetReInfo.setLed_night_mode_end_time(DEFAULT_END_TIME);
            mViewModel.setReLight(targetReInfo);
        }
    }
}
