/*
 * Lets a signed-in user replace their password by entering the old one and the new one twice. A
 * text watcher on the two new-password fields re-checks the input after every edit. It shows a
 * format hint or a mismatch message, and enables the submit button only when both entries match
 * and meet the character rules. Submitting sends the old and new passwords to the auth API, whose
 * callback posts a message to a handler. On success the handler shows the success panel, signs out
 * and resets shared login and device state. On failure it shows the failure panel with a reason
 * chosen from the error code.
 */
package com.talletia.linkpro.account;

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

import app.logging.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.account.login.ForgetPasswordActivity;
import com.talletia.linkpro.account.login.ForgetPasswordWithPhoneActivity;
import com.talletia.linkpro.account.login.LoginWithPhoneActivity;
import com.talletia.linkpro.backend.AppBackend;
import connection.ConnectionStatus;

public class ChangePasswordActivity extends AccountBaseActivity implements TextWatcher, View.OnFocusChangeListener {

    public static String TAG = "ChangePasswordActivity";

    /**
     * Handler message codes: success is 1 and failure is 2. The failure message carries the server
     * error code in obj.
     */
    private static final int TYPE_CHANGE_PASSWORD_SUCC = 1;

    private static final int TYPE_CHANGE_PASSWORD_FAIL = TYPE_CHANGE_PASSWORD_SUCC + 1;
    /**
     * Server error codes that the failure branch compares with msg.obj to pick a specific message.
     */
    private static final int TYPE_INVALID_USER_OR_PASSWORD = 1020;
    private static final int TYPE_PASSWORD_CANOT_SAME_WITH_ORIGIN = 1006;

    @BindView(R.id.old_password)
    EditText oldPwdEt;
    @BindView(R.id.wrong_case)
    TextView wrongCase;
    @BindView(R.id.change_btn)
    Button setPwdBtn;
    @BindView(R.id.old_pwd_error_tv)
    TextView oldPwdErrorTv;
    @BindView(R.id.new_password)
    EditText newPwdEt;
    @BindView(R.id.confirm_password)
    EditText confirmPwdEt;
    @BindView(R.id.new_pwd_lyt)
    RelativeLayout newPwdLyt;
    @BindView(R.id.confirm_pwd_lyt)
    RelativeLayout confirmPwdLyt;
    @BindView(R.id.password_show_image)
    ImageView pwdStatusImg;
    @BindView(R.id.comform_image)
    ImageView confirmPwdStatusImg;
    @BindView(R.id.pwd_set_error_btn)
    Button pwdSetErrorBtn;
    @BindView(R.id.pwd_set_successed_btn)
    Button pwdSetSucessedBtn;
    @BindView(R.id.old_pwd_lyt)
    RelativeLayout oldPwdLyt;
    @BindView(R.id.pwd_error_tv)
    TextView pwdErrorTv;
    @BindView(R.id.setpwd_prompt)
    TextView promptTip;
    @BindView(R.id.change_items)
    RelativeLayout changePwdItems;
    @BindView(R.id.pwd_success_items)
    LinearLayout pwdSuccessItems;
    @BindView(R.id.pwd_wrong_items)
    LinearLayout pwdWrongItems;

    /**
     * Track whether each new-password field currently shows plain text; each toggle method flips
     * its own flag after swapping the icon and transformation.
     */
    private boolean isShowPwd_new = false;
    private boolean isShowPwd_confirm = false;
    User mUser;

    Context mContext;

    /**
     * Created on the activity's thread, so API callbacks post here instead of touching views
     * directly. Exactly one of the three panels is made visible for each outcome.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_CHANGE_PASSWORD_SUCC:
                    changePwdItems.setVisibility(View.GONE);
                    pwdSuccessItems.setVisibility(View.VISIBLE);
                    pwdWrongItems.setVisibility(View.GONE);
                    // After a successful change, the session is ended the same way as a manual
                    // sign-out. Errors are only printed, and the success panel stays visible
                    // either way.
                    try {
                        ZteAccountManager.getInstance(getApplicationContext()).getAuthAPI().signout();
                        ConnectionStatus cs = AppBackend.getInstance(getApplicationContext()).loginState.getValue();
                        cs.account.loggedIn = false;
                        AppBackend.getInstance(getApplicationContext()).loginState.setValue(cs);
                        AppBackend.getInstance(getApplicationContext()).deviceState.getValue().remoteDevices.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case TYPE_CHANGE_PASSWORD_FAIL:
                    // obj is the int code that changePassword boxed through obtainMessage, so the
                    // cast unboxes it. Any code other than 1020 or 1006 keeps the generic failure
                    // text.
                    DebugLog.logDebug(TAG, "msg.obj = " + (int) msg.obj);
                    changePwdItems.setVisibility(View.GONE);
                    pwdSuccessItems.setVisibility(View.GONE);
                    pwdWrongItems.setVisibility(View.VISIBLE);
                    String wrongTips = getResources().getString(R.string.change_password_fail);
                    if ((int) msg.obj == TYPE_INVALID_USER_OR_PASSWORD) {
                        wrongTips = getResources().getString(R.string.invalid_user_or_password);
                    } else if ((int) msg.obj == TYPE_PASSWORD_CANOT_SAME_WITH_ORIGIN) {
                        wrongTips = getResources().getString(R.string.password_user_same);
                    }
                    wrongCase.setText(wrongTips);
                    break;
            }
        }
    };

    /**
     * 初始化控件，设置监听事件
     */
    private void initViews() {
        newPwdEt.addTextChangedListener(this);
        confirmPwdEt.addTextChangedListener(this);
    }

    /**
     * True only when both strings are non-empty; TextUtils.isEmpty also treats null as empty.
     */
    private boolean isAllPwdHasSeted(String strOldPwd, String strPwd) {
        return !TextUtils.isEmpty(strOldPwd) && !TextUtils.isEmpty(strPwd);
    }

