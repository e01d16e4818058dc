/*
 * Runs a local device login screen. On creation it picks the device whose features apply: the ODU
 * device when the local device is not one. It then decides whether a user-name row is shown and
 * derives the per-device key used for every remembered value. With a remembered password it logs
 * in at once and finishes; otherwise it prepares the form. Logins start from the confirm button or
 * from a newline typed into the password field, and both call the view model. The activity
 * observes four view-model LiveData, redraws in updateViews and finishes once logged in, while an
 * EventHandler loop re-runs switchToDefaultLayout every 300 ms between onResume and onPause.
 */
package com.talletia.linkpro.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseActivity;

import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.LocalDevice;

import prefs.PreferenceUtil;

public class LocalLoginActivityOdu extends BaseActivity implements Observer<Object> {

    /**
     * Holds the LiveData observed here plus the flags read and written by this screen:
     * backLoginPending, loginFailedFlag, loginStep and leftLoginTimes.
     */
    private LocalLoginActivityViewModel mViewModel;

    /**
     * Field the user types into; afterTextChanged treats a newline in it as a submit.
     */
    @BindView(R.id.et_psw)
    EditText mEtPassword;
    /**
     * Masked copy shown in place of mEtPassword while a newline-submitted login runs; updateViews
     * swaps the two back when the view model reports a failure.
     */
    @BindView(R.id.et_psw_replace)
    EditText mEtPasswordReplace;

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.odu_login_checkbox_remember_psw)
    CheckBox mCheckBoxRememberPsw;
    @BindView(R.id.login_userlogin_tip)
    TextView mLoginTip;

    @BindView(R.id.name_login_container)
    View mNameContainer;
    @BindView(R.id.name_login_drivder)
    View mNameDrivder;
    @BindView(R.id.pwd_container)
    View mPswContainer;
    @BindView(R.id.divider)
    View mdivider;

    // login button
    @BindView(R.id.bt_confirm2)
    Button mBtConfirm;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.toggle_hide_password)
    ToggleButton mToggleHidePassword;

    @BindView(R.id.tv_password_error)
    TextView mTvPasswordError;

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    boolean appPswChangeDone;

    private final static String TAG = "LocalLoginActivityOdu";

    /**
     * Static and reassigned in onCreate and updateConfirmButtonStyle to the device's imei or name.
     * The remember flag, the encoded password and the user name (key plus "name") are all stored
     * under it, which scopes them per device. Because it is static, the last derived value carries
     * over to later instances.
     */
    private static String KEY_REMEMBER_PSW = "KEY_REMEMBER_PSW";

    @BindView(R.id.login_userlogin_nginxtip_linearlayout)
    View mPrivacyPolicyContainer;
    @BindView(R.id.login_userlogin_nginxtip_textview)
    TextView mTextViewPrivacyPolicy;

    private SharedPreferences mSharePrefOfRememberPsw;
    private Handler mHandler;
    /**
     * Once true, switchToDefaultLayout returns early. It is set by password focus and by a
     * completed layout pass, and reset to false only by the remember checkbox listener.
     */
    boolean mDefaultShow = false;
    /**
     * Time of the last layout pass, used for the 300 ms throttle in switchToDefaultLayout.
     */
    long mPreFreshTime = 0;

    /**
     * Set only in onCreate when user-name login is supported. It lifts the four-character minimum
     * and makes both submit paths require a user name.
     */
    boolean mIsMultiUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talletia.linkpro.R.layout.activity_local_login_odu);

        mViewModel = new ViewModelProvider(this).get(LocalLoginActivityViewModel.class);

        // The activity itself is the observer, so any change to these four sources runs onChanged
        // and then updateViews.
        mViewModel.deviceStateLiveData.observe(this, this);
        mViewModel.connectionStatusLiveData.observe(this, this);
        mViewModel.loadingLiveData.observe(this, this);
        mViewModel.lockedLiveData.observe(this, this);
        // Derives the lock from each new login state: locked when lockedTime >= 0 and leftTimes <=
        // 0. For example, lockedTime 0 with leftTimes 0 locks, and leftTimes 2 does not. postValue
        // delivers later on the main thread, and the observer above then redraws again.
        mViewModel.connectionStatusLiveData.observe(this, loginStateData -> {
            /* Update the locked state from the new login state. */
            mViewModel.lockedLiveData.postValue(loginStateData.loginInfo.lockedTime >= 0
                    && loginStateData.loginInfo.leftTimes <= 0);
        });
        mTextViewPrivacyPolicy.setOnClickListener(v -> launchZTESmartRouterPrivacyPolicyWeb());
        // This branch runs when the local device is a LocalDevice; the branch below handles only
        // an ODU device. With neither, no key, hint or auto-login is set up, but the listeners
        // further down are still attached.
        if ((mViewModel.deviceStateLiveData.getValue().localDevice != null) && (mViewModel.deviceStateLiveData.getValue().localDevice instanceof LocalDevice)) {
            LocalDevice localDevice = (LocalDevice) mViewModel.deviceStateLiveData.getValue().localDevice;
            if (localDevice != null) {
                DebugLog.logDebug(TAG, "localDevice.mIsOdu = "
                        + localDevice.isOdu + ",local device name = "
                        + localDevice.name + ",+ localDevice.imei = "
                        + localDevice.imei);
                // Sets the key to imei first, so the remembered-name lookup and the log below use
                // it before the key is recomputed from the feature flags.
                KEY_REMEMBER_PSW = localDevice.imei;
            }
            if (localDevice != null && !localDevice.isOdu) {
                //if we are cpe device, should get this config from odu device
                if (mViewModel.deviceStateLiveData.getValue().localOduDevice != null) {
                    localDevice = mViewModel.deviceStateLiveData.getValue().localOduDevice;
                }
            }
            String msupportMultiUser = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_MULIT_USER");
            String msupportUserName = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_USERNAME");
            String nameRemeber = PreferenceUtil.get(getApplicationContext(),
                    KEY_REMEMBER_PSW + "name", "");
            DebugLog.logDebug(TAG, "msupportMultiUser=" + msupportMultiUser
                    + ",msupportUserName = " + msupportUserName
                    + ", nameRemeber = " + nameRemeber + ", KEY_REMEMBER_PSW = "
                    + KEY_REMEMBER_PSW);
            // A non-empty multi-user value decides the feature, and an IS_SUPPORT_USERNAME of
            // "true" forces it on. For example, "false" with "true" gives true. The result is
            // written into the shared device object's features.
            if (!TextUtils.isEmpty(msupportMultiUser)) {
                localDevice.features.supportMultiUser = Boolean.parseBoolean(msupportMultiUser);
            }
            if ("true".equals(msupportUserName)) {
                localDevice.features.supportMultiUser = true;
            }
            // Multi-user: shows the name row and a plain password hint. The key is imei unless
            // preferName is set or imei is empty, in which case the name is used.
            if (localDevice.features.supportMultiUser) {
                mIsMultiUser = true;
                mNameContainer.setVisibility(View.VISIBLE);
                mNameDrivder.setVisibility(View.VISIBLE);
                mEtPassword.setHint(getString(com.talletia.linkpro.R.string.password));
                if (!localDevice.preferName && !TextUtils.isEmpty(localDevice.imei)) {
                    KEY_REMEMBER_PSW = localDevice.imei;
                } else {
                    KEY_REMEMBER_PSW = localDevice.name;
                }
            } else {
                mNameContainer.setVisibility(View.GONE);
                mNameDrivder.setVisibility(View.GONE);
                // Single-user: hides the name row and builds a hint from the current locale.
                Locale locale =
                        getApplication().getResources().getConfiguration().locale;
                if (!localDevice.preferName && !TextUtils.isEmpty(localDevice.imei)) {
                    KEY_REMEMBER_PSW = localDevice.imei;
                } else {
                    KEY_REMEMBER_PSW = localDevice.name;
                }
                String language = locale.getLanguage();
                SpannableString spannableString = new SpannableString
                        (KEY_REMEMBER_PSW + getString(com.talletia.linkpro.R.string.password));
                // For languages not ending in "ja" the hint reads password, a space, then the
                // device name; otherwise it reads only the password text.
                if (language != null && !language.endsWith("ja")) {
                    spannableString = new SpannableString
                            (getString(com.talletia.linkpro.R.string.password)
                                    + " " + localDevice.name);
                } else {
                    spannableString =
                            new SpannableString(getString(com.talletia.linkpro.R.string.password));
                }
                mEtPassword.setHint(spannableString);
            }
            // The remember flag lives in the default shared preferences under the derived key.
            mSharePrefOfRememberPsw = PreferenceManager.getDefaultSharedPreferences
                    (getApplicationContext());
            // get current state.
            boolean isRememberPsw = mSharePrefOfRememberPsw.getBoolean(KEY_REMEMBER_PSW, false);
            mViewModel.backLoginPending = false;
            // Auto-login runs only when the flag is set and the screen was not opened with
            // request_from "backLogin", which signals a rejected login returning here.
            if (isRememberPsw && !"backLogin"
                    .equals(getIntent().getStringExtra("request_from"))) {
                mViewModel.backLoginPending = true;
                mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, true).apply();
                // Reads the stored password, falling back to an encoded built-in default, and
                // decodes it before use. An exception from decoding or from the login call skips
                // finish and leaves the form on screen.
                String passWord =
                        PreferenceUtil.get(getApplicationContext(), KEY_REMEMBER_PSW,
                                AppUtils.base64Encode("admin"));
                try {
                    passWord = AppUtils.base64Decode(passWord);
                    if (localDevice.features.supportMultiUser) {
                        // Re-reads the user name with the final key; the earlier read used the
                        // imei-based key.
                        nameRemeber = PreferenceUtil.get(getApplicationContext(),
                                KEY_REMEMBER_PSW + "name", "");
                        mViewModel.requestLoginWithUsernameAlt(passWord, nameRemeber);
                    } else {
                        mViewModel.startLoginOdu(passWord);
                    }
                    // Marks the backend's reboot-required LiveData and closes the screen without
                    // waiting for the login result, which the view model carries on.
                    AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("backLogin".equals(getIntent().getStringExtra("request_from"))) {
                // Error text for a returning failed login. AttemptNum 3 shows 2 tries left, and a
                // missing extra defaults to 2, showing 1. AttemptNum 1 gives 0, so the lock
                // message shows minutes rounded up from lockedTime: 125 gives (124)/60+1 = 3.
                mTvPasswordError.setText(getIntent().getIntExtra
                        ("AttemptNum", 2) - 1 > 0 ?
                        getString(com.talletia.linkpro.R.string.login_wrong_password,
                                getIntent().getIntExtra("AttemptNum", 2) - 1) :
                        getString(com.talletia.linkpro.R.string.login_password_is_wrong,
                                (AppBackend.getInstance(getBaseContext())
                                        .loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1));
                mTvPasswordError.setVisibility(View.VISIBLE);
                mCheckBoxRememberPsw.setChecked(false);
            } else {
                mCheckBoxRememberPsw.setChecked(false);
            }
        }
        else if (mViewModel.deviceStateLiveData.getValue().localOduDevice != null) {
            LocalDevice localDevice = mViewModel.deviceStateLiveData.getValue().localOduDevice;
            String msupportMultiUser = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_MULIT_USER");
            String msupportUserName = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_USERNAME");
            if (!TextUtils.isEmpty(msupportMultiUser)) {
                localDevice.features.supportMultiUser = Boolean.parseBoolean(msupportMultiUser);
            }
            if ("true".equals(msupportUserName)) {
                localDevice.features.supportMultiUser = true;
            }
            if (localDevice.features.supportMultiUser) {
                mIsMultiUser = true;
                mNameContainer.setVisibility(View.VISIBLE);
                mNameDrivder.setVisibility(View.VISIBLE);
                mEtPassword.setHint(getString(com.talletia.linkpro.R.string.password));
                if (!localDevice.preferName && !TextUtils.isEmpty(localDevice.imei)) {
                    KEY_REMEMBER_PSW = localDevice.imei;
                } else {
                    KEY_REMEMBER_PSW = localDevice.name;
                }
            } else {
                mNameContainer.setVisibility(View.GONE);
                mNameDrivder.setVisibility(View.GONE);
                Locale locale =
                        getApplication().getResources().getConfiguration().locale;
                if (!localDevice.preferName && !TextUtils.isEmpty(localDevice.imei)) {
                    KEY_REMEMBER_PSW = localDevice.imei;
                } else {
                    KEY_REMEMBER_PSW = localDevice.name;
                }
                String language = locale.getLanguage();
                SpannableString spannableString = new SpannableString
                        (KEY_REMEMBER_PSW + getString(com.talletia.linkpro.R.string.password));
                if (language != null && !language.endsWith("ja")) {
                    spannableString = new SpannableString
                            (getString(com.talletia.linkpro.R.string.password)
                                    + " " + localDevice.name);
                } else {
                    spannableString =
                            new SpannableString(getString(com.talletia.linkpro.R.string.password));
                }
                mEtPassword.setHint(spannableString);
            }
            mSharePrefOfRememberPsw = PreferenceManager.getDefaultSharedPreferences
                    (getApplicationContext());
            // get current state.
            boolean isRememberPsw = mSharePrefOfRememberPsw.getBoolean(KEY_REMEMBER_PSW, false);
            mViewModel.backLoginPending = false;
            if (isRememberPsw && !"backLogin"
                    .equals(getIntent().getStringExtra("request_from"))) {
                mViewModel.backLoginPending = true;
                mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, true).apply();
                String passWord =
                        PreferenceUtil.get(getApplicationContext(), KEY_REMEMBER_PSW,
                                AppUtils.base64Encode("admin"));
                try {
                    passWord = AppUtils.base64Decode(passWord);
                    if (localDevice.features.supportMultiUser) {
                        String nameRemeber = PreferenceUtil.get(getApplicationContext(),
                                KEY_REMEMBER_PSW + "name", "");
                        mViewModel.requestLoginWithUsernameAlt(passWord, nameRemeber);
                    } else {
                        mViewModel.startLoginOdu(passWord);
                    }
                    AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("backLogin".equals(getIntent().getStringExtra("request_from"))) {
                mTvPasswordError.setText(getIntent().getIntExtra
                        ("AttemptNum", 2) - 1 > 0 ?
                        getString(com.talletia.linkpro.R.string.login_wrong_password,
                                getIntent().getIntExtra("AttemptNum", 2) - 1) :
                        getString(com.talletia.linkpro.R.string.login_password_is_wrong,
                                (AppBackend.getInstance(getBaseContext())
                                        .loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1));
                mTvPasswordError.setVisibility(View.VISIBLE);
                mCheckBoxRememberPsw.setChecked(false);
            } else {
                mCheckBoxRememberPsw.setChecked(false);
            }
        }
        // Any toggle resets mDefaultShow and forces a layout pass. Checking stores the current
        // field text, encoded, under the key, plus the user name in multi-user mode; unchecking
        // stores an empty string. The boolean flag is written only on submit.
        mCheckBoxRememberPsw.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    mDefaultShow = false;
                    switchToDefaultLayout();
                    if (isChecked){
                        String password = AppUtils.base64Encode
                                (mEtPassword.getText().toString());
                        PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, password);
                        if ((mViewModel.deviceStateLiveData.getValue().localDevice != null)
                                && (mViewModel.deviceStateLiveData.getValue().localDevice instanceof LocalDevice)) {
                            LocalDevice localDevice = (LocalDevice) mViewModel.deviceStateLiveData.getValue().localDevice;
                            // Same device choice as onCreate, re-done here only to decide whether
                            // the user name is stored too.
                            if (localDevice != null && !localDevice.isOdu) {
                                //if we are cpe device, should get this config from odu device
                                if (mViewModel.deviceStateLiveData.getValue().localOduDevice != null) {
                                    localDevice = mViewModel.deviceStateLiveData.getValue().localOduDevice;
                                }
                            }
                            if (localDevice.features.supportMultiUser) {
                                PreferenceUtil.put(getApplicationContext(),
                                        KEY_REMEMBER_PSW + "name",
                                        mEtUserName.getText().toString());
                            }
                        }
                    }else
                        PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, "");
                });
        // Focus on the password field sets mDefaultShow, so the periodic loop stops re-running the
        // layout pass.
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDefaultShow = true;
                }
            }
        });
        // Every change refreshes the button background. A CR or LF in the text, as from the
        // keyboard's enter key, is handled as a submit.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButtonStyle();
                String tempPassword = s.toString();
                if ((tempPassword.indexOf("\r") >= 0 || tempPassword.indexOf("\n") >= 0)) {
                    // Strips line breaks and outer whitespace. For example, "1234\n" becomes
                    // "1234"; text that is empty after stripping is ignored.
                    tempPassword = tempPassword.replace("\r", "").replace("\n", "").trim();
                    if (!TextUtils.isEmpty(tempPassword)) {
                        // Single-user logins need at least four characters: "abc\n" strips to
                        // length 3 and only shows a toast.
                        if (tempPassword.length() < 4 && !mIsMultiUser) {
                            AppUtils.showShortToast(getApplicationContext(),
                                    getString(com.talletia.linkpro.R.string.login_wrong_password_length));
                            return;
                        }
                        // With no user name yet, writes back the stripped text with the cursor at
                        // its end. That setText re-enters this watcher, which then finds no
                        // newline and does nothing more.
                        if (mIsMultiUser && TextUtils.isEmpty(mEtUserName.getText())) {
                            mEtPassword.setText(tempPassword);
                            mEtPassword.setSelection(tempPassword.length());
                            return;
                        }
                        // Hides the typed field behind the masked replacement while the login is
                        // in progress.
                        mEtPassword.setVisibility(View.GONE);
                        mEtPasswordReplace.setVisibility(View.VISIBLE);
                        mEtPasswordReplace.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                        mEtPasswordReplace.setText(tempPassword);
                        if (mIsMultiUser) {
                            if (TextUtils.isEmpty(mEtUserName.getText())) {
                                return;
                            } else {
                                // The user name is stored under key plus "name" before the
                                // request, so auto-login can reuse it.
                                PreferenceUtil.put(getApplicationContext(),
                                        KEY_REMEMBER_PSW + "name",
                                        mEtUserName.getText().toString());
                                mViewModel.requestLoginWithUsernameAlt(tempPassword, mEtUserName.getText().toString());
                            }
                        } else {
                            mViewModel.startLoginOdu(tempPassword);
                        }
                        // Stores the encoded password when remembering and an empty string
                        // otherwise, then sets the reboot flag only when remembering.
                        if (mCheckBoxRememberPsw.isChecked()) {
                            String password = AppUtils.base64Encode(tempPassword);
                            PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, password);
                        } else {
                            PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, "");
                        }
                        if (mCheckBoxRememberPsw.isChecked()) {
                            AppBackend.getInstance(getApplicationContext())
                                    .isRebootRequiredLiveData.setValue(true);
                        }
                        // Mirrors the checkbox into the boolean flag that drives auto-login.
                        // updateViews and onBackPressed clear it again.
                        if (mSharePrefOfRememberPsw != null) {
                            mSharePrefOfRememberPsw.edit()
                                    .putBoolean(KEY_REMEMBER_PSW, mCheckBoxRememberPsw.isChecked())
                                    .apply();
                        }
                        mTvPasswordError.setVisibility(View.GONE);
                    }
                }
            }
        });

        appPswChangeDone = AppBackend.getInstance(getApplication()).enabled.getValue();
        // Bound to the main looper; the refresh loop is started in onResume and stopped in
        // onPause.
        mHandler = new EventHandler(Looper.getMainLooper());
    }


    /**
     * Opens the privacy policy URL from a string resource with ACTION_VIEW; startActivity throws
     * if no app can handle it.
     */
    private void launchZTESmartRouterPrivacyPolicyWeb() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(getString(com.talletia.linkpro.R.string.zte_privacy_policy_url)));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * Handles the confirm and forget-password views; for any other view it only refreshes the
     * button style.
     */
    @OnClick
    public void onClick(View view) {

        if (view.getId() == com.talletia.linkpro.R.id.bt_confirm2) {

            DebugLog.logDebug(TAG, "onClick: login");
            String password = mEtPassword.getText().toString();
            // An empty field is ignored without feedback. In single-user mode, fewer than four
            // characters, such as "abc", only shows a toast.
            if (!TextUtils.isEmpty(password)) {
                if (password.length() < 4 && !mIsMultiUser) {
                    AppUtils.showShortToast(getApplicationContext(),
                            getString(com.talletia.linkpro.R.string.login_wrong_password_length));
                } else {
                    if (mCheckBoxRememberPsw.isChecked()) {
                        AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    }
                    // Multi-user with an empty name returns here, before any login, storage or the
                    // style refresh at the end.
                    if (mIsMultiUser) {
                        if (TextUtils.isEmpty(mEtUserName.getText())) {
                            return;
                        } else {
                            PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW + "name",
                                    mEtUserName.getText().toString());
                            mViewModel.requestLoginWithUsernameAlt(password, mEtUserName.getText().toString());
                        }
                    } else {
                        mViewModel.startLoginOdu(password);
                    }
                    // Same persistence as the newline path: encoded password or empty string, then
                    // the boolean flag matching the checkbox.
                    if (mCheckBoxRememberPsw.isChecked()) {
                        String password_x = AppUtils.base64Encode(password);
                        PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, password_x);
                    } else {
                        PreferenceUtil.put(getApplicationContext(), KEY_REMEMBER_PSW, "");
                    }
                    mTvPasswordError.setVisibility(View.GONE);
                    if (mSharePrefOfRememberPsw != null) {
                        mSharePrefOfRememberPsw.edit()
                                .putBoolean(KEY_REMEMBER_PSW, mCheckBoxRememberPsw.isChecked())
                                .apply();
                    }
                }
            }
        } else if (view.getId() == com.talletia.linkpro.R.id.tv_forget_password) {
            // Restores the full layout before opening the help screen.
            switchToDefaultLayout();
            startActivity(new Intent(this, ForgetAdminPasswordHelpActivity.class));
        }
        updateConfirmButtonStyle();
    }

    /**
     * Shows the logo, tip, password row, divider, privacy row and button. Calls within 300 ms of
     * the last pass are dropped: a pass at t=1000 blocks one at t=1200. Calls are also dropped
     * once mDefaultShow is true.
     */
    private void switchToDefaultLayout() {
        if (System.currentTimeMillis() - mPreFreshTime < 300L) return;
        if (mDefaultShow) return;
        try {
            imgLogo.setVisibility(View.VISIBLE);
            mLoginTip.setVisibility(View.VISIBLE);
            mPswContainer.setVisibility(View.VISIBLE);
            mdivider.setVisibility(View.VISIBLE);
            mPrivacyPolicyContainer.setVisibility(View.VISIBLE);
            mBtConfirm.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fields are updated only after the views are shown, so the throttle and the flag
        // apply from this pass on.
        mDefaultShow = true;
        mPreFreshTime = System.currentTimeMillis();
    }

    /**
     * update button background style
     */
    private void updateConfirmButtonStyle() {
        // Re-resolves the device, multi-user feature and key on every call (each text change and
        // click) and rebuilds the hint. It does not change mIsMultiUser, which onCreate fixed.
        if ((mViewModel.deviceStateLiveData.getValue().localDevice != null)
                && (mViewModel.deviceStateLiveData.getValue().localDevice instanceof LocalDevice)) {
            LocalDevice localDevice = (LocalDevice) mViewModel.deviceStateLiveData.getValue().localDevice;
            if (localDevice != null && !localDevice.isOdu) {
                //if we are cpe device, should get this config from odu device
                if (mViewModel.deviceStateLiveData.getValue().localOduDevice != null) {
                    localDevice = mViewModel.deviceStateLiveData.getValue().localOduDevice;
                }
            }
            String msupportMultiUser = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_MULIT_USER");
            String msupportUserName = DeviceManagerEntry.getInstance(getApplication())
                    .getOduValue("IS_SUPPORT_USERNAME");
            if (!TextUtils.isEmpty(msupportMultiUser)) {
                localDevice.features.supportMultiUser = Boolean.parseBoolean(msupportMultiUser);
            }
            if ("true".equals(msupportUserName)) {
                localDevice.features.supportMultiUser = true;
            }
            if (localDevice.features.supportMultiUser) {
                mNameContainer.setVisibility(View.VISIBLE);
                mNameDrivder.setVisibility(View.VISIBLE);
                mEtPassword.setHint(getString(com.talletia.linkpro.R.string.password));
                if (!localDevice.preferName && !TextUtils.isEmpty(localDevice.imei)) {
                    KEY_REMEMBER_PSW = localDevice.imei;
                } else {
                    KEY_REMEMBER_PSW = localDevice.name;
                }
            } else {
                mNameContainer.setVisibility(View.GONE);
                mNameDrivder.setVisibility(View.GONE);
                // This hint uses the top-level local device's name. A null language keeps name
                // plus password; "en" gives password, a space and the name; languages other than
                // "zh" get the password text alone; "zh" keeps the first form.
                SpannableString spannableString = new SpannableString
                        (mViewModel.deviceStateLiveData.getValue().localDevice.name
                                + getString(com.talletia.linkpro.R.string.password));
                String language = getApplication().getResources().getConfiguration().locale
                        .getLanguage();
                if (language != null) {
                    if (language.endsWith("en")) {
                        spannableString = new SpannableString
                                (getString(com.talletia.linkpro.R.string.password) +
                                        " " + mViewModel.deviceStateLiveData.getValue().localDevice.name);
                    } else if (!language.endsWith("zh")) {
                        spannableString =
                                new SpannableString(getString(com.talletia.linkpro.R.string.password));
                    }
                }
                mEtPassword.setHint(spannableString);
            }
        }
        // Whitespace-only text counts as empty: "  " gets the disabled look. Only the background
        // changes here; enabling is done in updateViews.
        boolean emptyPwd = TextUtils.isEmpty(mEtPassword.getText().toString().trim());
        mBtConfirm.setBackgroundResource(emptyPwd ? com.talletia.linkpro.R.drawable.selector_login_bt_unabled
                : com.talletia.linkpro.R.drawable.selector_login_bt);
    }

    @OnCheckedChanged
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches set masking from the new checked state, and the second also copies that
        // state onto the visible toggle so the two stay in step.
        if (buttonView.getId() == com.talletia.linkpro.R.id.toggle_hide_password_lp) {
            setHidePasswordState(!isChecked);
        } else {
            setHidePasswordState(!isChecked);
            mToggleHidePassword.setChecked(isChecked);
        }
    }

    /**
     * Does nothing for an empty field. Line breaks are stripped first; that setText re-enters the
     * text watcher, which then sees no newline. The selection is captured after the strip and
     * reapplied after the transformation change, so the cursor keeps its position.
     */
    private void setHidePasswordState(boolean isHidePassword) {
        if (!TextUtils.isEmpty(mEtPassword.getText())) {
            String tempPassword = mEtPassword.getText().toString();
            if ((tempPassword.indexOf("\r") >= 0 || tempPassword.indexOf("\n") >= 0)) {
                tempPassword = tempPassword.replace("\r", "").replace("\n", "").trim();
                mEtPassword.setText(tempPassword);
            }
            int position_start = mEtPassword.getSelectionStart();
            int position_end = mEtPassword.getSelectionEnd();
            if (!isHidePassword) {
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEtPassword.setSelection(position_start, position_end);
        }
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    private void updateViews() {
        // Re-applies masking from the toggle on each redraw, which also strips any line breaks
        // left in the field.
        setHidePasswordState(!mToggleHidePassword.isChecked());

        appPswChangeDone = AppBackend.getInstance(getApplication()).enabled.getValue();
        // Input and button are enabled only when the view model is neither loading nor locked.
        boolean enabled = !(mViewModel.loadingLiveData.getValue()
                || mViewModel.lockedLiveData.getValue());
        mEtPassword.setEnabled(enabled);
        mToggleHidePassword.setEnabled(enabled);

        mBtConfirm.setEnabled(enabled);
        boolean emptyPwd = TextUtils.isEmpty(mEtPassword.getText().toString().trim());
        mBtConfirm.setBackgroundResource(emptyPwd ? com.talletia.linkpro.R.drawable.selector_login_bt_unabled
                : com.talletia.linkpro.R.drawable.selector_login_bt);
        // The locked message shows minutes rounded up from the backend's lockedTime in seconds: 90
        // gives (89)/60+1 = 2, and 60 gives 1.
        if (mViewModel.lockedLiveData.getValue()) {
            /* Show the locked state. */
            int remainTimeSeconds =
                    AppBackend.getInstance
                    (getBaseContext()).loginState.getValue().loginInfo.lockedTime;
            mTvPasswordError.setVisibility(View.VISIBLE);
            mTvPasswordError.setText(getString(
                    com.talletia.linkpro.R.string.login_password_is_wrong, (remainTimeSeconds - 1) / 60 + 1));
        } else {
            // Failure brings the typed field back. Step 0 with tries left shows the count; step 0
            // with none shows lock minutes; any other step shows a generic error. Clearing the
            // flag stops the next launch from auto-logging in.
            if(mViewModel.loginFailedFlag) {
                mEtPasswordReplace.setVisibility(View.GONE);
                mEtPassword.setVisibility(View.VISIBLE);
                mTvPasswordError.setText( mViewModel.loginStep == 0 ?
                        (mViewModel.leftLoginTimes > 0?getString(com.talletia.linkpro.R.string.login_wrong_password, mViewModel.leftLoginTimes):
                                getString(com.talletia.linkpro.R.string.login_password_is_wrong,
                                        (AppBackend.getInstance
                                                (getBaseContext()).loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1))
                        : getString(com.talletia.linkpro.R.string.err_info_password));
                mTvPasswordError.setVisibility(View.VISIBLE);
                if(mSharePrefOfRememberPsw != null)
                    mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, false).apply();
            } else if (mViewModel.connectionStatusLiveData.getValue().loginInfo.loggedIn) {
                mTvPasswordError.setVisibility(View.GONE);
                finish();
            } else if (!"backLogin".equals(getIntent().getStringExtra("request_from"))) {
                mTvPasswordError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back clears the remember flag, so the next launch shows the form instead of
        // auto-logging in.
        if (mSharePrefOfRememberPsw != null) {
            mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, false).apply();
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a touch down outside the focused text field, clears its focus and hides the soft
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect r = new Rect();

                v.getGlobalVisibleRect(r);

                // Raw coordinates and the global visible rect are both in screen space, so they
                // compare directly.
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    // tell the input method to hide.
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                }
            }
        }

        // The event is always passed on, so the touched view still gets it.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isSoftShowing() {
        return false;
    }

    /**
     * Drives a repeating refresh: each message runs a layout pass and schedules the next one 300
     * ms later.
     */
    public class EventHandler extends Handler {
        private static final int MSG_REFRESH_PAD_STATUS = 1;
        public EventHandler(Looper looper) {
            super (looper);
        }
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_PAD_STATUS:
                    // Removing pending messages before reposting keeps at most one refresh queued.
                    mHandler.removeMessages(MSG_REFRESH_PAD_STATUS);
                    // isSoftShowing returns false, so every tick calls switchToDefaultLayout,
                    // which its throttle and mDefaultShow may still skip.
                    if(!isSoftShowing())
                        switchToDefaultLayout();
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 300);
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop while the screen is not in the foreground.
        mHandler.removeMessages(EventHandler.MSG_REFRESH_PAD_STATUS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts, or restarts, the loop 300 ms after the screen returns to the foreground.
        mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 300);
    }
}
