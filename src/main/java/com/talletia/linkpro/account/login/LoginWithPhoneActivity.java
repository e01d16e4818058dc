/*
 * Phone-number sign-in screen. The login button is enabled only while the number passes the phone
 * check and the password is non-empty, and any edit also hides the inline error. A tap on the area
 * code opens the country chooser, and on return the label is refreshed from CountryCodeManager.
 * Pressing login checks connectivity, shows the base class waiting dialog and calls signin with
 * the area code text prefixed to the number. The listener callbacks post to the handler, which
 * dismisses the dialog, shows remaining-attempt hints or alerts, and records the login status.
 * Other taps open registration, password recovery or email sign-in, or toggle password visibility.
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
import com.talletia.iot.ResultCache;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.account.LoginMainActivity;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.utils.NetworkUtils;

import validation.InputValidator;
import prefs.PreferenceUtil;
import app.logging.DebugLog;

public class LoginWithPhoneActivity extends AccountBaseActivity implements View.OnClickListener, TextWatcher {

    public static String TAG = "LoginWithPhoneActivity";

    /**
     * Request code sent with the chooser intent. onActivityResult does not compare it.
     */
    private static final int REQUEST_CODE_CHANGE_COUNTRY_CODE = 1001;
    private static final int TYPE_LOGIN_SUCC = 1;
    private static final int TYPE_LOGIN_FAIL = 2;
    /**
     * The same 1020 and 1021 codes as the email screen, handled in the same way.
     */
    private static final int AUTH_INVALID_PASSWORD_OR_USERNAME = 1020;
    private static final int USERNAME_IS_LOCKED = 1021;

    @BindView(R.id.login_forget_password)
    TextView forgetPwd;
    @BindView(R.id.login_go_regist)
    TextView registView;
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
    /**
     * Shows the formatted country code. Its text, trimmed, is prefixed directly to the phone
     * number at sign-in.
     */
    @BindView(R.id.change_area_code)
    TextView changeAreaCode;
    @BindView(R.id.tv_sign_in_with_email)
    TextView signInWithEmail;

    /**
     * Loaded from the CURRENT_COUNTRY_NAME preference with a default of 0; in this class it
     * appears only in debug logs.
     */
    private int mCurrentCountryCode;

    /**
     * When true, the next eye tap reveals the password. showOrHidePwd flips it after every tap.
     */
    private boolean isShow = true;

    User user;

    Context mContext;

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_login_with_phone);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        mContext = this;
        mCurrentCountryCode = PreferenceUtil.getInt(this, "CURRENT_COUNTRY_NAME", 0).intValue();
        DebugLog.logDebug(TAG, "mCurrentCountryName = " + mCurrentCountryCode);
        initView();
    }
    
    private void initView() {
        pwdEye.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        registView.setOnClickListener(this);
        userNameEdit.addTextChangedListener(this);
        pwdEdit.addTextChangedListener(this);
        changeAreaCode.setOnClickListener(this);
        // The label starts with CountryCodeManager's current formatted code, and the same source
        // refreshes it after the chooser returns.
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());
        signInWithEmail.setOnClickListener(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    public void onDestroy() {

        super.onDestroy();

        // Closes the base class waiting dialog if the activity is destroyed while a request is
        // pending.
        dimissWaitingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // Only an error_code extra equal to 3102, ignoring case, shows the re-login toast; a
            // missing or empty extra does nothing.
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
     * Carries the code and message from onError to the handler in one Message.obj.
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
     * Same rule as the email screen, but the username must pass the phone check instead.
     */
    private boolean allHasContent() {

        return !TextUtils.isEmpty(userNameEdit.getEditableText().toString())
                && InputValidator.isValidPhone(userNameEdit.getEditableText().toString())
                && !TextUtils.isEmpty(pwdEdit.getEditableText().toString());
    }

    /**
     * Created on the main thread with the activity, so the UI updates in handleMessage run there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception thrown while handling a result is caught and printed instead of
            // escaping the handler.
            try {

                DebugLog.logDebug(TAG, msg.obj.toString());
                int type = msg.what;
                dimissWaitingDialog();
                switch (type) {

                    case TYPE_LOGIN_SUCC:
                        wrongInfo.setVisibility(View.INVISIBLE);
                        toLauncherActivity();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.tip_login_success), Toast.LENGTH_SHORT).show();
                        ZteAccountManager.getInstance(mContext).updateLoginStatus(true);
                        break;

                    case TYPE_LOGIN_FAIL:
                        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                        int code = errorInfo.code;
                        // Hidden first, so only the wrong-password branch shows it again.
                        wrongInfo.setVisibility(View.INVISIBLE);
                        if (code == IAuthAPI.AUTH_INVALID_PASSWORD) {
                            // For a wrong password, the server message is read as the number of
                            // remaining attempts.
                            showInputPasswordRemainTimesTips(errorInfo.message);
                        } else if (code == IAuthAPI.AUTH_NOT_CONFIRMED || code == IAuthAPI.AUTH_NO_USER) {
                            showAlertDialog(null, getString(R.string.warning_phone_not_exist));
                        } else if (code == IAuthAPI.AUTH_LOCKING_USER || code == IAuthAPI.AUTH_LOCK_USER) {
                            showAlertDialog(null, getString(R.string.account_locked));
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onLogin() {

        if (!NetworkUtils.isNetworkConnected(this)) {
            showAlertDialog(null, getString(R.string.warning_network_error));
            return;
        }
        // Shows the base class waiting dialog, which handleMessage and onDestroy dismiss.
        showWaitingDialog();

        IGeneralListener<User> listener = new IGeneralListener<User>() {

            @ResultCache(keyWithParam = false, useCache = true)
            @Override
            public void onSuccess(User obj) {

                DebugLog.logDebug(TAG, "login success............" + mCurrentCountryCode);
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

        String name = userNameEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // The area code is taken from the label's current text, not from the preference value read
        // in onCreate.
        String countryCode = changeAreaCode.getText().toString().trim();

        // The area code and number are joined with no separator: if the label read "+1" and the
        // number "5551234", signin would receive "+15551234".
        ZteAccountManager.getInstance(this).getAuthAPI().signin(countryCode + name, pwd, listener);
    }

    private void onRegister() {
        Intent intent = new Intent(this, RegisterWithPhoneActivity.class);
        startActivity(intent);
    }

    private void onForgotPassword() {
        Intent intent = new Intent(this, ForgetPasswordWithPhoneActivity.class);
        // Passes the trimmed number so the recovery screen opens prefilled; an empty field sends
        // an empty string.
        intent.putExtra("phone", userNameEdit.getText().toString().trim());
        startActivity(intent);
    }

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
        pwdEdit.setSelection(pwdEdit.getText().toString().length());
        isShow = !isShow;
    }

    /**
     * Examples: "3" gives the plural remaining-times text with 3, "1" gives the single-attempt
     * text, and "0", a negative number or non-numeric text gives the plain login-failed text. The
     * hint is made visible in every case.
     */
    private void showInputPasswordRemainTimesTips(String text) {
        int remainTimes = 0;
        try {
            remainTimes = Integer.valueOf(text);
        } catch (Exception e) {
            // not a number: treated as no attempts left
        }
        if (remainTimes >= 2) {
            // String.format fills the count into the localized template.
            wrongInfo.setText(String.format(getString(R.string.msg_login_password_remain_times), remainTimes));
        } else if (remainTimes == 1) {
            wrongInfo.setText(String.format(getString(R.string.msg_login_password_remain_one_times), remainTimes));
        } else {
            wrongInfo.setText(R.string.login_failed);
        }
        wrongInfo.setVisibility(View.VISIBLE);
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
            case R.id.change_area_code:
                goCountryCodeChooserActivity();
                break;
            case R.id.tv_sign_in_with_email:
                goToSignInWithEmail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(this, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goToSignInWithEmail() {
        final Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP plus finish means that switching to email sign-in replaces this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goCountryCodeChooserActivity() {
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result so that onActivityResult runs on return and refreshes the area code
        // label.
        startActivityForResult(intent, REQUEST_CODE_CHANGE_COUNTRY_CODE);
    }

    private void toLauncherActivity() {
        goHome();
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (allHasContent()) {
            loginBtn.setEnabled(true);
            // Full opacity when enabled, and 0.26 when disabled to dim the button along with the
            // disabled background.
            loginBtn.setAlpha(1.0f);
            loginBtn.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            loginBtn.setTextColor(getResources().getColor(R.color.hilink_login_confirm_btn_text));
        } else {
            loginBtn.setEnabled(false);
            loginBtn.setAlpha(0.26f);
            loginBtn.setBackground(getResources().getDrawable(R.drawable.login_btn_disable_phone_bg));
            loginBtn.setTextColor(getResources().getColor(R.color.hilink_login_confirm_btn_disable_text));
        }
        // Any edit clears a previous error or remaining-attempts hint.
        wrongInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is refreshed for every request and result code, including a cancelled chooser,
        // because the choice is read back from CountryCodeManager rather than from the result
        // intent.
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());
    } 
}
