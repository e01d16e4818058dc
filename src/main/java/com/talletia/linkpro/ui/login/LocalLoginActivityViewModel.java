/*
 * Runs a device login screen's logic. The public start methods post messages to a main-looper
 * handler, which runs one of four login routines against DeviceManagerEntry and maps the returned
 * result code to LiveData updates that the screen observes. Each routine marks the shared
 * ConnectionStatus as logged out, picks the preference key used to remember the password, and
 * normally finishes by posting MSG_LOGIN_END, which clears the loading flag and asks AppBackend to
 * schedule a refresh. Failures can re-open the login activity through openLoginScreen, and result
 * code 3 re-reads the remaining attempts and lock time before the cycle ends.
 */
package com.talletia.linkpro.ui.login;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.message.HomeBiz;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.data.CheckDeviceInput;

import connection.ConnectionStatus;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * Holds public state that the login routines and their callbacks write and the activity reads:
 * attempt counts, lock time, loginStep and the failure flag. LiveData.setValue must run on the
 * main thread, and the handler provides that thread for the routines it dispatches.
 */
public class LocalLoginActivityViewModel extends BaseDeviceViewModel {
    /**
     * Static, so every instance shares it. It starts equal to the fixed key that openLoginScreen
     * uses when there is no current device, and each login routine overwrites it with the current
     * LocalDevice's key.
     */
    public static String rememberKey = "KEY_REMEMBER_PSW";
    /**
     * Filled from getLeftLoginTimes by the two status methods and handed to the re-opened login
     * activity as the AttemptNum extra.
     */
    public int leftLoginTimes;
    /**
     * The same LiveData instance as AppBackend.loginState, so the loggedIn changes made here reach
     * every observer of the backend.
     */
    public MutableLiveData<ConnectionStatus> connectionStatusLiveData;
    public MutableLiveData<LocalDevice> localDeviceLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Must hold a non-null value before any status callback runs, because those callbacks unbox it
     * when they compare it with the new lock state.
     */
    public MutableLiveData<Boolean> lockedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> stateFlagLiveData = new MutableLiveData<>();
    public int leftLockedTime;
    public LiveData<DeviceState> deviceStateLiveData;
    /**
     * Set to 0 by result code 3 and by the password routines' transport failures, and set to 1 by
     * other failures and by fetchLoginStatus failures.
     */
    public int loginStep = 0;
    public boolean loginFailedFlag = false;
    public SharedPreferences prefs;
    /**
     * openLoginScreen returns at once while this is false.
     */
    public boolean backLoginPending = false;
    public Handler handler = new EventHandler();
    /**
     * Bound to the main looper, so each queued login routine runs on the main thread. Message obj
     * carries a password String for the password cases and LoginCredentials for the username
     * cases.
     */
    public class EventHandler extends Handler {
        private static final int MSG_LOGIN_START = 1;
        private static final int MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK = 2;
        private static final int MSG_LOGIN_END = 3;
        private static final int MSG_LOGIN_WITH_USERNAME_START = 4;
        private static final int MSG_LOGIN_START_ODU = 5;
        private static final int MSG_LOGIN_WITH_USERNAME_START_ODU = 6;
        public EventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_START:
                    loginWithPassword((String) msg.obj);
                    break;
                // Result code 3 leads here, and fetchLoginStatus posts MSG_LOGIN_END itself once
                // the counts arrive.
                case MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK:
                    fetchLoginStatus();
                    break;
                case MSG_LOGIN_END:
                    onLoginEnd();
                    break;
                // obj must be LoginCredentials here; any other object type throws
                // ClassCastException in the cast.
                case MSG_LOGIN_WITH_USERNAME_START:
                    LoginCredentials cred = (LoginCredentials) msg.obj;
                    loginWithUsername(cred.getAccount(),cred.getPassword());
                    break;
                case MSG_LOGIN_START_ODU:
                    loginOduWithPassword((String) msg.obj);
                    break;
                case MSG_LOGIN_WITH_USERNAME_START_ODU:
                	LoginCredentials cred2 = (LoginCredentials) msg.obj;
                    loginWithUsernameAlt(cred2.getAccount(),cred2.getPassword());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the current values of AppBackend's loginState and deviceState immediately, so both
     * must already hold non-null values, with a non-null loginInfo, when the view model is
     * created.
     */
    public LocalLoginActivityViewModel(Application application) {
        super(application);
        connectionStatusLiveData = AppBackend.getInstance(application).loginState;
        localDeviceLiveData.setValue(AppBackend.getInstance(application).deviceState.getValue().localDevice);
        stateFlagLiveData.setValue(false);
        // Loading starts false because the start methods unbox it in their guards.
        loadingLiveData.setValue(false);

        // Locked means a non-negative lock time with no attempts left. For example, lockedTime 0
        // with leftTimes 0 gives true, while lockedTime -1 with leftTimes 0 gives false.
        lockedLiveData.setValue(connectionStatusLiveData.getValue().loginInfo.lockedTime >= 0
                && connectionStatusLiveData.getValue().loginInfo.leftTimes <= 0);
        leftLockedTime = connectionStatusLiveData.getValue().loginInfo.lockedTime;
        deviceStateLiveData = AppBackend.getInstance(application).deviceState;
        // Runs after lockedLiveData has its first value, which the asynchronous callback compares
        // against.
        initLoginStatus();
        prefs = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * True only when AppBackend holds an initial setup flag object whose web Wi-Fi password init
     * flag string is non-empty; a null object or a null or empty string gives false.
     */
    public boolean isInitialSetupDone(){
        return AppBackend.getInstance(getApplication()).initialSetupFlag != null
                && !TextUtils.isEmpty(AppBackend.getInstance(getApplication()).initialSetupFlag.getmWebWifiPasswordInitFlag());
    }
    /**
     * Refreshes the status like initLoginStatus, but both outcomes post MSG_LOGIN_END so the cycle
     * ends. Success updates the counts and the lock state first, and failure sets loginStep to 1.
     */
    public final void fetchLoginStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getLoginStatus(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
            @Override
            public void onSuccess(LoginStatusInfo value) {
                leftLoginTimes = value.getLeftLoginTimes();
                leftLockedTime = value.getLeftLockedTime();

                boolean lockedFlag = leftLockedTime >= 0 && leftLoginTimes <= 0;
                // Sets the value only on a change, so observers are not notified again with the
                // same lock state.
                if (lockedFlag != lockedLiveData.getValue()) {
                    lockedLiveData.setValue(lockedFlag);
                }

                handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
            }

            @Override
            public void onFailure() {
                loginStep = 1;
                handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
            }
        });
    }

