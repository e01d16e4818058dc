package com.talletia.linkpro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The app's number picker in dialogs (max connections and similar counts). Callers use the plain
 * NumberPicker members: setMinValue, setMaxValue, setValue, getValue and setWrapSelectorWheel.
 */
public class ZTENumberPicker extends NumberPicker {

    public ZTENumberPicker(Context context) {
        super(context);
    }

    public ZTENumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTENumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
