/*
 * Runs the SIM unlock screen for a device chosen from a spinner. SimPinViewModel supplies the
 * device list, the modem status and the remaining PIN and PUK tries, and each change redraws the
 * spinner, lock icon and tip through updateViews. The unlock button opens a PIN dialog, or a PUK
 * dialog that also sets a new PIN when no PIN tries remain. Both dialogs are built in createDialog
 * by id when BaseFragment's popupDialog asks for them. Each dialog keeps OK disabled until its
 * fields pass the AppUtils checks, locks its inputs while a request runs, and animates a lock icon
 * through the shared _aniDraw field.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.home.ManagedDevicesSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.logging.AppUtils;

import device.DeviceInfo;
import device.DeviceState;

/**
 * Spinner selection switches the target device, and each new DeviceState from the view model
 * redraws the screen.
 */
public class SimUnlockFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        Observer<DeviceState> {
    /**
     * These ids are passed to popupDialog and matched in createDialog; RouterStateCallback uses
     * the literal 102 for the PUK dialog.
     */
    private static final int DIALOG_SIM_PIN_CONFIRM = 101;
    private static final int DIALOG_SIM_PUK_CONFIRM = 102;

    @BindView(R.id.textview_device_list)
    Spinner mDeviceListSpinner;
    @BindView(R.id.btn_sim_unlock)
    Button mBtSimUnlock;
    @BindView(R.id.unlock_tip)
    TextView mTextSimLock;
    @BindView(R.id.sim_locked)
    ImageView mSimCardLocked;

    /**
     * Created in onCreate. Its simStatus and routerState values are read without null checks, so
     * they must hold values before updateViews or a dialog runs.
     */
    SimPinViewModel mViewModel;
    private ManagedDevicesSpinnerAdapter mAdapter;

    /**
     * Holds the animation of the lock icon in whichever dialog was built last, because each
     * create...Dialog method overwrites it. The PIN retry path reads it through the fragment.
     */
    AnimationDrawable _aniDraw = null;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment; the PIN retry task is posted here.
     */
    Handler mHandler = new Handler();

    //Sim is locked, but still has interval check times, pop up PIN confirm dialog
    private Dialog createSimPinConfirmDialog() {
        // Inflated with a null parent because the AlertDialog supplies the window the view ends up
        // in.
        View simPinConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sim_pin_confirm, null, false);
        final EditText etPin = (EditText) simPinConfirmView.findViewById(R.id.et_sim_pin);

        etPin.setFocusable(true);
        etPin.setFocusableInTouchMode(true);
        etPin.requestFocus();

        final TextView tvLeftInputPinTimes = (TextView) simPinConfirmView.findViewById(R.id.left_pin_inputtimes);
        // Shows the remaining PIN tries as of when the dialog is built; the text is rewritten
        // after each final failure.
        tvLeftInputPinTimes.setText(getString(R.string.left_pin_inputtimes, mViewModel.simStatus.getValue().mLeftInputPinTimes));
        final ToggleButton toggleButtonPin = (ToggleButton) simPinConfirmView.findViewById(R.id.toggleBtn_pin);
        final TextView tvInputPinError = (TextView) simPinConfirmView.findViewById(R.id.pinIncorrect);
        final ImageView pinLocked = (ImageView) simPinConfirmView.findViewById(R.id.sim_locked);

        // The cast assumes the sim_locked image in this layout holds an AnimationDrawable.
        _aniDraw = (AnimationDrawable) pinLocked.getDrawable();

        tvInputPinError.setVisibility(View.GONE);
        toggleButtonPin.setChecked(false);
        // The field starts hidden. An unchecked toggle means hidden, so the listener passes
        // !isChecked.
        setHidePasswordState(etPin, true);
        toggleButtonPin.setOnCheckedChangeListener((buttonView, isChecked) -> setHidePasswordState(etPin, !isChecked));

