/*
 * Cancels the signed-in account. The user first confirms the password by signing in again with the
 * cached user name. After that the log-off panel appears, and its button unbinds every remote
 * device and then deletes the account. Auth and device-manager callbacks never touch views
 * directly; they post a message code to the handler, which changes panel visibility, shows toasts,
 * or signs out and returns to LoginMainActivity. Calls run in order: onCreate binds views and
 * caches the user, checkPassword reveals the panel, then doAccountLogOff chains the unbind calls
 * into deleteAccount.
 */
package com.talletia.linkpro.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.ResultCache;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.account.login.ForgetPasswordActivity;
import com.talletia.linkpro.account.login.ForgetPasswordWithPhoneActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.utils.NetworkUtils;
import device.DeviceInfo;
import device.RemoteDevice;
import connection.ConnectionStatus;
import app.logging.DebugLog;
import app.logging.AppUtils;

import java.util.Iterator;
import java.util.List;

public class LogOffActivity extends AccountBaseActivity {

    /**
     * Codes 1 and 2 carry the result of the password check; codes 3 and 4 carry the result of
     * account deletion. onDestroy removes only the first two.
     */
    private static final int TYPE_LOGIN_SUCC = 1;
    private static final int TYPE_LOGIN_FAIL = 2;
    private static final int ACCOUNT_CANCELLATION_SUCC = 3;
    private static final int ACCOUNT_CANCELLATION_FAIL = 4;
    private static final String TAG = "LogOffActivity";
    @BindView(R.id.img_hidden_code)
    ImageView mImageViewHiddenCode;
    @BindView(R.id.et_password)
    EditText mEditTextPassword;
    @BindView(R.id.wrong_user)
    TextView mWrongPassword;
    @BindView(R.id.relativeLayoutLogOff)
    RelativeLayout mRelativeLayoutLogOff;
    @BindView(R.id.linearLayoutCheckPass)
    LinearLayout mLinearLayoutCheckPassword;
    private boolean mIsShowPassword = false;
    private Unbinder mUnbinder;
    private User mUser;

