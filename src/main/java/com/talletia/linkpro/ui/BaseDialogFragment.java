/*
 * Wraps a dialog built elsewhere in a DialogFragment so it survives recreation. newInstance stores
 * an id and a cancelable flag. onCreateDialog asks a DialogFactory for the dialog with that id,
 * using the parent fragment when it implements the interface and the activity otherwise, and by
 * default anchors the dialog near the bottom of the screen. The id and flag are saved and restored
 * across recreation, while the dismiss listener and gravity setting live only in fields.
 */
package com.talletia.linkpro.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talletia.linkpro.R;

public class BaseDialogFragment extends DialogFragment {

    private static final String KEY_DIALOG_CANCELABLE = "dialog_cancelable";
    private static final String KEY_DIALOG_ID = "dialog_id";
    private boolean mDialogCancelable = true;
    private int mDialogId;
    /**
     * Not saved in the instance state, so a recreated fragment falls back to true.
     */
    private boolean mGravityBottom = true;
    private Dialog mDialog;

    private DismissListener mDismissListener;

    public static BaseDialogFragment newInstance(int id, boolean cancelable) {
        BaseDialogFragment fragment = new BaseDialogFragment();
        fragment.setupDialog(id, cancelable);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the host activity to implement DialogFactory unless the parent
        // fragment does. BaseFragment shows these dialogs in its child fragment manager, which
        // makes it the parent.
        DialogFactory dialogFactory = (DialogFactory) getActivity();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof DialogFactory) {
            dialogFactory = (DialogFactory) parentFragment;
        }
        // A recreated fragment starts with default fields, so the id and flag come back from the
        // bundle written in onSaveInstanceState.
        if (null != savedInstanceState) {
            mDialogId = savedInstanceState.getInt(KEY_DIALOG_ID, 0);
            mDialogCancelable = savedInstanceState.getBoolean(KEY_DIALOG_CANCELABLE, true);
            setCancelable(mDialogCancelable);
        }
        Dialog dialog = dialogFactory.createDialog(mDialogId);
        if (mGravityBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            int windowHeightPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_window_height);
            // verticalMargin is a fraction of the screen height. With a 120 px dimension on a 2400
            // px tall display it is 0.05, which lifts the bottom-gravity window by 5 percent of
            // the height.
            wl.verticalMargin = (float) windowHeightPixel / (float) getActivity().getResources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setAttributes(wl);
        }
        // Kept so onStart can style the buttons once the dialog is showing.
        mDialog = dialog;
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(KEY_DIALOG_ID, mDialogId);
            outState.putBoolean(KEY_DIALOG_CANCELABLE, mDialogCancelable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so isShowing is true inside setDialogStyle. The cast
        // requires the factory to return an AlertDialog.
        setDialogStyle((AlertDialog) mDialog);
    }

    public void setDialogStyle(AlertDialog alertDialog) {
        if (alertDialog != null && alertDialog.isShowing()) {
            Button b1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button b2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Both buttons receive the same params object with weight 10, so they carry equal
            // weight in the button bar. The positive button's params must be LinearLayout params
            // or this cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) b1.getLayoutParams();
            layoutParams.weight = 10;
            b1.setLayoutParams(layoutParams);
            b2.setLayoutParams(layoutParams);
        }
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * Not saved in the instance state, so a recreated fragment has no listener.
     */
    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void setGravityBottom(boolean gravityBottom) {
        mGravityBottom = gravityBottom;
    }

    public void setupDialog(int id, boolean cancelable) {
        mDialogId = id;
        mDialogCancelable = cancelable;
        setCancelable(cancelable);
    }
}