    /**
     * Counts ASCII digits, ASCII letters and everything else, and becomes true once all three
     * counts are non-zero. "abc123!" gives true, while "abc123" gives false because it has no
     * other char. A non-ASCII letter such as 'é' counts as other. An empty string gives false.
     */
    private Boolean isPassword(String pwd) {
        Boolean isCorrect = false;
        int digit = 0;
        int letter = 0;
        int others = 0;
        char c;
        for (int i = 0; i < pwd.length(); i++) {
            c = pwd.charAt(i);
            if (c >= '0' && c <= '9') {
                digit++;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter++;
            } else {
                others++;
            }
            if (digit > 0 && letter > 0 && others > 0) {
                isCorrect = true;
            }
        }
        return isCorrect;
    }

    /**
     * Sends the trimmed field values, so leading and trailing spaces are dropped. The method runs
     * no checks of its own; the format and match rules are applied in afterTextChanged, which
     * controls the button.
     */
    public void changePassword(View v) {
        String oldPwd = oldPwdEt.getEditableText().toString().trim();
        String newPwd = newPwdEt.getEditableText().toString().trim();
        ZteAccountManager.getInstance(ChangePasswordActivity.this).getAuthAPI().updatePassword(newPwd, oldPwd, new IGeneralListener<User>() {
            @Override
            public void onSuccess(User user) {
                DebugLog.logDebug(TAG, "change password success!");
                handler.sendEmptyMessage(TYPE_CHANGE_PASSWORD_SUCC);
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.logDebug(TAG, "change password failed: i=" + code + ",s=" + message);
                handler.sendMessage(handler.obtainMessage(TYPE_CHANGE_PASSWORD_FAIL, code));
            }
        });
    }

    public void goToLogin(View v) {
        Intent i = new Intent(ChangePasswordActivity.this, LoginWithPhoneActivity.class);
        startActivity(i);
    }

    /**
     * Picks the recovery screen from the cached user's token: a token containing '@' opens the
     * email-based screen, and any other token opens the phone-based one. The user id is passed as
     * the "userId" extra.
     */
    public void goForgetPasswordActivity(View v) {
        mUser = ZteAccountManager.getInstance(ChangePasswordActivity.this).getUser();
        String userId = mUser.getUser();
        DebugLog.logError(TAG, "userId = " + userId);
        Intent intent;
        if (mUser.getToken().contains("@")) {
            intent = new Intent(ChangePasswordActivity.this, ForgetPasswordActivity.class);
        } else {
            intent = new Intent(ChangePasswordActivity.this, ForgetPasswordWithPhoneActivity.class);
        }
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * Returns from either result panel to the input form. The fields keep their contents.
     */
    public void setPwdAgain(View v) {
        changePwdItems.setVisibility(View.VISIBLE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdWrongItems.setVisibility(View.GONE);
    }

    /**
     * HideReturnsTransformationMethod shows the text in plain form, and
     * PasswordTransformationMethod masks it again.
     */
    public void showNewPassword(View v) {
        if (!isShowPwd_new) {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.large_on_icon));
            newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.large_off_icon));
            newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isShowPwd_new = !isShowPwd_new;
    }

    public void showComfirmPassword(View v) {
        if (!isShowPwd_confirm) {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.large_on_icon));
            confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.large_off_icon));
            confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        isShowPwd_confirm = !isShowPwd_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //去除window层背景图
        getWindow().setBackgroundDrawable(null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super finishes the screen first. If the login state now says logged out, for example after a
     * successful change signed the user out, goHome is called as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isLoggedIn = AppBackend.getInstance(getApplicationContext()).loginState.getValue().account.loggedIn;
        if (!isLoggedIn) {
            goHome();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * strOldPwd holds the new-password field and strPwd holds the confirmation field. The hint is
     * hidden when the new password is empty or has at least 6 chars with all three char classes.
     * The button is enabled only when both fields are non-empty and equal and the same rule holds
     * (length > 5 is the same test as >= 6). For example, "ab1!" in both fields shows the hint and
     * leaves the button disabled, while "ab12!x" in both enables it. Unequal non-empty entries
     * show the mismatch text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String strOldPwd = newPwdEt.getEditableText().toString().trim();
        String strPwd = confirmPwdEt.getEditableText().toString().trim();

        if (TextUtils.isEmpty(strOldPwd) || (isPassword(strOldPwd) && strOldPwd.length() >= 6)) {
            promptTip.setVisibility(View.GONE);
        } else {
            promptTip.setVisibility(View.VISIBLE);
        }
        if (isAllPwdHasSeted(strOldPwd, strPwd)) {
            if (TextUtils.equals(strOldPwd, strPwd)) {
                pwdErrorTv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(strOldPwd) && isPassword(strOldPwd) && strOldPwd.length() > 5) {
                    setPwdBtn.setEnabled(true);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.blue_btn_bg));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    setPwdBtn.setEnabled(false);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.light_grey_btn_bg));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.btn_text_grey));
                }
            } else {
                pwdErrorTv.setVisibility(View.VISIBLE);
                setPwdBtn.setEnabled(false);
                setPwdBtn.setBackground(getResources().getDrawable(R.drawable.light_grey_btn_bg));
                setPwdBtn.setTextColor(getResources().getColor(R.color.btn_text_grey));
            }
        } else {
            pwdErrorTv.setVisibility(View.GONE);
            setPwdBtn.setEnabled(false);
            setPwdBtn.setBackground(getResources().getDrawable(R.drawable.light_grey_btn_bg));
            setPwdBtn.setTextColor(getResources().getColor(R.color.btn_text_grey));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
