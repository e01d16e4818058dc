/*
 * Screen for setting a new router password, with two entry fields, show/hide toggles, a strength
 * indicator, a Next button and a Skip button. Every focus change and text edit reruns
 * checkNewPassword through updateSaveMenuState, which updates the inline error labels and enables
 * Next only when both trimmed entries are equal and 5 to 32 characters long. Next reads the stored
 * password for the current device from preferences and passes it with the new one to
 * ModifyPasswordViewModel. The fragment observes that view model's result, showing a toast on a
 * wrong old password and leaving on success, while Skip goes straight home.
 */
package com.talletia.linkpro.ui.router;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.LoginPasswordStrengthIndicator;

import app.logging.AppUtils;

import prefs.PreferenceUtil;

import device.DeviceInfo;
import device.LocalDevice;

public class RouterPasswordFragmentDefault extends BaseFragment implements Observer<Object> {

    private static final String TAG = "RouterPasswordFragmentDefault";
    /**
     * Inclusive bounds on the trimmed password length, applied to both fields in checkNewPassword.
     */
    private static final int PWD_MAX_LENGTH = 32;
    private static final int PWD_MIN_LENGTH = 5;
    @BindView(R.id.et_password)
    EditText mEditTextNewPwd;
    @BindView(R.id.et_re_password)
    EditText mEditTextNewPwdConfirm;
    @BindView(R.id.tb_password)
    ToggleButton mToggleButtonNewPwd;
    @BindView(R.id.tb_re_password)
    ToggleButton mToggleButtonNewPwdConfirm;
    @BindView(R.id.tv_check_result)
    TextView mTextViewNewPwdCheckResult;
    @BindView(R.id.tv_sec_check_result)
    TextView mTextViewConfirmNewPwdCheckResult;
    @BindView(R.id.pwd_strength_indicator)
    LoginPasswordStrengthIndicator mPwdStrengthIndicator;
    @BindView(R.id.bt_next)
    Button mBtNext;
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment and kept across
     * configuration changes.
     */
    private ModifyPasswordViewModel mViewModel;

