/*
 * Drives the local device login screen: it reads device and login state from
 * LocalLoginActivityViewModel, picks a per-device preference key, and submits the password (plus a
 * user name when multi-user is on) through the view model's login calls. A login starts from the
 * confirm button, from a newline typed or pasted into the password field, or automatically in
 * onCreate from a remembered password. Four LiveData streams feed onChanged, which re-runs
 * updateViews to enable inputs, show attempt or lock messages, and finish once logged in. While
 * resumed, a main-looper handler ticks every 300 ms to reveal the full layout.
 */
package com.talletia.linkpro.ui.login;

import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.utils.DensityUtils;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;
import app.logging.DebugLog;
import prefs.PreferenceUtil;
import device.DeviceInfo;
import device.LocalDevice;

/**
 * Observes its own view model's LiveData as an Observer<Object>, so every registered stream
 * funnels into the single onChanged callback regardless of the value type.
 */
public class LocalLoginActivity extends BaseActivity implements Observer<Object> {
    private static final String TAG = "LocalLoginActivity";
    /**
     * Set once the default layout has been revealed or the password field gains focus; while true,
     * switchToDefaultLayout does nothing until the remember checkbox listener clears it again.
     */
    boolean mDefaultShow = false;
    /**
     * Timestamp in milliseconds of the last layout reveal, used to debounce switchToDefaultLayout
     * to one run per 300 ms.
     */
    long mPreFreshTime = 0L;
    @BindView(R.id.et_message_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_message_password)
    EditText mEtPassword;
    @BindView(R.id.et_message_password_replace)
    EditText mEtPasswordReplace;
    @BindView(R.id.toggle_hide_password)
    ToggleButton mToggleHidePassword;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_psw_error)
    TextView mTvPasswordError;
    @BindView(R.id.pih_product)
    View mNameDrivder;
    @BindView(R.id.device_name_container)
    View mNameContainer;
    /**
     * Decided in onCreate from the device features; when true, the four-character minimum is
     * skipped and a non-empty user name is required before logging in.
     */
    boolean mIsMultiUser = false;
    @BindView(R.id.username_pswd_divider)
    View mdivider;
    @BindView(R.id.privacy_policy_container)
    View mPrivacyPolicyContainer;
    @BindView(R.id.et_psw_container)
    View mPswContainer;

    @BindView(R.id.textview_user_modified_privacy_policy)
    TextView mTextViewPrivacyPolicy;

    @BindView(R.id.cb_remember_psw)
    CheckBox mCheckBoxRememberPsw;
    boolean appPswChangeDone;
    /**
     * Margins in dp, converted with DensityUtils when onCreate rearranges the layout without the
     * tip and logo.
     */
    private static final int BTN_MARGIN_TOP = 40;
    private static final int PWD_MARGIN_TOP = 60;
    private SharedPreferences mSharePrefOfRememberPsw;
    private LocalLoginActivityViewModel mViewModel;
    /**
     * Static and reassigned in onCreate and updateConfirmButtonStyle to the device's loginKey,
     * altLoginKey or displayName, so remembered passwords, user names (key plus "name") and the
     * remember flag are stored per device and shared across instances of this screen.
     */
    private static String KEY_REMEMBER_PSW = "KEY_REMEMBER_PSW";

    @BindView(R.id.cp_ZTESmartRouterPrivacyIcon)
    ImageView imgLogo;
    @BindView(R.id.tv_ZTESmartRouterPrivacyTip)
    TextView mLoginTip;

    /**
     * Opens the privacy policy address from string resources with an ACTION_VIEW intent, leaving
     * the choice of handler to the system.
     */
    private void launchZTESmartRouterPrivacyPolicyWeb() {
        Intent tExploreIntent = new Intent();
        Uri tPrivacyWebUri = Uri.parse(getString(R.string.first_login_privacy_policy_web));
        tExploreIntent.setData(tPrivacyWebUri);
        tExploreIntent.setAction(Intent.ACTION_VIEW);
        startActivity(tExploreIntent);
    }

    /**
     * Switches the password field between masked and plain display; it does nothing on an empty
     * field and strips CR/LF before switching so a stray newline is not shown.
     */
    private void setHidePasswordState(boolean hide) {
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            return;
        }
        String password = mEtPassword.getText().toString();
        if ((password.indexOf("\r") >= 0) || (password.indexOf("\n") >= 0)) {
            password = password.replace("\r", "").replace("\n", "").trim();
            mEtPassword.setText(password);
        }
        // Changing the transformation method moves the cursor, so the current selection is saved
        // here and restored after the switch.
        int start = mEtPassword.getSelectionStart();
        int end = mEtPassword.getSelectionEnd();
        if (!hide) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPassword.setSelection(start, end);
    }

    /**
     * Tapping anywhere outside the focused text field clears its focus and hides the soft
     * keyboard; the event is still passed to super, so the tapped view gets it as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect r = new Rect();
                view.getGlobalVisibleRect(r);
                // Raw coordinates are screen-based, matching the global visible rect, so the check
                // holds even when the field is scrolled or offset.
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A checked toggle means the password is shown, so the hide flag is the inverse of checked.
     */
    @OnCheckedChanged
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.toggle_hide_password) {
            setHidePasswordState(!checked);
        } else {
            // Any other bound button also drives the visibility and mirrors its state onto the
            // toggle, keeping the two controls in step.
            setHidePasswordState(!checked);
            mToggleHidePassword.setChecked(checked);
        }
    }

    /**
     * Confirm validates and submits the password; forget-password reveals the layout and opens the
     * help screen. Both paths end by refreshing the button style and hint.
     */
    @OnClick({R.id.bt_confirm, R.id.tv_forget_password})
    public void onClick(View view) {
        if (view.getId() == R.id.bt_confirm) {
            DebugLog.logDebug(TAG, "onClick: login");
            String password = mEtPassword.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                // Single-user passwords shorter than four characters are rejected with a toast,
                // for example "abc" with mIsMultiUser false; multi-user logins skip this length
                // check.
                if (password.length() < 4 && !mIsMultiUser) {
                    AppUtils.showLongToast(getApplicationContext(), getString(R.string.toast_psw_error));
                } else {
                    DebugLog.logDebug(TAG, "mIsMultiUser = " + mIsMultiUser);
                    if (mCheckBoxRememberPsw.isChecked()) {
                        AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    }
                    if (mIsMultiUser) {
                        // In multi-user mode an empty user name silently cancels the login, and
                        // the final updateConfirmButtonStyle call is skipped too.
                        if (TextUtils.isEmpty(mEtUserName.getText())) {
                            return;
                        }
                        PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW + "name", mEtUserName.getText().toString());
                        mViewModel.requestLoginWithUsername(password, mEtUserName.getText().toString());
                    } else {
                        mViewModel.startLogin(password);
                    }

                    // The password is always stored base64-encoded under the current key, whatever
                    // the checkbox state; the separate boolean under the same key decides whether
                    // onCreate uses it for an automatic login.
                    String base64 = AppUtils.base64Encode(password);
                    PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW, base64);
                    mTvPasswordError.setVisibility(View.GONE);
                    if (mSharePrefOfRememberPsw != null) {
                        mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, mCheckBoxRememberPsw.isChecked()).apply();
                    }
                }
            }
        } else if (view.getId() == R.id.tv_forget_password) {
            switchToDefaultLayout();
            Intent intent = new Intent(LocalLoginActivity.this, ForgetAdminPasswordHelpActivity.class);
            startActivity(intent);
        }
        updateConfirmButtonStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_login);

        // All four streams share this activity as observer, so a change in any of them re-runs
        // updateViews.
        mViewModel = new ViewModelProvider(this).get(LocalLoginActivityViewModel.class);
        mViewModel.deviceStateLiveData.observe(this, this);
        mViewModel.connectionStatusLiveData.observe(this, this);
        mViewModel.loadingLiveData.observe(this, this);
        mViewModel.lockedLiveData.observe(this, this);

        // Derives the lock flag from each connection status: locked when lockedTime is 0 or more
        // and no attempts are left, for example lockedTime 120 with leftTimes 0 gives true.
        mViewModel.connectionStatusLiveData.observe(this, connectionStatus -> {
            mViewModel.lockedLiveData.postValue(connectionStatus.loginInfo.lockedTime >= 0
                    && connectionStatus.loginInfo.leftTimes <= 0);
        });

        mTextViewPrivacyPolicy.setOnClickListener(view -> launchZTESmartRouterPrivacyPolicyWeb());
        // All device-specific setup, including the automatic login, only runs when the current
        // device is a LocalDevice.
        if (mViewModel.deviceStateLiveData.getValue().currentDevice != null &&
                mViewModel.deviceStateLiveData.getValue().currentDevice instanceof LocalDevice) {
            String useNewNv = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue
                    ("USE_NEW_NV");
            // When either condition holds, the tip and logo are hidden, the password block moves
            // down, and the confirm button is re-anchored below the remember checkbox instead of
            // the parent bottom.
            if (FeatureConfig.isInDisabledFeatures("") || (mViewModel.isVersionSupported() && !"true".equals(useNewNv))) {
                mLoginTip.setVisibility(View.GONE);
                imgLogo.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mPswContainer
                        .getLayoutParams();
                params.topMargin = DensityUtils.dpToPx(this, PWD_MARGIN_TOP);

                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mBtConfirm
                        .getLayoutParams();
                params1.topToBottom = R.id.cb_remember_psw;
                params1.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                params1.topMargin = DensityUtils.dpToPx(this, BTN_MARGIN_TOP);
            } else {
                mLoginTip.setVisibility(View.VISIBLE);
                imgLogo.setVisibility(View.VISIBLE);
            }
            LocalDevice data = (LocalDevice) mViewModel.deviceStateLiveData.getValue().currentDevice;
            // For devices flagged useAlternate, the view model's separate localDevice supplies
            // features and keys in place of the current device.
            if (data != null && data.useAlternate && mViewModel.deviceStateLiveData.getValue().localDevice != null) {
                data = mViewModel.deviceStateLiveData.getValue().localDevice;
            }
            String msupportMultiUser =
                    DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_MULIT_USER");
            String msupportMultiName =
                    DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_USERNAME");
            DebugLog.logDebug(TAG, "msupportMultiUser=" + msupportMultiUser + ",msupportUserName = " + msupportMultiName);
            // A non-empty IS_SUPPORT_MULIT_USER value overrides the device feature, and a "true"
            // IS_SUPPORT_USERNAME then forces multi-user on even if the first value was "false".
            if (!TextUtils.isEmpty(msupportMultiUser)) {
                data.features.multiUserEnabled = Boolean.parseBoolean(msupportMultiUser);
            }
            if ("true".equals(msupportMultiName)) {
                data.features.multiUserEnabled = true;
            }
            if (data.features.multiUserEnabled) {
                mIsMultiUser = true;
                mNameContainer.setVisibility(View.VISIBLE);
                mNameDrivder.setVisibility(View.VISIBLE);
                mEtPassword.setHint(getString(R.string.label_password_input_hint));
                // Key priority is loginKey, then altLoginKey, then displayName, the same in both
                // branches, so the remember data follows the device identity.
                if (!TextUtils.isEmpty(data.loginKey)) {
                    KEY_REMEMBER_PSW = data.loginKey;
                } else if (!TextUtils.isEmpty(data.altLoginKey)) {
                    KEY_REMEMBER_PSW = data.altLoginKey;
                } else {
                    KEY_REMEMBER_PSW = data.displayName;
                }
            } else {
                mNameContainer.setVisibility(View.GONE);
                mNameDrivder.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.loginKey)) {
                    KEY_REMEMBER_PSW = data.loginKey;
                } else if (!TextUtils.isEmpty(data.altLoginKey)) {
                    KEY_REMEMBER_PSW = data.altLoginKey;
                } else {
                    KEY_REMEMBER_PSW = data.displayName;
                }
            }
            String language = getApplication().getResources().getConfiguration().locale.getLanguage();
            SpannableString spannableStringEnter = new SpannableString(KEY_REMEMBER_PSW + getString(R.string.label_password_input_hint));
            // The hint ends with the device name (" " plus displayName) for any language not
            // ending in "ja"; Japanese gets the bare hint.
            if (language != null && !language.endsWith("ja")) {
                spannableStringEnter = new SpannableString(getString(R.string.label_password_input_hint) + " " + data.displayName);
            } else {
                spannableStringEnter = new SpannableString(getString(R.string.label_password_input_hint));
            }
            mEtPassword.setHint(spannableStringEnter);

            mSharePrefOfRememberPsw = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Read with the key chosen above, so each device has its own remember flag.
            boolean isRemember = mSharePrefOfRememberPsw.getBoolean(KEY_REMEMBER_PSW, false);
            mViewModel.backLoginPending = false;
            DebugLog.logDebug(TAG, "isRemembered = " + isRemember);
            String useNVPin = DeviceManagerEntry.getInstance(getApplicationContext()).getOduValue
                    ("LOGIN_THEN_CHECK_PIN");
            // Log in again automatically with the remembered password
            if (isRemember && !"backLogin".equals(getIntent().getStringExtra("request_from"))) {
                // Only when LOGIN_THEN_CHECK_PIN is exactly "false": a modem waiting for a PIN or
                // PUK, or reporting a destroyed SIM, closes the screen without attempting a login.
                if (!TextUtils.isEmpty(useNVPin) && "false".equals
                        (useNVPin)) {
                    switch (AppBackend.getInstance(getApplicationContext()).routerRunningState.getValue().mModemStatus) {
                        case MODEM_WAITPIN:
                        case MODEM_WAITPUK:
                            finish();
                            return;
                        case MODEM_SIM_DESTROY:
                            finish();
                            return;
                        default:
                            break;
                    }
                }
                mViewModel.backLoginPending = true;
                mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, true).apply();
                // With no stored value, the lookup falls back to the encoded form of "admin", so
                // decoding yields that string as the password.
                String defaultDecode = AppUtils.base64Encode("admin");
                String passEncode = PreferenceUtil.getString(getApplicationContext(),
                        KEY_REMEMBER_PSW, defaultDecode);
                try {
                    DebugLog.logDebug(TAG, "decode remember num");
                    String password = AppUtils.base64Decode(passEncode);
                    if (data.features.multiUserEnabled) {
                        String name = PreferenceUtil.getString(getApplicationContext(), KEY_REMEMBER_PSW +
                                "name", "");
                        mViewModel.requestLoginWithUsername(password, name);
                    } else {
                        mViewModel.startLogin(password);
                    }

                    // The screen finishes right after submitting; the result arrives through the
                    // view model, not on this screen.
                    AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("backLogin".equals(getIntent().getStringExtra("request_from"))) {
                // AttemptNum defaults to 2 and is reduced by one: an extra of 3 shows "2
                // remaining", while 1 or less shows the lock time instead.
                if ((getIntent().getIntExtra("AttemptNum", 2) - 1) > 0) {
                    mTvPasswordError.setText(getString(R.string.local_login_error_remaining_times,
                            getIntent().getIntExtra("AttemptNum", 2) - 1));
                } else {
                    // Lock seconds become whole minutes rounded up with integer division: 61 gives
                    // 60/60+1 = 2, 60 gives 1, and 1 gives 1.
                    mTvPasswordError.setText(getString(R.string.local_login_error_lock_with_time,
                            (AppBackend.getInstance(getBaseContext()).loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1));
                }
                mTvPasswordError.setVisibility(View.VISIBLE);
                // Unchecking here fires the listener below only if it was already set; it is
                // attached later, so the initial state change stores nothing.
                mCheckBoxRememberPsw.setChecked(false);
            } else {
                mCheckBoxRememberPsw.setChecked(false);
            }

        }
        // Checking stores the current password (and user name in multi-user mode) at once;
        // unchecking overwrites the stored password with an empty string. mDefaultShow is cleared
        // first so the layout reveal is allowed to run.
        mCheckBoxRememberPsw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDefaultShow = false;
            switchToDefaultLayout();
            if (isChecked) {
                String base64 = AppUtils.base64Encode(mEtPassword.getText().toString());
                PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW, base64);
                if (mViewModel.deviceStateLiveData.getValue().currentDevice != null &&
                        mViewModel.deviceStateLiveData.getValue().currentDevice instanceof LocalDevice) {
                    LocalDevice data = (LocalDevice) mViewModel.deviceStateLiveData.getValue().currentDevice;
                    if (data != null && data.useAlternate && mViewModel.deviceStateLiveData.getValue().localDevice != null) {
                        data = mViewModel.deviceStateLiveData.getValue().localDevice;
                    }
                    if (data.features.multiUserEnabled) {
                        PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW + "name", mEtUserName.getText().toString());
                    }
                }
            } else {
                PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW, "");
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the password field marks the layout as shown, which stops the
                    // periodic handler from calling the reveal again.
                    mDefaultShow = true;
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called first so the button colour tracks every edit, even when the text is
                // rejected below.
                updateConfirmButtonStyle();
                String password = s.toString();
                // A newline, from the Enter key or a paste, acts as submit; text without CR or LF
                // is left untouched.
                if ((password.indexOf("\r") >= 0) || (password.indexOf("\n") >= 0)) {
                    password = password.replace("\r", "").replace("\n", "").trim();
                    // A newline-only entry is ignored and the newline stays in the field.
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }
                    if (password.length() < 4 && !mIsMultiUser) {
                        AppUtils.showLongToast(getApplicationContext(),
                                getString(R.string.toast_psw_error));
                        return;
                    }

                    DebugLog.logDebug(TAG, "afterTextChanged mIsMultiUser = " + mIsMultiUser);
                    // Without a user name, the field is reset to the text without the newline and
                    // the cursor moved to the end; the text no longer contains CR/LF, so the
                    // re-entrant afterTextChanged returns without submitting again.
                    if (mIsMultiUser && TextUtils.isEmpty(mEtUserName.getText())) {
                        mEtPassword.setText(password);
                        mEtPassword.setSelection(password.length());
                        return;
                    }
                    // The editable field is swapped for a masked copy during the attempt;
                    // updateViews swaps them back when loginFailedFlag is set.
                    mEtPassword.setVisibility(View.GONE);
                    mEtPasswordReplace.setVisibility(View.VISIBLE);
                    mEtPasswordReplace.setTransformationMethod
                            (PasswordTransformationMethod.getInstance());
                    mEtPasswordReplace.setText(password);
                    if (mIsMultiUser) {
                        if (TextUtils.isEmpty(mEtUserName.getText())) {
                            return;
                        }
                        PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW + "name",
                                mEtUserName.getText().toString());
                        mViewModel.requestLoginWithUsername(password, mEtUserName.getText().toString());
                    } else {
                        mViewModel.startLogin(password);
                    }

                    String base64 = AppUtils.base64Encode(password);
                    PreferenceUtil.putString(getApplicationContext(), KEY_REMEMBER_PSW, base64);
                    if (mCheckBoxRememberPsw.isChecked()) {
                        AppBackend.getInstance(getApplicationContext()).isRebootRequiredLiveData.setValue(true);
                    }
                    if (mSharePrefOfRememberPsw != null) {
                        mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, mCheckBoxRememberPsw.isChecked()).apply();
                    }
                    mTvPasswordError.setVisibility(View.GONE);
                }
            }
        });
        // Read once here and again on every updateViews run.
        appPswChangeDone = AppBackend.getInstance(getApplication()).enabled.getValue().booleanValue();
        // Created last in onCreate; onResume, which runs after onCreate, posts the first tick.
        mHandler = new EventHandler(Looper.getMainLooper());
    }

    /**
     * Reveals the password block, divider, privacy section and confirm button. It runs at most
     * once per 300 ms and not while mDefaultShow is true; exceptions from the view calls are only
     * printed.
     */
    private void switchToDefaultLayout() {
        if (System.currentTimeMillis() - mPreFreshTime < 300) {
            return;
        }
        if (mDefaultShow) {
            return;
        }
        try {
            mPswContainer.setVisibility(View.VISIBLE);
            mdivider.setVisibility(View.VISIBLE);
            mPrivacyPolicyContainer.setVisibility(View.VISIBLE);
            mBtConfirm.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDefaultShow = true;
        mPreFreshTime = System.currentTimeMillis();
    }

    /**
     * Clears the remember flag so the next visit shows the form instead of logging in
     * automatically.
     */
    @Override
    public void onBackPressed() {
        if (mSharePrefOfRememberPsw != null) {
            mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, false).apply();
        }
        super.onBackPressed();
    }

    /**
     * Re-applies the same multi-user override and key choice as onCreate on each call, then
     * colours the confirm button gray for a blank or whitespace-only password and cyan otherwise.
     */
    private void updateConfirmButtonStyle() {
        DeviceInfo deviceInfo = mViewModel.deviceStateLiveData.getValue().currentDevice;
        if (deviceInfo != null && deviceInfo instanceof LocalDevice) {
            LocalDevice data = (LocalDevice) deviceInfo;
            if (data != null && data.useAlternate && mViewModel.deviceStateLiveData.getValue().localDevice != null) {
                data = mViewModel.deviceStateLiveData.getValue().localDevice;
            }
            String msupportMultiUser = DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_MULIT_USER");
            String msupportMultiName = DeviceManagerEntry.getInstance(getApplication()).getOduValue("IS_SUPPORT_USERNAME");

            if (!TextUtils.isEmpty(msupportMultiUser)) {
                data.features.multiUserEnabled = Boolean.parseBoolean(msupportMultiUser);
            }
            if ("true".equals(msupportMultiName)) {
                data.features.multiUserEnabled = true;
            }

            if (data.features.multiUserEnabled) {
                mNameContainer.setVisibility(View.VISIBLE);
                mNameDrivder.setVisibility(View.VISIBLE);
                mEtPassword.setHint(getString(R.string.label_password_input_hint));
                if (!TextUtils.isEmpty(data.loginKey)) {
                    KEY_REMEMBER_PSW = data.loginKey;
                } else if (!TextUtils.isEmpty(data.altLoginKey)) {
                    KEY_REMEMBER_PSW = data.altLoginKey;
                } else {
                    KEY_REMEMBER_PSW = data.displayName;
                }
            } else {
                mNameContainer.setVisibility(View.GONE);
                mNameDrivder.setVisibility(View.GONE);

                // Hint order depends on the language: "en" puts the hint before the device name,
                // "zh" keeps the name first, and any other language shows only the hint.
                SpannableString spannableStringEnter = new SpannableString(((LocalDevice) deviceInfo).displayName + getString(R.string.label_password_input_hint));
                String language = getApplication().getResources().getConfiguration().locale.getLanguage();
                if (language != null && language.endsWith("en")) {
                    spannableStringEnter = new SpannableString(getString(R.string.label_password_input_hint) + " " + ((LocalDevice) deviceInfo).displayName);
                } else if (language != null && !language.endsWith("zh")) {
                    spannableStringEnter = new SpannableString(getString(R.string.label_password_input_hint));
                }
                mEtPassword.setHint(spannableStringEnter);
            }
        }

        boolean isEmpty = TextUtils.isEmpty(mEtPassword.getText().toString().trim());
        mBtConfirm.setBackgroundResource(isEmpty ? R.drawable.shape_rec_rounded_corner_ridge_gray : R.drawable.shape_rec_rounded_corner_ridge_cyan);
    }

    @Override
    public void onChanged(Object data) {
        updateViews();
    }

    /**
     * Enables the password field, toggle and button only when neither loading nor locked. Messages
     * follow a priority: locked, then a failed attempt, then logged in, which finishes the screen.
     */
    private void updateViews() {
        // Re-applied on each update because the toggle's checked state means "show", while the
        // helper expects "hide".
        setHidePasswordState(!mToggleHidePassword.isChecked());

        appPswChangeDone = AppBackend.getInstance(getApplication()).enabled.getValue().booleanValue();

        boolean enabled = !mViewModel.loadingLiveData.getValue().booleanValue()
                && !mViewModel.lockedLiveData.getValue().booleanValue();
        mEtPassword.setEnabled(enabled);
        mToggleHidePassword.setEnabled(enabled);
        mBtConfirm.setEnabled(enabled);
        boolean isEmpty = TextUtils.isEmpty(mEtPassword.getText().toString().trim());
        mBtConfirm.setBackgroundResource(isEmpty ? R.drawable.shape_rec_rounded_corner_ridge_gray : R.drawable.shape_rec_rounded_corner_ridge_cyan);

        if (mViewModel.lockedLiveData.getValue().booleanValue()) {
            mTvPasswordError.setVisibility(View.VISIBLE);
            // Remaining lock time in seconds, rounded up to whole minutes
            mTvPasswordError.setText(getString(R.string.local_login_error_lock_with_time,
                    (AppBackend.getInstance(getBaseContext()).loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1));
        } else if (mViewModel.loginFailedFlag) {
            mEtPasswordReplace.setVisibility(View.GONE);
            mEtPassword.setVisibility(View.VISIBLE);
            // When loginStep is 0, the message shows the attempts left, or the lock time once none
            // remain; any other step shows the info_probe_failed text.
            mTvPasswordError.setText(mViewModel.loginStep == 0 ? (mViewModel.leftLoginTimes > 0 ?
                    getString(R.string.local_login_error_remaining_times, mViewModel.leftLoginTimes) :
                    getString(R.string.local_login_error_lock_with_time, (AppBackend.getInstance(getBaseContext())
                            .loginState.getValue().loginInfo.lockedTime - 1) / 60 + 1)) :
                    getString(R.string.info_probe_failed));
            mTvPasswordError.setVisibility(View.VISIBLE);
            // A failed attempt clears the remember flag, so a wrong stored password is not retried
            // automatically.
            if (mSharePrefOfRememberPsw != null) {
                mSharePrefOfRememberPsw.edit().putBoolean(KEY_REMEMBER_PSW, false).apply();
            }
        } else if (mViewModel.connectionStatusLiveData.getValue().loginInfo.loggedIn) {
            mTvPasswordError.setVisibility(View.GONE);
            finish();
        } else if (!"backLogin".equals(getIntent().getStringExtra("request_from"))) {
            mTvPasswordError.setVisibility(View.GONE);
        }
    }

    /**
     * Created at the end of onCreate; onPause and onResume rely on it being set by then.
     */
    private Handler mHandler;

    @Override
    public void onPause() {
        super.onPause();
        // Stops the 300 ms ticks while the screen is not in the foreground; onResume starts them
        // again.
        mHandler.removeMessages(EventHandler.MSG_REFRESH_PAD_STATUS);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_PAD_STATUS, 300);
    }

    /**
     * Returns false, so every handler tick calls switchToDefaultLayout, which its own debounce and
     * mDefaultShow checks then limit.
     */
    private boolean isSoftShowing() {
        return false;
    }

    /**
     * Runs on the main looper, so the layout changes made by the ticks happen on the UI thread.
     */
    public class EventHandler extends Handler {
        private static final int MSG_REFRESH_PAD_STATUS = 1;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_PAD_STATUS:
                    // Pending copies are removed before re-posting, so only one tick stays queued
                    // at a time.
                    mHandler.removeMessages(MSG_REFRESH_PAD_STATUS);
                    if (!isSoftShowing()) {
                        switchToDefaultLayout();
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PAD_STATUS, 300);
                    break;
                default:
                    break;
            }
        }
    }
}
