/*
 * Drives a password reset by phone number across four panels in one layout: phone entry, code and
 * new-password entry, success, and error. Each show method, sstPwdSetOk and setPwdAgain leaves
 * exactly one of these panels visible. A single TextWatcher, afterTextChanged, rechecks all three
 * watched inputs after any edit and enables or disables the send-code and set-password buttons.
 * onSendCode and setPwdNow call the account service's forgetPassword and resetPassword. Their
 * callbacks only post a message to handler, which dismisses the waiting dialog, shows a toast and
 * switches the panel. Both requests send the area-code text joined to the typed number with its
 * dashes removed.
 */
package com.talletia.linkpro.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import app.logging.DebugLog;
import validation.InputValidator;

public class ForgetPasswordWithPhoneActivity extends AccountBaseActivity implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {

    public static String TAG = "ForgetPasswordWithPhone";

    /**
     * new password equals old password
     */
    private static final int NEW_PSW_EQUAL_OLD_PSW = 1006;
    /**
     * invalid username
     */
    private static final int AUTH_INVALID_USERNAME = 1020;

    /**
     * These four values are Message.what codes: each service callback posts one, and handler
     * switches on it, so they must stay distinct.
     */
    private static final int TYPE_FORGET_PASSWORD_SUCC = 1;

    private static final int TYPE_FORGET_PASSWORD_FAIL = 2;

    private static final int TYPE_RESET_PASSWORD_SUCC = 3;

    private static final int TYPE_RESET_PASSWORD_FAIL = 4;

    /**
     * Passed to the country-code chooser; onActivityResult never compares it, so any returning
     * result refreshes the area-code label.
     */
    private final static int REQUEST_CODE_CHANGE_COUNTRY_CODE = 1001;

