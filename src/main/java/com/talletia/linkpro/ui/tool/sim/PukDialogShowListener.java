/*
 * This is one of three adapters for the PUK dialog in SimUnlockFragment, alongside
 * PukSubmitClickListener and PukRetryResultCallback. This one fires when the dialog is shown. It
 * forwards the entry fields, toggles, error labels, lock image and dialog to the fragment's static
 * show handler. It holds no buttons and no state of its own, and the handler does all the work.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Keeps the PUK dialog's views and, when the dialog is shown, passes them to
 * SimUnlockFragment.onPukDialogShow with the shown DialogInterface last.
 */
public final class PukDialogShowListener implements DialogInterface.OnShowListener {

	/**
	 * These are public final references, set once in the constructor. They point to the same
	 * dialog views that the submit listener and the retry callback hold.
	 */
	public final SimUnlockFragment fragment;
	public final AlertDialog dialog;
	public final EditText etPuk;
	public final ToggleButton toggleButtonPuk;
	public final EditText etNewPin;
	public final ToggleButton toggleButtonNewPin;
	public final EditText etConfirmPin;
	public final ToggleButton toggleButtonConfirmPin;
	public final TextView tvInputPUKError;
	public final TextView tvConfirmNewPinError;
	public final ImageView pukLocked;
	public final TextView tvLastPukError;
	public final TextView tvLeftInputPUKTimes;

	/**
	 * Each argument is stored under its matching name. The caller must pass views from the dialog
	 * that this listener is registered on.
	 */
	public PukDialogShowListener(SimUnlockFragment fragment, AlertDialog dialog, EditText etPuk, ToggleButton toggleButtonPuk, EditText etNewPin, ToggleButton toggleButtonNewPin, EditText etConfirmPin, ToggleButton toggleButtonConfirmPin, TextView tvInputPUKError, TextView tvConfirmNewPinError, ImageView pukLocked, TextView tvLastPukError, TextView tvLeftInputPUKTimes) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.etPuk = etPuk;
		this.toggleButtonPuk = toggleButtonPuk;
		this.etNewPin = etNewPin;
		this.toggleButtonNewPin = toggleButtonNewPin;
		this.etConfirmPin = etConfirmPin;
		this.toggleButtonConfirmPin = toggleButtonConfirmPin;
		this.tvInputPUKError = tvInputPUKError;
		this.tvConfirmNewPinError = tvConfirmNewPinError;
		this.pukLocked = pukLocked;
		this.tvLastPukError = tvLastPukError;
		this.tvLeftInputPUKTimes = tvLeftInputPUKTimes;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// The stored AlertDialog and the DialogInterface the platform supplies are forwarded as
		// two separate arguments, with the interface last. Many parameters share the same type, so
		// a reordering would still compile; it must be checked against the handler.
		SimUnlockFragment.onPukDialogShow(fragment, dialog, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin, etConfirmPin, toggleButtonConfirmPin, tvInputPUKError, tvConfirmNewPinError, pukLocked, tvLastPukError, tvLeftInputPUKTimes, dialogInterface);
	}
}
