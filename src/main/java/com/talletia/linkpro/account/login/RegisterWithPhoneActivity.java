/*
 * Runs the phone-number sign-up screen: the user enters a name, phone, SMS code and the password
 * twice, picks a country, ticks the policy box, requests an SMS code and submits. Every edit in
 * the five text fields runs afterTextChanged, which sets the SMS button state, the password hint
 * rows and the register button's look, the last from enableRegisterBtn. Network calls go through
 * the account manager's auth API. Their listener callbacks only post messages to handler, whose
 * switch does all dialog, toast and navigation work. After a code is sent, a java.util.Timer ticks
 * once a second and posts countdown messages to the same handler until the SMS button is usable
 * again.
 */
package com.talletia.linkpro.account.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.IGeneralListener;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.LoginMainActivity;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.countrypick.CountryInfo;
import com.talletia.linkpro.countrypick.CountryPickerActivity;

import app.logging.DebugLog;
import validation.InputValidator;
import prefs.PreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterWithPhoneActivity extends AccountBaseActivity
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    public static final String TAG = "RegisterWithPhoneActivity";
    /**
     * Request code for the country picker; onActivityResult reads the "country" extra only for
     * this code.
     */
    private static final int REQUEST_CODE = 211;
    /**
     * Default-preferences key for whether the policy box is ticked; initView resets it to false
     * each time the screen is created, so consent must be given again on every visit.
     */
    private static final String KEY_POLICY = "zte_policy";

    /**
     * Message what values for handler; the failure messages carry the Integer error code in obj.
     */
    private static final int TYPE_REGISTER_SUCC = 0x01;
    private static final int TYPE_REGISTER_FAIL = 0x02;
    private static final int TYPE_GET_SMS_CODE_SUCC = 0x03;
    private static final int TYPE_GET_SMS_CODE_FAIL = 0x04;

    /**
     * Sent from the timer thread; UPDATE_COUNT_DOWN carries the remaining seconds in obj.
     */
    private static final int UPDATE_COUNT_DOWN = 0x05;
    private static final int COUNT_DOWN_OVER = 6;
    /**
     * Request code used when opening the country code list.
     */
    private static final int REQUEST_CODE_CHANGE_COUNTRY_CODE = 0x3E9;
    /**
     * Error code from the SMS request that selects the username alert instead of the generic
     * failure text.
     */
    private static final int AUTH_INVALID_USERNAME = 1020;

    @BindView(R.id.policy_agreen_tv)
    TextView policyAgreenTv;

    @BindView(R.id.policy_agreen_cb)
    CheckBox policyAgreenCb;

    @BindView(R.id.edit_username)
    EditText regEditName;

    @BindView(R.id.edit_phone)
    EditText regEditPhone;

    @BindView(R.id.edit_verify_code)
    EditText regVerifyCode;

    @BindView(R.id.edit_password)
    EditText regEditPassword;

    @BindView(R.id.reg_show_pw)
    ImageView regShowpw;

    @BindView(R.id.edit_cfpassword)
    EditText regEditCfpassword;

    @BindView(R.id.reg_show_cfpw)
    ImageView regShowcfpw;

    @BindView(R.id.reg_pw_tips)
    TextView regPasswordTips;

    @BindView(R.id.reg_cfpw_tips)
    TextView regPasswordConfTips;

    @BindView(R.id.reg_phone_tips)
    TextView regPhoneTips;

    @BindView(R.id.btn_register)
    Button registerBtn;

    @BindView(R.id.change_area_code)
    TextView changeAreaCode;

    @BindView(R.id.register_with_email)
    TextView registerWithEmail;

    @BindView(R.id.get_sms_code_btn)
    TextView getSmsCodeBtn;

    @BindView(R.id.txt_select_country)
    TextView mTextViewSelectCountry;

    /**
     * Seconds the SMS button stays locked after a code is sent.
     */
    private final int DEFALUT_COUNT_DOWN = 60;
    /**
     * Decremented on the timer thread and reset to the default by each startCountDownTimer call.
     */
    private int countDown = DEFALUT_COUNT_DOWN;
    private Timer countDownTimer;

    /**
     * Numeric code from the country picker; it stays 0 until the picker returns RESULT_OK, is sent
     * with the registration and is saved on success.
     */
    private int mCountryCode;
    String mPassword;
    String mPhone;
    String confirmPassword;
    /**
     * Default shared preferences; here they hold only the policy consent flag.
     */
    private SharedPreferences mSharePref;

    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper
     * and every case runs there, whatever thread sent the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_REGISTER_SUCC:
                    DebugLog.logDebug(TAG, "register success");
                    // Saves the picked country's numeric code under this key before moving on to
                    // the login screen.
                    PreferenceUtil.putInt(RegisterWithPhoneActivity.this, "CURRENT_COUNTRY_NAME", mCountryCode);
                    dimissWaitingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.login_succ), Toast.LENGTH_LONG).show();
                    goToLogin();
                    break;
                case TYPE_REGISTER_FAIL:
                    DebugLog.logDebug(TAG, "register fail");
                    dimissWaitingDialog();
                    // Each known result code picks its own alert text; any other code falls
                    // through to the network error message.
                    int resultcode = (Integer) msg.obj;
                    if (resultcode == IAuthAPI.AUTH_HAS_USER) {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.username_inreg));
                    } else if (resultcode == IAuthAPI.AUTH_INVALID_CODE) {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.user_exist));
                    } else if (resultcode == IAuthAPI.AUTH_EXPIRED_CODE) {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.verify_code_fail));
                    } else {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.net_work_error));
                    }
                    break;
                case TYPE_GET_SMS_CODE_SUCC:
                    dimissWaitingDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.get_sms_code_succ),
                            Toast.LENGTH_LONG).show();
                    // Shows the full 60 seconds at once, because the timer's first tick already
                    // reports 59.
                    getSmsCodeBtn.setText(String.format(getString(R.string.get_sms_code_wait), DEFALUT_COUNT_DOWN));
                    startCountDownTimer();
                    break;
                case TYPE_GET_SMS_CODE_FAIL:
                    dimissWaitingDialog();
                    int code = (Integer) msg.obj;
                    if (code == AUTH_INVALID_USERNAME) {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.username_inreg));

                    } else {
                        showAlertDialog(null, RegisterWithPhoneActivity.this.getString(R.string.get_sms_code_fail));
                    }
                    // The null checks cover messages that arrive after the view binding has
                    // cleared these fields.
                    if (getSmsCodeBtn != null) {
                        // The idle label matters, because afterTextChanged re-enables the button
                        // only while it shows exactly this text.
                        getSmsCodeBtn.setText(R.string.get_sms_code);
                        getSmsCodeBtn.setEnabled(true);
                    }
                    break;

                case UPDATE_COUNT_DOWN:
                    if (getSmsCodeBtn != null) {
                        getSmsCodeBtn.setText(String.format(getString(R.string.get_sms_code_wait), msg.obj));
                    }
                    break;
                // Arrives about 60 seconds after the code was sent, when the timer has run past
                // zero.
                case COUNT_DOWN_OVER:
                    if (getSmsCodeBtn != null) {
                        getSmsCodeBtn.setText(R.string.get_sms_code);
                        getSmsCodeBtn.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isShowPassword = false;
    private boolean isShowCfPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_with_phone);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        regShowpw.setOnClickListener(this);
        regShowcfpw.setOnClickListener(this);
        regEditPassword.addTextChangedListener(this);
        regEditPassword.setOnFocusChangeListener(this);
        regEditCfpassword.addTextChangedListener(this);
        regEditCfpassword.setOnFocusChangeListener(this);
        regEditPhone.addTextChangedListener(this);
        regVerifyCode.addTextChangedListener(this);
        registerBtn.setOnClickListener(this);
        registerWithEmail.setOnClickListener(this);
        changeAreaCode.setOnClickListener(this);
        getSmsCodeBtn.setOnClickListener(this);
        mTextViewSelectCountry.setOnClickListener(this);
        regEditName.addTextChangedListener(this);
        getSmsCodeBtn.setSelected(true);
        // The label starts from the shared CountryCodeManager value, e.g. "+86" when nothing is
        // stored.
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());

        String text_content = getResources().getString(R.string.zte_policy_tv_txt);
        // The policy text is HTML, and LinkMovementMethod makes its links tappable.
        policyAgreenTv.setText(Html.fromHtml(text_content));
        policyAgreenTv.setMovementMethod(LinkMovementMethod.getInstance());

        mSharePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        policyAgreenCb.setChecked(false);
        // Register starts dimmed; afterTextChanged restores full opacity once enableRegisterBtn
        // passes.
        registerBtn.setAlpha(0.26f);
        mSharePref.edit().putBoolean(KEY_POLICY, false).apply();

        // Each toggle is written to preferences, and the register click reads that value back
        // rather than the checkbox.
        policyAgreenCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSharePref.edit().putBoolean(KEY_POLICY, isChecked).apply();
        });

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads every field's current text, not only the one edited, so any keystroke recomputes
        // all the states below.
        mPassword = regEditPassword.getEditableText().toString().trim();
        confirmPassword = regEditCfpassword.getEditableText().toString().trim();
        mPhone = regEditPhone.getEditableText().toString().trim();

        // Disabling wins whenever the phone is invalid, whatever has focus. Enabling needs phone
        // focus and the idle label, so editing the number never cuts short a running countdown,
        // whose label differs.
        if ((regEditPhone.isFocused() && TextUtils.isEmpty(mPhone)) || !InputValidator.isValidPhone(mPhone)) {
            getSmsCodeBtn.setEnabled(false);
        } else if (regEditPhone.isFocused() && getString(R.string.get_sms_code).equals(getSmsCodeBtn.getText())) {
            getSmsCodeBtn.setEnabled(true);
        }

        // The hint hides when the field is empty or valid; e.g. "abc12" shows it (too short and no
        // other character), while "abc12!" hides it.
        if (TextUtils.isEmpty(mPassword) || (isPassword(mPassword) && mPassword.length() >= 6)) {
            regPasswordTips.setVisibility(View.GONE);
        } else {
            regPasswordTips.setVisibility(View.VISIBLE);
        }
        // The mismatch hint appears only once something has been typed in the confirmation field.
        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.equals(mPassword)) {
            regPasswordConfTips.setVisibility(View.GONE);
        } else {
            regPasswordConfTips.setVisibility(View.VISIBLE);
        }

        if (enableRegisterBtn()) {
            registerBtn.setAlpha(1.0f);
            registerBtn.setBackground(getResources().getDrawable(R.drawable.button_shape_radius30));
            registerBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            registerBtn.setAlpha(0.26f);
            registerBtn.setBackground(getResources().getDrawable(R.drawable.button_shape_radius30_lightgrey));
            registerBtn.setTextColor(getResources().getColor(R.color.text_color_main_black));
        }
    }

    /**
     * Every condition must hold: a non-empty valid phone, a password of at least 6 untrimmed
     * characters that passes isPassword and matches the confirmation once both are trimmed, a
     * non-empty SMS code, a non-empty country label and a non-empty username.
     */
    private boolean enableRegisterBtn() {
        return !TextUtils.isEmpty(regEditPhone.getEditableText().toString())
                && InputValidator.isValidPhone(regEditPhone.getEditableText().toString())
                && regEditPassword.getEditableText().toString().length() >= 6
                && regEditPassword.getText().toString().trim().equals(regEditCfpassword.getText().toString().trim())
                && isPassword(regEditPassword.getText().toString())
                && !TextUtils.isEmpty(regVerifyCode.getEditableText().toString())
                && mTextViewSelectCountry.getText() != null
                && !TextUtils.isEmpty(mTextViewSelectCountry.getText().toString())
                && regEditName.getText() != null
                && !TextUtils.isEmpty(regEditName.getText().toString());
    }

    // True when the text contains at least one digit, one letter and one other character.
    private Boolean isPassword(String str) {
        // flg becomes true once all three counts are positive and is never reset, so "a1!" is true
        // at its third character and empty input stays false. Only ASCII letters count as letters,
        // so "é" counts as an other character.
        Boolean flg = false;
        char[] ch = str.toCharArray();
        int num = 0;
        int specialcharnum = 0;
        int letternum = 0;
        for (int i = 0; i < ch.length; ++i) {
            if (ch[i] >= '0' && ch[i] <= '9') {
                ++num;
            } else {
                if ((ch[i] >= 'a' && ch[i] <= 'z') || (ch[i] >= 'A' && ch[i] <= 'Z')) {
                    ++letternum;
                } else {
                    ++specialcharnum;
                }
            }
            if (num > 0 && letternum > 0 && specialcharnum > 0) {
                flg = true;
            }
        }
        return flg;
    }

    /**
     * The register click calls this; it makes the same length and character-mix test as the hint,
     * but on the untrimmed text.
     */
    private boolean isPasswordValid() {
        return regEditPassword.getEditableText().toString().length() >= 6
                && isPassword(regEditPassword.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void showOrHideCfPwd() {
        // The flag is read before being flipped at the end, so starting from false the first tap
        // applies the masked transformation and the visible icon, and the next tap reveals the
        // text.
        if (isShowCfPassword) {
            regShowcfpw.setImageDrawable(getResources().getDrawable(R.drawable.password_invisible));
            regEditCfpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            regShowcfpw.setImageDrawable(getResources().getDrawable(R.drawable.password_visible));
            regEditCfpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the transformation method changes.
        regEditCfpassword.setSelection(regEditCfpassword.getText().toString().length());
        this.isShowCfPassword = !isShowCfPassword;
    }

    private void showOrHidePwd() {
        // Works the same way as showOrHideCfPwd, for the main password field.
        if (isShowPassword) {
            regShowpw.setImageDrawable(getResources().getDrawable(R.drawable.password_invisible));
            regEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            regShowpw.setImageDrawable(getResources().getDrawable(R.drawable.password_visible));
            regEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        regEditPassword.setSelection(regEditPassword.getText().toString().length());
        this.isShowPassword = !isShowPassword;
    }

    public void goToRegisterWithEmail() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // CLEAR_TOP returns to an existing email registration activity in the task instead of
        // stacking a new one, and this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goToLogin() {
        startActivity(new Intent(this, LoginWithPhoneActivity.class));
        finish();
    }

    public void goCountryCodeChooserActivity() {
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // onActivityResult refreshes the area code label for any returning result, without
        // checking this request code.
        startActivityForResult(intent, REQUEST_CODE_CHANGE_COUNTRY_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_show_pw:
                showOrHidePwd();
                break;
            case R.id.reg_show_cfpw:
                showOrHideCfPwd();
                break;
            case R.id.btn_register:
                // The checks run in this order and stop at the first failure, each with its own
                // alert: policy consent from preferences, password strength, confirmation match,
                // then the full enableRegisterBtn test, which covers the remaining empty or
                // invalid fields.
                if (!mSharePref.getBoolean(KEY_POLICY, false)) {
                    showAlertDialog(getString(R.string.notice), getString(R.string.read_zte_policy));
                    return;
                }
                if (!isPasswordValid()) {
                    showAlertDialog(getString(R.string.notice), getString(R.string.password_error));
                    return;
                }
                if (!regEditPassword.getText().toString().trim().equals(regEditCfpassword.getText().toString().trim())) {
                    showAlertDialog(getString(R.string.notice), getString(R.string.reg_cfpassword_error));
                    return;
                }
                if (!enableRegisterBtn()) {
                    showAlertDialog(getString(R.string.notice), getString(R.string.register_info_empty));
                    return;
                }
                onRegister();
                break;
            case R.id.change_area_code:
                goCountryCodeChooserActivity();
                break;
            case R.id.register_with_email:
                goToRegisterWithEmail();
                break;
            case R.id.get_sms_code_btn:
                getSmsCode();
                break;
            case R.id.txt_select_country:
                new Intent().setClass(this, CountryPickerActivity.class);
                // The picker's result comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(getApplication(), CountryPickerActivity.class), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void onRegister() {
        // handler dismisses this dialog for both success and failure.
        showWaitingDialog();
        String username = regEditName.getText().toString().trim();
        String phone = regEditPhone.getText().toString().trim();
        String password = regEditPassword.getText().toString().trim();
        String smsCode = regVerifyCode.getText().toString().trim();
        // This is the "+"-prefixed label, so the account identifier joins it to the number, e.g.
        // "+86" and "123456789" give "+86123456789". The picker's numeric code is sent as a
        // separate argument.
        String countryCode = changeAreaCode.getText().toString().trim();

        ZteAccountManager.getInstance(RegisterWithPhoneActivity.this).getAuthAPI()
                .signupForMobile(countryCode + phone, username, smsCode, password, mCountryCode + "",
                        new IGeneralListener() {
                            @Override
                            public void onSuccess(Object object) {
                                // The callbacks only post messages, which leaves all UI work to
                                // handler on the main thread.
                                Message msg = handler.obtainMessage();
                                msg.what = TYPE_REGISTER_SUCC;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError(int code, String message) {
                                Message msg = handler.obtainMessage();
                                msg.what = TYPE_REGISTER_FAIL;
                                msg.obj = Integer.valueOf(code);
                                handler.sendMessage(msg);
                            }
                        });
    }

    public void getSmsCode() {
        String countryCode = changeAreaCode.getText().toString().trim();
        String phone = regEditPhone.getText().toString().trim();
        showWaitingDialog();
        // Disabled while the request is pending. A failure re-enables it in handler, and a success
        // leaves it disabled until the countdown ends.
        getSmsCodeBtn.setEnabled(false);
        ZteAccountManager.getInstance(RegisterWithPhoneActivity.this).getAuthAPI().requestRegisterCode(
                countryCode + phone, new IGeneralListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Message msg = handler.obtainMessage();
                        msg.what = TYPE_GET_SMS_CODE_SUCC;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(int code, String s) {
                        DebugLog.logDebug(TAG, "onError: " + code);
                        Message msg = handler.obtainMessage();
                        msg.what = TYPE_GET_SMS_CODE_FAIL;
                        msg.obj = code;
                        handler.sendMessage(msg);
                    }
                });
    }

    private void startCountDownTimer() {
        // Each call makes a new Timer, whose first run is immediate and then repeats every 1000 ms
        // on the timer's own thread.
        countDownTimer = new Timer();
        countDown = DEFALUT_COUNT_DOWN;
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Starting from 60, the ticks post 59 down to 0; the next tick drops the count to
                // -1, cancels the task and posts COUNT_DOWN_OVER.
                RegisterWithPhoneActivity.this.countDown--;
                if (RegisterWithPhoneActivity.this.countDown < 0) {
                    cancel();
                    handler.sendMessage(handler.obtainMessage(COUNT_DOWN_OVER));
                } else {
                    handler.sendMessage(handler.obtainMessage(UPDATE_COUNT_DOWN, countDown));
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning result, cancellations included, and re-reads the shared code in
        // case the code list screen changed it.
        changeAreaCode.setText(CountryCodeManager.getInstance(this).getFormattedCountryCode());
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // data is read only for an OK result from the picker, and the "country" extra is
            // parsed into a code and a display name.
            CountryInfo countryinfo = CountryInfo.parse(data.getStringExtra("country"));
            mCountryCode = countryinfo.code;
            mTextViewSelectCountry.setText(countryinfo.name);
            // Only the background changes here; alpha and text color stay as afterTextChanged last
            // set them.
            if (enableRegisterBtn()) {
                registerBtn.setBackgroundResource(R.drawable.button_shape_radius30);
            } else {
                registerBtn.setBackgroundResource(R.drawable.register_button_disabled_bg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the main login screen, with CLEAR_TOP removing activities above it
        // in the task, instead of returning to whatever launched this screen.
        Intent intent = new Intent(this, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread. Removing all handler messages then drops any countdown or
        // network result already queued, so none of them runs after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (policyAgreenCb != null) {
            policyAgreenCb = null;
        }
    }
}
