/*
 * Edits the CAP indicator-light mode. "0" (shown as always-open) and "1" (scheduled off between a
 * start and an end time) are the two modes. onCreate gets MeshIndicateDetailVM, loads capInfo and
 * redraws through refreshUi whenever it arrives. Each user action copies the current capInfo into
 * a new IndicateLightInfo with one change, shows a loading dialog and calls setCapLight. The
 * saveResult observer then reloads capInfo and removes the dialog, so the screen shows the state
 * read back after the save rather than the local edit. The time pickers are created by id in
 * createDialog and opened through popupDialog.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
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
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import java.util.Calendar;

public class MeshLightCapDetailFragment extends BaseFragment {
    private static final String TAG = "MeshLightCapDetail";
    private static final String CLOSED = "0";
    private static final String OPENED = "1";
    /**
     * Dialog ids routed through createDialog.
     */
    private static final int DIALOG_PICK_START_TIME = 101;
    private static final int DIALOG_PICK_END_TIME = 102;
    /**
     * Used only when scheduled mode is switched on and both stored times are empty strings.
     */
    private static final String DEFAULT_START_TIME = "22:00";
    private static final String DEFAULT_END_TIME = "07:00";
    MeshIndicateDetailVM mViewModel;
    @BindView(R.id.management_light_radio_button_open)
    RadioButton mRadioButtonAlwaysOpen;
    @BindView(R.id.management_light_radio_button_close)
    RadioButton mRadioButtonScheduleOff;
    @BindView(R.id.management_mesh_light_set_time)
    LinearLayout mLayoutTimeSet;
    @BindView(R.id.management_mesh_light_start_relative_layout)
    RelativeLayout mLayoutStartTime;
    @BindView(R.id.management_mesh_light_end_relative_layout)
    RelativeLayout mLayoutEndTime;
    @BindView(R.id.management_mesh_light_end_time)
    TextView mTextViewEndTime;
    @BindView(R.id.management_mesh_light_start_time)
    TextView mTextViewStartTime;
    private CompoundButton.OnCheckedChangeListener mAlwaysOpenCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener mScheduleOffCheckedChangeListener;
    /**
     * Copied from capInfo by refreshUi only while the flag is "1". They preset the pickers; while
     * null, a picker opens at the current clock time.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Cancel does nothing. OK builds an "HH:MM" string and saves flag "1" with the stored start
     * time and the picked end time.
     */
    private Dialog createPickEndTimeDialog() {
        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.time_picker_dialog_layout, null);
        final ZTETimePicker ztePicker = (ZTETimePicker) customView.findViewById(R.id.zte_picker_view);
        ztePicker.setIs24HourView(true);
        ztePicker.setCurrentHour(getHourOfTime(mEndTime));
        ztePicker.setCurrentMinute(getMinOfTime(mEndTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.mesh_esd_timer_title));
        builder.setView(customView);
        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), null);
        builder.setPositiveButton(getString(R.string.alert_button_ok), (dialog, which) -> {
            ztePicker.clearFocus();
            int hour = ztePicker.getCurrentHour();
            int min = ztePicker.getCurrentMinute();
            // Each part is zero-padded to two digits; for example, hour 7 and minute 5 give
            // "07:05", and hour 22 and minute 30 give "22:30".
            String time = new StringBuilder()
                    .append(hour >= 10 ? "" + hour : "0" + hour).append(":")
                    .append(min >= 10 ? "" + min : "0" + min).toString();
            IndicateLightInfo capInfo;
            capInfo = mViewModel.capInfo.getValue();
            // Without loaded capInfo there is no start time to keep, so nothing is sent and no
            // loading dialog is shown.
            if (capInfo == null) {
                return;
            }
            // The saveResult observer removes this dialog when the save completes.
            showLoadingDialog();
            IndicateLightInfo newCapResult = new IndicateLightInfo();
            // Picking a time always saves flag "1", so the scheduled mode stays selected.
            newCapResult.setmFunctionIsOpened(OPENED);
            newCapResult.setmStartTime(capInfo.getmStartTime());
            newCapResult.setmEndTime(time);
            DebugLog.logDebug(TAG, "cap picker end time =" + time);
            mViewModel.setCapLight(newCapResult);
        });
        return builder.create();
    }

    /**
     * Same as the end-time dialog, but it replaces the start time and keeps the stored end time.
     */
    private Dialog createPickStartTimeDialog() {
        final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.time_picker_dialog_layout, null);
        final ZTETimePicker ztePicker = customView.findViewById(R.id.zte_picker_view);
        ztePicker.setIs24HourView(true);
        ztePicker.setCurrentHour(getHourOfTime(mStartTime));
        ztePicker.setCurrentMinute(getMinOfTime(mStartTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.mesh_light_start_time));
        builder.setView(customView);
        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), null);
        builder.setPositiveButton(getString(R.string.alert_button_ok), (dialog, which) -> {
            ztePicker.clearFocus();
            int hour = ztePicker.getCurrentHour();
            int min = ztePicker.getCurrentMinute();
            String time = new StringBuilder()
                    .append(hour >= 10 ? "" + hour : "0" + hour).append(":")
                    .append(min >= 10 ? "" + min : "0" + min).toString();
            IndicateLightInfo capInfo = mViewModel.capInfo.getValue();
            if (capInfo == null) {
                return;
            }
            showLoadingDialog();
            IndicateLightInfo newCapResult = new IndicateLightInfo();
            newCapResult.setmFunctionIsOpened(OPENED);
            newCapResult.setmStartTime(time);
            newCapResult.setmEndTime(capInfo.getmEndTime());
            DebugLog.logDebug(TAG, "cap picker start time =" + time);
            mViewModel.setCapLight(newCapResult);
        });
        return builder.create();
    }

    /**
     * "22:00" gives 22. A null string gives the current hour. A string that does not parse, such
     * as "", gives 0 because parseInt throws.
     */
    private int getHourOfTime(String timeStr) {
        if (timeStr == null) {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        try {
            return Integer.parseInt(timeStr.split(":")[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "07:05" gives 5. A null string gives the current minute. A string without a colon gives 0
     * because index 1 is out of bounds.
     */
    private int getMinOfTime(String timeStr) {
        if (timeStr == null) {
            return Calendar.getInstance().get(Calendar.MINUTE);
        }
        try {
            return Integer.parseInt(timeStr.split(":")[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Does nothing until capInfo is loaded. Both radio buttons are set explicitly in each branch
     * so exactly one is checked. The time block is hidden with GONE, which removes its space from
     * the layout.
     */
    private void refreshUi() {
        IndicateLightInfo capInfo = mViewModel.capInfo.getValue();
        if (capInfo == null) {
            return;
        }
        if (capInfo.getmFunctionIsOpened().equals(OPENED)) {
            mRadioButtonScheduleOff.setChecked(true);
            mRadioButtonAlwaysOpen.setChecked(false);
            mLayoutTimeSet.setVisibility(View.VISIBLE);
            mStartTime = capInfo.getmStartTime();
            mEndTime = capInfo.getmEndTime();
            mTextViewStartTime.setText(mStartTime);
            mTextViewEndTime.setText(mEndTime);
        } else if (capInfo.getmFunctionIsOpened().equals(CLOSED)) {
            mRadioButtonAlwaysOpen.setChecked(true);
            mRadioButtonScheduleOff.setChecked(false);
            mLayoutTimeSet.setVisibility(View.GONE);
        }
    }

    /**
     * Ids other than the two picker ids go to the base class.
     */
    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
            case DIALOG_PICK_START_TIME:
                return createPickStartTimeDialog();
            case DIALOG_PICK_END_TIME:
                return createPickEndTimeDialog();
            default:
                return super.createDialog(dialogId);
        }
    }

    @Override
    public void initViews() {
        mLayoutEndTime.setOnClickListener(v -> popupDialog(DIALOG_PICK_END_TIME, true));
        mLayoutStartTime.setOnClickListener(v -> popupDialog(DIALOG_PICK_START_TIME, true));
        // Draws any capInfo the view model already holds when the views are set up.
        refreshUi();
    }

    /**
     * Always-open saves flag "0" but keeps the stored times, so they come back when scheduled mode
     * is turned on again. Schedule-off saves flag "1" with the stored times.
     */
    @OnClick({R.id.management_light_always_open_relative_layout, R.id.management_light_schedule_off_relative_layout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.management_light_always_open_relative_layout) {
            IndicateLightInfo capInfo = mViewModel.capInfo.getValue();
            if (capInfo == null) {
                return;
            }
            showLoadingDialog();
            IndicateLightInfo newCapResult = new IndicateLightInfo();
            newCapResult.setmFunctionIsOpened(CLOSED);
            newCapResult.setmStartTime(capInfo.getmStartTime());
            newCapResult.setmEndTime(capInfo.getmEndTime());
            mViewModel.setCapLight(newCapResult);
        } else {
            // These view changes happen before the capInfo check, so they stay even if nothing is
            // saved.
            mLayoutTimeSet.setVisibility(View.VISIBLE);
            mRadioButtonAlwaysOpen.setChecked(false);
            //set mViewModel
            IndicateLightInfo capInfo = mViewModel.capInfo.getValue();
            if (capInfo == null) {
                return;
            }
            showLoadingDialog();
            IndicateLightInfo newCapResult = new IndicateLightInfo();
            newCapResult.setmFunctionIsOpened(OPENED);
            // Defaults apply only when both times are empty. For example, start "" and end "06:00"
            // are sent unchanged.
            if (capInfo.getmStartTime().equals("") && capInfo.getmEndTime().equals("")) {
                newCapResult.setmStartTime(DEFAULT_START_TIME);
                newCapResult.setmEndTime(DEFAULT_END_TIME);
            } else {
                newCapResult.setmStartTime(capInfo.getmStartTime());
                newCapResult.setmEndTime(capInfo.getmEndTime());
            }
            mViewModel.setCapLight(newCapResult);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MeshIndicateDetailVM.class);
        mViewModel.observeFragmentState(this);
        //1.请求CAP指示灯功能属性
        mViewModel.loadCapLightInfo();
        // A null value is ignored and the screen keeps its last state.
        mViewModel.capInfo.observe(this, indicateLightInfo -> {
            if (indicateLightInfo != null) {
                refreshUi();
            }
        });

        // Whatever Boolean arrives, capInfo is reloaded and the dialog removed, so the screen
        // re-reads the stored state after each attempt.
        mViewModel.saveResult.observe(this, aBoolean -> {
            mViewModel.loadCapLightInfo();
            removeLoadingDialog();
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.management_mesh_light_cap_detail_fragment, container, false);
    }
}
