/*
 * Shows the SIM PIN settings screen as a two-row list, one row to turn PIN checking on or off and
 * one to change the PIN, and carries out those requests through SimPinViewModel. The rows call
 * handleUserSimPinEnableSet or handlePinChange, which pick a dialog id for popupDialog;
 * createDialog then builds the PIN enable, PIN change or PUK dialog. Each dialog checks input as
 * it is typed and locks its fields behind a loading animation while the request runs. On the
 * result it either dismisses and rebinds the list, or re-enables input and shows the new attempt
 * count. When remaining PIN attempts reach zero, the PIN dialogs hand over to the PUK dialog, and
 * the list is rebound whenever the view model's SIM status or loading state changes.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.AppUtils;
import app.logging.DebugLog;

import settings.SettingsAdapter;
import settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the Observer of the view model's SimStatus, so every status change rebinds the settings
 * list through onChanged.
 */
public class SimPinSettingsFragment extends BaseFragment implements Observer<SimStatus> {

    /**
     * Bound by ButterKnife from the fragment layout; updateViews re-sets its adapter to force a
     * rebind.
     */
    @BindView(R.id.main_list)
    RecyclerView mRecyclerViewMainList;

    /**
     * Obtained in onCreate, so it is present before any dialog or settings row reads simStatus or
     * isPinEnabled.
     */
    private SimPinViewModel mViewModel;
    /**
     * Built once by updateSettingsItems; later calls keep the same list because its suppliers read
     * the view model each time a row is bound.
     */
    private List<SettingsItem> mSettingsItemList;
    /**
     * Created once in initViews and reused; updateViews attaches this same instance again rather
     * than a new adapter.
     */
    private SettingsAdapter mSettingsAdapter;
    /**
     * user selected PIN Enable, true means turn on it, or else turn off.
     */
    private boolean mUserSelectionPinEnable;

    /**
     * Dialog ids passed to popupDialog and mapped back to a builder in createDialog.
     */
    private static final int DIALOG_PIN_ENABLE = 101;
    private static final int DIALOG_PIN_CHANGE = 102;
    private static final int DIALOG_PUK_CONFIRM = 103;
    /**
     * Keys that identify the two rows inside SettingsItem.
     */
    private static final String KEY_SIM_PIN_ENABLE = "sim_pin_enable";
    private static final String KEY_SIM_PIN_CHANGE = "sim_pin_change";
    /**
     * Shared by all three dialogs: each builder overwrites it with its own loading image's
     * drawable, so start and stop calls act on the animation of whichever dialog was built last.
     */
    private AnimationDrawable _aniDraw = null;

