/*
 * Shows and edits the indicator light schedule, which is either always on or timed between a start
 * and an end time. The fragment observes the ViewModel's lightInfo and loading LiveData with
 * itself as the single observer; each change toggles the loading dialog and redraws the mode
 * buttons and time rows through changeUi. Each user action, whether switching mode or confirming a
 * time in one of the two picker dialogs, builds a new IndicateLightInfo from the current lightInfo
 * plus the change. It updates the visible times at once and passes the new info to
 * setIndicateLightInfo. On failure the screen is redrawn from the ViewModel's value and a toast is
 * shown.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import java.util.Calendar;

import app.logging.DebugLog;

/**
 * Implementing Observer of Object lets one onChanged handle both the Boolean loading flag and the
 * light info.
 */
public class IndicateLightFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "IndicateLightFragment";
    /**
     * These string flags are written to both the function flag and the lamp flag; a function flag
     * equal to OPENED means timed mode.
     */
    private static final String OPENED = "1";
    private static final String CLOSED = "0";
    /**
     * Dialog ids passed to popupDialog and routed back through createDialog.
     */
    private static final int DIALOG_PICK_START_TIME = 101;
    private static final int DIALOG_PICK_END_TIME = 102;
    /**
     * Used when timed mode is switched on while either stored time is null or empty.
     */
    private static final String DEFAULT_START_TIME = "22:00";
    private static final String DEFAULT_END_TIME = "07:00";
    @BindView(R.id.rb_always_open)
    RadioButton mRbAlwaysOpen;
    @BindView(R.id.rb_timeing)
    RadioButton mRbTimeing;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_timing)
    LinearLayout mLlTiming;
    @BindView(R.id.rl_start_timing)
    RelativeLayout mRlStartTiming;
    @BindView(R.id.rl_end_timing)
    RelativeLayout mRlEndTiming;
    IndicateLightViewModel mIndicateLightViewModel;
    /**
     * The times currently shown; they also seed the pickers. While they are null, a picker opens
     * at the current clock time.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * On failure, changeUi repaints from the ViewModel's value, which undoes the times written to
     * the text views before the request was sent. Success needs no action here.
     */
    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean object) {

        }

        @Override
        public void onFailure() {
            changeUi();
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.check_is_init_system_time), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Does nothing while loading or before any info exists. The time fields and rows are refreshed
     * only in timed mode; always-open mode hides the timing rows and leaves the stored times
     * untouched.
     */
    private void changeUi() {
        DebugLog.logDebug(TAG, "SHOW LOAD = " + String.valueOf(mIndicateLightViewModel.loading.getValue()));
        if (mIndicateLightViewModel.loading.getValue()) {
            return;
        }
        IndicateLightInfo data = mIndicateLightViewModel.lightInfo.getValue();
        if (data == null) {
            return;
        }
        DebugLog.logDebug(TAG, "FunctionIsOpened = " + data.getmFunctionIsOpened());
        if (OPENED.equals(data.getmFunctionIsOpened())) {
            mRbTimeing.setChecked(true);
            mRbAlwaysOpen.setChecked(false);
            mLlTiming.setVisibility(View.VISIBLE);
            mStartTime = data.getmStartTime();
            mEndTime = data.getmEndTime();
            mTvEndTime.setText(mEndTime);
            mTvStartTime.setText(mStartTime);
        } else {
            mRbAlwaysOpen.setChecked(true);
            mRbTimeing.setChecked(false);
            mLlTiming.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logDebug(TAG, "onCreate");
        // The ViewModel is scoped to this fragment. Both LiveData are observed with the fragment's
        // lifecycle, so updates stop after it is destroyed.
        mIndicateLightViewModel = new ViewModelProvider(this).get(IndicateLightViewModel.class);
        mIndicateLightViewModel.lightInfo.observe(this, this);
        mIndicateLightViewModel.loading.observe(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indicate_lightup, container, false);
    }

    @Override
    public void onStop() {
        // Clears the flag set in initViews so the backend knows this screen is no longer showing.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(false);
        super.onStop();
    }

    /**
     * The picker opens at the current start time in 24-hour form, and confirming sends a timed
     * schedule with a new start time.
     */
    private Dialog createPickStartTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.time_picker_layout, null);
        final ZTETimePicker timePicker = layout.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getHourOfTime(mStartTime));
        timePicker.setCurrentMinute(getMinOfTime(mStartTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getActivity().getString((R.string.start_time))));
        builder.setView(layout);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok_represent_one), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                // Zero-pads both parts to HH:mm, for example hour 7 and minute 5 give "07:05",
                // while 22 and 30 give "22:30".
                String time = new StringBuilder().append(hour >= 10 ? hour + "" : "0" + hour).append(":").append(minute >= 10 ? minute + "" : "0" + minute).toString();
                DebugLog.logDebug(TAG, "start time = " + time);

                IndicateLightInfo lightInfo = new IndicateLightInfo();
                // Choosing a time always switches the function to timed mode and turns the lamp
                // flag on.
                lightInfo.setmFunctionIsOpened(OPENED);
                lightInfo.setmLampOpened(OPENED);
                lightInfo.setmStartTime(time);
                // The end time is kept from the current info. With no info yet, the dialog closes
                // without changing the display or sending anything.
                IndicateLightInfo temp = mIndicateLightViewModel.lightInfo.getValue();
                if (temp == null) {
                    return;
                }
                lightInfo.setmEndTime(temp.getmEndTime());

                mStartTime = lightInfo.getmStartTime();
                mEndTime = lightInfo.getmEndTime();
                mTvEndTime.setText(mEndTime);
                mTvStartTime.setText(mStartTime);
                mIndicateLightViewModel.setIndicateLightInfo(lightInfo, mUnIniteSystemTimeCallBack);
            }
        });
        final Dialog dialog = builder.create();

        return dialog;
    }

    /**
     * The mirror of the start picker: it is seeded from mEndTime and keeps the stored start time
     * while replacing the end time.
     */
    private Dialog createPickEndTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.time_picker_layout, null);
        final ZTETimePicker timePicker = layout.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getHourOfTime(mEndTime));
        timePicker.setCurrentMinute(getMinOfTime(mEndTime));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCustomTitle(customTitle(getActivity().getString((R.string.fininsh_time))));
        builder.setView(layout);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok_represent_one), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                String time = new StringBuilder().append(hour >= 10 ? hour + "" : "0" + hour).append(":").append(minute >= 10 ? minute + "" : "0" + minute).toString();

                IndicateLightInfo lightInfo = new IndicateLightInfo();
                lightInfo.setmFunctionIsOpened(OPENED);
                lightInfo.setmLampOpened(OPENED);
                IndicateLightInfo temp = mIndicateLightViewModel.lightInfo.getValue();
                if (temp == null) {
                    return;
                }
                lightInfo.setmStartTime(temp.getmStartTime());
                lightInfo.setmEndTime(time);
                DebugLog.logDebug(TAG, "end time = " + time);

                mStartTime = lightInfo.getmStartTime();
                mEndTime = lightInfo.getmEndTime();
                mTvEndTime.setText(mEndTime);
                mTvStartTime.setText(mStartTime);
                mIndicateLightViewModel.setIndicateLightInfo(lightInfo, mUnIniteSystemTimeCallBack);
            }
        });
        return builder.create();
    }

    /**
     * Builds the two picker dialogs for their ids and leaves any other id to the base fragment.
     */
    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_PICK_START_TIME:
                return createPickStartTimeDialog();
            case DIALOG_PICK_END_TIME:
                return createPickEndTimeDialog();
            default:
                return super.createDialog(id);
        }
    }

    /**
     * A null time gives the current hour. An unparsable one gives 0, so "22:00" gives 22 and "abc"
     * gives 0.
     */
    public int getHourOfTime(String time) {
        if (time == null) {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        int hour = 0;
        try {
            hour = Integer.parseInt(time.split(":")[0]);
        } catch (Exception e) {
        }
        return hour;
    }

    /**
     * Reads the part after the first colon, so "07:05" gives 5. A string with no colon, such as
     * "22", throws inside the try and gives 0.
     */
    public int getMinOfTime(String time) {
        if (time == null) {
            return Calendar.getInstance().get(Calendar.MINUTE);
        }
        int min = 0;
        try {
            min = Integer.parseInt(time.split(":")[1]);
        } catch (Exception e) {
        }
        return min;
    }

    @Override
    public void initViews() {
        // Marks this screen as showing in the backend until onStop clears the flag.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        mRlEndTiming.setOnClickListener(v -> {
            popupDialog(DIALOG_PICK_END_TIME, true);
        });
        mRlStartTiming.setOnClickListener(v -> {
            popupDialog(DIALOG_PICK_START_TIME, true);
        });
    }

    /**
     * A click on the mode that is already checked does nothing. Always-open sends CLOSED but keeps
     * the stored times and lamp state, so switching back to timed mode can reuse them.
     */
    @OnClick({R.id.rl_always_open, R.id.rl_timing})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_always_open) {
            if (mRbAlwaysOpen.isChecked()) {
                return;
            }
            IndicateLightInfo lightInfo = new IndicateLightInfo();
            lightInfo.setmFunctionIsOpened(CLOSED);
            IndicateLightInfo temp = mIndicateLightViewModel.lightInfo.getValue();
            if (temp == null) {
                return;
            }
            lightInfo.setmStartTime(temp.getmStartTime());
            lightInfo.setmEndTime(temp.getmEndTime());
            lightInfo.setmLampOpened(temp.getmLampOpened());
            mStartTime = lightInfo.getmStartTime();
            mEndTime = lightInfo.getmEndTime();
            mTvEndTime.setText(mEndTime);
            mTvStartTime.setText(mStartTime);
            mIndicateLightViewModel.setIndicateLightInfo(lightInfo, mUnIniteSystemTimeCallBack);
            return;
        }
        // Switching to timed mode sends OPENED as the function flag and carries over the stored
        // lamp state.
        if (mRbTimeing.isChecked()) {
            return;
        }

        IndicateLightInfo lightInfo = new IndicateLightInfo();
        lightInfo.setmFunctionIsOpened(OPENED);
        IndicateLightInfo temp1 = mIndicateLightViewModel.lightInfo.getValue();
        if (temp1 == null) {
            return;
        }

        // Stored times are reused only when both are non-empty; otherwise both fall back together
        // to 22:00 and 07:00, so one stored time is never paired with a default.
        if(temp1.getmStartTime() != null && !temp1.getmStartTime().isEmpty() && temp1.getmEndTime() != null && !temp1.getmEndTime().isEmpty()){
            DebugLog.logDebug(TAG,"StartTime NOEmpty");
            lightInfo.setmStartTime(temp1.getmStartTime());
            lightInfo.setmEndTime(temp1.getmEndTime());
        }else {
            lightInfo.setmStartTime(DEFAULT_START_TIME);
            lightInfo.setmEndTime(DEFAULT_END_TIME);
            DebugLog.logDebug(TAG,"StartTime isEmpty");
        }
        lightInfo.setmLampOpened(temp1.getmLampOpened());

        mStartTime = lightInfo.getmStartTime();
        mEndTime = lightInfo.getmEndTime();
        DebugLog.logDebug(TAG,"mStartTime = " + mStartTime + ", mEndTime = " + mEndTime + ","+"LampOpened = "+temp1.getmLampOpened());
        mTvEndTime.setText(mEndTime);
        mTvStartTime.setText(mStartTime);
        mIndicateLightViewModel.setIndicateLightInfo(lightInfo, mUnIniteSystemTimeCallBack);
    }

    @Override
    public void onChanged(Object object) {
        // Before loading has a first value the dialog is left as it is. Either way changeUi runs,
        // and it then needs loading to hold a value.
        if(mIndicateLightViewModel.loading.getValue() != null) {
            if (mIndicateLightViewModel.loading.getValue())
                showLoadingDialog();
            else
                removeLoadingDialog();
        }
        changeUi();
    }
}
