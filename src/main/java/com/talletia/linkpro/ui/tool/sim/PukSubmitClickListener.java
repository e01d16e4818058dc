/*
 * Handles the OK tap in SimUnlockFragment's PUK dialog. It forwards the entry fields, toggles,
 * error and attempt labels, lock image, both buttons and the dialog to the fragment's static
 * submit handler, with the tapped view last. The listener keeps no state and does no checking.
 * Input handling and any request that follows belong to the handler.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The PUK dialog's OK click: passes the dialog's views to SimUnlockFragment.onPukSubmitClick.
 */
public final class PukSubmitClickListener implements View.OnClickListener {

	/**
	 * These are public final references, set once. They keep the dialog's views reachable while
	 * the listener stays on the OK button.
	 */
	public final SimUnlockFragment fragment;
	public final EditText etPuk;
	public final ToggleButton toggleButtonPuk;
	public final EditText etNewPin;
	public final ToggleButton toggleButtonNewPin;
	public final EditText etConfirmPin;
	public final ToggleButton toggleButtonConfirmPin;
	public final TextView tvInputPUKError;
	public final TextView tvConfirmNewPinError;
	public final ImageView pukLocked;
	public final Button okButton;
	public final Button cancelButton;
	public final AlertDialog dialog;
	public final TextView tvLastPukError;
	public final TextView tvLeftInputPUKTimes;

	/**
	 * Each argument is stored under its matching name. okButton and cancelButton are both Button,
	 * so the caller must pass them in this order.
	 */
	public PukSubmitClickListener(SimUnlockFragment fragment, EditText etPuk, ToggleButton toggleButtonPuk, EditText etNewPin, ToggleButton toggleButtonNewPin, EditText etConfirmPin, ToggleButton toggleButtonConfirmPin, TextView tvInputPUKError, TextView tvConfirmNewPinError, ImageView pukLocked, Button okButton, Button cancelButton, AlertDialog dialog, TextView tvLastPukError, TextView tvLeftInputPUKTimes) {
		this.fragment = fragment;
		this.etPuk = etPuk;
		this.toggleButtonPuk = toggleButtonPuk;
		this.etNewPin = etNewPin;
		this.toggleButtonNewPin = toggleButtonNewPin;
		this.etConfirmPin = etConfirmPin;
		this.toggleButtonConfirmPin = toggleButtonConfirmPin;
		this.tvInputPUKError = tvInputPUKError;
		this.tvConfirmNewPinError = tvConfirmNewPinError;
		this.pukLocked = pukLocked;
		this.okButton = okButton;
		this.cancelButton = cancelButton;
		this.dialog = dialog;
		this.tvLastPukError = tvLastPukError;
		this.tvLeftInputPUKTimes = tvLeftInputPUKTimes;
	}

	@Override
	public final void onClick(View view) {
		// Arguments go in the handler's parameter order, with the tapped view last. Many
		// parameters share the same type, so any reordering must be checked by hand.
		SimUnlockFragment.onPukSubmitClick(fragment, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin, etConfirmPin, toggleButtonConfirmPin, tvInputPUKError, tvConfirmNewPinError, pukLocked, okButton, cancelButton, dialog, tvLastPukError, tvLeftInputPUKTimes, view);
	}
}