        // The empty positive listener only makes the button exist; its real click handler is set
        // in the show listener below.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(simPinConfirmView)
                .setPositiveButton(R.string.label_ok, (dialogInterface, which) -> {
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.setCustomTitle(customTitle(getString(R.string.pin_prompt)));
        // The buttons exist only once the dialog is shown, so they are wired here. Replacing the
        // OK button's click listener stops AlertDialog from dismissing on click, which keeps the
        // dialog open while the unlock request runs.
        dialog.setOnShowListener(dialogInterface -> {
            final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // OK stays disabled until the text watcher sees a PIN that passes the AppUtils check.
            okButton.setEnabled(false);
            final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (cancelButton != null) {
                okButton.setOnClickListener((view) -> {
                    // Every control is locked and the animation started, so no second attempt can
                    // begin while a request is pending.
                    etPin.setEnabled(false);
                    toggleButtonPin.setEnabled(false);
                    tvInputPinError.setVisibility(View.GONE);
                    okButton.setEnabled(false);
                    cancelButton.setEnabled(false);
                    pinLocked.setVisibility(View.VISIBLE);
                    if (_aniDraw != null && !_aniDraw.isRunning())
                        _aniDraw.start();
                    // The callback reports whether the PIN worked and, if not, whether the outcome
                    // may still change. With mayRetry the controls stay locked and the animation
                    // keeps running. After 20 * 1000 ms, i.e. 20 seconds, SimPinRetryTask re-reads
                    // the router state and RouterStateCallback settles the dialog.
                    mViewModel.unlockPin(etPin.getText().toString(), (success, mayRetry) -> {
                        if (success) {
                            // On success the dialog closes, so the disabled inputs are not
                            // re-enabled.
                            dialog.dismiss();
                            tvInputPinError.setVisibility(View.GONE);
                            if (_aniDraw.isRunning()) {
                                _aniDraw.stop();
                            }
                            pinLocked.setVisibility(View.GONE);
                        } else {
                            //Unlock failed
                            if (mayRetry) {
                                //May need to retry
                                mHandler.postDelayed(new SimPinRetryTask(this, pinLocked, okButton, cancelButton, tvLeftInputPinTimes, tvInputPinError, dialog, etPin, toggleButtonPin), 20 * 1000);
                            } else {
                                // A final failure restores the controls and refreshes the
                                // remaining-tries text from simStatus.
                                if (_aniDraw.isRunning()) {
                                    _aniDraw.stop();
                                }
                                pinLocked.setVisibility(View.GONE);
                                okButton.setEnabled(true);
                                cancelButton.setEnabled(true);
                                tvLeftInputPinTimes.setText(getString(R.string.left_pin_inputtimes, mViewModel.simStatus.getValue().mLeftInputPinTimes));
                                tvInputPinError.setVisibility(View.VISIBLE);
                                // With no PIN tries left, e.g. 0, the PIN dialog is replaced by
                                // the PUK dialog.
                                if (mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0) {
                                    dialog.dismiss();
                                    popupDialog(DIALOG_SIM_PUK_CONFIRM, false);
                                }
                                etPin.setEnabled(true);
                                toggleButtonPin.setEnabled(true);
                            }
                        }
                    });
                });
                //Automatically pop up input method
                final Timer timer = new Timer();
                // Runs 300 ms later on the Timer's own thread, after the dialog has been shown,
                // and then asks for the keyboard. Cancelling the timer first lets that thread end
                // after this single run.
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        InputMethodManager inputMethodManager = (InputMethodManager) etPin.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(etPin, 0);
                    }
                }, 300);
            }
        });

        // OK button remains disabled until a valid PIN is entered
        etPin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is null until the dialog has been shown, hence the check.
                final Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (okButton != null) {
                    // An empty field fails the first test; otherwise the AppUtils check decides,
                    // so OK follows every edit.
                    okButton.setEnabled(!TextUtils.isEmpty(s) && AppUtils.isDigits4To8(s.toString()));
                }
            }
        });

        return dialog;
    }

    //Sim is locked, and no more interval check times, pop up PUK confirm dialog
    private Dialog createSimPukConfirmDialog() {
        // Built the same way as the PIN dialog, with extra fields for the new PIN and its
        // confirmation.
        View simPukConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sim_puk_confirm, null, false);
        final EditText etPuk = (EditText) simPukConfirmView.findViewById(R.id.et_sim_puk);
        etPuk.setFocusable(true);
        etPuk.setFocusableInTouchMode(true);
        etPuk.requestFocus();

        final TextView tvLeftInputPUKTimes = (TextView) simPukConfirmView.findViewById(R.id.left_puk_inputs);
        // The remaining-tries text is fixed at build time and refreshed after each failed PUK
        // attempt.
        tvLeftInputPUKTimes.setText(getString(R.string.left_puk_inputtimes, mViewModel.simStatus.getValue().mLeftInputPukTimes));
        final ToggleButton toggleButtonPuk = (ToggleButton) simPukConfirmView.findViewById(R.id.toggleBtn_puk);
        final TextView tvInputPUKError = (TextView) simPukConfirmView.findViewById(R.id.pukIncorrect);
        final TextView tvLastPukError = (TextView) simPukConfirmView.findViewById(R.id.final_warning);

        final EditText etNewPin = (EditText) simPukConfirmView.findViewById(R.id.et_new_pin);
        final ToggleButton toggleButtonNewPin = (ToggleButton) simPukConfirmView.findViewById(R.id.toggleBtn_new_pin);
        final EditText etConfirmPin = (EditText) simPukConfirmView.findViewById(R.id.et_confirm_pin);
        final ToggleButton toggleButtonConfirmPin = (ToggleButton) simPukConfirmView.findViewById(R.id.toggleBtn_confirm_pin);
        final TextView tvConfirmNewPinError = (TextView) simPukConfirmView.findViewById(R.id.pin_not_identical_label);
        tvConfirmNewPinError.setVisibility(View.GONE);
        final ImageView pukLocked = (ImageView) simPukConfirmView.findViewById(R.id.sim_locked);

        // This replaces the PIN dialog's animation in the shared field, so from here on _aniDraw
        // drives this dialog's icon.
        _aniDraw = (AnimationDrawable) pukLocked.getDrawable();

        tvInputPUKError.setVisibility(View.GONE);
        // With exactly one PUK try left, the final warning is shown and the counter turns
        // color_FF0400 instead of color_white.
        tvLastPukError.setVisibility(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? View.VISIBLE : View.GONE);
        tvLeftInputPUKTimes.setTextColor(getResources().getColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? R.color.color_FF0400 : R.color.color_white));

        toggleButtonPuk.setChecked(false);
        setHidePasswordState(etPuk, true);
        toggleButtonPuk.setOnCheckedChangeListener((buttonView, isChecked) -> setHidePasswordState(etPuk, !isChecked));

        toggleButtonNewPin.setChecked(false);
        setHidePasswordState(etNewPin, true);
        toggleButtonNewPin.setOnCheckedChangeListener((buttonView, isChecked) -> setHidePasswordState(etNewPin, !isChecked));

        toggleButtonConfirmPin.setChecked(false);
        setHidePasswordState(etConfirmPin, true);
        toggleButtonConfirmPin.setOnCheckedChangeListener((buttonView, isChecked) -> setHidePasswordState(etConfirmPin, !isChecked));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(simPukConfirmView)
                .setPositiveButton(R.string.label_ok, (dialogInterface, which) -> {
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCustomTitle(customTitle(getString(R.string.reset_pin_dialog_prompt)));
        // The buttons are wired on show through PukDialogShowListener, because, as in the PIN
        // dialog, they do not exist earlier.
        dialog.setOnShowListener(new PukDialogShowListener(this, dialog, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin, etConfirmPin, toggleButtonConfirmPin, tvInputPUKError, tvConfirmNewPinError, pukLocked, tvLastPukError, tvLeftInputPUKTimes));

        // OK button remains disabled until valid PUK and PIN values are entered
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setEnabled(!(TextUtils.isEmpty(etPuk.getText()) || TextUtils.isEmpty(etNewPin.getText()) || TextUtils.isEmpty(etConfirmPin.getText())
                            || !AppUtils.isDigits8(etPuk.getText().toString()) || !AppUtils.isDigits4To8(etNewPin.getText().toString()) || !AppUtils.isDigits4To8(etConfirmPin.getText().toString())));
                }
                // Any edit hides the earlier mismatch message, since it may no longer hold.
                tvConfirmNewPinError.setVisibility(View.GONE);
            }
        };

        // One watcher serves all three fields, so editing any of them re-checks all three. OK is
        // enabled only when the PUK passes isDigits8 and both PIN fields pass isDigits4To8, and
        // empty fields fail at once.
        etPuk.addTextChangedListener(mTextWatcher);
        etNewPin.addTextChangedListener(mTextWatcher);
        etConfirmPin.addTextChangedListener(mTextWatcher);

        return dialog;
    }

    /**
     * These static forwarders take the fragment as an explicit argument, so separate listener
     * classes can reach the private handlers below.
     */
    public static void onPukDialogShow(SimUnlockFragment fragment, AlertDialog dialog, EditText etPuk,
                                       ToggleButton toggleButtonPuk, EditText etNewPin, ToggleButton toggleButtonNewPin,
                                       EditText etConfirmPin, ToggleButton toggleButtonConfirmPin,
                                       TextView tvInputPUKError, TextView tvConfirmNewPinError, ImageView pukLocked,
                                       TextView tvLastPukError, TextView tvLeftInputPUKTimes, DialogInterface dialogInterface) {
        fragment.setupPukDialogListeners(dialog, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin,
                etConfirmPin, toggleButtonConfirmPin,
                tvInputPUKError, tvConfirmNewPinError, pukLocked,
                tvLastPukError, tvLeftInputPUKTimes, dialogInterface);
    }

    public static void onPukRetryResult(SimUnlockFragment fragment, ImageView pukLocked, AlertDialog dialog,
                                        Button okButton, Button cancelButton, TextView tvInputPUKError,
                                        TextView tvLastPukError, TextView tvLeftInputPUKTimes,
                                        EditText etPuk, ToggleButton toggleButtonPuk,
                                        EditText etNewPin, ToggleButton toggleButtonNewPin,
                                        EditText etConfirmPin, ToggleButton toggleButtonConfirmPin,
                                        boolean success, boolean mayRetry) {
        fragment.handlePukRetryResult(pukLocked, dialog, okButton, cancelButton, tvInputPUKError,
                tvLastPukError, tvLeftInputPUKTimes, etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin,
                etConfirmPin, toggleButtonConfirmPin, success, mayRetry);
    }

    public static void onPukSubmitClick(SimUnlockFragment fragment, EditText etPuk, ToggleButton toggleButtonPuk,
                                        EditText etNewPin, ToggleButton toggleButtonNewPin,
                                        EditText etConfirmPin, ToggleButton toggleButtonConfirmPin,
                                        TextView tvInputPUKError, TextView tvConfirmNewPinError,
                                        ImageView pukLocked, Button okButton, Button cancelButton,
                                        AlertDialog dialog, TextView tvLastPukError,
                                        TextView tvLeftInputPUKTimes, View view) {
        fragment.handlePukSubmit(etPuk, toggleButtonPuk, etNewPin, toggleButtonNewPin,
                etConfirmPin, toggleButtonConfirmPin,
                tvInputPUKError, tvConfirmNewPinError, pukLocked, okButton, cancelButton,
                dialog, tvLastPukError, tvLeftInputPUKTimes, view);
    }

    /**
     * The inputs are locked first; the mismatch branch unlocks them again.
     */
    private void handlePukSubmit(EditText etPuk, ToggleButton toggleButtonPuk, EditText etNewPin,
                                 ToggleButton toggleButtonNewPin, EditText etConfirmPin,
                                 ToggleButton toggleButtonConfirmPin, TextView tvInputPUKError,
                                 TextView tvConfirmNewPinError, ImageView pukLocked, Button okButton,
                                 Button cancelButton, AlertDialog dialog, TextView tvLastPukError,
                                 TextView tvLeftInputPUKTimes, View view) {
        etPuk.setEnabled(false);
        toggleButtonPuk.setEnabled(false);
        etNewPin.setEnabled(false);
        toggleButtonNewPin.setEnabled(false);
        etConfirmPin.setEnabled(false);
        toggleButtonConfirmPin.setEnabled(false);
        tvInputPUKError.setVisibility(View.GONE);

        // Proceeds when the confirmation equals the new PIN. An empty confirmation also passes
        // this test, but the watcher keeps OK disabled while any field is empty. Example: new 1234
        // and confirm 1243 take the else branch.
        if (TextUtils.isEmpty(etConfirmPin.getText()) || etConfirmPin.getText().toString().equals(etNewPin.getText().toString())) {
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            pukLocked.setVisibility(View.VISIBLE);
            if (_aniDraw != null && !_aniDraw.isRunning())
                _aniDraw.start();
            // The confirmation value is sent as the new PIN together with the PUK. The callback
            // object receives the fragment and every widget it needs to restore the dialog.
            mViewModel.changePuk(etPuk.getText().toString(), etConfirmPin.getText().toString(),
                    new PukRetryResultCallback(this, pukLocked, dialog, okButton, cancelButton,
                            tvInputPUKError, tvLastPukError, tvLeftInputPUKTimes, etPuk,
                            toggleButtonPuk, etNewPin, toggleButtonNewPin, etConfirmPin, toggleButtonConfirmPin));
        } else {
            // On a mismatch only the message is shown and the fields reopen; OK and Cancel were
            // not disabled on this path, so they stay usable.
            tvConfirmNewPinError.setVisibility(View.VISIBLE);
            if (_aniDraw != null && _aniDraw.isRunning()) {
                _aniDraw.stop();
            }
            etPuk.setEnabled(true);
            toggleButtonPuk.setEnabled(true);
            etNewPin.setEnabled(true);
            toggleButtonNewPin.setEnabled(true);
            etConfirmPin.setEnabled(true);
            toggleButtonConfirmPin.setEnabled(true);
            pukLocked.setVisibility(View.GONE);
        }
    }

    private void setupPukDialogListeners(AlertDialog dialog, EditText etPuk, ToggleButton toggleButtonPuk,
                                         EditText etNewPin, ToggleButton toggleButtonNewPin,
                                         EditText etConfirmPin, ToggleButton toggleButtonConfirmPin,
                                         TextView tvInputPUKError, TextView tvConfirmNewPinError,
                                         ImageView pukLocked, TextView tvLastPukError,
                                         TextView tvLeftInputPUKTimes, DialogInterface dialogInterface) {
        // The buttons exist now because this method runs from the dialog's show listener.
        final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        okButton.setEnabled(false);

        if (cancelButton != null) {
            okButton.setEnabled(false);
            // Replacing the click listener keeps the dialog open when OK is pressed, as in the PIN
            // dialog.
            okButton.setOnClickListener(new PukSubmitClickListener(this, etPuk,
                    toggleButtonPuk, etNewPin, toggleButtonNewPin,
                    etConfirmPin, toggleButtonConfirmPin,
                    tvInputPUKError, tvConfirmNewPinError, pukLocked,
                    okButton, cancelButton, dialog, tvLastPukError, tvLeftInputPUKTimes));
            // Automatically pop up input method
            final Timer timer = new Timer();
            // Uses the same 300 ms delayed keyboard request as the PIN dialog, aimed at the PUK
            // field.
            timer.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    InputMethodManager inputMethodManager = (InputMethodManager) etPuk.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etPuk, 0);
                }
            }, 300);
        }
    }

    private void handlePukRetryResult(ImageView pukLocked, AlertDialog dialog, Button okButton,
                                      Button cancelButton, TextView tvInputPUKError,
                                      TextView tvLastPukError, TextView tvLeftInputPUKTimes,
                                      EditText etPuk, ToggleButton toggleButtonPuk,
                                      EditText etNewPin, ToggleButton toggleButtonNewPin,
                                      EditText etConfirmPin, ToggleButton toggleButtonConfirmPin,
                                      boolean success, boolean mayRetry) {
        // Success stops the animation and closes the dialog.
        if (success) {
            if (_aniDraw != null && _aniDraw.isRunning()) {
                _aniDraw.stop();
            }
            pukLocked.setVisibility(View.GONE);
            dialog.dismiss();
        } else {
            if (_aniDraw != null && _aniDraw.isRunning()) {
                _aniDraw.stop();
            }
            pukLocked.setVisibility(View.GONE);
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
            tvInputPUKError.setVisibility(View.VISIBLE);
            tvLastPukError.setVisibility(View.GONE);
            // The error text and counter colour depend on the remaining PUK tries. For example, 1
            // gives the final-retry text and color_FF0400, while 3 gives the plain retry text and
            // color_white.
            tvInputPUKError.setText(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? R.string.enter_puk_after_final_retry : R.string.enter_puk_after_retry);
            tvLeftInputPUKTimes.setTextColor(getResources().getColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? R.color.color_FF0400 : R.color.color_white));
            tvLeftInputPUKTimes.setText(getString(R.string.left_puk_inputtimes, mViewModel.simStatus.getValue().mLeftInputPukTimes));
        }
        // Runs on both outcomes, so the fields are usable again after every result.
        etPuk.setEnabled(true);
        toggleButtonPuk.setEnabled(true);
        etNewPin.setEnabled(true);
        toggleButtonNewPin.setEnabled(true);
        etConfirmPin.setEnabled(true);
        toggleButtonConfirmPin.setEnabled(true);
    }

    // Shows or hides the typed text, keeping the current selection
    private void setHidePasswordState(EditText editText, boolean isHide) {
        // The selection is saved before swapping the transformation method and restored
        // afterwards, so the cursor stays where the user left it.
        int index = editText.getSelectionStart();
        int index1 = editText.getSelectionEnd();
        if (!isHide) {// Show the text
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {// Hide the text
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(index, index1);
    }

    /**
     * Rebuilds the spinner from the current DeviceState, then sets the lock tip and icon from the
     * modem status.
     */
    private void updateViews() {
        if (mAdapter == null) {
            mAdapter = new ManagedDevicesSpinnerAdapter();
        }
        List<DeviceInfo> managedDevices = mAdapter.getManagedDevices();
        if (managedDevices == null) {
            managedDevices = new ArrayList<>();
        }
        // The list may be the adapter's own, so it is cleared before refilling. The order is
        // remote devices, then the local device, then the local ODU device, and each of the last
        // two is added only when present.
        managedDevices.clear();
        DeviceState state = mViewModel.simInfo.getValue();
        managedDevices.addAll(state.remoteDevices);
        if (state.localDevice != null)
            managedDevices.add(state.localDevice);
        if (state.localOduDevice != null)
            managedDevices.add(state.localOduDevice);

        // indexOf gives -1 when the current device is not in the list; max turns that into 0, the
        // first entry.
        int selection = Math.max(managedDevices.indexOf(state.currentDevice), 0);

        mAdapter.setManagedDevices(managedDevices);
        mDeviceListSpinner.setAdapter(mAdapter);
        mDeviceListSpinner.setSelection(selection);
        mDeviceListSpinner.setOnItemSelectedListener(this);
        // The routerState value is read directly here and must not be null.
        switch (mViewModel.routerState.getValue().mModemStatus) {
            case MODEM_WAITPUK:
                mTextSimLock.setText(R.string.text_sim_locked_PUK);
                mSimCardLocked.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_unlockphone3_activ_black));
                break;
            case MODEM_WAITPIN:
                mTextSimLock.setText(R.string.text_sim_locked_PIN);
                mSimCardLocked.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_unlockphone1_activ_black));
                break;
            default:
                // For any other status the choice falls back to the remaining PIN tries: above 0
                // shows the PIN tip and icon, and 0 shows the PUK ones.
                mTextSimLock.setText(mViewModel.simStatus.getValue().mLeftInputPinTimes > 0 ? R.string.text_sim_locked_PIN : R.string.text_sim_locked_PUK);
                mSimCardLocked.setImageDrawable(mViewModel.simStatus.getValue().mLeftInputPinTimes > 0 ? getActivity().getResources().getDrawable(R.drawable.ic_unlockphone1_activ_black) : getActivity().getResources().getDrawable(R.drawable.ic_unlockphone3_activ_black));
        }

        // The tip shows for the locale strings zh_CN and zh_CN_#Hans, or for any string containing
        // "en", such as en_US. A locale such as fr_FR hides it.
        if (Locale.getDefault().toString().equals("zh_CN") || Locale.getDefault().toString().equals("zh_CN_#Hans") || Locale.getDefault().toString().contains("en")) {
            mTextSimLock.setVisibility(View.VISIBLE);
        } else {
            mTextSimLock.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the two dialog ids to their builders and sends any other id to BaseFragment.
     */
    @Override
    public Dialog createDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case DIALOG_SIM_PIN_CONFIRM:
                dialog = createSimPinConfirmDialog();
                break;
            case DIALOG_SIM_PUK_CONFIRM:
                dialog = createSimPukConfirmDialog();
                break;
            default:
                dialog = super.createDialog(id);
        }

        return dialog;
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @OnClick({R.id.btn_sim_unlock, R.id.btn_unbind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sim_unlock: {
                // Example: 3 tries left opens the PIN dialog, while 0 opens the PUK dialog.
                if (mViewModel.simStatus.getValue().mLeftInputPinTimes > 0) {
                    popupDialog(DIALOG_SIM_PIN_CONFIRM, false);
                } else {
                    popupDialog(DIALOG_SIM_PUK_CONFIRM, false);
                }
                break;
            }
            case R.id.btn_unbind: {
                // Gateway exit is signalled through AppBackend's mGatewayExit value.
                AppBackend.getInstance(getContext()).mGatewayExit.setValue(Boolean.TRUE);
                this.onStop();
                this.onDestroy();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        mViewModel = new ViewModelProvider(this).get(SimPinViewModel.class);
        // A value of false shows the loading dialog; true removes it and redraws the screen with
        // the loaded data.
        mViewModel.loadingState.observe(this, loading -> {
            if (!loading) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
                updateViews();
            }
        });
        // The fragment itself is the observer, so each new DeviceState reaches onChanged and
        // redraws the screen.
        mViewModel.simInfo.observe(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simunlock, container, false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chosen item, a DeviceInfo as built in updateViews, becomes the view model's SIM
        // target.
        DeviceInfo device = (DeviceInfo) mDeviceListSpinner.getItemAtPosition(position);
        mViewModel.setSimConfig(device);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onChanged(DeviceState deviceState) {
        updateViews();
    }
}