    /**
     * Built with no looper argument, so it runs on the thread that creates the activity, which is
     * the main thread. Results from the background callbacks can therefore update views and show
     * toasts here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DebugLog.logDebug(TAG, "msg.what = " + msg.what);
            // After onDestroy unbinds, the bound views are null. Password-check results touch
            // views, so they are dropped. Cancellation results only use toasts and onLogout, so
            // they still run.
            if (mLinearLayoutCheckPassword == null && (msg.what == TYPE_LOGIN_SUCC || msg.what == TYPE_LOGIN_FAIL)) {
                return;
            }
            switch (msg.what) {
                case TYPE_LOGIN_SUCC:
                    mLinearLayoutCheckPassword.setVisibility(View.INVISIBLE);
                    mRelativeLayoutLogOff.setVisibility(View.VISIBLE);
                    dimissWaitingDialog();
                    break;
                case TYPE_LOGIN_FAIL:
                    // obj is the ErrorInfo built in checkPassword's onError; only TYPE_LOGIN_FAIL
                    // messages carry one.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    // 1103: the entered password is wrong
                    if (errorInfo.code == IAuthAPI.AUTH_INVALID_PASSWORD) {
                        mWrongPassword.setVisibility(View.VISIBLE);
                    } else {
                        // Any other code shows a generic retry toast and leaves the wrong-password
                        // text as it was.
                        AppUtils.showLongToast(LogOffActivity.this.getApplicationContext(), getString(R.string.error_ussd_retry));
                    }

                    dimissWaitingDialog();
                    break;
                case ACCOUNT_CANCELLATION_SUCC:
                    // onLogout finishes this activity and opens the login screen even when
                    // sign-out throws, so the toast below is built from the application context,
                    // which outlives the activity.
                    onLogout();
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.account_cancellation_succ,
                            Toast.LENGTH_LONG).show();
                    break;
                case ACCOUNT_CANCELLATION_FAIL:
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.account_cancellation_fail,
                            Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * mUser is read once here; checkPassword, onLogout and the forget-password branch of onClick
     * all use this cached copy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        mUnbinder = ButterKnife.bind(this);
        mUser = ZteAccountManager.getInstance(this).getUser();
    }

    /**
     * Without a network it only shows a toast and returns, and no waiting dialog appears.
     * Otherwise it shows the dialog and signs in again; the handler closes the dialog on either
     * outcome.
     */
    private void checkPassword() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.account_no_network_available), Toast.LENGTH_SHORT).show();
            return;
        }
        showWaitingDialog();
        IGeneralListener<User> listener = new IGeneralListener<User>() {
            @Override
            @ResultCache(keyWithParam = false, useCache = true)
            public void onSuccess(User user) {
                DebugLog.logDebug(TAG, "check password success............");
                Message message = handler.obtainMessage();
                message.what = TYPE_LOGIN_SUCC;
                // obj is set to 0 but the TYPE_LOGIN_SUCC branch of the handler never reads it.
                message.obj = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code, String msg) {
                DebugLog.logDebug(TAG, "check password onFailure..." + code);
                Message message = handler.obtainMessage();
                message.what = TYPE_LOGIN_FAIL;
                LogOffActivity.ErrorInfo errorInfo = new LogOffActivity.ErrorInfo(code, msg);
                message.obj = errorInfo;
                handler.sendMessage(message);
            }
        };

        // mUser must be non-null here, or this line throws before any sign-in request is made.
        String user = mUser.getUser();
        // Surrounding spaces are dropped, so "  abc " is sent as "abc".
        String password = mEditTextPassword.getText().toString().trim();
        DebugLog.logDebug(TAG, "userName = " + user);
        ZteAccountManager.getInstance(this).getAuthAPI().signin(user, password, listener);
    }

    /**
     * Signs out, then reads the shared login status, sets account.loggedIn to false and stores it
     * back. The inner catch keeps a status failure from reaching the outer one. The finally block
     * opens the login screen in every case, including a null mUser.
     */
    private void onLogout() {
        try {
            if (mUser != null) {
                ZteAccountManager.getInstance(this).getAuthAPI().signout();
                try {
                    ZteAccountManager.getInstance(getApplicationContext()).getAuthAPI().signout();
                    ConnectionStatus status = AppBackend.getInstance(getApplicationContext()).loginState.getValue();
                    status.account.loggedIn = false;
                    AppBackend.getInstance(getApplicationContext()).loginState.setValue(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception excep) {
            excep.printStackTrace();
        } finally {
            Intent intent = new Intent(this, LoginMainActivity.class);
            // CLEAR_TOP removes any activities above an existing LoginMainActivity in the task, so
            // the user lands on it rather than on a new copy stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * With no remote devices it deletes the account straight away. Otherwise it sorts each device
     * into one of two comma-joined id lists, unbinds those lists, and deletes the account only
     * after every unbind succeeds. Every outcome is posted to the handler as code 3 or 4.
     */
    public void doAccountLogOff() {
        // deviceState.getValue() must be non-null here; only its remoteDevices list is checked for
        // null.
        List<RemoteDevice> remoteDeviceList = AppBackend.getInstance(this).deviceState.getValue().remoteDevices;

        if (remoteDeviceList == null || remoteDeviceList.size() == 0) {
            ZteAccountManager.getInstance(this).getAuthAPI().deleteAccount(new IGeneralListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    DebugLog.logDebug(TAG, "delete account success");
                    handler.sendEmptyMessage(ACCOUNT_CANCELLATION_SUCC);
                }

                @Override
                public void onError(int code, String message) {
                    DebugLog.logDebug(TAG, "delete account fail, i =" + code + ",s =" + message);
                    handler.sendEmptyMessage(ACCOUNT_CANCELLATION_FAIL);
                }
            });
            return;
        }

        StringBuilder unbindIdUseImei = new StringBuilder();
        // Declared final because the IMEI callback below reads it after this method has returned.
        final StringBuilder unbindIdUseSn = new StringBuilder();

        Iterator<RemoteDevice> iterator = remoteDeviceList.iterator();
        while (iterator.hasNext()) {
            DeviceInfo device = iterator.next();
            String deviceImei = device.imei;
            String deviceSn = device.serialNumber;
            // A device goes to the SN list when both ids are present and equal ignoring case, or
            // by its SN when it has no IMEI. Any other missing id or a mismatch sends it to the
            // IMEI list. Example: imei "A1" with sn
            // "a1" goes to the SN list; imei "A1" with sn "B2" goes to the IMEI list.
            if (TextUtils.isEmpty(deviceImei) && !TextUtils.isEmpty(deviceSn)) {
                unbindIdUseSn.append(deviceSn).append(",");
            } else if (TextUtils.isEmpty(deviceImei) || TextUtils.isEmpty(deviceSn) || !deviceImei.equalsIgnoreCase(deviceSn)) {
                unbindIdUseImei.append(deviceImei).append(",");
            } else {
                unbindIdUseSn.append(deviceImei).append(",");
            }

        }
        DebugLog.logDebug(TAG, "unbindIdUseImei = " + unbindIdUseImei.toString() + ",unbindIdUseSn = " + unbindIdUseSn);
        // The SN list is sent on its own only when the IMEI list is empty. When both lists have
        // entries, the IMEI list is sent first and the SN list after it succeeds.
        if (!TextUtils.isEmpty(unbindIdUseImei.toString())) {
            // Drops the trailing comma, so "A1,B2," becomes "A1,B2". The IMEI list is sent with
            // true and the SN list with false.
            StringBuilder imeis = new StringBuilder(unbindIdUseImei.substring(0, unbindIdUseImei.length() - 1));
            DeviceManagerEntry.getInstance(getApplication()).deleteBindUnit(imeis.toString(), true, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {
                    handler.sendEmptyMessage(ACCOUNT_CANCELLATION_FAIL);
                    DebugLog.logDebug(TAG, "unbindDevice use imei failure");
                }

                @Override
                public void onSuccess(Boolean val) {
                    // A device falls into exactly one list, so a non-empty device list always
                    // fills at least one of them. If the IMEI unbind fails, the SN devices are
                    // left bound and the account is kept.
                    if (!TextUtils.isEmpty(unbindIdUseSn.toString())) {
                        unbindSnAndDeleteAccount(unbindIdUseSn.substring(0, unbindIdUseSn.length() - 1));
                    } else {
                        ZteAccountManager.getInstance(
                                getApplicationContext()
                        ).getAuthAPI().deleteAccount(new IGeneralListener<Void>() {

                            @Override
                            public void onSuccess(Void result) {
                                DebugLog.logDebug(TAG, "delete account use imei success");
                                handler.sendEmptyMessage(ACCOUNT_CANCELLATION_SUCC);
                                // Remote devices are refreshed after deletion succeeds or fails,
                                // since the unbind already changed them.
                                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                            }

                            @Override
                            public void onError(int code, String message) {
                                DebugLog.logDebug(TAG, "delete account use imei  faili =" + code + ",s =" + message);
                                handler.sendEmptyMessage(ACCOUNT_CANCELLATION_FAIL);
                                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                            }
                        });
                    }
                    DebugLog.logDebug(TAG, "unbindDevice use imei=" + val);
                }
            });
        } else if (!TextUtils.isEmpty(unbindIdUseSn.toString())) {
            unbindSnAndDeleteAccount(unbindIdUseSn.substring(0, unbindIdUseSn.length() - 1));
        }


    }

    /** Unbinds the devices of the given SN list, then deletes the account. */
    private void unbindSnAndDeleteAccount(String sns) {
        // sns is the SN list with its trailing comma already removed by the caller, for example
        // "a1,c3".
        DeviceManagerEntry.getInstance(getApplication()).deleteBindUnit(sns, false, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                handler.sendEmptyMessage(ACCOUNT_CANCELLATION_FAIL);
                DebugLog.logDebug(TAG, "unbindDevice use sn failure");
            }

            @Override
            public void onSuccess(Boolean value) {
                // The account is deleted only after the SN unbind succeeds. On unbind failure the
                // handler gets the failure code and no deletion is tried.
                ZteAccountManager.getInstance(
                        getApplicationContext()
                ).getAuthAPI().deleteAccount(new IGeneralListener<Void>() {

                    @Override
                    public void onSuccess(Void object) {
                        DebugLog.logDebug(TAG, "delete account use sn success");
                        handler.sendEmptyMessage(ACCOUNT_CANCELLATION_SUCC);
                        AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DebugLog.logDebug(TAG, "delete account use sn fail,i =" + code + ",s =" + message);
                        handler.sendEmptyMessage(ACCOUNT_CANCELLATION_FAIL);
                        AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                    }
                });
                DebugLog.logDebug(TAG, "unbindDevice use sn =" + value);
            }
        });
    }

    /**
     * One method serves four views, and the view id picks the branch. The binding class wires the
     * listeners.
     */
    @OnClick({R.id.img_hidden_code, R.id.tv_forget_password, R.id.check_password, R.id.button_log_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_hidden_code:
                // Toggles the password field: HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. The icon is swapped to match, then the
                // flag is flipped for the next click.
                if (!this.mIsShowPassword) {
                    Drawable drawable = getResources().getDrawable(R.drawable.log_off_password_shown);
                    mImageViewHiddenCode.setImageDrawable(drawable);
                    this.mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.log_off_password_hidden);
                    mImageViewHiddenCode.setImageDrawable(drawable);
                    this.mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                this.mIsShowPassword = !this.mIsShowPassword;
                break;
            case R.id.tv_forget_password:
                // The user id passed on is read fresh from ZteAccountManager, while the screen
                // choice uses the cached mUser's token.
                String userId = ZteAccountManager.getInstance(this).getUser().getUser();
                DebugLog.logError(TAG, "userId = "+userId);
                Intent intent;
                // A token containing "@" opens ForgetPasswordActivity; any other token opens the
                // phone-based screen. A null token would throw here.
                if (mUser.getToken().contains("@")){
                    intent = new Intent(this, ForgetPasswordActivity.class);
                } else {
                    intent = new Intent(this, ForgetPasswordWithPhoneActivity.class);
                }
                // Both target screens receive the id under the extra key "userId".
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.button_log_off:
                DebugLog.logDebug(TAG, "button_log_off");
                this.doAccountLogOff();
                break;
            case R.id.check_password:
                this.checkPassword();
                break;
            default:break;
        }

    }

    /**
     * Only pending password-check messages are removed. Cancellation messages can still arrive
     * after unbind, which is why the handler's guard covers just codes 1 and 2.
     */
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(TYPE_LOGIN_SUCC);
        handler.removeMessages(TYPE_LOGIN_FAIL);
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    /**
     * Non-static inner class that carries the error code and message from checkPassword's onError
     * to the handler.
     */
    public class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