    @Override
    public void initViews() {
        // Syncs each field's masking with its toggle's starting checked state before any listener
        // is attached.
        setVisibilityOfInputPassword(mEditTextNewPwd, !mToggleButtonNewPwd.isChecked());
        setVisibilityOfInputPassword(mEditTextNewPwdConfirm, !mToggleButtonNewPwdConfirm.isChecked());
        // Focus changes matter because checkNewPassword relaxes its length rules for whichever
        // field has focus, so leaving a field can reveal or hide an error.
        mEditTextNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean b) {
                updateSaveMenuState();
            }
        });
        mEditTextNewPwdConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean b) {
                updateSaveMenuState();
            }
        });
        // Validation runs before, during and after each edit; only afterTextChanged sees the final
        // text, and it also feeds the trimmed value to the strength indicator.
        mEditTextNewPwd.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSaveMenuState();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSaveMenuState();
            }

            public void afterTextChanged(Editable editable) {
                String newPwd = editable.toString().trim();
                mPwdStrengthIndicator.setPassword(newPwd);
                updateSaveMenuState();
            }
        });
        mEditTextNewPwdConfirm.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSaveMenuState();
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSaveMenuState();
            }

            public void afterTextChanged(Editable editable) {
                updateSaveMenuState();
            }
        });
        // Sets the error labels for the starting text; the Next button's state is only changed by
        // the listeners above.
        checkNewPassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_router_psw_default, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mViewModel = viewModelProvider.get(ModifyPasswordViewModel.class);
        // Needed for onOptionsItemSelected to receive the save action.
        setHasOptionsMenu(true);
        // Observed with the fragment as lifecycle owner, so results arrive only while it is
        // started and the observer is removed when it is destroyed.
        mViewModel.modifyResult.observe(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Consumes the save action by returning true on every path through this case.
            case R.id.action_save: {
                String currentPwd = "";
                if (!TextUtils.isEmpty(currentPwd)) {
                    if (checkNewPassword()) {
                        mViewModel.changePassword(mEditTextNewPwd.getText().toString().trim(), currentPwd, "", false, false);
                    }
                } else {
                    AppUtils.showLongToast(getContext(), getString(R.string.password_tip));
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When isVisible is true the text is masked with PasswordTransformationMethod; when false it
     * is shown plainly. Callers pass the inverse of a toggle's checked state, so a checked toggle
     * reveals the text.
     */
    private void setVisibilityOfInputPassword(EditText editText, boolean isVisible) {
        // Changing the transformation method resets the cursor, so the selection is saved and
        // restored around it.
        int startPos = editText.getSelectionStart();
        int endPos = editText.getSelectionEnd();
        editText.setTransformationMethod(isVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        editText.setSelection(startPos, endPos);
    }

    /**
     * Bound to both toggles by the view binding; the button id picks which field to mask or
     * reveal.
     */
    @OnCheckedChanged({R.id.tb_password, R.id.tb_re_password})
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        switch (buttonView.getId()) {
            case R.id.tb_password: {
                setVisibilityOfInputPassword(mEditTextNewPwd, !b);
                break;
            }
            case R.id.tb_re_password: {
                setVisibilityOfInputPassword(mEditTextNewPwdConfirm, !b);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChanged(Object result) {
        if (mViewModel.modifyResult.getValue() == ModifyPasswordViewModel.PasswordModifyResult.OLD_PWD_ERROR) {
            AppUtils.showLongToast(getContext(), getString(R.string.old_password_wrong));
        } else if (mViewModel.modifyResult.getValue() == ModifyPasswordViewModel.PasswordModifyResult.MODIFICATION_SUCCESS) {
            // On success the activity's back action closes this screen.
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns true only when both trimmed entries are equal and 5 to 32 characters long, and as a
     * side effect sets both error labels. A focused first field is never flagged as too short or
     * too long, and neither is an empty one, so errors appear after the user leaves the field.
     * Example: an unfocused first field holding "abc" fails the length rule, so its label becomes
     * visible and the method returns false.
     */
    private boolean checkNewPassword() {
        String newPwd = mEditTextNewPwd.getText().toString().trim();
        String newPwdConfirm = mEditTextNewPwdConfirm.getText().toString().trim();
        boolean check = true;
        if ((newPwd.length() >= PWD_MIN_LENGTH && newPwd.length() <= PWD_MAX_LENGTH) || newPwd.length() == 0 || mEditTextNewPwd.isFocused()) {
            check = true;
        } else {
            check = false;
        }
        mTextViewNewPwdCheckResult.setVisibility(check ? View.GONE : View.VISIBLE);
        boolean check2;
        if ((newPwdConfirm.length() >= PWD_MIN_LENGTH && newPwdConfirm.length() <= PWD_MAX_LENGTH) || mEditTextNewPwdConfirm.isFocused()) {
            check2 = true;
        } else {
            check2 = false;
        }
        boolean equals = newPwd.equals(newPwdConfirm);
        // The confirm label is hidden when the entries match and are in range, when the confirm
        // field is unfocused, or when it is empty; the branches below can still override this.
        mTextViewConfirmNewPwdCheckResult.setVisibility((check2 && equals) || !mEditTextNewPwdConfirm.isFocused() || newPwdConfirm.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean isNewContains = newPwdConfirm.length() >= PWD_MIN_LENGTH && newPwdConfirm.length() <= PWD_MAX_LENGTH && newPwdConfirm.length() != 0;

        // Matching but out-of-range text typed into the focused confirm field shows the same-check
        // warning. A mismatch shows the "different" text even when the confirm field is unfocused;
        // for example, a first entry of "abcdef" with an empty confirm field gives that message.
        if (!isNewContains && mEditTextNewPwdConfirm.isFocused() && equals && newPwdConfirm.length() != 0) {
            mTextViewConfirmNewPwdCheckResult.setText(R.string.string_same_check_worning);
            mTextViewConfirmNewPwdCheckResult.setVisibility(View.VISIBLE);
        } else if (!equals) {
            mTextViewConfirmNewPwdCheckResult.setText(R.string.password_different);
            mTextViewConfirmNewPwdCheckResult.setVisibility(View.VISIBLE);
        }

        // The non-zero length test rejects two empty fields while the confirm field has focus:
        // check passes on length 0, check2 passes on focus and equals is true.
        if (check && check2 && equals && newPwd.length() != 0 && newPwd.equals(newPwdConfirm)) {
            return true;
        }
        return false;
    }

    private void changePsw() {
        // Takes the current device from the backend's device state as a LocalDevice and returns
        // quietly when there is none.
        DeviceInfo device = (LocalDevice) AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (device == null) {
            return;
        }
        // The old password is looked up in preferences under the device id; with no stored value
        // nothing is sent and no message is shown.
        String currentPwd = PreferenceUtil.getString(getContext(), device.id, "");

        if (!TextUtils.isEmpty(currentPwd)) {
            if (checkNewPassword()) {
                mViewModel.changePassword(mEditTextNewPwd.getText().toString().trim(), currentPwd, "", false, false);
            }
        }
    }

    /**
     * One debounced click handler serves both buttons and dispatches by view id.
     */
    @OnClick(value = {R.id.bt_next, R.id.bt_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                changePsw();
                break;
            case R.id.bt_skip:
                skip();
                break;
            default:
                break;
        }
    }

    private void skip() {
        goHome();
    }

    /**
     * Drives the Next button rather than a menu item: enabled with the normal background and text
     * colour when checkNewPassword passes, otherwise disabled and greyed.
     */
    private void updateSaveMenuState() {
        if (checkNewPassword()) {
            mBtNext.setEnabled(true);
            mBtNext.setBackgroundResource(R.drawable.bg_button_selector);
            mBtNext.setTextColor(getResources().getColor(R.color.color_alpha_white_item));
        } else {
            mBtNext.setEnabled(false);
            mBtNext.setBackgroundResource(R.drawable.bg_button_disabled);
            mBtNext.setTextColor(getResources().getColor(R.color.color_alpha_white_dis));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
