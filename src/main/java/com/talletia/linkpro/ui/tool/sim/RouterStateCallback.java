/*
 * Applies the router's running state to the PIN dialog widgets held by SimPinRetryTask, after a
 * PIN attempt that may still succeed on retry. A modem still in MODEM_WAITPIN means the PIN was
 * not accepted, so the dialog reopens for input and shows the remaining tries. Any other status
 * counts as unlocked and closes the dialog.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.view.View;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;

public class RouterStateCallback implements DeviceManagerEntry.Callback<RouterRunningStateInfo> {
    private final SimPinRetryTask task;

    public RouterStateCallback(SimPinRetryTask task) {
        this.task = task;
    }

    @Override
    public void onFailure() {
        // Failing to read the state closes the PIN dialog instead of leaving it waiting.
        task.dialog.dismiss();
        task.errorText.setVisibility(View.GONE);
        if (task.fragment._aniDraw.isRunning()) {
            task.fragment._aniDraw.stop();
        }
        task.progressIcon.setVisibility(View.GONE);
        task.pinInput.setEnabled(true);
        task.pinToggle.setEnabled(true);
    }

    @Override
    public void onSuccess(RouterRunningStateInfo routerState) {
        // Only MODEM_WAITPIN counts as a rejected PIN; every other modem status takes the default
        // branch.
        switch (routerState.mModemStatus) {
            case MODEM_WAITPIN: {
                //SIM still waits for the PIN
                if (task.fragment._aniDraw.isRunning()) {
                    task.fragment._aniDraw.stop();
                }
                task.progressIcon.setVisibility(View.GONE);
                task.unlockButton.setEnabled(true);
                task.cancelButton.setEnabled(true);
                task.remainingText.setText(task.fragment.getString(R.string.left_pin_inputtimes, task.fragment.mViewModel.simStatus.getValue().mLeftInputPinTimes));
                task.errorText.setVisibility(View.VISIBLE);
                // With no PIN tries left, e.g. mLeftInputPinTimes 0, the PIN dialog gives way to
                // dialog 102, which SimUnlockFragment.createDialog maps to the PUK dialog.
                if (task.fragment.mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0) {
                    task.dialog.dismiss();
                    task.fragment.popupDialog(102, false);
                }
                break;
            }
            default: {
                //Unlock success
                task.dialog.dismiss();
                task.errorText.setVisibility(View.GONE);
                if (task.fragment._aniDraw.isRunning()) {
                    task.fragment._aniDraw.stop();
                }
                task.progressIcon.setVisibility(View.GONE);
                break;
            }
        }
        // Both branches end here, so the PIN field and its show/hide toggle are re-enabled
        // whatever the status.
        task.pinInput.setEnabled(true);
        task.pinToggle.setEnabled(true);
    }
}
