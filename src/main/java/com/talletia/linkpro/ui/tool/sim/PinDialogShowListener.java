/*
 * Routes the PIN change dialog's show event to a static handler in SimPinSettingsFragment, so
 * setup that needs a shown dialog runs there with every view captured at build time. The
 * constructor only stores references, and onShow is the only behaviour. Each instance is bound to
 * one dialog and its views.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Keeps the views that were captured when the PIN change dialog was built. When the dialog is
 * shown, it passes them to SimPinSettingsFragment.onPinChangeDialogShow, with the shown
 * DialogInterface last.
 */
public final class PinDialogShowListener implements DialogInterface.OnShowListener {

	public final SimPinSettingsFragment fragment;

	public final AlertDialog dialog;

	public final EditText pinEdit;

	public final ToggleButton pinToggle;

	public final EditText newPinEdit;

	public final ToggleButton newPinToggle;

	public final EditText confirmEdit;

	public final ToggleButton confirmToggle;

	public final TextView titleView;

	public final TextView messageView;

	public final ImageView iconView;

	public final TextView hintView;

	public PinDialogShowListener(SimPinSettingsFragment fragment, AlertDialog dialog, EditText pinEdit, ToggleButton pinToggle,
		 EditText newPinEdit,  ToggleButton newPinToggle,  EditText confirmEdit,  ToggleButton confirmToggle,  TextView titleView,  TextView messageView,
		 ImageView iconView,  TextView hintView) {

		this.fragment = fragment;
		this.dialog = dialog;

		this.pinEdit = pinEdit;
		this.pinToggle = pinToggle;

		this.newPinEdit = newPinEdit;
		this.newPinToggle = newPinToggle;

		this.confirmEdit = confirmEdit;
		this.confirmToggle = confirmToggle;

		this.titleView = titleView;
		this.messageView = messageView;
		this.iconView = iconView;
		this.hintView = hintView;

	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		// Arguments are positional and several share a type, so their order must match
		// onPinChangeDialogShow's parameter list exactly; swapping two EditText or ToggleButton
		// arguments still compiles but wires the wrong field.
		SimPinSettingsFragment.onPinChangeDialogShow(fragment, dialog, pinEdit, pinToggle, newPinEdit, newPinToggle, confirmEdit, confirmToggle, titleView, messageView, iconView, hintView, dialogInterface);
	}

}
