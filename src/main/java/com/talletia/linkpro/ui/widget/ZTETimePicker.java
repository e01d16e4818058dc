/*
 * Lays out two NumberPicker wheels side by side, hours 0 to 23 and minutes 0 to 59, each shown
 * with two digits. Both wheels share one value change listener that calls onTimeChanged, which
 * reads both wheels and reports hour and minute together to the OnTimeChangedListener. The setters
 * for the current hour and minute call it too, so a change made in code is reported the same way
 * as one made by the user.
 */
package com.talletia.linkpro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A time picker of two number wheels, hour and minute, whose ranges the callers can narrow
 * (setHourMinValue, setHourMaxValue, setMinMinValue, setMinMaxValue), e.g. so an end time cannot
 * come before a start time. The listener hears every change of either wheel.
 */
public class ZTETimePicker extends LinearLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(ZTETimePicker view, int hourOfDay, int minute);
    }

    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private OnTimeChangedListener mOnTimeChangedListener;

    public ZTETimePicker(Context context) {
        this(context, null);
    }

    public ZTETimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        // Locale.US keeps the digits ASCII, and %02d turns 7 into 07.
        NumberPicker.Formatter twoDigits = value -> String.format(java.util.Locale.US, "%02d", value);
        mHourPicker.setFormatter(twoDigits);
        mMinutePicker.setFormatter(twoDigits);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> onTimeChanged();
        mHourPicker.setOnValueChangedListener(changed);
        mMinutePicker.setOnValueChangedListener(changed);
        // A width of 0 with weight 1 gives each wheel half of the row.
        addView(mHourPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMinutePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Reads both wheels at call time, so the listener gets the full current time and not just the
     * wheel that moved.
     */
    private void onTimeChanged() {
        if (mOnTimeChangedListener != null) {
            mOnTimeChangedListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    /** The wheel always shows 24 hours. */
    public void setIs24HourView(Boolean is24HourView) {
    }

    public Integer getCurrentHour() {
        return mHourPicker.getValue();
    }

    public void setCurrentHour(Integer hour) {
        // NumberPicker.setValue does not fire its value change listener, so onTimeChanged is
        // called here directly; it fires even when the value is unchanged.
        mHourPicker.setValue(hour);
        onTimeChanged();
    }

    public Integer getCurrentMinute() {
        return mMinutePicker.getValue();
    }

    public void setCurrentMinute(Integer minute) {
        mMinutePicker.setValue(minute);
        onTimeChanged();
    }

    public void setHourMinValue(int value) {
        mHourPicker.setMinValue(value);
    }

    public void setHourMaxValue(int value) {
        mHourPicker.setMaxValue(value);
    }

    public void setMinMinValue(int value) {
        mMinutePicker.setMinValue(value);
    }

    public void setMinMaxValue(int value) {
        mMinutePicker.setMaxValue(value);
    }
}
