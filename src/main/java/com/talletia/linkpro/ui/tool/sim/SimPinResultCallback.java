/*
 * Carries the PIN change dialog's views into the result of a SIM PIN operation. SimPinViewModel
 * calls onResult once an operation completes or fails. The callback then forwards the two result
 * flags, together with every stored view, to the static SimPinSettingsFragment.onPinChangeResult,
 * which can update the dialog in place.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class SimPinResultCallback implements SimPinViewModel.SimActionCallback {

	public final SimPinSettingsFragment fragment;

	public final ImageView iconView;

	public final AlertDialog dialog;

	public final TextView titleView;

	public final TextView messageView;

	public final Button positiveButton;

	public final Button negativeButton;

	public final EditText pinEdit;

	public final ToggleButton pinToggle;

	public final EditText newPinEdit;

	public final ToggleButton newPinToggle;

	public final EditText confirmEdit;

	public final ToggleButton confirmToggle;

	public SimPinResultCallback(SimPinSettingsFragment fragment, ImageView iconView, AlertDialog dialog, TextView titleView, TextView messageView, Button positiveButton,
		 Button negativeButton, EditText pinEdit, ToggleButton pinToggle, EditText newPinEdit, ToggleButton newPinToggle, EditText confirmEdit, ToggleButton confirmToggle) {

		this.fragment = fragment;
		this.iconView = iconView;

		this.dialog = dialog;

		this.titleView = titleView;
		this.messageView = messageView;

		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;

		this.pinEdit = pinEdit;
		this.pinToggle = pinToggle;

		this.newPinEdit = newPinEdit;
		this.newPinToggle = newPinToggle;

		this.confirmEdit = confirmEdit;
		this.confirmToggle = confirmToggle;

	}

	@Override
	public final void onResult(boolean isSuccess, boolean isNetError) {
		// In SimPinViewModel, isNetError is true only when the request itself failed, and
		// isSuccess is then false; a device reply gives isNetError false with isSuccess taken from
		// its mIsOperateSuccess. The argument order must match onPinChangeResult's parameters.
		SimPinSettingsFragment.onPinChangeResult(fragment, iconView, dialog, titleView, messageView, positiveButton, negativeButton, pinEdit, pinToggle, newPinEdit, newPinToggle, confirmEdit, confirmToggle, isSuccess, isNetError);
	}

}