    /**
     * Called from the constructor to seed leftLoginTimes, leftLockedTime and the lock flag. Unlike
     * fetchLoginStatus it posts no end message and ignores failure, so the loading flag and
     * loginStep stay as they are.
     */
    public final void initLoginStatus() {
        DeviceManagerEntry.getInstance(getApplication()).getLoginStatus(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
            @Override
            public void onSuccess(LoginStatusInfo value) {
                leftLoginTimes = value.getLeftLoginTimes();
                leftLockedTime = value.getLeftLockedTime();

                boolean lockedFlag = leftLockedTime >= 0 && leftLoginTimes <= 0;
                if (lockedFlag != lockedLiveData.getValue()) {
                    lockedLiveData.setValue(lockedFlag);
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Publishes mobile-data state into AppBackend.connected with postValue, which may be called
     * off the main thread. With a supported web API version it asks the device for its mobile-data
     * switch, publishing false on failure; otherwise it falls back to the router's PPP flag.
     */
    public final void refreshMobileDataStatus() {
        if (isVersionSupported()) {
            DeviceManagerEntry.getInstance(getApplication()).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    DebugLog.logDebug("LocalLoginActModel", "mMobileDataStatus data = " + value);
                    AppBackend.getInstance(getApplication()).connected.postValue(value);
                }

                @Override
                public void onFailure() {
                    AppBackend.getInstance(getApplication()).connected.postValue(false);
                }
            });
        } else {
            DebugLog.logDebug("LocalLoginActModel", "mMobileDataStatus isPPPConnected() = " + isPppConnected());
            AppBackend.getInstance(getApplication()).connected.postValue(isPppConnected());
        }
    }

    /**
     * Exact string match against two versions. Null or any other value, such as "4.0_android",
     * returns false because the literal is the receiver of equals.
     */
    public final boolean isVersionSupported(){
        String swVer = DeviceManagerEntry.getInstance(getApplication()).getWebApiVersion();
        if ("5.0_android".equals(swVer) || "6.0_android".equals(swVer)) {
            return true;
        }
        return false;
    }

    /**
     * routerRunningState must already hold a value, or the field read fails.
     */
    public final boolean isPppConnected() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mPPPConnected;
    }

