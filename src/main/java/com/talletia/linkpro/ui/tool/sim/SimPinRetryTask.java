/*
 * Runnable that the PIN dialog posts 20 seconds after an unlock attempt that failed but may still
 * succeed on retry. It carries the dialog and its widgets, which are still disabled while the lock
 * animation runs. When run, it asks DeviceManagerEntry for the router's running state and passes
 * itself to a RouterStateCallback, which reads these public fields to settle the dialog.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;

public class SimPinRetryTask implements Runnable {
    public final SimUnlockFragment fragment;
    public final ImageView progressIcon;
    public final Button unlockButton;
    public final Button cancelButton;
    public final TextView remainingText;
    public final TextView errorText;
    public final AlertDialog dialog;
    public final EditText pinInput;
    public final ToggleButton pinToggle;

    /**
     * The parameter names follow the fragment's local variables; the fields give them the names
     * RouterStateCallback uses.
     */
    public SimPinRetryTask(SimUnlockFragment fragment,
                    ImageView pinLocked,
                    Button okButton,
                    Button cancelButton,
                    TextView tvLeftInputPINTimes,
                    TextView tvInputPINError,
                    AlertDialog dialog,
                    EditText etPin,
                    ToggleButton toggleButtonPin) {
        this.fragment = fragment;
        this.progressIcon = pinLocked;
        this.unlockButton = okButton;
        this.cancelButton = cancelButton;
        this.remainingText = tvLeftInputPINTimes;
        this.errorText = tvInputPINError;
        this.dialog = dialog;
        this.pinInput = etPin;
        this.pinToggle = toggleButtonPin;
    }

    @Override
    public void run() {
        try {
            // A fragment no longer attached to an activity has no context to query with, so the
            // check is skipped.
            if (fragment.getActivity() == null)
                return;
            DeviceManagerEntry.getInstance(fragment.getContext()).getRunningState(new RouterStateCallback(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
