/*
 * Launch screen that decides between the home screen and the login screen. When the privacy policy
 * has been read, onCreate loads a per-install serial, sets it as the account manager's token and,
 * if the SDK then reports a user, copies that user into the shared login state object.
 * checkAutoLogin then either goes straight to login or asks the SDK for a token login. The SDK
 * callbacks post a message to handler, which opens the next screen on the activity's thread and
 * records the outcome in the account manager.
 */
package com.talletia.linkpro.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.utils.NetworkUtils;

import java.util.UUID;

import app.logging.DebugLog;

import model.AccountState;
import connection.ConnectionStatus;

import prefs.PreferenceUtil;

public class WelComeActivity extends Activity {

    private static SharedPreferences mSharePref;
    private static final String NOTICE = "authorityNotice";
    private static final String VERSION = "versionName";
    public static String TAG = "WelComeActivity";
    private Context mContext;
    private ConnectionStatus mAccountInfo;
    /**
     * Message codes for handler; handleMessage treats any code other than TYPE_LOGIN_SUCC as a
     * failure.
     */
    private static final int TYPE_LOGIN_SUCC = 1;
    private static final int TYPE_LOGIN_FAIL = 2;

    /**
     * 检测是否自动登录
     */
    private void checkAutoLogin() {
        boolean isNetWorkEabled = NetworkUtils.isNetworkConnected(this);
        if (isNetWorkEabled) {
            // mAccountInfo is still null when the privacy policy was not read in onCreate, so that
            // case, a logged-out state and a missing user all go to the login screen without a
            // network call.
            if (mAccountInfo != null && mAccountInfo.account.loggedIn
                    && ZteAccountManager.getInstance(this).getUser() != null) {

                IGeneralListener<Boolean> loginListener = new IGeneralListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean loginStatus) {
                        if (ZteAccountManager.getInstance(WelComeActivity.this).getUser() != null) {
                            DebugLog.logDebug(TAG, "user is not null,auto login sucess.");
                            handler.sendEmptyMessage(WelComeActivity.TYPE_LOGIN_SUCC);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        DebugLog.logDebug(TAG, "nothing,auto login failed.");
                        handler.sendEmptyMessage(WelComeActivity.TYPE_LOGIN_FAIL);
                    }
                };
                // The token login runs asynchronously; the listener passes its result on only as
                // handler messages.
                ZteAccountManager.getInstance(this).getAuthAPI().tokenLogin(loginListener);
            } else {
                startLoginMainActivity();
            }
        } else {
            startLoginMainActivity();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper and the SDK callbacks start activities and update state on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WelComeActivity.TYPE_LOGIN_SUCC) {
                DebugLog.logDebug(TAG, "TYPE_LOGIN_SUCC");
                startHomePages();
                // updateLoginStatus(true) re-reads the user through the token that onCreate set
                // and writes the logged-in fields into the shared login state.
                ZteAccountManager.getInstance(mContext).updateLoginStatus(true);
            } else {
                DebugLog.logDebug(TAG, "user is null,auto login failed.");
                startLoginMainActivity();
                ZteAccountManager.getInstance(mContext).updateLoginStatus(false);
            }
        }
    };

    /**
     * Returns a random UUID that is created once and kept under RANDOM_SERIAL. For example, the
     * first launch finds the empty default, stores a new UUID, and the next launch reads that
     * stored UUID back.
     */
    private String getSerialNumber() {
        String serial = PreferenceUtil.getString(this, "RANDOM_SERIAL", "");
        if ("".equals(serial)) {
            serial = UUID.randomUUID().toString();
            PreferenceUtil.putString(this, "RANDOM_SERIAL", serial);
        }
        return serial;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mSharePref = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    private void startHomePages() {
        // The home screen opens only when the privacy policy was read, the device online flag is
        // false and the app guide is done; otherwise the method does nothing.
        if (PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()
                && !AppBackend.getInstance(getApplicationContext()).deviceOnlineFlag.getValue()
                && AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue()) {
            Intent intent = new Intent(WelComeActivity.this, HomeActivity.class);
            intent.setAction("from_welcome");
            startActivity(intent);
            finish();
        }
    }

    /**
     * 跳转到登录页面
     */
    private void startLoginMainActivity() {
        Intent intent = new Intent(WelComeActivity.this, LoginMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        mContext = this;
        if (PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()) {
            String serialNumber = getSerialNumber();
            if (serialNumber == null || serialNumber.equals("")) {
            } else {
                // The token must be set before getUser, which returns null while the token is
                // null.
                ZteAccountManager.getInstance(this).setToken(serialNumber);
                User user = ZteAccountManager.getInstance(this).getUser();
                // The state object is changed in place below, so checkAutoLogin, which reads
                // mAccountInfo.account.loggedIn, sees the user as logged in.
                mAccountInfo = AppBackend.getInstance(getApplicationContext()).loginState.getValue();
                if (user != null) {
                    AccountState accountState = mAccountInfo.account;
                    accountState.nickname = user.getNickname();
                    accountState.token = user.getToken();
                    accountState.userName = user.getUser();
                    accountState.loggedIn = true;
                }
            }
        }
        initView();
        // Must run after the block above, because it depends on mAccountInfo having been filled
        // in.
        checkAutoLogin();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
