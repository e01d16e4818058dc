/*
 * Runs a screen for changing a device's admin password, and sometimes its user name, through
 * ModifyPasswordViewModel. Every edit to the old, new, confirm or name fields calls
 * updateSaveMenuState, which runs checkPasswordinput and enables and recolours the Save menu item
 * only when all three password fields are filled and none fails StringUtils.isLoginPasswordValid.
 * Pressing Save requires a non-empty old password, then checkNewPassword checks length and
 * matching before changePassword is called. The fragment observes the view model's modifyResult
 * and reacts by showing a toast or closing the screen. Toggle buttons switch each password field
 * between masked and plain text, and focus changes restyle the divider under each field.
 */
package com.talletia.linkpro.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.login.ForgetAdminPasswordHelpActivity;
import com.talletia.linkpro.ui.widget.LoginPasswordStrengthIndicator;
import com.talletia.ztelink.reserved.utils.StringUtils;
import device.LocalDevice;
import app.logging.AppUtils;

public class RouterPasswordFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "RouterPasswordFragment";
    /**
     * Inclusive trimmed-length bounds, applied only in checkNewPassword: 4 characters fails, and 5
     * through 32 pass.
     */
    private static final int PWD_MIN_LENGTH = 5;
    private static final int PWD_MAX_LENGTH = 32;

    @BindView(R.id.et_old_pwd)
    EditText mEditTextOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEditTextNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEditTextNewPwdConfirm;
    @BindView(R.id.tb_toggle_old_pwd)
    ToggleButton mToggleButtonOldPwd;
    @BindView(R.id.tb_toggle_new_pwd)
    ToggleButton mToggleButtonNewPwd;
    @BindView(R.id.tb_toggle_new_pwd_confirm)
    ToggleButton mToggleButtonNewPwdConfirm;
    @BindView(R.id.fl_toggle_old_pwd)
    FrameLayout mFLToggleButtonOldPwd;
    @BindView(R.id.fl_toggle_new_pwd)
    FrameLayout mFLToggleButtonNewPwd;
    @BindView(R.id.fl_toggle_new_pwd_confirm)
    FrameLayout mFLToggleButtonNewPwdConfirm;

    @BindView(R.id.tv_check_result_old_pwd)
    TextView mTextViewOldPwdCheckResult;
    @BindView(R.id.tv_check_result_new_pwd)
    TextView mTextViewNewPwdCheckResult;
    @BindView(R.id.tv_check_result_new_pwd_confirm)
    TextView mTextViewConfirmNewPwdCheckResult;

    @BindView(R.id.login_pwd_strength_indicator)
    LoginPasswordStrengthIndicator mPwdStrengthIndicator;

    @BindView(R.id.view_old_pwd_divider)
    View mOldPwdDivider;

    @BindView(R.id.view_new_pwd_divider)
    View mNewPwdDivider;

    @BindView(R.id.view_new_pwd_confirm_divider)
    View mNewPwdConfirmDivider;

    @BindView(R.id.view_new_name)
    View mNewName;

    @BindView(R.id.view_new_name_driver)
    View mNewNameDriver;

    @BindView(R.id.et_new_name)
    EditText mEditTextNewName;

    @BindView(R.id.tv_new_name)
    TextView mTextViewNewName;

    /**
     * Created in onCreate, so it exists before initViews and the menu callbacks use it.
     */
    private ModifyPasswordViewModel mViewModel;
    /**
     * Both stay null until onCreateOptionsMenu runs, so every caller before that point must
     * null-check them.
     */
    private Menu mMenuSave;
    private MenuItem mSaveMenuItem;

    @OnClick({R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The only bound button opens the forgotten-admin-password help activity on top of
                // the hosting activity.
                getActivity().startActivity(new Intent(getActivity(), ForgetAdminPasswordHelpActivity.class));
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.tb_old_password, R.id.tb_password, R.id.tb_re_password})
    public void onCheckedChanged(CompoundButton pa_toggleButton, boolean pa_isChecked) {
        switch (pa_toggleButton.getId()) {
            case R.id.tb_old_password:
                setVisibilityOfInputPassword(mEditTextOldPwd, !pa_isChecked);
                break;
            case R.id.tb_password:
                setVisibilityOfInputPassword(mEditTextNewPwd, !pa_isChecked);
                break;
            case R.id.tb_re_password:
                setVisibilityOfInputPassword(mEditTextNewPwdConfirm, !pa_isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater pa_inflater, ViewGroup pa_vgContainer, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return pa_inflater.inflate(R.layout.fragment_router_password, pa_vgContainer, false);
    }

    @Override
    public void onCreate(Bundle pa_savedInstanceState) {
        super.onCreate(pa_savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ModifyPasswordViewModel.class);
        setHasOptionsMenu(true);
        // The fragment is both the lifecycle owner and the observer, so onChanged runs only while
        // the fragment is at least started and stops after it is destroyed.
        mViewModel.modifyResult.observe(this, this);
    }

    @Override
    public void initViews() {
        // The starting masking state of each field follows the current state of its toggle.
        setVisibilityOfInputPassword(mEditTextOldPwd, !mToggleButtonOldPwd.isChecked());
        setVisibilityOfInputPassword(mEditTextNewPwd, !mToggleButtonNewPwd.isChecked());
        setVisibilityOfInputPassword(mEditTextNewPwdConfirm, !mToggleButtonNewPwdConfirm.isChecked());
        // Both flags are compared with "true".equals, so a null or missing value hides the
        // user-name row. Setting either flag to "true" shows all three name views.
        String IS_SUPPORT_USERNAME = DeviceManagerEntry.getInstance(getContext()).getOduValue("IS_SUPPORT_USERNAME");
        String IS_SUPPORT_MULIT_USER = DeviceManagerEntry.getInstance(getContext()).getOduValue("IS_SUPPORT_MULIT_USER");
        mNewName.setVisibility("true".equals(IS_SUPPORT_USERNAME) || "true".equals(IS_SUPPORT_MULIT_USER) ? View.VISIBLE : View.GONE);
        mTextViewNewName.setVisibility("true".equals(IS_SUPPORT_USERNAME) || "true".equals(IS_SUPPORT_MULIT_USER) ? View.VISIBLE : View.GONE);
        mNewNameDriver.setVisibility("true".equals(IS_SUPPORT_USERNAME) || "true".equals(IS_SUPPORT_MULIT_USER) ? View.VISIBLE : View.GONE);
        // Each watcher below re-runs the Save-button check after every edit, so the button always
        // reflects the current contents of the fields.
        mEditTextOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveMenuState();
            }
        });

        mFLToggleButtonOldPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the surrounding frame flips the toggle. The change then
                // reaches onCheckedChanged only if the toggle's id is among those bound there.
                if (mToggleButtonOldPwd.isChecked())
                    mToggleButtonOldPwd.setChecked(false);
                else
                    mToggleButtonOldPwd.setChecked(true);
            }
        });

        mFLToggleButtonNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleButtonNewPwd.isChecked())
                    mToggleButtonNewPwd.setChecked(false);
                else
                    mToggleButtonNewPwd.setChecked(true);
            }
        });

        mFLToggleButtonNewPwdConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleButtonNewPwdConfirm.isChecked())
                    mToggleButtonNewPwdConfirm.setChecked(false);
                else
                    mToggleButtonNewPwdConfirm.setChecked(true);
            }
        });

        mEditTextOldPwd.setOnFocusChangeListener((view, hasFocus) -> {
            ViewGroup.LayoutParams layoutParams = mOldPwdDivider.getLayoutParams();
            // Focus thickens the divider to 1.5dp in the primary colour, and losing focus restores
            // 0.5dp in the line colour.
            layoutParams.height = dip2px(getContext(), hasFocus ? 1.5 : 0.5);
            mOldPwdDivider.setLayoutParams(layoutParams);
            mOldPwdDivider.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.bg_line));
        });

        mEditTextNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The strength indicator gets the trimmed text, the same value that validation and
                // submission use.
                String password = editable.toString().trim();
                mPwdStrengthIndicator.setPassword(password);
                updateSaveMenuState();
            }
        });
        mEditTextNewName.setEnabled(true);
        mEditTextNewName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveMenuState();
            }
        });

        mEditTextNewPwd.setOnFocusChangeListener((view, hasFocus) -> {
            ViewGroup.LayoutParams layoutParams = mNewPwdDivider.getLayoutParams();
            layoutParams.height = dip2px(getContext(), hasFocus ? 1.5 : 0.5);
            mNewPwdDivider.setLayoutParams(layoutParams);
            mNewPwdDivider.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.bg_line));

        });

        mEditTextNewPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updateSaveMenuState();
            }
        });

        mEditTextNewPwdConfirm.setOnFocusChangeListener((view, hasFocus) -> {
            ViewGroup.LayoutParams layoutParams = mNewPwdConfirmDivider.getLayoutParams();
            layoutParams.height = dip2px(getContext(), hasFocus ? 1.5 : 0.5);
            mNewPwdConfirmDivider.setLayoutParams(layoutParams);
            mNewPwdConfirmDivider.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.bg_line));
        });
        // Sets the initial hint visibility for any text already present. The result is dropped
        // here because the menu may not exist yet, and onCreateOptionsMenu re-evaluates the state
        // later.
        checkPasswordinput();
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncating. At density 2.0, 1.5dp gives
     * 3.0+0.5=3.5, truncated to 3px, and 0.5dp gives 1.5, truncated to 1px. The scale comes from
     * getContext(), not from the context argument.
     */
    private int dip2px(Context context, double dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Decides whether Save is enabled. All three hints are hidden first, and a field then gets a
     * hint only when it is non-empty and fails StringUtils.isLoginPasswordValid, so empty fields
     * never show an error while typing. For example, with a valid new and old password and an
     * empty confirmation, no hint shows but the method returns false.
     */
    private boolean checkPasswordinput() {
        String newPassword = mEditTextNewPwd.getText().toString().trim();
        String confirmPassword = mEditTextNewPwdConfirm.getText().toString().trim();
        String oldPassword = mEditTextOldPwd.getText().toString().trim();
        boolean isCheckFailed = false;

        mTextViewConfirmNewPwdCheckResult.setVisibility(View.GONE);
        mTextViewNewPwdCheckResult.setVisibility(View.GONE);
        mTextViewOldPwdCheckResult.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(newPassword) && !StringUtils.isLoginPasswordValid(newPassword)) {
            mTextViewNewPwdCheckResult.setVisibility(View.VISIBLE);
            mTextViewNewPwdCheckResult.setText(getString(R.string.pwd_validate_none_text));
            isCheckFailed = true;
        }
        if (!TextUtils.isEmpty(confirmPassword) && !StringUtils.isLoginPasswordValid(confirmPassword)) {
            mTextViewConfirmNewPwdCheckResult.setText(getString(R.string.pwd_validate_none_text));
            mTextViewConfirmNewPwdCheckResult.setVisibility(View.VISIBLE);
            isCheckFailed = true;
        }
        if (!TextUtils.isEmpty(oldPassword) && !StringUtils.isLoginPasswordValid(oldPassword)) {
            // Only visibility is set for the old-password hint, so it shows whatever text the
            // layout or an earlier call gave that view.
            mTextViewOldPwdCheckResult.setVisibility(View.VISIBLE);
            isCheckFailed = true;
        }
        if (isCheckFailed)
            return false;

        return !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(oldPassword);
    }

    /**
     * Runs at submit time and overwrites the hints that checkPasswordinput produced. Both fields
     * must trim to 5–32 characters and be equal. The length error on the confirmation wins over
     * the mismatch message: new "abcdef" with confirm "abcd" shows the length hint, while new
     * "abcdef" with confirm "abcdeg" shows the not-matched hint. Either way the method returns
     * false.
     */
    private boolean checkNewPassword() {
        String newPassword = mEditTextNewPwd.getText().toString().trim();
        String confirmPassword = mEditTextNewPwdConfirm.getText().toString().trim();
        boolean checkResult;
        boolean checkResult1;

        checkResult = newPassword.length() < PWD_MIN_LENGTH
                || newPassword.length() > PWD_MAX_LENGTH;

        mTextViewNewPwdCheckResult.setVisibility(checkResult ? View.VISIBLE : View.GONE);
        if (checkResult)
            mTextViewNewPwdCheckResult.setText(R.string.pwd_length_invalid_hint);

        checkResult1 = confirmPassword.length() < PWD_MIN_LENGTH || confirmPassword.length() > PWD_MAX_LENGTH;

        boolean isMatched = newPassword.equals(confirmPassword);

        mTextViewConfirmNewPwdCheckResult.setVisibility(
                checkResult1 || !isMatched ?
                        View.VISIBLE : View.GONE);
        if (checkResult1)
            mTextViewConfirmNewPwdCheckResult.setText(R.string.pwd_length_invalid_hint);
        else if (!isMatched)
            mTextViewConfirmNewPwdCheckResult.setText(R.string.switch_wifi_setting_password_not_matched_hint);

        return !checkResult && !checkResult1 && isMatched;
    }

    /**
     * A true pa_isVisible installs PasswordTransformationMethod, which masks the text, and false
     * installs HideReturnsTransformationMethod, which shows it plainly. The selection is captured
     * first and restored afterwards because changing the transformation resets the cursor.
     */
    private void setVisibilityOfInputPassword(EditText pa_EditText, boolean pa_isVisible) {
        int startSelection = pa_EditText.getSelectionStart();
        int endSelection = pa_EditText.getSelectionEnd();

        pa_EditText.setTransformationMethod(pa_isVisible ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());

        pa_EditText.setSelection(startSelection, endSelection);
    }

    @Override
    public void onCreateOptionsMenu(Menu pa_menu, MenuInflater pa_inflater) {
        pa_inflater.inflate(R.menu.menu_save, pa_menu);
        mMenuSave = pa_menu;
        mSaveMenuItem = mMenuSave.findItem(R.id.action_save);
        // MenuItem.setContentDescription exists only from API 26 (Android O), so older devices
        // skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSaveMenuItem.setContentDescription(getString(R.string.cont_modify_password));
        }

        // Group 0 is the default menu group, which holds action_save. The item starts disabled and
        // grey, then updateSaveMenuState immediately re-enables it if the fields are already
        // valid, for example after the menu is recreated.
        pa_menu.setGroupEnabled(0, false);
        setMenuItemColor(pa_menu.findItem(R.id.action_save), R.color.bg_line);
        updateSaveMenuState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // The old password is checked separately here because the menu can be tapped while
                // it is empty. In that case a toast is shown and nothing is submitted.
                String oldPwd = mEditTextOldPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(oldPwd)) {
                    // Clears the live-typing hints so that only checkNewPassword's results stay
                    // visible.
                    resetStatus();
                    if (checkNewPassword()) // check password length, and matching
                    {
                        String IS_SUPPORT_MULIT_USER = DeviceManagerEntry.getInstance(getContext()).getOduValue("IS_SUPPORT_MULIT_USER");
                        String IS_SUPPORT_USERNAME = DeviceManagerEntry.getInstance(getContext()).getOduValue("IS_SUPPORT_USERNAME");
                        try {
                            // Sends the trimmed new password, the old password and the trimmed new
                            // name. The fourth argument repeats the user-name flag test from
                            // initViews, and the fifth comes from the current device, which is
                            // cast to LocalDevice.
                            mViewModel.changePassword(
                                    mEditTextNewPwd.getText().toString().trim(),
                                    oldPwd,
                                    mEditTextNewName.getText().toString().trim(),
                                    "true".equals(IS_SUPPORT_MULIT_USER) || "true".equals(IS_SUPPORT_USERNAME),
                                    ((LocalDevice) mViewModel.deviceState.getValue().currentDevice).modifyPasswordFlag);
                        } catch (Exception e) {
                            // Runs for any exception in the try block, whether from a null device
                            // state, a failed cast or changePassword itself, and repeats the call
                            // with false as the device flag.
                            mViewModel.changePassword(
                                    mEditTextNewPwd.getText().toString().trim(),
                                    oldPwd,
                                    mEditTextNewName.getText().toString().trim(),
                                    "true".equals(IS_SUPPORT_MULIT_USER) || "true".equals(IS_SUPPORT_USERNAME),
                                    false);
                        }
                        // Re-enables the default group after a submit attempt, regardless of the
                        // current field validity.
                        mMenuSave.setGroupEnabled(0, true);
                    }
                } else {
                    AppUtils.showLongToast(getContext(), getString(R.string.pwd_error_tips));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returns true for the save item on every path, including the toast and failed-validation
        // cases, so the selection is treated as consumed.
        return true;
    }

    /**
     * Called from every text watcher, and those can fire before the menu is inflated, which is why
     * both menu fields are null-checked. When the menu is enabled, the title turns the primary
     * colour and the icon turns blue. When it is disabled, the title uses the line colour and the
     * disabled icon.
     */
    private void updateSaveMenuState() {
        boolean isEnabled = checkPasswordinput();
        if (mMenuSave != null)
            mMenuSave.setGroupEnabled(0, isEnabled);
        if (mSaveMenuItem != null) {
            setMenuItemColor(mSaveMenuItem, isEnabled ? R.color.colorPrimary : R.color.bg_line);
            mSaveMenuItem.setIcon(isEnabled ? R.drawable.ic_check_blue_24dp : R.drawable.ic_check_disabled_24dp);
        }
    }

    /**
     * Rebuilds the item's title as a span covering its whole length, with the given colour and a
     * fixed 16dp size (AbsoluteSizeSpan with dip set to true).
     */
    private void setMenuItemColor(MenuItem menuItem, @ColorRes int color) {
        SpannableString spanString = new SpannableString(menuItem.getTitle());
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 0, spanString.length(), 0);
        spanString.setSpan(new AbsoluteSizeSpan(16, true), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menuItem.setTitle(spanString);
    }

    /**
     * Hides all three validation hints without changing their text.
     */
    public void resetStatus() {
        mTextViewConfirmNewPwdCheckResult.setVisibility(View.GONE);
        mTextViewOldPwdCheckResult.setVisibility(View.GONE);
        mTextViewNewPwdCheckResult.setVisibility(View.GONE);
    }

    @Override
    public void onChanged(Object o) {
        if (mViewModel.modifyResult.getValue() == ModifyPasswordViewModel.PasswordModifyResult.OLD_PWD_ERROR) {
            AppUtils.showLongToast(getContext(), getString(R.string.tip_change_device_password_old_password_error));
        } else if (mViewModel.modifyResult.getValue() == ModifyPasswordViewModel.PasswordModifyResult.MODIFICATION_SUCCESS) {
            getActivity().onBackPressed();
        }
    }
}
