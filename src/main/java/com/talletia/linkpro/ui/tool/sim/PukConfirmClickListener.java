/*
 * Holds the SIM PIN settings PUK dialog: its PUK, new PIN and confirm-new-PIN fields with their
 * toggles, its error and attempt labels, the loading image, both buttons and the dialog. Each
 * confirm click is forwarded, with the clicked view, to a static handler in the fragment that does
 * all the work. The listener only keeps references and adds no state.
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
 * The PUK confirm dialog's confirm click: passes the dialog's views to
 * SimPinSettingsFragment.onPukConfirmClick. The caller hands the cancel button before the confirm
 * button; they are passed on in onPukConfirmClick's order.
 */
public final class PukConfirmClickListener implements View.OnClickListener {

	/**
	 * These are public final references, set once in the constructor. They keep the dialog's views
	 * reachable for as long as the listener stays on its button.
	 */
	public final SimPinSettingsFragment fragment;
	public final EditText etPuk;
	public final ToggleButton tbPuk;
	public final EditText etNewPin;
	public final ToggleButton tbNewPin;
	public final EditText etConfirmNewPin;
	public final ToggleButton tbConfirmNewPin;
	public final TextView tvPukError;
	public final TextView tvConfirmNewPinError;
	public final ImageView iv_pin_change_loading;
	public final Button btnCancel;
	public final Button btnConfirm;
	public final AlertDialog dialog;
	public final TextView tvAttemptWarning;
	public final TextView tvAttemptCounts;

	/**
	 * The constructor stores each button under its own name, so the fields are right whatever
	 * order the caller's arguments came in.
	 */
	public PukConfirmClickListener(SimPinSettingsFragment fragment, EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, Button btnCancel, Button btnConfirm, AlertDialog dialog, TextView tvAttemptWarning, TextView tvAttemptCounts) {
		this.fragment = fragment;
		this.etPuk = etPuk;
		this.tbPuk = tbPuk;
		this.etNewPin = etNewPin;
		this.tbNewPin = tbNewPin;
		this.etConfirmNewPin = etConfirmNewPin;
		this.tbConfirmNewPin = tbConfirmNewPin;
		this.tvPukError = tvPukError;
		this.tvConfirmNewPinError = tvConfirmNewPinError;
		this.iv_pin_change_loading = iv_pin_change_loading;
		this.btnCancel = btnCancel;
		this.btnConfirm = btnConfirm;
		this.dialog = dialog;
		this.tvAttemptWarning = tvAttemptWarning;
		this.tvAttemptCounts = tvAttemptCounts;
	}

	@Override
	public final void onClick(View v) {
		// Both buttons are of type Button. If either signature changes, a wrong order here would
		// still compile and the handler would get the buttons swapped.
		SimPinSettingsFragment.onPukConfirmClick(fragment, etPuk, tbPuk, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvPukError, tvConfirmNewPinError, iv_pin_change_loading, btnConfirm, btnCancel, dialog, tvAttemptWarning, tvAttemptCounts, v);
	}
}
