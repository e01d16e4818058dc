/*
 * Email-and-password sign-in screen. The login button is enabled only while the username passes
 * the email check and the password is non-empty, and this is rechecked after every edit of either
 * field. Pressing the button checks connectivity, shows a loading dialog and calls the auth API's
 * signin with the trimmed fields. The listener callbacks post a success or failure Message to the
 * handler, which dismisses the dialog, turns the result into navigation, an inline hint or an
 * alert, and records the login status in the account manager. Other taps open registration,
 * password recovery or phone sign-in, or toggle password visibility, and back returns to the main
 * login screen.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.account.LoginMainActivity;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.account.widget.LoadingDialog;
import com.talletia.linkpro.utils.NetworkUtils;

import validation.InputValidator;
import prefs.PreferenceUtil;
import app.logging.DebugLog;

public class LoginActivity extends AccountBaseActivity implements View.OnClickListener, TextWatcher {

    public static String TAG = "LoginActivity";

    /**
     * Values of Message.what shared by the listener and handleMessage. A success message carries 0
     * as obj, and a failure message carries an ErrorInfo.
     */
    private static final int TYPE_LOGIN_SUCC = 1;
    private static final int TYPE_LOGIN_FAIL = 2;
    /**
     * Numeric error codes handled in addition to the IAuthAPI constants. 1020 shows a fixed
     * failure text followed by the server message, and 1021 shows the account-locked alert.
     */
    private static final int AUTH_INVALID_PASSWORD_OR_USERNAME = 1020;
    private static final int USERNAME_IS_LOCKED = 1021;

    /**
     * The bound view fields are package-visible because the binding class assigns them directly.
     * They are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.login_forget_password)
    TextView forgetPwd;
    @BindView(R.id.login_go_regist)
    Button registView;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_username)
    EditText userNameEdit;
    @BindView(R.id.login_pwd)
    EditText pwdEdit;
    @BindView(R.id.login_wrong_info_tip)
    TextView wrongInfo;
    @BindView(R.id.iv_login_pwd_eye)
    ImageView pwdEye;
    @BindView(R.id.tv_sign_in_with_phone)
    TextView signInWithPhone;

    private int mCountryCode;

    /**
     * When true, the next eye tap switches the password field to plain text. showOrHidePwd flips
     * it after every tap.
     */
    private boolean isShow = true;

    /**
     * A new loading dialog is created for each login attempt. handleMessage dismisses it, and
     * onResume and onDestroy dismiss it if it is still showing.
     */
    private LoadingDialog dialog;

    User user;

    Context mContext;

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_login);
        // Resizes the window when the keyboard opens, so the input fields and button are not
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);
        mContext = this;
        mCountryCode = PreferenceUtil.getInt(this, "CURRENT_COUNTRY_NAME", 0).intValue();
        initView();
    }
    
    /**
     * The activity is the single click listener and the single text watcher for all controls.
     * onClick dispatches by view id, and afterTextChanged serves both fields.
     */
    private void initView() {
        pwdEye.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        registView.setOnClickListener(this);
        userNameEdit.addTextChangedListener(this);
        pwdEdit.addTextChangedListener(this);
        signInWithPhone.setOnClickListener(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    public void onDestroy() {

        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog still showing from an earlier attempt is closed whenever the screen returns to
        // the foreground.
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
        if (getIntent() != null) {
            // A launcher can pass an error_code extra. Only 3102, compared case-insensitively,
            // shows the re-login toast, and TextUtils.isEmpty makes a missing extra a no-op.
            String errorCode = getIntent().getStringExtra("error_code");
            if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("3102")) {
                Toast.makeText(getApplicationContext(), R.string.warning_user_re_login, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Pairs the auth error code with the server's message so both travel in a single Message.obj.
     */
    public class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * For example, a valid email with an empty password gives false and keeps the button disabled.
     * The text is not trimmed here, so a password of only spaces counts as content even though
     * onLogin trims it before sending.
     */
    private boolean allHasContent() {

        return !TextUtils.isEmpty(userNameEdit.getEditableText().toString())
                && InputValidator.isValidEmail(userNameEdit.getEditableText().toString())
                && !TextUtils.isEmpty(pwdEdit.getEditableText().toString());
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main thread. Dialog and view updates therefore run there whichever thread the auth
     * API calls back on.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            DebugLog.logDebug(TAG, msg.obj.toString());
            int type = msg.what;
            // Dismissed before the switch so the dialog closes on success and on every failure
            // code.
            dialog.dismiss();
            switch (type) {

                case TYPE_LOGIN_SUCC:
                    wrongInfo.setVisibility(View.INVISIBLE);
                    toLauncherActivity();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tip_login_success), Toast.LENGTH_SHORT).show();
                    // Recorded after navigation starts, so the account manager marks the user as
                    // logged in.
                    ZteAccountManager.getInstance(mContext).updateLoginStatus(true);
                    break;

                case TYPE_LOGIN_FAIL:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int code = errorInfo.code;
                    // Wrong password, unknown user or unknown email only reveals the inline hint
                    // and does not open a dialog.
                    if (code == IAuthAPI.AUTH_INVALID_PASSWORD || code == IAuthAPI.AUTH_NO_USER || code == IAuthAPI.AUTH_NO_EMAIL) {
                        wrongInfo.setVisibility(View.VISIBLE);
                    } else if (code == IAuthAPI.AUTH_NOT_CONFIRMED) {
                        showAlertDialog(null, getString(R.string.warning_user_not_exist));
                    } else if (code == -1) {
                        showAlertDialog(null, getString(R.string.warning_network_error));
                    } else if (code == AUTH_INVALID_PASSWORD_OR_USERNAME) {
                        showAlertDialog(null, getString(R.string.login_failed) + ", " + getString(R.string.eagle_eye_login_fail) + errorInfo.message);
                    } else if (code == USERNAME_IS_LOCKED) {
                        showAlertDialog(null, getString(R.string.account_locked));
                    } else {
                        showAlertDialog(null, getString(R.string.login_fail_try_again_later));
                    }
                    // Every failure branch ends by recording a logged-out status.
                    ZteAccountManager.getInstance(mContext).updateLoginStatus(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void onLogin() {

        // When offline, the method returns early, so no dialog is shown and no request is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showAlertDialog(null, getString(R.string.warning_network_error));
            return;
        }
        dialog = new LoadingDialog(this);
        // The dialog cannot be dismissed by touching outside it, so the form stays blocked until
        // the handler runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        IGeneralListener<User> listener = new IGeneralListener<User>() {

            @Override
            public void onSuccess(User obj) {

                DebugLog.logDebug(TAG, "login success............");
                // obtainMessage returns a pooled Message that already targets this handler.
                Message msg = handler.obtainMessage();
                msg.what = TYPE_LOGIN_SUCC;
                msg.obj = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String s) {

                DebugLog.logDebug(TAG, "Login onFailure..." + code + "s= " + s);
                Message msg = handler.obtainMessage();
                msg.what = TYPE_LOGIN_FAIL;
                msg.obj = new ErrorInfo(code, s);
                handler.sendMessage(msg);
            }
        };
        // Both values are trimmed, so leading and trailing spaces in the password are dropped
        // before sign-in.
        String name = userNameEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        ZteAccountManager.getInstance(this).getAuthAPI().signin(name, pwd, listener);
    }

    private void onRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private void onForgotPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        // An empty email extra is passed, so the recovery screen opens without a prefilled
        // address.
        intent.putExtra("email", "");
        startActivity(intent);
    }

    /**
     * Example: the first tap, with isShow true, shows the text and the ic_pwd_on icon and sets
     * isShow to false, and the next tap masks the text again.
     */
    private void showOrHidePwd() {
        if (isShow) {
            pwdEye.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_pwd_on));
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEye.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_pwd_off));
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character after the display mode changes.
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
        isShow = !isShow;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                onLogin();
                break;
            case R.id.login_go_regist:
                onRegister();
                break;
            case R.id.login_forget_password:
                onForgotPassword();
                break;
            case R.id.iv_login_pwd_eye:
                showOrHidePwd();
                break;
            case R.id.tv_sign_in_with_phone:
                goToSignInWithPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(this, LoginMainActivity.class);
        // CLEAR_TOP removes the activities above an existing LoginMainActivity in the task, and
        // finish closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Delegates to the base class goHome once login succeeds.
     */
    private void toLauncherActivity() {
        goHome();
    }

    public void goToSignInWithPhone() {
        final Intent intent = new Intent(this, LoginWithPhoneActivity.class);
        // CLEAR_TOP plus finish means that switching to phone sign-in replaces this screen instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (allHasContent()) {
            loginBtn.setEnabled(true);
            loginBtn.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            loginBtn.setTextColor(getResources().getColor(R.color.hilink_login_confirm_btn_text));
        } else {
            loginBtn.setEnabled(false);
            loginBtn.setBackground(getResources().getDrawable(R.drawable.login_btn_disable_bg));
            loginBtn.setTextColor(getResources().getColor(R.color.hilink_login_confirm_btn_text_disable));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