    /**
     * Builds the old/new/confirm PIN dialog; the confirm button's real click handling is installed
     * when the dialog is shown, through PinDialogShowListener.
     */
    private Dialog createPinChangeDialog() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_linkpro_pin_change, null, false);
        // Focus is requested at build time so the old PIN field is the active field when the
        // dialog appears and showKeyboardLater targets it.
        EditText etOldPin = view.findViewById(R.id.et_old_pin);
        etOldPin.setFocusable(true);
        etOldPin.setFocusableInTouchMode(true);
        etOldPin.requestFocus();

        // The remaining PIN attempt count is read once here; pinChangeResult rewrites it after a
        // failed attempt.
        TextView tvAttemptCounts = view.findViewById(R.id.tv_attempt_counts);
        tvAttemptCounts.setText(getString(R.string.dialog_pin_change_message,
                mViewModel.simStatus.getValue().mLeftInputPinTimes));

        ToggleButton tbOldPin = view.findViewById(R.id.tb_old_pin);
        TextView tvAttemptError = view.findViewById(R.id.tv_attempt_error);
        EditText etNewPin = view.findViewById(R.id.et_new_pin);
        ToggleButton tbNewPin = view.findViewById(R.id.tb_new_pin);
        EditText etConfirmNewPin = view.findViewById(R.id.et_confirm_new_pin);
        ToggleButton tbConfirmNewPin = view.findViewById(R.id.tb_confirm_new_pin);
        ImageView iv_pin_change_loading = view.findViewById(R.id.iv_pin_change_loading);
        // The cast requires the layout to give this image an AnimationDrawable; the result
        // replaces whatever drawable an earlier dialog left in _aniDraw.
        _aniDraw = (AnimationDrawable)iv_pin_change_loading.getDrawable();

        // Both error lines start hidden and are shown only after a mismatched confirmation or a
        // failed request.
        TextView tvConfirmNewPinError = view.findViewById(R.id.tv_confirm_new_pin_error);
        tvConfirmNewPinError.setVisibility(View.GONE);

        tvAttemptError.setVisibility(View.GONE);
        // Each toggle starts unchecked with its field masked; checking a toggle reveals the
        // digits, because the listener passes the negated checked state as isHide.
        tbOldPin.setChecked(false);
        setHidePasswordState(etOldPin, true);
        tbOldPin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etOldPin, !isChecked));

        tbNewPin.setChecked(false);
        setHidePasswordState(etNewPin, true);
        tbNewPin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etNewPin, !isChecked));

        tbConfirmNewPin.setChecked(false);
        setHidePasswordState(etConfirmNewPin, true);
        tbConfirmNewPin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etConfirmNewPin, !isChecked));

        // The positive listener is empty on purpose: the show listener later replaces the button's
        // click handler so the dialog stays open while the request runs. Cancel rebinds the list
        // from the view model.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.lp_pin_change)))
                .setView(view)
                .setPositiveButton(R.string.lp_button_confirm, (dialogInterface, which) -> {
                })
                .setNegativeButton(R.string.lp_button_cancel, (dialogInterface, which) -> updateViews())
                .create();
        // The show listener is handed every view the confirm step and its result handling touch,
        // since they live only in this dialog's layout.
        dialog.setOnShowListener(new PinDialogShowListener(this, dialog,
                etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin,
                tvAttemptError, tvConfirmNewPinError, iv_pin_change_loading, tvAttemptCounts));
        // One watcher is shared by all three fields, so any edit re-evaluates the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // getButton can return null before the dialog has been shown; the check skips
                // enabling in that case and leaves it to the next edit.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    // Confirm is enabled only when all three fields are non-empty and each passes
                    // AppUtils.isDigits4To8; the equality of new and confirm PIN is checked later,
                    // on click.
                    button.setEnabled(!TextUtils.isEmpty(etOldPin.getText()) &&
                            !TextUtils.isEmpty(etNewPin.getText()) &&
                            !TextUtils.isEmpty(etConfirmNewPin.getText()) &&
                            AppUtils.isDigits4To8(etOldPin.getText().toString()) &&
                            AppUtils.isDigits4To8(etNewPin.getText().toString()) &&
                            AppUtils.isDigits4To8(etConfirmNewPin.getText().toString()));
                }
                // Any edit hides the mismatch error, so it never lingers after the user starts
                // correcting the fields.
                tvConfirmNewPinError.setVisibility(View.GONE);
            }
        };
        // The same watcher instance is attached to all three fields.
        etOldPin.addTextChangedListener(textWatcher);
        etNewPin.addTextChangedListener(textWatcher);
        etConfirmNewPin.addTextChangedListener(textWatcher);

        return dialog;
    }

    /**
     * Builds the single-field dialog that confirms the on/off choice stored in
     * mUserSelectionPinEnable with the current PIN.
     */
    private Dialog createPinEnableDialog() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_linkpro_simpin_editnegative, null, false);
        // Focusing here lets showKeyboardLater, called when the dialog is shown, raise the
        // keyboard on this field.
        EditText etPin = view.findViewById(R.id.et_pin);
        etPin.setFocusable(true);
        etPin.setFocusableInTouchMode(true);
        etPin.requestFocus();

        // Shows the PIN attempts left at build time; a failed attempt rewrites it from the
        // refreshed SIM status.
        TextView tvAttemptCounts = view.findViewById(R.id.tv_attempt_counts);
        tvAttemptCounts.setText(getString(R.string.dialog_pin_change_message,
                mViewModel.simStatus.getValue().mLeftInputPinTimes));

        ImageView iv_pin_change_loading = view.findViewById(R.id.iv_pin_change_loading);
        // Overwrites the shared _aniDraw with this dialog's loading animation.
        _aniDraw = (AnimationDrawable)iv_pin_change_loading.getDrawable();

        // Toggle unchecked means masked; checking it reveals the PIN.
        ToggleButton tbPin = view.findViewById(R.id.tb_pin);
        TextView tvAttemptError = view.findViewById(R.id.tv_pin_attempt_error);
        tvAttemptError.setVisibility(View.GONE);
        tbPin.setChecked(false);
        setHidePasswordState(etPin, true);
        tbPin.setOnCheckedChangeListener((buttonView, isChecked) ->
                setHidePasswordState(etPin, !isChecked));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.dialog_pin_enable_title)))
                .setView(view)
                // we need to override the onClickListener later, so pass a dummy listener at
                // this time
                .setPositiveButton(R.string.lp_button_confirm, (dialogInterface, i) -> { })
                .setNegativeButton(R.string.lp_button_cancel, (dialogInterface, which) ->
                        updateViews())
                .create();
        // we need to override dialog OnclickListener for later operation
        dialog.setOnShowListener(dialogInterface -> {
            // Runs once the dialog is shown, the first point where getButton returns the real
            // buttons.
            final Button btnConfirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            final Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // Confirm starts disabled; the text watcher below enables it once the PIN is
            // acceptable.
            btnConfirm.setEnabled(false);
            if (null != btnCancel) {
                // Setting the Button's own click listener replaces AlertDialog's default handler,
                // so a click no longer dismisses the dialog and it can stay open to show a
                // failure.
                btnConfirm.setOnClickListener(v-> {
                    // Input, the toggle and both buttons are locked before the request so no
                    // second submit or cancel can race the pending callback.
                    etPin.setEnabled(false);
                    tbPin.setEnabled(false);
                    tvAttemptError.setVisibility(View.GONE);
                    iv_pin_change_loading.setVisibility(View.VISIBLE);
                    if (_aniDraw != null && !_aniDraw.isRunning()) {
                        _aniDraw.start();
                    }
                    btnCancel.setEnabled(false);
                    btnConfirm.setEnabled(false);
                    // Sends the typed PIN together with the on/off choice stored by
                    // handleUserSimPinEnableSet; the lambda receives the outcome.
                    mViewModel.setPinEnabled(etPin.getText().toString(),
                            mUserSelectionPinEnable,
                            (isSuccess, pinDisabled) -> {
                                // On success the animation stops, the dialog closes and the list
                                // rebinds to show the new enabled state.
                                if (isSuccess) {
                                    if (_aniDraw != null && _aniDraw.isRunning()) {
                                        _aniDraw.stop();
                                    }
                                    iv_pin_change_loading.setVisibility(View.GONE);
                                    dialog.dismiss();
                                    tvAttemptError.setVisibility(View.GONE);
                                    updateViews();
                                } else {
                                    if (_aniDraw != null && _aniDraw.isRunning()) {
                                        _aniDraw.stop();
                                    }

                                    // On failure both buttons come back first, and then the
                                    // attempt text is refreshed from the SIM status the view model
                                    // now holds.
                                    btnCancel.setEnabled(true);
                                    btnConfirm.setEnabled(true);
                                    iv_pin_change_loading.setVisibility(View.GONE);
                                    tvAttemptCounts.setText(getString(R.string.dialog_pin_change_message, mViewModel.simStatus.getValue().mLeftInputPinTimes));
                                    tvAttemptError.setVisibility(View.VISIBLE);
                                    DebugLog.logDebug("BaseFragment", "mLeftInputPinTimes = "+mViewModel.simStatus.getValue().mLeftInputPinTimes);
                                    // With no PIN attempts left, for example 1 left and this
                                    // attempt failing so the count is 0, the dialog closes and the
                                    // PUK dialog opens; the early return skips re-enabling the
                                    // closed dialog's field.
                                    if(mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0){
                                        dialog.dismiss();
                                        popupDialog(DIALOG_PUK_CONFIRM, false);
                                        return;
                                    }
                                    // Otherwise the field is re-enabled and focused with the
                                    // cursor at the end of the typed text, ready for another try.
                                    etPin.setEnabled(true);
                                    tbPin.setEnabled(true);
                                    etPin.requestFocus();
                                    etPin.setSelection(etPin.getText().length());
                                    // The keyboard is requested 300 ms later on the main thread,
                                    // after focus has returned to the PIN field.
                                    showKeyboardLater(etPin);
                                }
                            });
                });
                // Raises the keyboard for the first entry once the dialog is on screen.
                showKeyboardLater(etPin);
            }
        });

        // Enables confirm only for a non-empty PIN that passes AppUtils.isDigits4To8.
        etPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Null before the dialog is shown; the show listener disables confirm again at
                // that point anyway.
                Button btnConfirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (null != btnConfirm) {
                    btnConfirm.setEnabled(!TextUtils.isEmpty(s) &&
                            AppUtils.isDigits4To8(s.toString()));
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the PUK-plus-new-PIN dialog used once PIN attempts are exhausted; click handling is
     * installed on show through PukConfirmShowListener.
     */
    private Dialog createPukConfirmDialog() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_linkpro_sim_puk_confirm, null, false);
        //puk EditText
        EditText etPuk = view.findViewById(R.id.et_puk);
        // The PUK field takes focus first, as it is the field the keyboard is later raised on.
        etPuk.setFocusable(true);
        etPuk.setFocusableInTouchMode(true);
        etPuk.requestFocus();

        // Uses the PUK attempt count, not the PIN count the other dialogs show.
        TextView tvAttemptCounts = view.findViewById(R.id.tv_puk_attempt_counts);
        tvAttemptCounts.setText(getString(R.string.dialog_puk_confirm_message,
                mViewModel.simStatus.getValue().mLeftInputPukTimes));
        ToggleButton tbPuk = view.findViewById(R.id.tb_puk);
        TextView tvAttemptError = view.findViewById(R.id.tv_puk_attempt_error);
        TextView tvAttemptWarning = view.findViewById(R.id.tv_attempt_warning);
        EditText etNewPin = view.findViewById(R.id.et_new_pin);
        ToggleButton tbNewPin = view.findViewById(R.id.tb_new_pin);
        EditText etConfirmNewPin = view.findViewById(R.id.et_confirm_new_pin);
        ToggleButton tbConfirmNewPin = view.findViewById(R.id.tb_confirm_new_pin);
        ImageView iv_pin_change_loading = view.findViewById(R.id.iv_pin_change_loading);
        // Replaces the shared _aniDraw with this dialog's animation, so later start and stop calls
        // drive this dialog's loading image.
        _aniDraw = (AnimationDrawable)iv_pin_change_loading.getDrawable();

        TextView tvConfirmNewPinError = view.findViewById(R.id.tv_confirm_new_pin_error);
        tvConfirmNewPinError.setVisibility(View.GONE);

        tvAttemptError.setVisibility(View.GONE);
        // The extra warning shows only when exactly one PUK attempt is left; 2 left hides it.
        tvAttemptWarning.setVisibility(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ?
                View.VISIBLE : View.GONE);
        // The count turns orange at exactly one attempt left and is black otherwise, for example
        // orange at 1 and black at 3.
        tvAttemptCounts.setTextColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ?
                getResources().getColor(R.color.lp_orange) :
                getResources().getColor(R.color.lp_black));
        // puk toggle
        tbPuk.setChecked(false);
        // Each toggle starts unchecked and masked; checking reveals its field.
        setHidePasswordState(etPuk, true);
        tbPuk.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etPuk, !isChecked));
        // new pin toggle
        tbNewPin.setChecked(false);
        setHidePasswordState(etNewPin, true);
        tbNewPin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etNewPin, !isChecked));
        // confirm pin toggle
        tbConfirmNewPin.setChecked(false);
        setHidePasswordState(etConfirmNewPin, true);
        tbConfirmNewPin.setOnCheckedChangeListener(
                (buttonView, isChecked) -> setHidePasswordState(etConfirmNewPin, !isChecked));

        // As in the other dialogs, the empty positive listener is a placeholder that the show
        // listener replaces so the dialog survives a failed attempt.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.dialog_puk_confirm_title)))
                .setView(view)
                .setPositiveButton(R.string.lp_button_confirm, (dialogInterface, which) -> {
                })
                .setNegativeButton(R.string.lp_button_cancel, (dialogInterface, which) -> updateViews())
                .create();
        // The show listener receives every view the PUK submit and its result handling update,
        // including the warning and count.
        dialog.setOnShowListener(new PukConfirmShowListener(this, dialog,
                etPuk, tbPuk,
                etNewPin, tbNewPin,
                etConfirmNewPin, tbConfirmNewPin,
                tvAttemptError,
                tvConfirmNewPinError,
                iv_pin_change_loading,
                tvAttemptWarning,
                tvAttemptCounts));
        // Shared by all three fields so that any edit re-checks the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    // Confirm needs a non-empty PUK passing AppUtils.isDigits8 and two non-empty
                    // PINs passing AppUtils.isDigits4To8; matching new and confirm PIN is left to
                    // submitPukChange.
                    button.setEnabled(!TextUtils.isEmpty(etPuk.getText()) &&
                            !TextUtils.isEmpty(etNewPin.getText()) &&
                            !TextUtils.isEmpty(etConfirmNewPin.getText()) &&
                            AppUtils.isDigits8(etPuk.getText().toString()) &&
                            AppUtils.isDigits4To8(etNewPin.getText().toString()) &&
                            AppUtils.isDigits4To8(etConfirmNewPin.getText().toString()));
                }
                // Editing any field clears a previous mismatch error.
                tvConfirmNewPinError.setVisibility(View.GONE);
            }
        };
        etPuk.addTextChangedListener(textWatcher);
        etNewPin.addTextChangedListener(textWatcher);
        etConfirmNewPin.addTextChangedListener(textWatcher);

        return dialog;
    }

    /**
     * Action of the change row: opens the change dialog while PIN attempts remain, and otherwise
     * goes straight to the PUK dialog.
     */
    private void handlePinChange() {

        // Example: 2 attempts left opens the PIN change dialog; 0 left opens the PUK dialog.
        if(mViewModel.simStatus.getValue().mLeftInputPinTimes > 0){
            popupDialog(DIALOG_PIN_CHANGE, false);
        } else {
            // lock sim card, need to change puk
            popupDialog(DIALOG_PUK_CONFIRM, false);
        }
    }

    /**
     * Action of the enable row's switch with the user's new choice.
     */
    private void handleUserSimPinEnableSet(boolean enable) {
        // A choice equal to the current state opens no dialog.
        if (enable == mViewModel.isPinEnabled()) {
            return; // no need to set
        }
        // show a confirm dialog
        mUserSelectionPinEnable = enable;
        // The choice is stored before the dialog opens because the enable dialog's confirm click
        // reads it; with no PIN attempts left the PUK dialog opens instead, and the stored choice
        // is not used there.
        if (mViewModel.simStatus.getValue().mLeftInputPinTimes > 0) {
            popupDialog(DIALOG_PIN_ENABLE, false);
        } else {
            // lock sim card, need to change puk
            popupDialog(DIALOG_PUK_CONFIRM, false);
        }

    }

    // Entry points for the dialog listener and callback classes of this package.
    public static void onPinChangeConfirmClick(SimPinSettingsFragment fragment, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvMessage, TextView tvConfirmNewPinError, Button btnConfirm, Button btnCancel, ImageView iv_pin_change_loading, AlertDialog dialog, TextView tvAttemptError, View v) {
        // Forwards the change dialog's confirm click to the private submit step.
        fragment.submitPinChange(etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvMessage, tvConfirmNewPinError, btnConfirm, btnCancel, iv_pin_change_loading, dialog, tvAttemptError, v);
    }

    /**
     * Forwards the outcome of a PIN change request to pinChangeResult with the dialog's views.
     */
    public static void onPinChangeResult(SimPinSettingsFragment fragment, ImageView iv_pin_change_loading, AlertDialog dialog, TextView tvConfirmNewPinError, TextView tvAttemptCounts, Button btnConfirm, Button btnCancel, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, boolean isSuccess, boolean pinChanged) {
        fragment.pinChangeResult(iv_pin_change_loading, dialog, tvConfirmNewPinError, tvAttemptCounts, btnConfirm, btnCancel, etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, isSuccess, pinChanged);
    }

    /**
     * Forwards the PUK dialog's show event so its confirm handler can be installed.
     */
    public static void onPukDialogShow(SimPinSettingsFragment fragment, AlertDialog dialog, EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, TextView tvAttemptWarning, TextView tvAttemptCounts, DialogInterface dialogInterface) {
        fragment.pukDialogShown(dialog, etPuk, tbPuk, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvPukError, tvConfirmNewPinError, iv_pin_change_loading, tvAttemptWarning, tvAttemptCounts, dialogInterface);
    }

    /**
     * Forwards the PUK dialog's confirm click to submitPukChange.
     */
    public static void onPukConfirmClick(SimPinSettingsFragment fragment, EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, Button btnConfirm, Button btnCancel, AlertDialog dialog, TextView tvAttemptWarning, TextView tvAttemptCounts, View v) {
        fragment.submitPukChange(etPuk, tbPuk, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvPukError, tvConfirmNewPinError, iv_pin_change_loading, btnConfirm, btnCancel, dialog, tvAttemptWarning, tvAttemptCounts, v);
    }

    /**
     * Forwards the change dialog's show event so its confirm handler can be installed.
     */
    public static void onPinChangeDialogShow(SimPinSettingsFragment fragment, AlertDialog dialog, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvMessage, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, TextView tvAttemptErr, DialogInterface dialogInterface) {
        fragment.pinChangeDialogShown(dialog, etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin, tvMessage, tvConfirmNewPinError, iv_pin_change_loading, tvAttemptErr, dialogInterface);
    }

    /**
     * Applies the result of changePin to the change dialog: success closes it and rebinds the
     * list, failure restores the form for another try or hands over to the PUK dialog.
     */
    private void pinChangeResult(ImageView iv_pin_change_loading, AlertDialog dialog, TextView tvConfirmNewPinError, TextView tvAttemptCounts,Button btnConfirm, Button btnCancel, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, boolean isSuccess, boolean pinChanged) {

        // Success stops the shared animation before the dialog is dismissed, then rebinds the
        // list.
        if (isSuccess) {
            if (_aniDraw != null && _aniDraw.isRunning()) {
                _aniDraw.stop();
            }
            iv_pin_change_loading.setVisibility(View.GONE);
            dialog.dismiss();
            updateViews();
        } else {
            // On failure the error line is shown and the attempt text is refreshed from the SIM
            // status the view model holds after the request.
            tvConfirmNewPinError.setVisibility(View.VISIBLE);
            tvAttemptCounts.setText(getString(R.string.dialog_pin_change_message, mViewModel.simStatus.getValue().mLeftInputPinTimes));

            if (_aniDraw != null && _aniDraw.isRunning()) {
                _aniDraw.stop();
            }

            // Buttons, fields and toggles all come back, undoing the lock set in submitPinChange.
            btnConfirm.setEnabled(true);
            btnCancel.setEnabled(true);
            iv_pin_change_loading.setVisibility(View.GONE);
            etOldPin.setEnabled(true);
            tbOldPin.setEnabled(true);
            etNewPin.setEnabled(true);
            tbNewPin.setEnabled(true);
            etConfirmNewPin.setEnabled(true);
            tbConfirmNewPin.setEnabled(true);
            // Focus returns to the old PIN field with the cursor after its text.
            etOldPin.requestFocus();
            etOldPin.setSelection(etOldPin.getText().length());

            // When attempts reach zero, for example 1 before this failure and 0 after, the dialog
            // closes and the PUK dialog opens; otherwise the keyboard is raised again.
            if(mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0){
                dialog.dismiss();
                popupDialog(DIALOG_PUK_CONFIRM, false);
            } else {
                showKeyboardLater(etOldPin);
            }
        }
    }

    /**
     * Handles the change dialog's confirm click: checks that confirmation matches the new PIN,
     * then calls changePin with the loading animation running.
     */
    private void submitPinChange(EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvMessage, TextView tvConfirmNewPinError, Button btnConfirm, Button btnCancel, ImageView iv_pin_change_loading, AlertDialog dialog, TextView tvAttemptError, View v){
        // All inputs are locked first so nothing changes while the match check and request run.
        etOldPin.setEnabled(false);
        tbOldPin.setEnabled(false);
        etNewPin.setEnabled(false);
        tbNewPin.setEnabled(false);
        etConfirmNewPin.setEnabled(false);
        tbConfirmNewPin.setEnabled(false);
        tvMessage.setVisibility(View.GONE);
        // A non-empty confirmation that differs from the new PIN, for example new 1234 and confirm
        // 1243, stops here: the error shows and everything is re-enabled without any request.
        if (!TextUtils.isEmpty(etConfirmNewPin.getText()) &&
                !etConfirmNewPin.getText().toString().equals(etNewPin.getText().toString())) {
            tvConfirmNewPinError.setVisibility(View.VISIBLE);
            etOldPin.setEnabled(true);
            tbOldPin.setEnabled(true);
            etNewPin.setEnabled(true);
            tbNewPin.setEnabled(true);
            etConfirmNewPin.setEnabled(true);
            tbConfirmNewPin.setEnabled(true);
            btnConfirm.setEnabled(true);
            btnCancel.setEnabled(true);
            iv_pin_change_loading.setVisibility(View.GONE);
        } else {
            // Both buttons are disabled for the request so it cannot be submitted twice or
            // cancelled midway; SimPinResultCallback later reaches pinChangeResult to restore
            // them.
            btnConfirm.setEnabled(false);
            btnCancel.setEnabled(false);
            iv_pin_change_loading.setVisibility(View.VISIBLE);
            if (_aniDraw != null && !_aniDraw.isRunning()) {
                _aniDraw.start();
            }
            // The confirmation text is sent as the new PIN; past the check above it equals the new
            // PIN field.
            mViewModel.changePin(etOldPin.getText().toString(),
                    etConfirmNewPin.getText().toString(),
                    new SimPinResultCallback(this, iv_pin_change_loading, dialog, tvMessage, tvAttemptError,btnConfirm, btnCancel, etOldPin, tbOldPin, etNewPin, tbNewPin, etConfirmNewPin, tbConfirmNewPin));
        }
    }

    /**
     * Runs when the change dialog appears; installs the real confirm handler once the buttons
     * exist.
     */
    private void pinChangeDialogShown(AlertDialog dialog, EditText etOldPin, ToggleButton tbOldPin, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvMessage, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, TextView tvAttemptErr, DialogInterface dialogInterface) {
        Button btnConfirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Confirm starts disabled until the text watcher finds all three fields acceptable.
        btnConfirm.setEnabled(false);
        // The confirm handler and keyboard request are set up only when the cancel button exists,
        // since the click handling disables and re-enables it.
        if (null != btnCancel) {
            btnConfirm.setOnClickListener(new PinChangeClickListener(this,
                    etOldPin, tbOldPin,
                    etNewPin, tbNewPin,
                    etConfirmNewPin, tbConfirmNewPin,
                    tvMessage,
                    tvConfirmNewPinError,
                    btnConfirm, btnCancel,
                    iv_pin_change_loading,
                    dialog,
                    tvAttemptErr));
            // Raises the keyboard on the old PIN field once the dialog is on screen.
            showKeyboardLater(etOldPin);
        }
    }

    /**
     * Runs when the PUK dialog appears; installs the real confirm handler in place of the
     * placeholder.
     */
    private void pukDialogShown(AlertDialog dialog, EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, TextView tvAttemptWarning, TextView tvAttemptCounts, DialogInterface dialogInterface) {
        Button btnConfirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Confirm stays disabled until the PUK watcher accepts all three fields.
        btnConfirm.setEnabled(false);
        if (null != btnCancel) {
            // The new click listener replaces AlertDialog's dismiss-on-click handling, so the
            // dialog stays open after a failed PUK.
            btnConfirm.setOnClickListener(new PukConfirmClickListener(this,
                    etPuk, tbPuk,
                    etNewPin, tbNewPin,
                    etConfirmNewPin, tbConfirmNewPin,
                    tvPukError,
                    tvConfirmNewPinError,
                    iv_pin_change_loading,
                    btnCancel, btnConfirm,
                    dialog,
                    tvAttemptWarning,
                    tvAttemptCounts));
            showKeyboardLater(etPuk);
        }
    }

    /**
     * Handles the PUK dialog's confirm click: checks the new PIN pair, then calls changePuk and
     * updates the dialog from its result.
     */
    private void submitPukChange(EditText etPuk, ToggleButton tbPuk, EditText etNewPin, ToggleButton tbNewPin, EditText etConfirmNewPin, ToggleButton tbConfirmNewPin, TextView tvPukError, TextView tvConfirmNewPinError, ImageView iv_pin_change_loading, Button btnConfirm, Button btnCancel, AlertDialog dialog, TextView tvAttemptWarning, TextView tvAttemptCounts, View v) {
        // Inputs are locked and the previous PUK error hidden before checking and sending.
        etPuk.setEnabled(false);
        tbPuk.setEnabled(false);
        etNewPin.setEnabled(false);
        tbNewPin.setEnabled(false);
        etConfirmNewPin.setEnabled(false);
        tbConfirmNewPin.setEnabled(false);
        tvPukError.setVisibility(View.GONE);
        // A non-empty confirmation that differs from the new PIN shows the mismatch error and
        // re-enables the inputs; the buttons were never disabled on this path.
        if (!TextUtils.isEmpty(etConfirmNewPin.getText()) &&
                !etConfirmNewPin.getText().toString().equals(etNewPin.getText().toString())) {
            tvConfirmNewPinError.setVisibility(View.VISIBLE);
            etPuk.setEnabled(true);
            tbPuk.setEnabled(true);
            etNewPin.setEnabled(true);
            tbNewPin.setEnabled(true);
            etConfirmNewPin.setEnabled(true);
            tbConfirmNewPin.setEnabled(true);
            iv_pin_change_loading.setVisibility(View.GONE);
        } else {
            // Animation starts and both buttons lock before changePuk, so the pending request can
            // be neither repeated nor cancelled.
            iv_pin_change_loading.setVisibility(View.VISIBLE);
            if (_aniDraw != null && !_aniDraw.isRunning()) {
                _aniDraw.start();
            }
            btnConfirm.setEnabled(false);
            btnCancel.setEnabled(false);
            // Sends the PUK and the confirmed new PIN; the lambda runs with the outcome.
            mViewModel.changePuk(etPuk.getText().toString(), etConfirmNewPin.getText().toString(),
                    (isSuccess, pukUnlocked) -> {
                        if (isSuccess) {
                            if (_aniDraw != null && _aniDraw.isRunning()) {
                                _aniDraw.stop();
                            }
                            iv_pin_change_loading.setVisibility(View.GONE);
                            dialog.dismiss();
                            updateViews();
                        } else {

                            if (_aniDraw != null && _aniDraw.isRunning()) {
                                _aniDraw.stop();
                            }
                            // After a failure the mismatch check runs again against the current
                            // field values and sets the error line accordingly.
                            if(!TextUtils.isEmpty(etConfirmNewPin.getText()) &&
                                    !etConfirmNewPin.getText().toString().equals(etNewPin.getText().toString())){
                                tvConfirmNewPinError.setVisibility(View.VISIBLE);
                            } else {
                                tvConfirmNewPinError.setVisibility(View.GONE);
                            }

                            btnConfirm.setEnabled(true);
                            btnCancel.setEnabled(true);
                            iv_pin_change_loading.setVisibility(View.GONE);
                            // The PUK error line is shown and the separate warning hidden, because
                            // the error text itself now carries the last-attempt message.
                            tvPukError.setVisibility(View.VISIBLE);
                            tvAttemptWarning.setVisibility(View.GONE);
                            // Colour and count come from the SIM status after the failed attempt:
                            // at 1 remaining the count turns orange.
                            tvAttemptCounts.setTextColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ?
                                    getResources().getColor(R.color.lp_orange) :
                                    getResources().getColor(R.color.lp_black));
                            tvAttemptCounts.setText(getString(R.string.dialog_puk_confirm_message, mViewModel.simStatus.getValue().mLeftInputPukTimes));
                            // With exactly one PUK attempt left the error switches to the
                            // last-attempt text; any other count uses the general PUK error text.
                            tvPukError.setText(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1
                                    ? R.string.last_puk_attempt : R.string.dialog_puk_error_message);
                            etPuk.setEnabled(true);
                            tbPuk.setEnabled(true);
                            etNewPin.setEnabled(true);
                            tbNewPin.setEnabled(true);
                            etConfirmNewPin.setEnabled(true);
                            tbConfirmNewPin.setEnabled(true);
                            // Focus returns to the PUK field, cursor after its text, with the
                            // keyboard raised after the delay.
                            etPuk.requestFocus();
                            etPuk.setSelection(etPuk.getText().length());
                            showKeyboardLater(etPuk);
                        }
                    }
            );
        }
    }

    /** Requests the keyboard for the field 300 ms later on the main thread, once it has focus. */
    private static void showKeyboardLater(EditText field) {
        // postDelayed runs the request on the field's UI thread after 300 ms, giving focus and the
        // dialog window time to settle before the input method is asked.
        field.postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard with no extra show options.
            inputManager.showSoftInput(field, 0);
        }, 300);
    }

    /**
     * Switches a field between masked and plain digits while keeping the user's cursor or
     * selection.
     */
    private void setHidePasswordState(EditText editText, boolean isHide) {
        // The selection is saved because setting a transformation method can move the cursor; it
        // is restored after the switch.
        int selectStart = editText.getSelectionStart();
        int selectEnd = editText.getSelectionEnd();
        if (!isHide) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Restores the saved range, for example a cursor after the fourth digit stays after the
        // fourth digit.
        editText.setSelection(selectStart, selectEnd);
    }

    /**
     * Creates the two settings rows once; they hold suppliers rather than values, so rebinding
     * picks up the current PIN state without rebuilding the list.
     */
    private void updateSettingsItems() {
        // A non-null list means the rows already exist, so repeated initViews calls do not add
        // duplicates.
        if (mSettingsItemList == null) {
            mSettingsItemList = new ArrayList<>();

            // The enable row passes switch changes to handleUserSimPinEnableSet and reads its
            // state from isPinEnabled at bind time.
            mSettingsItemList.add(new SettingsItem(KEY_SIM_PIN_ENABLE, null,
                    getString(R.string.simpin_enable), this::handleUserSimPinEnableSet,
                    null, () -> mViewModel.isPinEnabled(), null, ()-> getString(R.string.simpin_summary)));

            // The change row runs handlePinChange when clicked and is given an isPinEnabled
            // supplier as well.
            mSettingsItemList.add(new SettingsItem(KEY_SIM_PIN_CHANGE, null,
                    getString(R.string.simpin_change), null, this::handlePinChange, null,
                    () -> mViewModel.isPinEnabled(), null));
        }
    }

    /**
     * Re-setting the same adapter makes the RecyclerView rebind every row, so each row re-reads
     * the view model.
     */
    private void updateViews() {
        // Also called on dialog cancel, which rebinds the rows from the view model's current state
        // after an unconfirmed change.
        mRecyclerViewMainList.setAdapter(mSettingsAdapter);
    }

    /**
     * Inflates only the layout; list setup is done in initViews.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sim_simpin_settings, container, false);
    }

    /**
     * Any SimStatus update, such as new attempt counts or PIN state, triggers a full list rebind.
     */
    @Override
    public void onChanged(SimStatus simSatus) {
        updateViews();
    }

    /**
     * Builds the rows, reuses or creates the adapter, gives it the rows, then attaches a vertical
     * layout manager before the first bind.
     */
    @Override
    public void initViews() {
        // Rows must exist before setItems so the adapter receives the populated list.
        updateSettingsItems();
        if (mSettingsAdapter == null) {
            mSettingsAdapter = new SettingsAdapter();
        }
        // Hands over the same list instance each time, since updateSettingsItems never replaces
        // it.
        mSettingsAdapter.setItems(mSettingsItemList);
        mRecyclerViewMainList.setLayoutManager(
                new LinearLayoutManager(getContext()));
        updateViews();
    }

    /**
     * Creates the dialog for an id passed to {@link #popupDialog(int, boolean)}.
     *
     * @param dialogId the dialog id
     * @return the constructed dialog
     */
    @Override
    public Dialog createDialog(int dialogId) {
        // Each known id builds a fresh dialog, so each build reads the current attempt counts and
        // overwrites _aniDraw.
        switch (dialogId) {
            case DIALOG_PIN_ENABLE:
                return createPinEnableDialog();
            case DIALOG_PIN_CHANGE:
                return createPinChangeDialog();
            case DIALOG_PUK_CONFIRM:
                return createPukConfirmDialog();
            default:
        }
        // Any id not handled above falls through to the BaseFragment implementation.
        return super.createDialog(dialogId);
    }

    /**
     * Creates the view model and its observers before the view exists, so handlers and dialogs can
     * rely on mViewModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its SIM status survive configuration
        // changes along with it.
        mViewModel = new ViewModelProvider(this).get(SimPinViewModel.class);
        // While loading is false a loading dialog is shown; once true it is removed and the list
        // rebinds with the loaded state.
        mViewModel.loadingState.observe(this, loaded -> {
            if (!loaded) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
                updateViews();
            }
        });
        // Registers this fragment as the SimStatus observer, tied to its own lifecycle, so updates
        // stop when the fragment is destroyed.
        mViewModel.simStatus.observe(this, this);
    }
}
