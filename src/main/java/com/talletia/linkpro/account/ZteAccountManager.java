/*
 * Lazily created singleton that holds the application context, the current auth token and one SDK
 * instance, and gives the login screens auth API objects built from that token. getUser returns
 * null until setToken has been called. updateLoginStatus copies the user's details into the shared
 * login state object or marks it logged out.
 */
package com.talletia.linkpro.account;

import android.content.Context;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.MotorTrackerSDK;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.backend.AppBackend;

import app.logging.DebugLog;

import model.AccountState;
import connection.ConnectionStatus;

public class ZteAccountManager {
    public static ZteAccountManager instance;
    public Context context;

    public String token = null;
    public MotorTrackerSDK sdk;
    public static String authUrl = "https://account.example/ums/";
    public static String productModel = "MC801A";



    public ZteAccountManager(Context context) {
        // Keeps the application context, so the static instance does not hold on to the activity
        // that first asked for it.
        this.context = context.getApplicationContext();
        sdk = new MotorTrackerSDK(this.context,productModel);
        sdk.setDebug(3);
    }

    public static ZteAccountManager  getInstance(Context context) {
        // Only the context from the first call is used; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
                instance = new ZteAccountManager(context);
        }
        return instance;
    }

    public IAuthAPI getAuthAPI() {
        // A new auth API object is built on each call from the token as it is now, so setToken
        // must come first for calls that need it.
        return sdk.authAPI(authUrl,token);
    }

    public User getUser() {
        if (token == null) {
            return null;
        } else {
            return sdk.authAPI(authUrl, token).getUser();
        }
    }

    public void setToken(String mtoken) {
        token = mtoken;
    }


    /**
     * The success path reads getUser three times and expects a token to be set, so each call
     * returns a user.
     */
    public  void updateLoginStatus(boolean sucess) {
        DebugLog.logDebug("ZteAccountManager","updateLoginStatus sucess="+sucess);
        ConnectionStatus loginInfo = AppBackend.getInstance(this.context).loginState.getValue();
        if (loginInfo != null) {
            if (sucess) {
                AccountState accountState = loginInfo.account;
                accountState.loggedIn = true;
                accountState.nickname = getUser().getNickname();
                accountState.token = getUser().getToken();
                accountState.userName = getUser().getUser();
            } else {
                loginInfo.account.loggedIn = false;
            }
            // The fields were changed in place; setValue stores the object back into the login
            // state.
            AppBackend.getInstance(this.context).loginState.setValue(loginInfo);
        } else {
            DebugLog.logError("ZteAccountManager","onLoginSuccess mAccountInfo getValue == null");
        }
    }

}
