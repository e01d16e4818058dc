/*
 * In onCreate, reads the current, start and end Calendar values from the arguments. In
 * onViewCreated, it sets the picker's range and shows the current date, or today's date when none
 * was given. Both buttons lead to onClick. onClick reports the chosen date only for done, and
 * closes the dialog in either case. The listener is set from outside through
 * setOnSelectedDateListener.
 */
package com.talletia.linkpro.ui.userguide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talletia.linkpro.R;

import java.util.Calendar;

/**
 * Dialog for choosing a day, the date counterpart of TimePickerDialog: a title-less,
 * non-cancelable fragment with a back and a done button. The arguments give the current date and
 * the first and last dates that can be picked. The month handed to the listener counts from 1.
 */
public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are argument keys. Each value is a Calendar stored as a Serializable, and any of them
     * may be left out.
     */
    public static final String CURRENT_DATE = "datepicker_current_date";

    public static final String START_DATE = "datepicker_start_date";

    public static final String END_DATE = "datepicker_end_date";

    OnDateSelectedListener onSelectedDateListener;

    Calendar calendar;

    Calendar startDate;

    Calendar endDate;

    DatePicker datePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and taps outside the dialog do not close it. Only the two buttons close it,
        // through dismiss.
        setCancelable(false);
        // An arguments bundle must be set before onCreate runs. A missing key gives null, and
        // onViewCreated handles a null for each of the three dates.
        calendar = (Calendar) getArguments().getSerializable(CURRENT_DATE);
        startDate = (Calendar) getArguments().getSerializable(START_DATE);
        endDate = (Calendar) getArguments().getSerializable(END_DATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a plain Dialog with the fragment's theme, so the view from onCreateView makes up
        // the whole content.
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is set. DialogFragment sets the
        // returned view as the content only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        datePicker = view.findViewById(R.id.datePicker);
        ((TextView) view.findViewById(R.id.btn_pick_back)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.btn_pick_done)).setOnClickListener(this);
        // When no current date was given, the picker opens on today's date.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The bounds are set before updateDate, so the date is applied with the range already in
        // place. A null bound leaves that end of the range open.
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        // Calendar.MONTH counts from 0, as DatePicker does, so the value is passed through
        // unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View view) {
        // Tapping back, or tapping done with no listener set, only closes the dialog.
        if (view.getId() == R.id.btn_pick_done && onSelectedDateListener != null) {
            // DatePicker counts months from 0. Picking March reads 2 here, and the listener
            // receives 3.
            onSelectedDateListener.onDateSelected(datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth());
        }
        dismiss();
    }

    public void setOnSelectedDateListener(OnDateSelectedListener onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    /**
     * month runs from 1 to 12, while year and day are as the picker shows them.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