    @BindView(R.id.pwd_phone_tv)
    TextView pwdPhoneTv;
    @BindView(R.id.veri_code_et)
    EditText veriCodeEt;
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.pwd_status_img)
    ImageView pwdStatusImg;
    @BindView(R.id.confirm_pwd_et)
    EditText confirmPwdEt;
    @BindView(R.id.confirm_pwd_status_img)
    ImageView confirmPwdStatusImg;
    @BindView(R.id.pwd_set_items)
    RelativeLayout pwdSetItems;
    @BindView(R.id.pwd_error_items)
    LinearLayout pwdErrorItems;
    @BindView(R.id.pwd_success_items)
    LinearLayout pwdSuccessItems;
    @BindView(R.id.pwd_error_tv)
    TextView pwdErrorTv;
    @BindView(R.id.set_pwd_btn)
    Button setPwdBtn;
    @BindView(R.id.pwd_set_error_btn)
    Button pwdSetErrorBtn;
    @BindView(R.id.pwd_set_sucessed_btn)
    Button pwdSetSucessedBtn;
    @BindView(R.id.account_phone_tv)
    EditText accountPhoneTv;
    @BindView(R.id.phone_error_tv)
    TextView phoneErrorTv;
    @BindView(R.id.send_code_btn)
    Button sendCodeBtn;
    @BindView(R.id.pwd_input_phone_lyt)
    LinearLayout pwdInputPhoneLyt;
    @BindView(R.id.pwd_length_tv)
    TextView pwdLengthTv;
    @BindView(R.id.tv_change_area_code)
    TextView changeAreaCode;

    User user;
    Context mContext;
    /**
     * Filled from the "phone" extra of the launching intent and copied into the phone field by
     * initViews, which is why onCreate runs initIntents first.
     */
    String mPhone = "";
    /**
     * True while the new-password field shows plain text; it starts false, so the first
     * showPwdFirst tap reveals the text.
     */
    private boolean isShowPwd_1 = false;
    private boolean isShowPwd_2 = false;

    /**
     * With no intent, this returns early without calling showInputPwdPage, so the panels keep the
     * visibility the layout gives them.
     */
    private void initIntents() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mPhone = intent.getStringExtra("phone");

        showInputPwdPage();
    }

    /**
     * The activity is the watcher for the phone field and both password fields, so an edit in any
     * of them reruns the whole check in afterTextChanged; the code field is not watched. The phone
     * text is set after its watcher is added, so the passed-in number is checked once at start.
     */
    private void initViews() {
        newPwdEt.addTextChangedListener(this);
        newPwdEt.setOnFocusChangeListener(this);

        confirmPwdEt.addTextChangedListener(this);
        confirmPwdEt.setOnFocusChangeListener(this);

        accountPhoneTv.addTextChangedListener(this);
        accountPhoneTv.setText(mPhone);
        changeAreaCode.setOnClickListener(this);
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());
    }

    /**
     * Returns true only when both strings are non-empty; this holds back the mismatch error until
     * both password fields have text.
     */
    private boolean isAllPwdHasSeted(String pwd1, String pwd2) {
        if (!TextUtils.isEmpty(pwd1)
                && !TextUtils.isEmpty(pwd2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts digits, ASCII letters and all other characters, and returns true once all three
     * counts are above zero. For example, "abc123" gives false and "abc12!" gives true. An empty
     * string gives false, and a space or accented letter counts as the third kind. Callers check
     * the length separately.
     */
    private Boolean isPassword(String passWord) {
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        Boolean flag = false;
        for (int i = 0; i < passWord.length(); i++) {
            char passWordChar = passWord.charAt(i);
            if (passWordChar >= '0' && passWordChar <= '9') {
                count1++;
            } else if ((passWordChar >= 'a' && passWordChar <= 'z') || (passWordChar >= 'A' && passWordChar <= 'Z')) {
                count2++;
            } else {
                count3++;
            }
            if (count1 > 0 && count2 > 0 && count3 > 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The waiting dialog is shown before the request; handler dismisses it whichever callback
     * arrives. The callbacks never touch views themselves; they post to handler, so the UI work
     * runs on handler's thread.
     */
    private void onForgotPassword(String phone) {
        showWaitingDialog();

        ZteAccountManager.getInstance(this).getAuthAPI().forgetPassword(phone, new IGeneralListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DebugLog.logDebug(TAG, "forgotPassword success");
                handler.sendEmptyMessage(TYPE_FORGET_PASSWORD_SUCC);
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.logDebug(TAG, "forgotPassword onError" + code);

                Message msg = handler.obtainMessage();
                msg.what = TYPE_FORGET_PASSWORD_FAIL;
                msg.obj = new ErrorInfo(code, message);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Clearing the two password fields fires afterTextChanged, which disables the set-password
     * button again.
     */
    private void resetPwdSetItems() {
        pwdErrorTv.setVisibility(View.GONE);
        veriCodeEt.setText("");
        newPwdEt.setText("");
        confirmPwdEt.setText("");
    }

    private void showErrorPage() {
        pwdInputPhoneLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.VISIBLE);
    }

    private void showInputPwdPage() {
        pwdInputPhoneLyt.setVisibility(View.VISIBLE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    private void showResetPwdPage() {
        pwdInputPhoneLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.VISIBLE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    /**
     * The method ignores s and rereads all three fields, trimmed, so the result does not depend on
     * which field changed. Send-code is enabled only for a non-empty phone that
     * InputValidator.isValidPhone accepts. An invalid non-empty phone also shows the phone error,
     * while an empty phone only disables the button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phoneStr = accountPhoneTv.getEditableText().toString().trim();
        String newPwdStr = newPwdEt.getEditableText().toString().trim();
        String confirmPwdStr = confirmPwdEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(phoneStr) || !InputValidator.isValidPhone(phoneStr)) {
            if (!TextUtils.isEmpty(phoneStr)) {
                phoneErrorTv.setVisibility(View.VISIBLE);
            }
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg_disabled));
            sendCodeBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text_disabled));
        } else {
            phoneErrorTv.setVisibility(View.GONE);
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg));
            sendCodeBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text));
        }

        // The hint shows for any non-empty new password that is under 6 characters or fails
        // isPassword. For example, "ab1!x" has all three kinds of character but only 5, so the
        // hint shows.
        if (!TextUtils.isEmpty(newPwdStr) && (!isPassword(newPwdStr) || newPwdStr.length() < 6)) {
            pwdLengthTv.setVisibility(View.VISIBLE);
        } else {
            pwdLengthTv.setVisibility(View.GONE);
        }

        // Set-password is enabled only when both fields are filled, match after trimming, pass
        // isPassword and have at least 6 characters (the > 5 test below). The mismatch error shows
        // only when both are filled and differ: "abc12!" twice enables the button, while "abc12!"
        // against "abc12" shows the error.
        if (isAllPwdHasSeted(newPwdStr, confirmPwdStr)) {
            if (TextUtils.equals(newPwdStr, confirmPwdStr)) {
                pwdErrorTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(newPwdStr) && isPassword(newPwdStr) && newPwdStr.length() > 5) {
                    setPwdBtn.setEnabled(true);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text));
                } else {
                    setPwdBtn.setEnabled(false);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg_disabled));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text_disabled));
                }
            } else {
                pwdErrorTv.setVisibility(View.VISIBLE);

                setPwdBtn.setEnabled(false);
                setPwdBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg_disabled));
                setPwdBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text_disabled));
            }
        } else {
            pwdErrorTv.setVisibility(View.GONE);
            setPwdBtn.setEnabled(false);
            setPwdBtn.setBackground(getResources().getDrawable(R.drawable.rounded_rectangle_button_bg_disabled));
            setPwdBtn.setTextColor(getResources().getColor(R.color.rounded_rectangle_button_text_disabled));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * After the list returns, onActivityResult rereads the code from CountryCodeManager rather
     * than from the returned intent.
     */
    public void goCountryCodeChooserActivity() {
        Intent intent = new Intent(ForgetPasswordWithPhoneActivity.this, CountryCodeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_CODE_CHANGE_COUNTRY_CODE);
    }

    /**
     * Opens the phone login screen and finishes this one; the View argument is unused.
     */
    public void goToLogin(View view) {
        Intent intent = new Intent(ForgetPasswordWithPhoneActivity.this, LoginWithPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());
    }

    @Override
    public void onClick(View view) {
        // Only the area-code label is registered with this listener, in initViews.
        if (view.getId() == R.id.tv_change_area_code) {
            goCountryCodeChooserActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_with_phone);
        // bind must come before initIntents and initViews, since both use the bound views.
        ButterKnife.bind(this);

        mContext = this;

        initIntents();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dimissWaitingDialog();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for focus changes on either password field and ignores v and hasFocus. The hint
        // shows only while the new-password field lacks focus, and this check uses
        // InputValidator.isValidPassword rather than isPassword.
        String newPwdStr = newPwdEt.getEditableText().toString().trim();
        String confirmPwdStr = confirmPwdEt.getEditableText().toString().trim();

        if (!newPwdEt.isFocused() && !TextUtils.isEmpty(newPwdStr) && (!InputValidator.isValidPassword(newPwdStr)
                || newPwdStr.length() < 6)) {
            pwdLengthTv.setVisibility(View.VISIBLE);
        } else {
            pwdLengthTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        DebugLog.logDebug(TAG, "---onResume()");

        super.onResume();
        dimissWaitingDialog();
    }

    /**
     * The reset panel's prompt shows the number as typed, dashes included, while the request
     * strips them. For example, area-code text "A" and phone "12-34" give the label "A12-34" and
     * send "A1234". Spaces inside the number are kept.
     */
    public void onSendCode(View view) {
        String areaCode = changeAreaCode.getText().toString().trim();
        String phone = accountPhoneTv.getText().toString().trim();
        pwdPhoneTv.setText(String.format(getString(R.string.reset_pwd_alt), areaCode + phone));
        onForgotPassword(areaCode + phone.replaceAll("-", ""));
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logDebug(TAG, "---onStart()");

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Returns to the phone panel and clears the code and both passwords, so a new code has to be
     * requested; the phone number itself stays.
     */
    public void setPwdAgain(View view) {
        pwdInputPhoneLyt.setVisibility(View.VISIBLE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
        resetPwdSetItems();
    }

    /**
     * Checks only that the untrimmed new password and the code are non-empty. The phone is built
     * the same way as in onSendCode, so both requests use the same number. No waiting dialog is
     * shown here, but handler still calls dismiss when the result arrives.
     */
    public void setPwdNow(View view) {
        String newPwd = newPwdEt.getText().toString();
        String veriCode = veriCodeEt.getText().toString();
        if (newPwd == null || newPwd.isEmpty() || veriCode == null || veriCode.isEmpty()) {
            Toast.makeText(getApplicationContext(), "invalid input parameter", Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneStr = accountPhoneTv.getEditableText().toString().trim().replaceAll("-", "");
        String areaCode = changeAreaCode.getText().toString().trim();
        ZteAccountManager.getInstance(this).getAuthAPI().resetPassword(areaCode + phoneStr, veriCode, newPwd,
                new IGeneralListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        handler.sendEmptyMessage(TYPE_RESET_PASSWORD_SUCC);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DebugLog.logDebug(TAG, "resetPassword onError: " + code);

                        Message msg = handler.obtainMessage();
                        msg.what = TYPE_RESET_PASSWORD_FAIL;
                        msg.obj = new ErrorInfo(code, message);
                        handler.sendMessage(msg);
                    }
                });
    }

    // Handler for message
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dimissWaitingDialog();
            switch (msg.what) {
                case TYPE_FORGET_PASSWORD_SUCC:
                    Toast.makeText(getApplicationContext(), R.string.forget_pwd_hint, Toast.LENGTH_SHORT).show();
                    showResetPwdPage();
                    break;

                case TYPE_FORGET_PASSWORD_FAIL:
                    int errCode = ((ErrorInfo) msg.obj).code;
                    // An invalid-username reply only shows a notice and keeps the current panel,
                    // so the number can be corrected; any other code also moves to the error
                    // panel.
                    if (errCode == AUTH_INVALID_USERNAME) {
                        Toast.makeText(getApplicationContext(), R.string.forget_pwd_notice, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.get_veri_code_fail, Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                    break;

                case TYPE_RESET_PASSWORD_SUCC:
                    Toast.makeText(getApplicationContext(), R.string.set_pwd_succ, Toast.LENGTH_SHORT).show();
                    sstPwdSetOk();
                    break;

                case TYPE_RESET_PASSWORD_FAIL:
                    // A new password equal to the old one keeps the reset panel open so another
                    // can be typed; other failures go to the error panel.
                    if (((ErrorInfo) msg.obj).code == NEW_PSW_EQUAL_OLD_PSW) {
                        Toast.makeText(getApplicationContext(), R.string.pwd_equal_hint, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.pwd_set_hint, Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Toggles the new password between plain and masked text. From the starting false state, a tap
     * shows plain text with the conceal icon; the next tap masks it again with the disguise icon.
     */
    public void showPwdFirst(View v) {
        if (!isShowPwd_1) {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.password_conceal));
            newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.password_disguise));
            newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isShowPwd_1 = !isShowPwd_1;
    }

    /**
     * The same toggle for the confirm field, tracked in isShowPwd_2 so that each field keeps its
     * own state.
     */
    public void showPwdSecond(View v) {
        if (!isShowPwd_2) {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.password_conceal));
            confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.password_disguise));
            confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isShowPwd_2 = !isShowPwd_2;
    }

    public void sstPwdSetOk() {
        pwdSuccessItems.setVisibility(View.VISIBLE);
        pwdInputPhoneLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    /**
     * Carries a callback's error code and message through Message.obj; handler reads only code, so
     * message never reaches the user.
     */
    public class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.message = msg;
        }
    }

}
