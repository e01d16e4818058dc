/*
 * Drives the screen shown while the SIM is locked: a lock image and text chosen from the remaining
 * PIN attempts, and a button that opens either a PIN dialog or, once no PIN attempts remain, a PUK
 * dialog that also sets a new PIN. Both dialogs read attempt counts from SimPinViewModel.simStatus
 * and send input through unlockPin or changePuk. On success they open SimPinSettingsFragment
 * through SubActivity. A failed PIN can hand over directly to the PUK dialog when the count
 * reaches zero. View model updates redraw the lock views, and onResume closes the activity unless
 * the modem is waiting for a PIN or PUK.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.ManagedDevicesSpinnerAdapter;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceState;

public class SimUnlockPinFragment extends BaseFragment implements Observer<DeviceState> {
    private static final String TAG = "SimUnlockPinFragment";
    /**
     * Dialog ids passed to popupDialog and mapped back to their builders in createDialog, which
     * checks these two before falling back to the base class.
     */
    private static final int DIALOG_SIM_PIN_CONFIRM = 101; // SIM pin码解锁
    private static final int DIALOG_SIM_PUK_CONFIRM = 102; // SIM puk码解锁

    @BindView(R.id.bt_sim_unlock)
    Button mBtSimUnlock; // 解锁按钮
    @BindView(R.id.sim_card_locked)
    ImageView mSimCardLocked; // 显示SIM卡锁定
    @BindView(R.id.text_sim_lock)
    TextView mTextSimLock; // SIM卡锁定说明文字
    private SimPinViewModel mViewModel;
    private ManagedDevicesSpinnerAdapter mAdapter;

    /**
     * Loading animation of whichever dialog was built last: both dialog builders overwrite it, and
     * every success, failure and delayed callback starts or stops the drawable held here at that
     * moment, not one captured per dialog.
     */
    private AnimationDrawable _aniDraw = null;

    /**
     * Builds the PIN dialog; the input field, mask toggle, error text and loading image are
     * captured by the listeners below, so every later state change goes through these locals and
     * the shared _aniDraw.
     */
    private Dialog createSimPinConfirmDialog() {
        View pinEntityView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sim_pin_layout, null, false);
        final EditText etPin = (EditText) pinEntityView.findViewById(R.id.edit_sim_pin_input);
        // ielement get focus and get keyboard
        etPin.setFocusable(true);
        etPin.setFocusableInTouchMode(true);
        etPin.requestFocus();
        final TextView mTextSimPinleft = (TextView) pinEntityView.findViewById(R.id.text_sim_pin_left); // 解锁尝试次数
        // Remaining PIN attempts are read once at build time and refreshed here only after a
        // failed attempt.
        mTextSimPinleft.setText(getString(R.string.sim_pin_left_time, mViewModel.simStatus.getValue().mLeftInputPinTimes));
        final ToggleButton _btn_pin = (ToggleButton) pinEntityView.findViewById(R.id.btn_pin);
        final TextView _text_input_pin_error = (TextView) pinEntityView.findViewById(R.id.text_sim_pin_enter_error);
        final ImageView _imgv_loading = (ImageView) pinEntityView.findViewById(R.id.imgv_loading);
        _aniDraw = (AnimationDrawable) _imgv_loading.getDrawable();
        _text_input_pin_error.setVisibility(View.GONE);
        // Starts masked, with the toggle unchecked and the field in password mode; a checked
        // toggle reveals the text, hence the negation in the listener.
        _btn_pin.setChecked(false);
        setHidePasswordState(etPin, true);
        _btn_pin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setHidePasswordState(etPin, !isChecked);
        });

        // The positive button gets an empty handler because the real listener is set on the button
        // itself in the show listener, which replaces the dialog's default click handling so a tap
        // does not close the dialog before the unlock result arrives.
        final AlertDialog confirmDialog = new AlertDialog.Builder(getActivity())
            .setView(pinEntityView)
            .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

            })
            .setNegativeButton(R.string.cancel, null)
            .create();
        confirmDialog.setCustomTitle(customTitle(getString(R.string.enter_sim_pin)));
        // Buttons can only be fetched once the dialog is shown, so their state and the confirm
        // handler are set here; confirm starts disabled until the text watcher accepts the input.
        confirmDialog.setOnShowListener(dialog -> {
            final Button confirmBtn = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            confirmBtn.setEnabled(false);
            final Button cancelBtn = confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // Without a cancel button neither the confirm handler nor the keyboard request is
            // installed, and confirm stays disabled.
            if (cancelBtn == null) {
                return;
            }
            // Locks every control and starts the loader before the request, so the PIN cannot be
            // edited or sent again while unlockPin is pending.
            confirmBtn.setOnClickListener(view -> {
                etPin.setEnabled(false);
                _btn_pin.setEnabled(false);
                _text_input_pin_error.setVisibility(View.GONE);
                confirmBtn.setEnabled(false);
                cancelBtn.setEnabled(false);
                _imgv_loading.setVisibility(View.VISIBLE);
                if (null != _aniDraw) {
                    if (!_aniDraw.isRunning())
                        _aniDraw.start();
                }
                // The callback reports success and whether a failure was the max-attempt case,
                // giving three outcomes: success, a deferred recheck after 20 seconds, or an
                // immediate retry state.
                mViewModel.unlockPin(etPin.getText().toString(), (result, isMaxAttemptError) -> {
                    if (result) {
                        confirmDialog.dismiss();
                        _text_input_pin_error.setVisibility(View.GONE);

                        if (_aniDraw.isRunning()) {
                            _aniDraw.stop();
                        }
                        _imgv_loading.setVisibility(View.GONE);

                        // Success opens the PIN settings screen as a sub-activity titled with the
                        // settings string.
                        SubActivity.launch(getActivity(), SimPinSettingsFragment.class, getActivity().getString(R.string.settings_sim_pin_settings_title));
                    } else {
                        // On a max-attempt failure the controls stay locked and the loader keeps
                        // running; after 20 * 1000 = 20000 ms the modem status decides what
                        // happens next.
                        if (isMaxAttemptError) { // 延迟20s
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        // The fragment may have been detached during the wait;
                                        // getActivity() is then null and nothing is touched.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // A status that is still MODEM_WAITPIN returns the dialog
                                        // to a retry state; any other status is handled like
                                        // success, closing the dialog and opening the settings
                                        // screen.
                                        switch (mViewModel.routerState.getValue().mModemStatus) {
                                            case MODEM_WAITPIN:
                                                if (_aniDraw.isRunning()) {
                                                    _aniDraw.stop();
                                                }
                                                _imgv_loading.setVisibility(View.GONE);
                                                confirmBtn.setEnabled(true);
                                                cancelBtn.setEnabled(true);
                                                mTextSimPinleft.setText(getString(R.string.sim_pin_left_time, mViewModel.simStatus.getValue().mLeftInputPinTimes));
                                                _text_input_pin_error.setVisibility(View.VISIBLE);
                                                // When the refreshed count is 0 or below, for
                                                // example 1 attempt left followed by one wrong PIN
                                                // giving 0, the PIN dialog is replaced by the PUK
                                                // dialog.
                                                if (mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0) {
                                                    confirmDialog.dismiss();
                                                    popupDialog(DIALOG_SIM_PUK_CONFIRM, false);
                                                }
                                                break;
                                            default:
                                                confirmDialog.dismiss();
                                                _text_input_pin_error.setVisibility(View.GONE);
                                                if (_aniDraw.isRunning()) {
                                                    _aniDraw.stop();
                                                }
                                                _imgv_loading.setVisibility(View.GONE);
                                                SubActivity.launch(getActivity(), SimPinSettingsFragment.class, getActivity().getString(R.string.settings_sim_pin_settings_title));
                                                break;
                                        }
                                        etPin.setEnabled(true);
                                        _btn_pin.setEnabled(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 20 * 1000);
                        } else {
                            // Ordinary failure: stop the loader, re-enable both buttons, refresh
                            // the count and show the error text at once.
                            if (_aniDraw.isRunning()) {
                                _aniDraw.stop();
                            }
                            _imgv_loading.setVisibility(View.GONE);
                            confirmBtn.setEnabled(true);
                            cancelBtn.setEnabled(true);
                            mTextSimPinleft.setText(getString(R.string.sim_pin_left_time, mViewModel.simStatus.getValue().mLeftInputPinTimes));
                            _text_input_pin_error.setVisibility(View.VISIBLE);
                            if (mViewModel.simStatus.getValue().mLeftInputPinTimes <= 0) {
                                confirmDialog.dismiss();
                                popupDialog(DIALOG_SIM_PUK_CONFIRM, false);
                            }
                            etPin.setEnabled(true);
                            _btn_pin.setEnabled(true);
                        }
                    }
                    // This runs for every outcome except the 20 s wait, during which the field and
                    // its toggle stay disabled until the delayed check re-enables them.
                    if (result || !isMaxAttemptError) {
                        etPin.setEnabled(true);
                        _btn_pin.setEnabled(true);
                    }
                });
            });
            // The timer cancels itself on its first run, so the soft keyboard is requested exactly
            // once, 300 ms after the dialog is shown, from the Timer's own thread.
            Timer timer = new Timer();
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    //输入法请求焦点
                    InputMethodManager imm = (InputMethodManager) etPin.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etPin, 0);
                }
            };
            timer.schedule(timerTask, 300);
        });

        etPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the field is non-empty and AppUtils.isDigits4To8
                // accepts the text; the null check covers edits made while the dialog has no
                // buttons yet.
                Button b = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (b != null) {
                    b.setEnabled(!TextUtils.isEmpty(s) && AppUtils.isDigits4To8(s.toString()));
                }
            }
        });
        return confirmDialog;
    }

    /**
     * Builds the PUK dialog, which takes the PUK plus a new PIN typed twice; each of the three
     * fields has its own mask toggle, and one shared watcher gates the confirm button.
     */
    private Dialog createSimPukConfirmDialog() {
        View pukEntityView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sim_puk_layout, null, false);
        final EditText tvPuk = (EditText) pukEntityView.findViewById(R.id.edit_sim_puk_input);
        // ielement get focus and get keyboard
        tvPuk.setFocusable(true);
        tvPuk.setFocusableInTouchMode(true);
        tvPuk.requestFocus();
        final TextView mTextSimPuk = (TextView) pukEntityView.findViewById(R.id.text_sim_puk_left); // 解锁尝试次数
        mTextSimPuk.setText(getString(R.string.sim_puk_left_time, mViewModel.simStatus.getValue().mLeftInputPukTimes));
        final ToggleButton _btn_puk = (ToggleButton) pukEntityView.findViewById(R.id.btn_puk);
        final TextView _text_input_puk_error = (TextView) pukEntityView.findViewById(R.id.text_sim_puk_enter_error);
        final TextView _text_input_puk_enter = (TextView) pukEntityView.findViewById(R.id.text_puk_enter);

        final EditText etPin1 = (EditText) pukEntityView.findViewById(R.id.edit_pin1_input);
        final ToggleButton _btn_pin1 = (ToggleButton) pukEntityView.findViewById(R.id.btn_pin1_puk);
        final EditText etPin2 = (EditText) pukEntityView.findViewById(R.id.edit_pin2_input);
        final ToggleButton _btn_pin2 = (ToggleButton) pukEntityView.findViewById(R.id.btn_pin2_puk);
        final TextView _text_input_pin_error = (TextView) pukEntityView.findViewById(R.id.text_pin_enter_error);
        _text_input_pin_error.setVisibility(View.GONE);

        final ImageView _imgv_loading = (ImageView) pukEntityView.findViewById(R.id.imgv_loading);
        _aniDraw = (AnimationDrawable) _imgv_loading.getDrawable();
        _text_input_puk_error.setVisibility(View.GONE);
        // With exactly one PUK attempt left the warning line appears and the count turns the error
        // color; with 2 or more the line stays hidden and the count white.
        _text_input_puk_enter.setVisibility(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? View.VISIBLE : View.GONE);
        mTextSimPuk.setTextColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1 ? getResources().getColor(R.color.puk_num_error_msg_color) : getResources().getColor(R.color.white));
        _btn_puk.setChecked(false);
        setHidePasswordState(tvPuk, true);
        _btn_puk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setHidePasswordState(tvPuk, !isChecked);
        });
        _btn_pin1.setChecked(false);
        setHidePasswordState(etPin1, true);
        _btn_pin1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setHidePasswordState(etPin1, !isChecked);
        });

        _btn_pin2.setChecked(false);
        setHidePasswordState(etPin2, true);
        _btn_pin2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setHidePasswordState(etPin2, !isChecked);
        });

        final AlertDialog confirmDialog = new AlertDialog.Builder(getActivity())
            .setView(pukEntityView)
            .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

            })
            .setNegativeButton(R.string.cancel, null)
            .create();
        confirmDialog.setCustomTitle(customTitle(getString(R.string.re_enter_sim_pin)));
        // Setup that needs the shown dialog's buttons is delegated to onPukDialogShow, along with
        // every view it later passes on to _confirmPukChange.
        confirmDialog.setOnShowListener(dialog -> onPukDialogShow(confirmDialog, tvPuk, _btn_puk, etPin1, _btn_pin1, etPin2, _btn_pin2, _text_input_puk_error, _text_input_pin_error, _imgv_loading, _text_input_puk_enter, mTextSimPuk, dialog));
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Button confirmBtn = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (confirmBtn != null) {
                    // Confirm requires all three fields non-empty, the PUK to pass
                    // AppUtils.isDigits8 and both PIN fields to pass AppUtils.isDigits4To8;
                    // whether the two PINs are equal is checked only on confirm.
                    confirmBtn.setEnabled(!TextUtils.isEmpty(tvPuk.getText()) && !TextUtils.isEmpty(etPin1.getText()) && !TextUtils.isEmpty(etPin2.getText())
                        && AppUtils.isDigits8(tvPuk.getText().toString()) && AppUtils.isDigits4To8(etPin1.getText().toString()) && AppUtils.isDigits4To8(etPin2.getText().toString()));
                }
                // Any edit in any of the three fields hides the PIN mismatch error.
                _text_input_pin_error.setVisibility(View.GONE);
            }
        };

        tvPuk.addTextChangedListener(watcher);
        etPin1.addTextChangedListener(watcher);
        etPin2.addTextChangedListener(watcher);
        return confirmDialog;
    }

    /**
     * Runs when the PUK dialog shows: confirm starts disabled, taps go to _confirmPukChange, and
     * the keyboard is requested on the PUK field once, after 300 ms.
     */
    private void onPukDialogShow(AlertDialog confirmDialog, EditText tv_puk, ToggleButton btn_puk, EditText tv_pin1, ToggleButton btn_pin1, EditText tv_pin2, ToggleButton btn_pin2, TextView _text_input_puk_error2, TextView _test_input_pin_error, ImageView _imgv_loading, TextView _text_input_puk_enter, TextView _text_next_puk_left, DialogInterface dialog) {
        Button confirmBtn = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelBtn = confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        confirmBtn.setEnabled(false);
        // Returns before the click handler and keyboard request are installed when the dialog has
        // no cancel button.
        if (cancelBtn == null) {
            return;
        }
        confirmBtn.setEnabled(false); // default state, disable it
        confirmBtn.setOnClickListener(view -> _confirmPukChange(tv_puk, btn_puk, tv_pin1, btn_pin1, tv_pin2, btn_pin2, _text_input_puk_error2, _test_input_pin_error, _imgv_loading, confirmBtn, cancelBtn, confirmDialog, _text_input_puk_enter, _text_next_puk_left, view));
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                //输入法请求焦点
                InputMethodManager imm = (InputMethodManager) tv_puk.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(tv_puk, 0);
            }
        }, 300);
    }

    /**
     * Locks all inputs, then either rejects mismatched PINs locally or sends the PUK and the
     * second PIN to changePuk; confirm and cancel are disabled only on the request path.
     */
    private void _confirmPukChange(EditText tv_puk, ToggleButton btn_puk, EditText tv_pin1, ToggleButton btn_pin1, EditText tv_pin2, ToggleButton btn_pin2, TextView _text_input_puk_error2, TextView _test_input_pin_error2, ImageView _imgv_loading, Button confirmBtn, Button cancelBtn, AlertDialog confirmDialog, TextView _text_input_puk_enter, TextView _text_next_puk_left, View view) {
        tv_puk.setEnabled(false);
        btn_puk.setEnabled(false);
        tv_pin1.setEnabled(false);
        btn_pin1.setEnabled(false);
        tv_pin2.setEnabled(false);
        btn_pin2.setEnabled(false);
        _text_input_puk_error2.setVisibility(View.GONE); // reset error text for sim puk
        // Example: a first PIN of 1234 and a second of 4321 shows the mismatch error and
        // re-enables the inputs without any request; confirm and cancel were never disabled on
        // this path.
        if (!TextUtils.isEmpty(tv_pin2.getText()) && !tv_pin2.getText().toString().equals(tv_pin1.getText().toString())) {
            _test_input_pin_error2.setVisibility(View.VISIBLE); // new pins do not match
            if (null != _aniDraw) {
                if (_aniDraw.isRunning()) {
                    _aniDraw.stop();
                }
            }

            tv_puk.setEnabled(true);
            btn_puk.setEnabled(true);
            tv_pin1.setEnabled(true);
            btn_pin1.setEnabled(true);
            tv_pin2.setEnabled(true);
            btn_pin2.setEnabled(true);
            _imgv_loading.setVisibility(View.GONE);
            return;
        }
        confirmBtn.setEnabled(false);
        cancelBtn.setEnabled(false);
        _imgv_loading.setVisibility(View.VISIBLE);
        if (null != _aniDraw) {
            if (!_aniDraw.isRunning())
                _aniDraw.start();
        }
        // Only the second PIN is sent; at this point it equals the first, since a mismatch
        // returned above.
        mViewModel.changePuk(tv_puk.getText().toString(), tv_pin2.getText().toString(), (result, isMaxAttemptError) -> {
            handlePukUnlockResult(_imgv_loading, confirmDialog, confirmBtn, cancelBtn,
                    _text_input_puk_error2, _text_input_puk_enter, _text_next_puk_left, tv_puk,
                    btn_puk, tv_pin1, btn_pin1, tv_pin2, btn_pin2,
                    result, isMaxAttemptError);
        });
    }

    /**
     * Applies the changePuk result: success stops the loader, closes the dialog and opens the PIN
     * settings screen; failure keeps the dialog open, re-enables the buttons and shows the error
     * with the refreshed PUK count. The inputs are re-enabled in both cases.
     */
    private void handlePukUnlockResult(ImageView _imgv_loading, AlertDialog confirmDialog,
                                       Button confirmBtn, Button cancelBtn,
                                       TextView _text_input_puk_error, TextView _text_input_puk_enter,
                                       TextView _text_next_puk_left,
                                       EditText tv_puk, ToggleButton btn_puk,
                                       EditText tv_pin1, ToggleButton btn_pin1,
                                       EditText tv_pin2, ToggleButton btn_pin2,
                                       boolean result, boolean isMaxAttemptError) {
        if (result) {
            if (null != _aniDraw) {
                if (_aniDraw.isRunning()) {
                    _aniDraw.stop();
                }
            }
            _imgv_loading.setVisibility(View.GONE);
            confirmDialog.dismiss();
            SubActivity.launch(getActivity(),
                    SimPinSettingsFragment.class,
                    getActivity().getString(R.string.settings_sim_pin_settings_title));
        } else {
            if (null != _aniDraw) {
                if (_aniDraw.isRunning()) {
                    _aniDraw.stop();
                }
            }
            _imgv_loading.setVisibility(View.GONE);
            confirmBtn.setEnabled(true);
            cancelBtn.setEnabled(true);
            _text_input_puk_error.setVisibility(View.VISIBLE);
            // After a failure the one-attempt warning line is hidden and its message moves into
            // the error text, chosen by the refreshed count: 1 gives the last-time message, any
            // other count the general PUK error.
            _text_input_puk_enter.setVisibility(View.GONE);
            _text_input_puk_error.setText(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1
                    ? R.string.enter_puk_last_time_msg
                    : R.string.puk_enter_error_msg);
            _text_next_puk_left.setTextColor(mViewModel.simStatus.getValue().mLeftInputPukTimes == 1
                    ? getResources().getColor(R.color.puk_num_error_msg_color)
                    : getResources().getColor(R.color.white));
            _text_next_puk_left.setText(getString(R.string.sim_puk_left_time, mViewModel.simStatus.getValue().mLeftInputPukTimes));
        }
        tv_puk.setEnabled(true);
        btn_puk.setEnabled(true);
        tv_pin1.setEnabled(true);
        btn_pin1.setEnabled(true);
        tv_pin2.setEnabled(true);
        btn_pin2.setEnabled(true);
    }

    /**
     * A true state masks the text with PasswordTransformationMethod and false shows it plainly;
     * the selection captured first is restored after the swap so the caret or highlighted range
     * stays in place.
     */
    private void setHidePasswordState(EditText pwEdittext, boolean state) {
        int index = pwEdittext.getSelectionStart();
        int index2 = pwEdittext.getSelectionEnd();
        if (!state) {
            pwEdittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwEdittext.setSelection(index, index2);
    }

    /**
     * Picks text and image from the remaining PIN attempts: above 0, for example 2, gives the
     * PIN-locked text and sim_lock image; 0 or fewer gives the PUK-locked text and
     * sim_lock_greater image.
     */
    private void updateViews() {
        mTextSimLock.setText(mViewModel.simStatus.getValue().mLeftInputPinTimes > 0
                ? R.string.sim_locked_info
                : R.string.sim_puk_locked_info);
        mSimCardLocked.setImageDrawable(mViewModel.simStatus.getValue().mLeftInputPinTimes > 0
                ? getActivity().getResources().getDrawable(R.drawable.sim_lock)
                : getActivity().getResources().getDrawable(R.drawable.sim_lock_greater));

        // the lock text is only shown for Chinese and English locales
        if (Locale.getDefault().toString().equals("zh_CN") || Locale.getDefault().toString().equals("zh_CN_#Hans") ||
                Locale.getDefault().toString().contains("en")) {
            mTextSimLock.setVisibility(View.VISIBLE);
        } else {
            mTextSimLock.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the two dialog ids to their builders; any other id goes to the base class.
     */
    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_SIM_PIN_CONFIRM:
                return createSimPinConfirmDialog();
            case DIALOG_SIM_PUK_CONFIRM:
                return createSimPukConfirmDialog();
        }
        return super.createDialog(id);
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @OnClick({R.id.bt_sim_unlock})
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.bt_sim_unlock:
                // Uses the same threshold as updateViews: with PIN attempts left, for example 3,
                // the PIN dialog opens, and at 0 the PUK dialog.
                if (mViewModel.simStatus.getValue().mLeftInputPinTimes > 0) {
                    popupDialog(DIALOG_SIM_PIN_CONFIRM, false);
                } else {
                    popupDialog(DIALOG_SIM_PUK_CONFIRM, false);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment through ViewModelProvider(this).
        mViewModel = new ViewModelProvider(this).get(SimPinViewModel.class);
        mViewModel.loadingState.observe(this, isLoading -> {
            if (!isLoading) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
                updateViews();
            }
        });
        // The fragment is itself the observer of simInfo, so each DeviceState update reaches
        // onChanged and redraws the lock views.
        mViewModel.simInfo.observe(this, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sim_unlock_pin, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug(TAG, "mModemStatus112" + mViewModel.routerState.getValue().mModemStatus);
        // Finishes the host activity unless the modem still waits for a PIN or PUK, so coming back
        // to this screen after the SIM is unlocked closes it.
        switch (mViewModel.routerState.getValue().mModemStatus) {
            case MODEM_WAITPIN:
            case MODEM_WAITPUK:
                break;
            default:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onChanged(DeviceState deviceState) {
        updateViews();
    }
}
