/*
 * Fires when the SIM PIN settings PUK dialog is shown. It hands the dialog's entry fields,
 * toggles, error and attempt labels, loading image and the dialog to the fragment's static show
 * handler. Unlike the click listener for the same dialog, it holds no buttons. It also passes on
 * the DialogInterface that the platform supplies, and it keeps no state of its own.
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
 * Keeps the PUK confirm dialog's views and, when the dialog is shown, passes them to
 * SimPinSettingsFragment.onPukDialogShow with the shown DialogInterface last.
 */
public final class PukConfirmShowListener implements DialogInterface.OnShowListener {

	/**
	 * These are public final references, set once. They stay reachable for as long as the dialog
	 * keeps this listener.
	 */
	public final SimPinSettingsFragment fragment;
	public final AlertDialog dialog;
	public final EditText etPuk;
	public final ToggleButton tbPuk;
	public final EditText etNewPin;
	public final ToggleButton tbNewPin;
	public final EditText etConfirmNewPin;
	public final ToggleButton tbConfirmNewPin;
	public final TextView tvPukError;
	public final TextView tvConfirmNewPinError;
	public final ImageView iv_pin_change_loading;
	public final TextView tvAttemptWarning;
	public final TextView tvAttemptCounts;

	/**
	 * Each argument is stored under its matching name. All the views should belong to the same
	 * dialog that this listener is set on.
	 */
	public PukConfirmShowListener(SimPinSettingsFragment fragment, AlertDialog dialog, EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, TextView tvAttemptWarning, TextView tvAttemptCounts) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.etPuk = etPuk;
		this.tbPuk = tbPuk;
		this.etNewPin = etNewPin;
		this.tbNewPin = tbNewPin;
		this.etConfirmNewPin = etConfirmNewPin;
		this.tbConfirmNewPin = tbConfirmNewPin;
		this.tvPukError = tvPukError;
		this.tvConfirmNewPinError = tvConfirmNewPinError;
		this.iv_pin_change_loading = iv_pin_change_loading;
		this.tvAttemptWarning = tvAttemptWarning;
		this.tvAttemptCounts = tvAttemptCounts;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// The stored dialog and the platform's dialogInterface are passed as two separate
		// parameters. The handler receives both, together with every stored view, in its own
		// parameter order.
		SimPinSettingsFragment.onPukDialogShow(fragment, dialog, etPuk, tbPuk, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvPukError, tvConfirmNewPinError, iv_pin_change_loading, tvAttemptWarning, tvAttemptCounts, dialogInterface);
	}
}
