/*
 * Holds every view of the PIN change dialog and the dialog itself, all fixed when the listener is
 * built. Each confirm click is forwarded to the fragment's static handler together with the
 * clicked view. The listener does no checking and changes no state. All of that lives in the
 * handler, which gets the same set of views on every click.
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
 * The PIN change dialog's confirm click: passes the dialog's views to
 * SimPinSettingsFragment.onPinChangeConfirmClick.
 */
public final class PinChangeClickListener implements View.OnClickListener {

	/**
	 * These are public final references, set once by the constructor. The listener does not own
	 * these views, and it keeps them reachable for as long as it stays registered on the button.
	 */
	public final SimPinSettingsFragment fragment;
	public final EditText etOldPin;
	public final ToggleButton tbOldPin;
	public final EditText etNewPin;
	public final ToggleButton tbNewPin;
	public final EditText etConfirmNewPin;
	public final ToggleButton tbConfirmNewPin;
	public final TextView tvMessage;
	public final TextView tvConfirmNewPinError;
	public final Button btnConfirm;
	public final Button btnCancel;
	public final ImageView iv_pin_change_loading;
	public final AlertDialog dialog;
	public final TextView tvAttemptError;

	/**
	 * Each argument is stored under its matching name. All views must come from the same dialog
	 * instance, because nothing here checks that they belong together.
	 */
	public PinChangeClickListener(SimPinSettingsFragment fragment, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvMessage, TextView tvConfirmNewPinError, Button btnConfirm, Button btnCancel, ImageView iv_pin_change_loading, AlertDialog dialog, TextView tvAttemptError) {
		this.fragment = fragment;
		this.etOldPin = etOldPin;
		this.tbOldPin = tbOldPin;
		this.etNewPin = etNewPin;
		this.tbNewPin = tbNewPin;
		this.etConfirmNewPin = etConfirmNewPin;
		this.tbConfirmNewPin = tbConfirmNewPin;
		this.tvMessage = tvMessage;
		this.tvConfirmNewPinError = tvConfirmNewPinError;
		this.btnConfirm = btnConfirm;
		this.btnCancel = btnCancel;
		this.iv_pin_change_loading = iv_pin_change_loading;
		this.dialog = dialog;
		this.tvAttemptError = tvAttemptError;
	}

	@Override
	public final void onClick(View v) {
		// The views go in the handler's parameter order, with the clicked view last. Many of the
		// parameters share the same type, so a swapped pair would still compile. Any reordering
		// must be checked against the handler by hand.
		SimPinSettingsFragment.onPinChangeConfirmClick(fragment, etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvMessage, tvConfirmNewPinError, btnConfirm, btnCancel, iv_pin_change_loading, dialog, tvAttemptError, v);
	}
}
