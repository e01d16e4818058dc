/*
 * Password reset by email code, shown as four panels in one layout; each show method makes one
 * panel visible and hides the other three. onSendCode asks the SDK to send a code to the entered
 * email, and setPwdNow sends that email, the code and the new password to the SDK. Both SDK
 * listeners only post messages to handler, which closes the waiting dialog and then shows a toast
 * and the next panel: the reset panel after the code is sent, the success panel after a reset, or
 * the error panel on most failures. The activity is also the text and focus watcher for its
 * inputs, re-checking email format, password rules and the match on each edit to toggle hints and
 * enable the two buttons.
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
import android.widget.FrameLayout;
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

public class ForgetPasswordActivity extends AccountBaseActivity implements TextWatcher, View.OnFocusChangeListener {
    public static String TAG = "ForgetPasswordActivity";
    Context mContext;

    //验证输入的邮箱,底部三个按钮
    @BindView(R.id.send_code_btn)
    Button sendCodeBtn;

    //重置密码成功
    @BindView(R.id.pwd_set_sucessed_btn)
    Button pwdSetSucessedBtn;

    //重置密码失败
    @BindView(R.id.pwd_set_error_btn)
    Button pwdSetErrorBtn;

    //设置密码
    @BindView(R.id.set_pwd_btn)
    Button setPwdBtn;

    //邮箱地址显示
    @BindView(R.id.pwd_email_tv)
    TextView pwdEmailTv;

    //输入验证码
    @BindView(R.id.veri_code_et)
    EditText veriCodeEt;

    //新密码,第一次
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;

    //再次输入新密码
    @BindView(R.id.confirm_pwd_et)
    EditText confirmPwdEt;
    //两次设置密码不相同时提示
    @BindView(R.id.pwd_error_tv)
    TextView pwdErrorTv;
    //密码长度小于6时提示
    @BindView(R.id.pwd_length_tv)
    TextView pwdLengthTv;

    //输入邮箱界面
    @BindView(R.id.pwd_input_email_lyt)
    FrameLayout pwdInputEmailLyt;
    //设置密码界面
    @BindView(R.id.pwd_set_items)
    RelativeLayout pwdSetItems;
    //重置密码成功界面
    @BindView(R.id.pwd_success_items)
    LinearLayout pwdSuccessItems;
    //重置密码失败界面
    @BindView(R.id.pwd_error_items)
    LinearLayout pwdErrorItems;


    //账户email
    @BindView(R.id.account_email_tv)
    EditText accountEmailTv;
    //邮箱格式提示
    @BindView(R.id.email_error_tv)
    TextView emailErrorTv;

    //图标控件
    @BindView(R.id.pwd_status_img)
    ImageView pwdStatusImg;
    @BindView(R.id.confirm_pwd_status_img)
    ImageView confirmPwdStatusImg;

    /**
     * Message codes posted to handler by the SDK listeners; the FAIL ones carry an AuthError in
     * msg.obj.
     */
    private static final int TYPE_FORGET_PASSWORD_SUCC = 1;
    private static final int TYPE_FORGET_PASSWORD_FAIL = 2;
    private static final int TYPE_RESET_PASSWORD_SUCC = 3;
    private static final int TYPE_RESET_PASSWORD_FAIL = 4;
    /**
     * Server error codes that get their own toast; for these, handler stays on the current panel
     * instead of showing the error panel.
     */
    private static final int NEW_PSW_EQUAL_OLD_PSW = 1006;
    private static final int AUTH_INVALID_USERNAME = 1020;
    User user;

    /**
     * Prefilled from the "email" intent extra; getStringExtra gives null when the extra is absent,
     * which initViews tolerates through TextUtils.isEmpty.
     */
    String mEmail = "";

    //忘记密码，发送邮箱信息
    private void onForgotPassword(String email) {
        // The waiting dialog opened here is closed by handler when either callback's message
        // arrives.
        showWaitingDialog();
        ZteAccountManager.getInstance(this).getAuthAPI().forgetPassword(email, new IGeneralListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                DebugLog.logDebug(TAG, "forgotPassword success" );
                handler.sendEmptyMessage(TYPE_FORGET_PASSWORD_SUCC);
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.logDebug(TAG, "forgotPassword onError" + code);
                Message msg = handler.obtainMessage();
                msg.what = TYPE_FORGET_PASSWORD_FAIL;
                // The error code travels to the UI thread inside an AuthError so handler can pick
                // the toast by code.
                msg.obj = new AuthError(code, message);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Bound to the main thread's looper because it is created while the activity is constructed,
     * so the SDK callbacks reach the views on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the dialog closes for every message, including unknown
            // codes.
            dimissWaitingDialog();
            switch (msg.what) {
                //忘记密码
                case TYPE_FORGET_PASSWORD_SUCC:
                    //此处应该显示成功
                    Toast.makeText(getApplicationContext(), R.string.account_forgetpassword_success, Toast.LENGTH_SHORT).show();
                    showResetPwdPage();
                    break;
                case TYPE_FORGET_PASSWORD_FAIL:
                    // Account not existed.
                    AuthError error = (AuthError) msg.obj;
                    // A 1020 code keeps the user on the email panel with its own toast; any other
                    // code moves to the error panel.
                    if (error.code == AUTH_INVALID_USERNAME) {
                        Toast.makeText(getApplicationContext(), R.string.error_code_1020, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.account_forgetpassword_fail, Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                    break;
                //重置密码
                case TYPE_RESET_PASSWORD_SUCC:
                    Toast.makeText(getApplicationContext(), R.string.password_modify_succ, Toast.LENGTH_SHORT).show();
                    sstPwdSetOk();
                    break;
                case TYPE_RESET_PASSWORD_FAIL:
                    AuthError authError = (AuthError) msg.obj;
                    // A 1006 code leaves the reset panel open with its inputs intact; other codes
                    // move to the error panel.
                    if ((authError.code) == NEW_PSW_EQUAL_OLD_PSW) {
                        Toast.makeText(getApplicationContext(), R.string.error_code_1006, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.password_modify_fail, Toast.LENGTH_SHORT).show();
                        showErrorPage();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds a failed call's code and message; used as msg.obj for the FAIL messages.
     */
    public class AuthError {
        public int code;
        public String message;
        public AuthError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Whether each password field currently shows plain text; both start hidden and each tap flips
     * one.
     */
    private boolean isShowPwd_1 = false;
    private boolean isShowPwd_2 = false;

    private void initIntents() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        mEmail = intent.getStringExtra("email");
        showInputPwdPage();
    }

    private void initViews() {
        newPwdEt.addTextChangedListener(this);
        newPwdEt.setOnFocusChangeListener(this);
        confirmPwdEt.addTextChangedListener(this);
        confirmPwdEt.setOnFocusChangeListener(this);
        accountEmailTv.addTextChangedListener(this);
        if (!TextUtils.isEmpty(mEmail)) {
            // The watcher is already attached, so this setText runs afterTextChanged, which
            // validates the prefilled email and enables the send button when it is valid.
            accountEmailTv.setText(mEmail);
        }
        pwdEmailTv.setText(accountEmailTv.getText().toString().trim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mContext = this;
        // ButterKnife.bind must come first since both calls use bound views, and initIntents must
        // precede initViews so mEmail is set before the prefill.
        initIntents();
        initViews();
    }


    //跳转到登录界面
    public void goToLogin(View view) {
        Intent sendIntent = new Intent(this, LoginActivity.class);
        startActivity(sendIntent);
        // finish removes this screen so back from login does not return here.
        finish();
    }

    //显示第一个密码栏内容明文
    public void showPwdFirst(View view) {
        if (!isShowPwd_1) {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_show));
            // HideReturnsTransformationMethod shows the text in plain form;
            // PasswordTransformationMethod below masks it again.
            newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_hide));
            newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        isShowPwd_1 = !isShowPwd_1;
    }

    //显示第二个密码栏内容明文
    public void showPwdSecond(View view) {
        if (!isShowPwd_2) {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_show));
            confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            confirmPwdStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_hide));
            confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        isShowPwd_2 = !isShowPwd_2;
    }

    //再次设置密码
    public void setPwdAgain(View view) {
        pwdInputEmailLyt.setVisibility(View.VISIBLE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);

        // Clearing the fields fires afterTextChanged, which disables the set-password button until
        // new input passes the checks.
        resetPwdSetItems();
    }

    private void resetPwdSetItems() {
        pwdErrorTv.setVisibility(View.GONE);
        veriCodeEt.setText("");
        newPwdEt.setText("");
        confirmPwdEt.setText("");
    }

    //发送验证码
    public void onSendCode(View view) {
        //去掉邮箱多余空格
        String strEmail = accountEmailTv.getText().toString().trim();
        // The panel text is the resource template filled with the trimmed email.
        pwdEmailTv.setText(String.format(getString(R.string.account_forgetpassword_email),strEmail));
        onForgotPassword(strEmail);
    }

    //设置密码页面
    private void showResetPwdPage() {
        pwdInputEmailLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.VISIBLE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    //设置密码成功界面
    public void sstPwdSetOk() {
        pwdSuccessItems.setVisibility(View.VISIBLE);
        pwdInputEmailLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    private void showErrorPage() {//设置密码失败界面
        pwdInputEmailLyt.setVisibility(View.GONE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.VISIBLE);
    }

    //输入邮箱界面
    private void showInputPwdPage() {
        pwdInputEmailLyt.setVisibility(View.VISIBLE);
        pwdSetItems.setVisibility(View.GONE);
        pwdSuccessItems.setVisibility(View.GONE);
        pwdErrorItems.setVisibility(View.GONE);
    }

    public void setPwdNow(View view) {//通过验证码设置新密码
        String newPwd = newPwdEt.getText().toString();
        String code = veriCodeEt.getText().toString();
        // Only emptiness is checked here; the format and match rules act through the button's
        // enabled state set in afterTextChanged.
        if (newPwd == null || newPwd.isEmpty() || code == null || code.isEmpty()) {
            Toast.makeText(getApplicationContext(), "invalid input parameter", Toast.LENGTH_SHORT).show();;
            return;
        }

        // The trimmed email from the first panel identifies the account for the reset.
        String strEmail = accountEmailTv.getEditableText().toString().trim();
        showWaitingDialog();
        ZteAccountManager.getInstance(this).getAuthAPI()
                .resetPassword(strEmail, code, newPwd, new IGeneralListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        handler.sendEmptyMessage(TYPE_RESET_PASSWORD_SUCC);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DebugLog.logDebug(TAG, "onError i = " + code);
                        Message msg = handler.obtainMessage();
                        msg.what = TYPE_RESET_PASSWORD_FAIL;
                        msg.obj = new AuthError(code, message);
                        handler.sendMessage(msg);
                    }
                });
    }

    //判断两次密码是否都已输入
    private boolean isAllPwdHasSeted(String first, String second) {
        // TextUtils.isEmpty treats null and "" alike, so the result is true only when both strings
        // have at least one character.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        return true;

    }

    //判断密码是否同时包含数字、字母和其他字符
    private Boolean isPassword(String s) {
        // Counts three kinds of character: shuzi counts digits, xiaoxie counts ASCII letters of
        // either case, and daxie counts everything else. The flag turns true once all three are
        // above zero and stays true. Example: "abc123" gives 3, 3 and 0, so false; "abc12!" gives
        // 2, 3 and 1, so true; an empty string returns false.
        int xiaoxie = 0;
        int daxie = 0;
        int shuzi = 0;
        Boolean flag = false;
        //输入格式判断
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) >= '0' && s.charAt(i) <= '9')
                shuzi++;
            else if ((s.charAt(i) >= 'a' && s.charAt(i) <= 'z') || (s.charAt(i) >= 'A' && s.charAt(i) <= 'Z'))
                xiaoxie++;
            else
                daxie++;
            if (shuzi > 0 && xiaoxie > 0 && daxie > 0)
                flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the waiting dialog so it does not outlive the activity's window.
        dimissWaitingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logDebug(TAG, "---onStart()" );
    }

    @Override
    public void onResume() {
        DebugLog.logDebug(TAG, "---onResume()" );
        super.onResume();
        // Also closes a waiting dialog still open when the screen resumes.
        dimissWaitingDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher serves all three fields, so every edit re-evaluates email, password and
        // match together rather than looking at s.
        String strEmail = accountEmailTv.getEditableText().toString().trim();
        String newPwd = newPwdEt.getEditableText().toString().trim();
        String confirmPwd = confirmPwdEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(strEmail) || !InputValidator.isValidEmail(strEmail)) {
            emailErrorTv.setVisibility(View.VISIBLE);
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.login_main_disable_button));
            sendCodeBtn.setTextColor(getResources().getColor(R.color.black38));
        } else {
            //邮箱有效则隐藏emailErrorTv
            emailErrorTv.setVisibility(View.GONE);
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.login_main_button));
            sendCodeBtn.setTextColor(getResources().getColor(R.color.white));
        }

        // An empty password hides the hint so no warning shows before typing; otherwise the hint
        // stays until the password passes isPassword and has 6 or more characters.
        if (TextUtils.isEmpty(newPwd) || (isPassword(newPwd) && newPwd.length() >= 6)) {
            //密码输入有效则隐藏pwdLengthTv
            pwdLengthTv.setVisibility(View.GONE);
        } else {
            pwdLengthTv.setVisibility(View.VISIBLE);
        }

        // The set button is enabled only when both fields are filled, they match, and the password
        // passes the same rule as above. Example: "abc12!" in both fields enables it; "abc123" in
        // both keeps it disabled and hides the mismatch hint.
        if (isAllPwdHasSeted(newPwd, confirmPwd)) {
            if (TextUtils.equals(newPwd, confirmPwd)) {
                pwdErrorTv.setVisibility(View.GONE);
                // length() > 5 is the same threshold as >= 6 above.
                if (!TextUtils.isEmpty(newPwd) && isPassword(newPwd) && newPwd.length() > 5) {
                    setPwdBtn.setEnabled(true);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.login_main_button));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    setPwdBtn.setEnabled(false);
                    setPwdBtn.setBackground(getResources().getDrawable(R.drawable.login_main_disable_button));
                    setPwdBtn.setTextColor(getResources().getColor(R.color.black38));
                }
            } else {
                // Both fields are filled but differ, so the mismatch hint appears.
                pwdErrorTv.setVisibility(View.VISIBLE);
                setPwdBtn.setEnabled(false);
                setPwdBtn.setBackground(getResources().getDrawable(R.drawable.login_main_disable_button));
                setPwdBtn.setTextColor(getResources().getColor(R.color.black38));
            }
        } else {
            // The button is disabled and shown with the disabled look.
            pwdErrorTv.setVisibility(View.GONE);
            setPwdBtn.setEnabled(false);
            setPwdBtn.setBackground(getResources().getDrawable(R.drawable.login_main_disable_button));
            setPwdBtn.setTextColor(getResources().getColor(R.color.black38));
        }
    }

    //验证密码长度大于等于6位
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires when either password field gains or loses focus and re-applies the same hint rule
        // as afterTextChanged.
        String newPwd = newPwdEt.getEditableText().toString().trim();
        String confirmPwd = confirmPwdEt.getEditableText().toString().trim();
        if (TextUtils.isEmpty(newPwd) || (isPassword(newPwd) && newPwd.length() >= 6)) {
            //密码输入有效则隐藏pwdLengthTv
            pwdLengthTv.setVisibility(View.GONE);
        } else {
            pwdLengthTv.setVisibility(View.VISIBLE);
        }
    }
}
