package com.talletia.iot.impl;

import com.talletia.iot.impl.uitls.TokenHeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * Base of the Retrofit request classes: one OkHttp client for all of them, which sends the
 * current token as a header with every request.
 */
public class RetrofitRequest {

    public static class Holder {
        public static OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenHeaderInterceptor())
                .build();
    }
}
