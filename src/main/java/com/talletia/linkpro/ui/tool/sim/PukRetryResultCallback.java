/*
 * Receives the outcome of a PUK unlock request made through SimPinViewModel. It passes both result
 * flags, along with the PUK dialog's views and buttons, to a static handler in SimUnlockFragment.
 * The callback only carries references and does not decide anything. Whatever the dialog shows
 * after the attempt is set by the handler.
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
 * Passes the result of a PUK unlock, with the PUK dialog's views, to
 * SimUnlockFragment.onPukRetryResult.
 */
public final class PukRetryResultCallback implements SimPinViewModel.SimActionCallback {

	/**
	 * These are public final references, set once. They stay reachable for as long as whoever
	 * holds the callback keeps it.
	 */
	public final SimUnlockFragment fragment;
	public final ImageView pukLocked;
	public final AlertDialog dialog;
	public final Button okButton;
	public final Button cancelButton;
	public final TextView tvInputPUKError;
	public final TextView tvLastPukError;
	public final TextView tvLeftInputPUKTimes;
	public final EditText etPuk;
	public final ToggleButton toggleButtonPuk;
	public final EditText etNewPin;
	public final ToggleButton toggleButtonNewPin;
	public final EditText etConfirmPin;
	public final ToggleButton toggleButtonConfirmPin;

	/**
	 * Each argument is stored under its matching name. The order of the arguments matches the
	 * order used when forwarding below.
	 */
	public PukRetryResultCallback(SimUnlockFragment fragment, ImageView pukLocked, AlertDialog dialog, Button okButton, Button cancelButton, TextView tvInputPUKError, TextView tvLastPukError, TextView tvLeftInputPUKTimes, EditText etPuk, ToggleButton toggleButtonPuk, EditText etNewPin, ToggleButton toggleButtonNewPin, EditText etConfirmPin, ToggleButton toggleButtonConfirmPin) {
		this.fragment = fragment;
		this.pukLocked = pukLocked;
		this.dialog = dialog;
		this.okButton = okButton;
		this.cancelButton = cancelButton;
		this.tvInputPUKError = tvInputPUKError;
		this.tvLastPukError = tvLastPukError;
		this.tvLeftInputPUKTimes = tvLeftInputPUKTimes;
		this.etPuk = etPuk;
		this.toggleButtonPuk = toggleButtonPuk;
		this.etNewPin = etNewPin;
		this.toggleButtonNewPin = toggleButtonNewPin;
		this.etConfirmPin = etConfirmPin;
		this.toggleButtonConfirmPin = toggleButtonConfirmPin;
	}

	@Override
	public final void onResult(boolean isSuccess, boolean isNetError) {
		// The two flags are passed last, in the order they arrive, after every view. Both are
		// boolean, so swapping them would still compile.
		SimUnlockFragment.onPukRetryResult(fragment, pukLocked, dialog, okButton, cancelButton, tvInputPUKError, tvLastPukError, tvLeftInputPUKTimes, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin, etConfirmPin, toggleButtonConfirmPin, isSuccess, isNetError);
	}
}
