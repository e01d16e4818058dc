package com.talletia.linkpro.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that reports when its popup opens and closes through SpinnerPopupListener.
 */
@SuppressLint("AppCompatCustomView")
public class CustomSpinner extends Spinner {
    private boolean mOpenInitiated = false;
    private SpinnerPopupListener mListener;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining window focus after an open is treated as the popup closing. mOpenInitiated is
        // reset here, so only the first focus regain after an open reports a close.
        if (hasFocus && mOpenInitiated) {
            mOpenInitiated = false;
            if (null != mListener) {
                mListener.onSpinnerClosed();
            }
        }
    }

    @Override
    public boolean performClick() {
        // super runs first so the popup is already shown before onSpinnerOpened fires.
        boolean handled = super.performClick();
        mOpenInitiated = true;
        if (null != mListener) {
            mListener.onSpinnerOpened();
        }
        return handled;
    }

    public void setOnSpinnerPopupListener(SpinnerPopupListener onSpinnerPopupListener) {
        mListener = onSpinnerPopupListener;
    }

    public interface SpinnerPopupListener {

        void onSpinnerClosed();

        void onSpinnerOpened();
    }
}
