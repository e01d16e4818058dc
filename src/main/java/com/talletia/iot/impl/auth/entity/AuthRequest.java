/*
 * Builds a Retrofit client for the environment's auth server that shares
 * RetrofitRequest.Holder.client and decodes JSON with Gson, and exposes the generated
 * AuthRequestApi. Each method POSTs to a path relative to the base URL. Most send a JSON map body;
 * tokenLogin sends only a token header, updateUser sends the User object, and the two icon uploads
 * are multipart.
 */
package com.talletia.iot.impl.auth.entity;

import com.talletia.iot.entity.User;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.RetrofitRequest;
import com.talletia.iot.impl.uitls.Dummy;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Body;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthRequest extends RetrofitRequest {

    private AuthRequestApi api;
    private Retrofit retrofit;
    public AuthRequest(Config.Env env) {
        // Retrofit rejects a base URL whose path does not end in "/", so getAuthServer() must
        // return one that does.
        retrofit = new Retrofit.Builder()
                .baseUrl(env.getAuthServer())
                .client(RetrofitRequest.Holder.client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(AuthRequestApi.class);
    }

    public AuthRequestApi getApi() {
        return api;
    }

    public static interface AuthRequestApi {

        /**
         * Shares the register path with signUp but decodes data as a User, whereas signUp ignores
         * it through Dummy.
         */
        @POST("register")
        public Call<AuthResp<User>> signup4Mobile(@Body Map<String, Object> reqParams);

        @POST("register")
        public Call<AuthResp<Dummy>> signUp(@Body Map<String, Object> reqParams);

        @POST("login")
        public Call<AuthResp<User>> signIn(@Body Map<String, Object> reqParams);

        @Multipart
        @POST("icon2")
        public Call<AuthResp<String>> updateUserIcon(@Part("file\"; filename=\"icon.jpg") RequestBody iconFile,
                                                     @Part("user") RequestBody user,
                                                     @Part("type") RequestBody type);

        @Multipart
        @POST("icon2")
        public Call<AuthResp<String>> uploadVehicleIcon(@Part("file\"; filename=\"icon.jpg") RequestBody iconFile,
                                                        @Part("vehicle") RequestBody vehicle,
                                                        @Part("type") RequestBody type);

        @POST("token_login")
        public Call<AuthResp<String>> tokenLogin(@Header("token") String token);

        @POST("user/pwd")
        public Call<AuthResp<String>> updatePassword(@Body Map<String, Object> reqParams);

        @POST("user")
        public Call<AuthResp<Dummy>> updateUser(@Body User user);

        @POST("unregister")
        public Call<AuthResp<Dummy>> deleteUser(@Body Map<String, Object> reqParams);

        @POST("register_code")
        public Call<AuthResp<Dummy>> registerCode(@Body Map<String, Object> reqParams);

        @POST("user/forgot_pwd")
        public Call<AuthResp<Dummy>> forgotPassword(@Body Map<String, Object> reqParams);

        @POST("user/reset_pwd")
        public Call<AuthResp<Dummy>> resetPassword(@Body Map<String, Object> reqParams);
    }
}