    /**
     * Target of MSG_LOGIN_END. Clearing loading here lets the start methods queue a new attempt.
     */
    public final void onLoginEnd() {
        loadingLiveData.setValue(Boolean.FALSE);
        AppBackend.getInstance(getApplication()).scheduleRefresh();
    }

    /**
     * Turns off the remembered-password preference, under the current device's key or under the
     * fixed key when no device is current. It then starts the login activity, using the Odu
     * variant when the current device is a LocalDevice with isOdu set.
     */
    public final void openLoginScreen() {
        if(!backLoginPending){
            return;
        }
        backLoginPending = true;
        if(deviceStateLiveData.getValue().currentDevice != null) {
            prefs.edit().putBoolean(deviceStateLiveData.getValue().currentDevice.key, false).apply();
        }else{
            prefs.edit().putBoolean("KEY_REMEMBER_PSW", false).apply();
        }

        Intent intent = new Intent(getApplication().getApplicationContext(),LocalLoginActivity.class);
        DeviceInfo devInfo = deviceStateLiveData.getValue().currentDevice;
        if(devInfo instanceof LocalDevice) {
	        LocalDevice localDevice = (LocalDevice) devInfo;
	        if(localDevice != null && localDevice.isOdu) {
    	        intent = new Intent(getApplication().getApplicationContext(),LocalLoginActivityOdu.class);
	        }
        }
        // The activity is started from the application context rather than from an activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extras tell the activity how it was opened and how many attempts remained at the
        // last status fetch.
        intent.putExtra("request_from", "backLogin");
        intent.putExtra("AttemptNum",leftLoginTimes);
        getApplication().getApplicationContext().startActivity(intent);
    }

    /**
     * Returns without queuing anything while a login is loading. Otherwise the password travels in
     * msg.obj to loginWithPassword on the handler.
     */
    public void startLogin(String password) {
        if (loadingLiveData.getValue()) {
            return;
        }

        Message msg = handler.obtainMessage(EventHandler.MSG_LOGIN_START);
        msg.obj = password;
        handler.sendMessage(msg);
    }

    /**
     * Applies the same loading guard as startLogin but routes to loginOduWithPassword.
     */
    public void startLoginOdu(String password) {
        if (loadingLiveData.getValue()) {
            return;
        }

        Message msg = handler.obtainMessage(EventHandler.MSG_LOGIN_START_ODU);
        msg.obj = password;
        handler.sendMessage(msg);
    }

