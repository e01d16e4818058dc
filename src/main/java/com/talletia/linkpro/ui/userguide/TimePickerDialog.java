/*
 * Shows a 24-hour hour-and-minute picker in a plain dialog that cannot be cancelled, and reports
 * the chosen time to an OnTimeSelectedListener. The starting time comes from a Calendar passed in
 * the arguments under CURRENT_DATE, or from the current time when none is given. onCreate reads
 * the arguments, onCreateView styles the window and inflates the layout, and onViewCreated finds
 * the picker and buttons, adjusts the picker's layout and only then calls initDatePicker. The done
 * button reports the picker's current hour and minute and dismisses; the back button only
 * dismisses.
 */
package com.talletia.linkpro.ui.userguide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.talletia.linkpro.R;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment implements
        View.OnClickListener, TimePicker.OnTimeChangedListener {

    public static final String CURRENT_DATE = "datepicker_current_date";

    public static final String START_DATE = "datepicker_start_date";

    public static final String END_DATE = "datepicker_end_date";

    /**
     * Receives the chosen time; it is cleared in onDestroyView, so it must be set again for a new
     * view.
     */
    OnTimeSelectedListener onSelectedDateListener;

    Calendar calendar;

    /**
     * A value of -1 here or in mMinute means no time has been chosen yet, so initDatePicker takes
     * both values from calendar.
     */
    int mHour = -1;

    int mMinute = -1;

    TimePicker timePicker;

    TextView backButton;

    TextView ensureButton;

    View splitLineV;

    /**
     * Returns early until onViewCreated has assigned timePicker.
     */
    private void initDatePicker() {
        if (timePicker == null) {
            return;
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // If either field is still -1, both are replaced: with no CURRENT_DATE argument at 14:05,
        // the picker opens at hour 14, minute 5.
        if(mHour == -1 || mMinute == -1) {
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
        }

        timePicker.setHour(mHour);
        timePicker.setMinute(mMinute);
        // The 24-hour view matches HOUR_OF_DAY, so hours run from 0 to 23 without an AM/PM switch.
        timePicker.setIs24HourView(true);
    }

    /**
     * Reads the picker's live values rather than mHour and mMinute, so whatever the user scrolled
     * to is reported; with no listener the dialog still closes.
     */
    private void returnSelectedDateUnderLOLLIPOP() {
        if (onSelectedDateListener != null) {
            onSelectedDateListener.onTimeSelected(timePicker.getHour(), timePicker.getMinute());
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes without calling the listener.
            case R.id.btn_pick_back:
                dismiss();
                break;


            case R.id.btn_pick_done:
                returnSelectedDateUnderLOLLIPOP();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so the two buttons are the way
        // out.
        setCancelable(false);
        // getArguments() must be non-null here; if CURRENT_DATE is absent, getSerializable gives
        // null and initDatePicker falls back to the current time.
        calendar = (Calendar) this.getArguments().getSerializable(CURRENT_DATE);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = getTheme();
        // Builds a bare Dialog with the fragment's theme, so no title or buttons come from an
        // AlertDialog builder.
        return new Dialog(getActivity(), theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no inflater, the default DialogFragment behaviour is used and the window is left
        // unstyled.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The title feature has to be removed before the dialog's content is set, which
        // DialogFragment does after this method returns; 0.8 makes the background behind the
        // dialog mostly dark.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0.8f);

        return inflater.inflate(R.layout.dialog_time_picker, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onSelectedDateListener = null;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (onSelectedDateListener != null) {
            onSelectedDateListener.onTimeSelected(hourOfDay, minute);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timePicker = (TimePicker) view.findViewById(R.id.datePicker);
        backButton = (TextView) view.findViewById(R.id.btn_pick_back);
        backButton.setOnClickListener(this);
        ensureButton = (TextView) view.findViewById(R.id.btn_pick_done);
        ensureButton.setOnClickListener(this);
        splitLineV = view.findViewById(R.id.split_line);

        // Hides the first child of the picker's first inner ViewGroup; this relies on the platform
        // TimePicker's internal hierarchy, and a different hierarchy could throw
        // ClassCastException or hide another part.
        ViewGroup tp = (ViewGroup) timePicker.getChildAt(0);
        tp.getChildAt(0).setVisibility(View.GONE);

        // The cast needs the picker's parent in dialog_time_picker to be a LinearLayout; the
        // margin of 10 is in pixels.
        LinearLayout.LayoutParams linearly =
                (LinearLayout.LayoutParams) timePicker.getLayoutParams();
        linearly.bottomMargin = 10;
        timePicker.setLayoutParams(linearly);

        // Must come after timePicker is assigned above, since initDatePicker does nothing while it
        // is null.
        initDatePicker();
    }

    public void setOnSelectedDateListener(OnTimeSelectedListener onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    /**
     * Precondition: onViewCreated must already have run, because timePicker is used directly and
     * is null before then.
     */
    public void setTime(int hourOfDay, int minute) {
        mHour = hourOfDay;
        mMinute = minute;
        timePicker.setHour(mHour);
        timePicker.setMinute(mMinute);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }
}
