/*
 * OkHttp interceptor that adds a "token" header to each request, taken from one static value
 * shared by all instances. init seeds that value from the user JSON cached under KEY_USER, and
 * setToken replaces it later.
 */
package com.talletia.iot.impl.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talletia.iot.entity.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {
    private static String token = "empty";

    public static String getToken() {
        return token;
    }

    public static void init(Context context) {
        String cache = SPHelper.cache(context).getString(SPHelper.KEY_USER, null);
        // With no cached user, or with JSON that cannot be parsed, the token keeps its current
        // value, which is "empty" at the start.
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        User user = null;
        try {
            user = new Gson().fromJson(cache, User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (user != null && user.getToken() != null) {
            setToken(user.getToken());
        }
    }

    public static void setToken(String token) {
        TokenHeaderInterceptor.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // the token itself is not logged
        Log.w("Interceptor", "[IoT] token:" + (TextUtils.isEmpty(getToken()) ? "empty" : "***"));
        // header replaces any existing token header instead of adding a second one.
        Request newRequest = request.newBuilder()
                .header("token", getToken())
                .build();
        return chain.proceed(newRequest);
    }
}
