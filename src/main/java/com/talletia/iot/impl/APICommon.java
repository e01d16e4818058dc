/*
 * Persists login state in SPHelper stores. saveUser writes the user as Gson JSON to the cache
 * store and passes its token to TokenHeaderInterceptor, and loadUser and loadUserId read that JSON
 * back. The IMEI is kept separately in the conf store.
 */
package com.talletia.iot.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.iot.entity.User;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.impl.uitls.SPHelper;
import com.talletia.iot.impl.uitls.TokenHeaderInterceptor;

import org.slf4j.Logger;

public class APICommon {
    private Logger log = MyLog.getLogger(APICommon.class);
    protected Context context;


    public APICommon(Context context) {
        this.context = context;
    }

    public void saveUser(User user) {
        if (user == null) return;
        Gson gson = new Gson();

        String json = gson.toJson(user);

        SPHelper.cache(context).putString("a", json);
        TokenHeaderInterceptor.setToken(user.getToken());
        log.info("saveUser");

    }

    public void saveImei(String imei) {
        // Null or empty values are ignored, keeping any IMEI already stored.
        if (imei == null || imei.isEmpty()) return;
        SPHelper.conf(context).putString("c", imei);
    }

    public String loadImei() {
        String imei = SPHelper.conf(context).getString("c", null);
        return imei;
    }

    public User loadUser() {
        String jsonUser = SPHelper.cache(context).getString("a", null);
        // Null or empty JSON means nobody is logged in, so null is returned.
        if (TextUtils.isEmpty(jsonUser)) {
            log.warn("没有用户登录信息");
            return null;
        } else {
            return new Gson().fromJson(jsonUser, User.class);
        }
    }

    public String loadUserId() {
        User user = loadUser();
        // Returns the user's getUser field, or null when no user is stored.
        return user == null ? null : user.getUser();
    }
}
