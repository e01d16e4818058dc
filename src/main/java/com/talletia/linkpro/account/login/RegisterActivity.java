/*
 * Runs the email sign-up screen: four text fields, a country picker and a policy checkbox feed one
 * validity check that both recolours the register button and gates the actual request. Every edit
 * to name, email, password or confirmation goes through afterTextChanged, which updates the three
 * inline tips and the button background; returning from the country picker repeats the button
 * update. A register tap first requires the policy flag stored in default shared preferences, then
 * the same validity check, then calls signup through the account manager. The callback posts a
 * message to handler, which dismisses the loading dialog and either saves the country and opens
 * the login screen or shows an error.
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
import com.talletia.linkpro.account.widget.LoadingDialog;
import com.talletia.linkpro.countrypick.CountryInfo;
import com.talletia.linkpro.countrypick.CountryPickerActivity;

import validation.InputValidator;
import prefs.PreferenceUtil;

public class RegisterActivity extends AccountBaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Preference key for the checkbox state; register taps read this stored flag rather than the
     * checkbox itself.
     */
    private static final String KEY_POLICY = "zte_policy";
    /**
     * Message codes posted from the signup callback to handler; only TYPE_REGISTER_FAIL messages
     * carry a value, the error code, in obj.
     */
    private static final int TYPE_REGISTER_SUCC = 0x01;
    private static final int TYPE_REGISTER_FAIL = 0x02;
    /**
     * Request code that onActivityResult matches before accepting a result from the country
     * picker.
     */
    private static final int REQUEST_CODE = 211;
    @BindView(R.id.reg_edit_name)
    EditText regEditName;

    @BindView(R.id.reg_edit_email)
    EditText regEditEmail;

    @BindView(R.id.reg_edit_password)
    EditText regEditPassword;

    @BindView(R.id.reg_show_pw)
    ImageView regShowpw;

    @BindView(R.id.reg_edit_cfpassword)
    EditText regEditCfpassword;

    @BindView(R.id.reg_show_cfpw)
    ImageView regShowcfpw;

    @BindView(R.id.reg_password_tips)
    TextView regPasswordTips;

    @BindView(R.id.reg_password_conf_tips)
    TextView regPasswordConfTips;

    @BindView(R.id.reg_email_tips)
    TextView regEmailTips;

    @BindView(R.id.register_btn)
    Button registerBtn;

    @BindView(R.id.reg_with_phone)
    TextView regWithPhone;

    @BindView(R.id.policy_agreen_tv)
    TextView policyAgreenTv;

    @BindView(R.id.policy_agreen_cb)
    CheckBox policyAgreenCb;

    @BindView(R.id.select_country)
    TextView mTextViewSelectCountry;
    private LoadingDialog dialog;
    private SharedPreferences mSharePref;

    /**
     * Trimmed snapshots refreshed on every afterTextChanged; enableRegisterBtn reads the views
     * directly, not these.
     */
    String mEmail, mPassword, confirmPassword;

    /**
     * Numeric code of the picked country, 0 until onActivityResult sets it; sent to signup as a
     * decimal string and written to preferences on success.
     */
    private int countryCode;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * signup result is handled there, where views and dialogs may be touched, whatever thread the
     * callback runs on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            // Relies on onRegister having created dialog, since onRegister is the only place these
            // messages are sent from.
            dialog.dismiss();
            if (type == TYPE_REGISTER_SUCC) {
                PreferenceUtil.put(RegisterActivity.this, "CURRENT_COUNTRY_NAME", countryCode);
                Toast.makeText(getApplicationContext(), R.string.activity_register_success_toast, Toast.LENGTH_LONG).show();
                goToLogin();
            } else if (type == TYPE_REGISTER_FAIL) {
                // obj was set from an int code in onError, so it holds an Integer that unboxes
                // here.
                int error = (int) msg.obj;
                // Only the existing-user code gets its own text; every other failure shares one
                // generic message.
                if (error == IAuthAPI.AUTH_HAS_USER) {
                    showAlertDialog(null, getString(R.string.activity_register_1102_error));
                } else {
                    showAlertDialog(null, getString(R.string.activity_register_tip_2));
                }
            }
        }
    };


    /**
     * True only when the trimmed email is non-empty and valid, the name is non-empty, the
     * untrimmed password has at least 6 chars, trimmed password equals trimmed confirmation,
     * isPassword accepts the untrimmed password, and the country label has text. For example
     * "ab1!x" fails on length even with a matching confirmation, while "ab1!xy" passes if the
     * other fields are filled.
     */
    private boolean enableRegisterBtn() {
        return (!TextUtils.isEmpty(regEditEmail.getEditableText().toString())) && InputValidator.isValidEmail(regEditEmail.getEditableText().toString().trim()) && (!TextUtils.isEmpty(regEditName.getEditableText().toString())) && regEditPassword.getEditableText().toString().length() >= 6 &&
                regEditPassword.getText().toString().trim().equals(regEditCfpassword.getText().toString().trim()) &&
                isPassword(regEditPassword.getText().toString()) && mTextViewSelectCountry.getText() != null && !TextUtils.isEmpty(mTextViewSelectCountry.getText().toString());
    }

    /**
     * This activity serves as click, text and focus listener for all the views; afterTextChanged
     * ignores which field changed and re-evaluates all of them.
     */
    private void initListener() {
        regShowpw.setOnClickListener(this);
        regShowcfpw.setOnClickListener(this);
        regEditPassword.addTextChangedListener(this);
        regEditPassword.setOnFocusChangeListener(this);
        regEditCfpassword.addTextChangedListener(this);
        regEditCfpassword.setOnFocusChangeListener(this);
        regEditEmail.addTextChangedListener(this);
        regEditName.addTextChangedListener(this);
        registerBtn.setOnClickListener(this);
        mTextViewSelectCountry.setOnClickListener(this);
        regWithPhone.setOnClickListener(this);
    }

    /**
     * Each flag says what the next tap on its eye icon applies: true shows plain text, false masks
     * it, and the toggle flips the flag afterwards.
     */
    private boolean isShowPassword = false;
    private boolean isShowCfPassword = false;

    /**
     * The checkbox and the stored flag are reset to unchecked on every creation, so an earlier
     * agreement never carries over; the listener then keeps the flag equal to the box.
     */
    private void initPrivacyPolicy() {
        String regTerms = getResources().getString(R.string.login_register_agree_policy);
        policyAgreenTv.setText(Html.fromHtml(regTerms));
        // LinkMovementMethod makes the links inside the parsed HTML respond to taps.
        policyAgreenTv.setMovementMethod(LinkMovementMethod.getInstance());
        mSharePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        policyAgreenCb.setChecked(false);
        registerBtn.setBackgroundResource(R.drawable.bg_login_red_faded);
        mSharePref.edit().putBoolean(KEY_POLICY, false).apply();
        policyAgreenCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSharePref.edit().putBoolean(KEY_POLICY, isChecked).apply();
        });
    }

    /**
     * 检查密码是否合法
     */
    private Boolean isPassword(String pwd) {
        // Counts digits, ASCII letters and everything else, including spaces and non-ASCII
        // letters; length is not checked here. "abc12!" gives true, "abc123" gives false for lack
        // of a symbol, and "é1a" gives true because é lands in the symbol count.
        int lNum = 0;//数字个数
        int lNum1 = 0;//字母个数
        int fuhao = 0;
        Boolean b = false;

        for (int i = 0; i < pwd.length(); i++) {
            char pChar = pwd.charAt(i);
            if (pChar >= '0' && pChar <= '9') {
                lNum = lNum + 1;
            } else if (!((pChar >= 'a' && pChar <= 'z') || (pChar >= 'A' && pChar <= 'Z'))) {
                fuhao = fuhao + 1;
            } else {
                lNum1 = lNum1 + 1;
            }

            // b is never reset, so the result only reflects whether each of the three kinds
            // appears somewhere in the string.
            if (lNum > 0 && lNum1 > 0 && fuhao > 0) {
                b = true;
            }

        }
        return b;
    }


    /**
     * Creates a fresh loading dialog that outside touches cannot cancel, then starts the
     * asynchronous signup with trimmed name, email and password; handler dismisses the dialog when
     * the result arrives.
     */
    private void onRegister() {
        dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        String name = regEditName.getText().toString().trim();
        String email = regEditEmail.getText().toString().trim();
        String password = regEditPassword.getText().toString().trim();
        //注册
        ZteAccountManager.getInstance(this).getAuthAPI().signup(name, email, password, String.valueOf(countryCode), new IGeneralListener() {
            @Override
            public void onError(int code, String message) {
                // obtainMessage takes a pooled Message already targeted at handler.
                Message msg = handler.obtainMessage();
                msg.what = TYPE_REGISTER_FAIL;
                msg.obj = code;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Object data) {
                Message msg = handler.obtainMessage();
                msg.what = TYPE_REGISTER_SUCC;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Same toggle as showOrHidePwd, applied to the confirmation field and its icon.
     */
    private void showOrHideCfPwd() {
        if (isShowCfPassword) {
            regShowcfpw.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eyeonl));
            regEditCfpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            regShowcfpw.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eyeofl));
            regEditCfpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String cfpwd = regEditCfpassword.getText().toString();
        // The cursor is placed back at the end of the text after the transformation method is
        // swapped.
        regEditCfpassword.setSelection(cfpwd.length());
        isShowCfPassword = !isShowCfPassword;
    }


    /**
     * Starting from false, the first tap applies masking with one icon, the second shows plain
     * text with the other, and so on alternately.
     */
    private void showOrHidePwd() {
        if (isShowPassword) {
            regShowpw.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eyeonl));
            regEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            regShowpw.setImageDrawable(getResources().getDrawable(R.drawable.pwd_eyeofl));
            regEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String pwd = regEditPassword.getText().toString();
        regEditPassword.setSelection(pwd.length());
        isShowPassword = !isShowPassword;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Runs after any of the four watched fields changes. Each tip is hidden while its field is
     * empty, so a blank form shows no errors; the confirmation tip appears only when both
     * passwords are non-empty and differ, e.g. "ab1!xy" against "ab1!x".
     */
    @Override
    public void afterTextChanged(Editable s) {
        mPassword = regEditPassword.getEditableText().toString().trim();
        confirmPassword = regEditCfpassword.getEditableText().toString().trim();
        mEmail = regEditEmail.getEditableText().toString().trim();


        if (!TextUtils.isEmpty(mEmail) && !InputValidator.isValidEmail(mEmail)) {
            regEmailTips.setVisibility(View.VISIBLE);
        } else {
            regEmailTips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPassword)) {
            if (!isPassword(mPassword) || (mPassword.length() < 6)) {
                regPasswordTips.setVisibility(View.VISIBLE);
            } else {
                regPasswordTips.setVisibility(View.GONE);
            }
        } else {
            regPasswordTips.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(confirmPassword)) {
            if (!confirmPassword.equals(mPassword)) {
                regPasswordConfTips.setVisibility(View.VISIBLE);
            } else {
                regPasswordConfTips.setVisibility(View.GONE);
            }
        } else {
            regPasswordConfTips.setVisibility(View.GONE);
        }

        // Only the background changes; the button stays clickable and onClick repeats the check
        // before registering.
        if (enableRegisterBtn()) {
            registerBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_red));
        } else {
            registerBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_red_faded));
        }

    }

    /**
     * ButterKnife.bind must run before initListener and initPrivacyPolicy, since both dereference
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initListener();
        initPrivacyPolicy();
    }

    /**
     * finish removes this screen, so back from the login screen does not return to the form.
     */
    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public void goToRegisterWithPhone() {
        Intent intent = new Intent(this, RegisterWithPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The register branch checks the stored policy flag before field validity, so an unchecked box
     * is reported first even on an invalid form.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_show_pw:
                showOrHidePwd();
                break;
            case R.id.register_show_cfpw:
                showOrHideCfPwd();
                break;
            case R.id.register_btn:
                if (mSharePref.getBoolean(KEY_POLICY, false) == false) {
                    showAlertDialog(getString(R.string.pop_title), getString(R.string.request_agree_policy));
                    return;
                }
                if (!enableRegisterBtn()) {
                    showAlertDialog(getString(R.string.pop_title), getString(R.string.activity_register_tip));
                    return;
                }
                onRegister();
                break;
            case R.id.register_with_phone:
                this.goToRegisterWithPhone();
                break;
            // Opens the country picker for a result tagged REQUEST_CODE; the chosen country
            // arrives in onActivityResult.
            case R.id.editText_country:
                Intent intent = new Intent();
                intent.setClass(this, CountryPickerActivity.class);
                startActivityForResult(new Intent(getApplication(), CountryPickerActivity.class), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Accepts only a RESULT_OK reply to REQUEST_CODE; a cancelled picker leaves the previous
     * country in place. The button colour is refreshed here because the country label is not among
     * the fields that trigger afterTextChanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the country as a string extra, which CountryInfo.parse turns into
            // the code and display name used below.
            CountryInfo countryInfo = CountryInfo.parse(intent.getStringExtra("country"));
            countryCode = countryInfo.code;
            mTextViewSelectCountry.setText(countryInfo.name);
            if (enableRegisterBtn()) {
                registerBtn.setBackgroundResource(R.drawable.bg_login_red);
            } else {
                registerBtn.setBackgroundResource(R.drawable.bg_login_red_faded);
            }
        }
    }

    /**
     * Back leads to LoginMainActivity; with FLAG_ACTIVITY_CLEAR_TOP an instance already in the
     * task is reused and the activities above it are closed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (policyAgreenCb != null) {
            policyAgreenCb = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any loading dialog still visible on return to the foreground is closed; a signup result
        // arriving later still goes through handler, which calls dismiss again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