    /**
     * Sends the password to the device through loginOduWithPassword with no local format check
     * first. The callback maps result 0 to success, 3 to an attempt-count refresh, 5 to a toast
     * and any other code to failure.
     */
    public final void loginOduWithPassword(String password) {
        loginFailedFlag = false;
        loadingLiveData.setValue(true);
        LocalDevice localDevice = null;
        DeviceInfo devInfo = deviceStateLiveData.getValue().currentDevice;
        if(devInfo instanceof LocalDevice){
            localDevice = (LocalDevice)devInfo;
            if(localDevice != null){
                // Remember the login under the preferred key unless the device says to ignore it
                if(localDevice.ignorePreferredKey || TextUtils.isEmpty(localDevice.preferredKey)){
                    rememberKey = localDevice.key;
                }else{
                    rememberKey = localDevice.preferredKey;
                }
            }
        }

        // Mutates the shared ConnectionStatus in place and sets it again. LiveData dispatches
        // setValue even for the same object, so observers see loggedIn false while the attempt
        // runs.
        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
        newConnectionStatus.loginInfo.loggedIn = false;
        connectionStatusLiveData.setValue(newConnectionStatus);
        DeviceManagerEntry.getInstance(getApplication()).loginOduWithPassword(new DeviceManagerEntry.Callback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult value) {
                loadingLiveData.setValue(Boolean.FALSE);
                // On success the routine refreshes mobile data, resets statusCode to 0 and marks
                // the session logged in, then posts the end message. refreshDataAfterUserAction
                // and HomeBiz.onLoginSuccess are called last, after the logged-in state is already
                // published.
                if (value.getResult() == 0) {
                    refreshMobileDataStatus();

                    AppBackend.getInstance(getApplication()).statusCode.setValue(0);
                    ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
                    newConnectionStatus.loginInfo.loggedIn = true;
                    connectionStatusLiveData.setValue(newConnectionStatus);

                    loginFailedFlag = false;
                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                    AppBackend.getInstance(getApplication()).refreshDataAfterUserAction();
	                HomeBiz.getInstance().onLoginSuccess();
                } else if(value.getResult() == 3){
                    loginFailedFlag = true;
                    loginStep = 0;

                    openLoginScreen();

                    handler.sendEmptyMessage(EventHandler.MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK);
                } else if(value.getResult() == 5){
                    AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.login_fail_other_web_sign_in_alert));
                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                }else {
                    loginFailedFlag = true;
                    loginStep = 1;
                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                    if (prefs.getBoolean(rememberKey, false)) {
                        openLoginScreen();
                    }
                }
            }

            // A transport failure sets loginStep 0, tries to re-open the login screen and ends the
            // cycle.
            @Override
            public void onFailure() {
                loadingLiveData.setValue(Boolean.FALSE);
                loginFailedFlag = true;
                loginStep = 0;

                openLoginScreen();

                handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
            }
        }, password);
    }

    /**
     * Checks the password with CheckDeviceInput.isLoginPasswordValid before contacting the device.
     * Invalid input is treated as a failure with loginStep 1 and never reaches loginOduLocal.
     */
    public final void loginWithPassword(String password) {
        loginFailedFlag = false;
        loadingLiveData.setValue(true);
        LocalDevice localDevice = null;
        DeviceInfo devInfo = deviceStateLiveData.getValue().currentDevice;
        if(devInfo instanceof LocalDevice){
            localDevice = (LocalDevice)devInfo;
            if(localDevice != null){
                // For example, a device with ignorePreferredKey false and a non-empty preferredKey
                // stores under preferredKey. A device with an empty preferredKey falls back to its
                // own key.
                if(localDevice.ignorePreferredKey || TextUtils.isEmpty(localDevice.preferredKey)){
                    rememberKey = localDevice.key;
                }else{
                    rememberKey = localDevice.preferredKey;
                }
            }
        }

        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
        newConnectionStatus.loginInfo.loggedIn = false;
        connectionStatusLiveData.setValue(newConnectionStatus);
        if(!CheckDeviceInput.isLoginPasswordValid(password)){
            loadingLiveData.setValue(Boolean.FALSE);
            loginFailedFlag = true;
            loginStep = 1;

            openLoginScreen();

            handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
        } else {
            // The final argument is false when the current device is not a LocalDevice. The result
            // codes are handled as in loginOduWithPassword.
            DeviceManagerEntry.getInstance(getApplication()).loginOduLocal(new DeviceManagerEntry.Callback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult value) {
                    loadingLiveData.setValue(Boolean.FALSE);
                    if (value.getResult() == 0) {
                      	LoginState.lastError = password;
                        refreshMobileDataStatus();

                        AppBackend.getInstance(getApplication()).statusCode.setValue(0);
                        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
                        newConnectionStatus.loginInfo.loggedIn = true;
                        connectionStatusLiveData.setValue(newConnectionStatus);

                        loginFailedFlag = false;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        AppBackend.getInstance(getApplication()).refreshDataAfterUserAction();
	                    HomeBiz.getInstance().onLoginSuccess();
                    } else if(value.getResult() == 3){
                        loginFailedFlag = true;
                        loginStep = 0;

                        openLoginScreen();

                        handler.sendEmptyMessage(EventHandler.MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK);
                    } else if(value.getResult() == 5){
                    	  AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.login_fail_other_web_sign_in_alert));
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                    } else {
                        loginFailedFlag = true;
                        loginStep = 1;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        if (prefs.getBoolean(rememberKey, false)) {
                            openLoginScreen();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    loadingLiveData.setValue(Boolean.FALSE);
                    loginFailedFlag = true;
                    loginStep = 0;

                    openLoginScreen();

                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                }
            }, password, localDevice!= null ? localDevice.isOdu : false);
        }
    }
    
    
    /**
     * Takes the password first and the user name second and wraps them in LoginCredentials.
     * loginWithUsername receives the two values in the opposite order.
     */
    public void requestLoginWithUsername(String Password, String UserName) {
        if (loadingLiveData.getValue()) {
            return;
        }

        Message msg = handler.obtainMessage(EventHandler.MSG_LOGIN_WITH_USERNAME_START);
        LoginCredentials cred = new LoginCredentials();
        cred.setAccount(UserName);
        cred.setPassword(Password);
        msg.obj = cred;
        handler.sendMessage(msg);
    }

    /**
     * Uses the same loading guard and credential wrapping as requestLoginWithUsername.
     */
    public void requestLoginWithUsernameAlt(String Password, String UserName) {
        if (loadingLiveData.getValue()) {
            return;
        }

        Message msg = handler.obtainMessage(EventHandler.MSG_LOGIN_WITH_USERNAME_START);
        LoginCredentials cred = new LoginCredentials();
        cred.setAccount(UserName);
        cred.setPassword(Password);
        msg.obj = cred;
        handler.sendMessage(msg);
    }

    /**
     * Follows the password routines' setup, then calls loginWithUserName with both values and the
     * current device's isOdu flag.
     */
    public final void loginWithUsername(String UserName, String Password) {
        loginFailedFlag = false;
        loadingLiveData.setValue(true);
        LocalDevice localDevice = null;
        DeviceInfo devInfo = deviceStateLiveData.getValue().currentDevice;
        if(devInfo instanceof LocalDevice){
            localDevice = (LocalDevice)devInfo;
            if(localDevice != null){
                if(localDevice.ignorePreferredKey || TextUtils.isEmpty(localDevice.preferredKey)){
                    rememberKey = localDevice.key;
                }else{
                    rememberKey = localDevice.preferredKey;
                }
            }
        }

        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
        newConnectionStatus.loginInfo.loggedIn = false;
        connectionStatusLiveData.setValue(newConnectionStatus);
        // Rejected input marks the attempt failed with loginStep 1 and ends without contacting the
        // device or opening the login screen. Loading is cleared later by onLoginEnd.
        if(!CheckDeviceInput.isLoginPasswordValid(UserName)){
            loginFailedFlag = true;
            loginStep = 1;

            handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
        }else {
            DeviceManagerEntry.getInstance(getApplication()).loginWithUserName(new DeviceManagerEntry.Callback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult value) {
                    loadingLiveData.setValue(Boolean.FALSE);
                    if (value.getResult() == 0) {
                        refreshMobileDataStatus();

                        AppBackend.getInstance(getApplication()).statusCode.setValue(0);
                        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
                        newConnectionStatus.loginInfo.loggedIn = true;
                        connectionStatusLiveData.setValue(newConnectionStatus);

                        loginFailedFlag = false;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        AppBackend.getInstance(getApplication()).refreshDataAfterUserAction();
	                    HomeBiz.getInstance().onLoginSuccess();
                    } else if (value.getResult() == 3) {
                        loginFailedFlag = true;
                        loginStep = 0;

                        openLoginScreen();

                        handler.sendEmptyMessage(EventHandler.MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK);
                    } else if(value.getResult() == 5){
                    	  AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.login_fail_other_web_sign_in_alert));
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                    } else {
                        loginFailedFlag = true;
                        loginStep = 1;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        if (prefs.getBoolean(rememberKey, false)) {
                            openLoginScreen();
                        }
                    }
                }

                // Unlike the password routines, a transport failure here sets loginStep 1 and does
                // not re-open the login screen. The loading flag is cleared only through
                // onLoginEnd.
                @Override
                public void onFailure() {
                    loginFailedFlag = true;
                    loginStep = 1;

                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                }
            }, UserName, Password, localDevice!= null ? localDevice.isOdu : false);
        }
    }

    /**
     * Repeats loginWithUsername's steps and result handling, calling the same DeviceManagerEntry
     * method with the same arguments.
     */
    public final void loginWithUsernameAlt(String UserName, String Password) {
        loginFailedFlag = false;
        loadingLiveData.setValue(true);
        LocalDevice localDevice = null;
        DeviceInfo devInfo = deviceStateLiveData.getValue().currentDevice;
        if(devInfo instanceof LocalDevice){
            localDevice = (LocalDevice)devInfo;
            if(localDevice != null){
                if(localDevice.ignorePreferredKey || TextUtils.isEmpty(localDevice.preferredKey)){
                    rememberKey = localDevice.key;
                }else{
                    rememberKey = localDevice.preferredKey;
                }
            }
        }

        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
        newConnectionStatus.loginInfo.loggedIn = false;
        connectionStatusLiveData.setValue(newConnectionStatus);
        if(!CheckDeviceInput.isLoginPasswordValid(UserName)){
            loginFailedFlag = true;
            loginStep = 1;

            handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
        }else {
            DeviceManagerEntry.getInstance(getApplication()).loginWithUserName(new DeviceManagerEntry.Callback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult value) {
                    loadingLiveData.setValue(Boolean.FALSE);
                    if (value.getResult() == 0) {
                        refreshMobileDataStatus();

                        AppBackend.getInstance(getApplication()).statusCode.setValue(0);
                        ConnectionStatus newConnectionStatus = connectionStatusLiveData.getValue();
                        newConnectionStatus.loginInfo.loggedIn = true;
                        connectionStatusLiveData.setValue(newConnectionStatus);

                        loginFailedFlag = false;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        AppBackend.getInstance(getApplication()).refreshDataAfterUserAction();
	                    HomeBiz.getInstance().onLoginSuccess();
                    } else if (value.getResult() == 3) {
                        loginFailedFlag = true;
                        loginStep = 0;
                        openLoginScreen();
                        handler.sendEmptyMessage(EventHandler.MSG_LEFT_PASSWORD_ATTEMPT_NUM_CHECK);
                    } else if(value.getResult() == 5){
                    	  AppUtils.showShortToast(getApplication(), getApplication().getString(R.string.login_fail_other_web_sign_in_alert));
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                    } else {
                        loginFailedFlag = true;
                        loginStep = 1;
                        handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                        if (prefs.getBoolean(rememberKey, false)) {
                            openLoginScreen();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    loginFailedFlag = true;
                    loginStep = 1;

                    handler.sendEmptyMessage(EventHandler.MSG_LOGIN_END);
                }
            }, UserName, Password, localDevice!= null ? localDevice.isOdu : false);
        }
    }
}
