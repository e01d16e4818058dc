/*
 * Implements the account operations against the auth server. Each method builds a ParamMap body, a
 * User body or multipart parts, and sends it through a lazily created Retrofit interface. The
 * reply is handled by an anonymous AsyncAuthNetCall whose type argument also tells the cache what
 * to decode. Passwords are sent only as MD5 digests. The local user record is kept through the
 * inherited loadUser/saveUser: signin stores it, tokenLogin and updatePassword replace its token,
 * and updateUser overwrites it. Errors reach the listener from AsyncAuthNetCall, and each onAuthOk
 * runs only after a success code.
 */
package com.talletia.iot.impl.auth;

import android.content.Context;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.iot.impl.APICommon;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.auth.entity.AuthRequest;
import com.talletia.iot.impl.auth.entity.AuthResp;
import com.talletia.iot.impl.uitls.Dummy;
import com.talletia.iot.impl.uitls.MD5;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.impl.uitls.ParamMap;
import com.talletia.iot.impl.uitls.SPHelper;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.slf4j.Logger;

public class AuthAPIImpl extends APICommon implements IAuthAPI {

    private String product;
    private Config.Env confEnv;
    private Logger log = MyLog.getLogger(AuthAPIImpl.class);
    private AuthRequest.AuthRequestApi authApi = null;

    public AuthAPIImpl(Context context, Config.Env env, String imei, String product) {
        super(context);
        this.product = product;
        this.confEnv = env;
        // An IMEI is stored only when none is saved yet, so the first one passed in is kept by
        // later instances.
        if (loadImei() == null) {
            saveImei(imei);
        }
    }

    /**
     * Synchronized lazy creation, so concurrent callers share a single AuthRequest built for the
     * environment fixed at construction.
     */
    private synchronized AuthRequest.AuthRequestApi getAuthRequestApi() {
        if (authApi == null) {
            authApi = new AuthRequest(confEnv).getApi();
        }
        return authApi;
    }

    /**
     * Gives the default locale's language code, for example "zh" for a Chinese locale, sent as the
     * lang parameter.
     */
    private Object getLan() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void deleteAccount(final IGeneralListener<Void> listener) {
        // The token is read before the request; with no saved user, null is put in the token
        // parameter.
        final User savedUser = loadUser();
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                listener.onSuccess(null);
            }
        };

        task.call(getAuthRequestApi().deleteUser(ParamMap.create()
                .param("token", savedUser != null ? savedUser.getToken() : null)
                .build()));
    }

    @Override
    public void forgetPassword(String username,final IGeneralListener<Void> listener) {
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                listener.onSuccess(null);
            }
        };

        task.call(getAuthRequestApi().forgotPassword(ParamMap.create()
                .param("user", username)
                .param("lang", getLan())
                .build()));
    }

    @Override
    public User getUser() {
        return loadUser();
    }

    @Override
    public void requestRegisterCode(String email, final IGeneralListener<Void> listener) {
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                listener.onSuccess(null);
            }
        };

        task.call(getAuthRequestApi().registerCode(ParamMap.create()
                .param("user", email)
                .param("lang", getLan())
                .build()));
    }

    @Override
    public void resetPassword(String email, String code, String pwd, final IGeneralListener<Void> listener) {
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                listener.onSuccess(null);
            }
        };

        // The new password is hashed the same way as in signin, together with the code the server
        // sent.
        task.call(getAuthRequestApi().resetPassword(ParamMap.create()
                .param("user", email)
                .param("encPwd", MD5.md5(pwd))
                .param("code", code)
                .build()));
    }

    @Override
    public void signin(String user, String pwd, final IGeneralListener<User> listener) {
        AsyncAuthNetCall<AuthResp<User>> task = new AsyncAuthNetCall<AuthResp<User>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<User> ret) {
                // A success code with no data is still reported as an error, using the server's
                // code and msg, and nothing is saved.
                if (ret.data != null) {
                    saveUser(ret.data);
                    listener.onSuccess(ret.data);
                } else {
                    log.warn("signin ret: {}", ret);
                    listener.onError(ret.code, ret.msg);
                }
            }
        };

        task.call(getAuthRequestApi().signIn(ParamMap.create()
                .param("product", product)
                .param("user", user)
                .param("encPwd", MD5.md5(pwd))
                .build()));
    }

    @Override
    public void signout() {
        // Only local state is cleared; no request is sent to the server.
        SPHelper.cache(context).clear();
    }

    @Override
    public void signup(String name, String email, String pwd, final IGeneralListener<Boolean> listener) {
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                // The reply's data is ignored; the listener only learns that registration
                // succeeded.
                listener.onSuccess(true);
            }
        };

        task.call(getAuthRequestApi().signUp(ParamMap.create()
                .param("product", product)
                .param("user", email)
                .param("nickname", name)
                .param("encPwd", MD5.md5(pwd))
                .build()));
    }

    @Override
    public void signupForMobile(String user, String name, String code, String pwd, final IGeneralListener<User> listener) {
        AsyncAuthNetCall<AuthResp<User>> task = new AsyncAuthNetCall<AuthResp<User>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<User> ret) {
                // The returned user is passed on as is, possibly null, and is not saved locally.
                listener.onSuccess(ret.data);
            }
        };
        task.call(getAuthRequestApi().signup4Mobile(ParamMap.create()
                .param("product", product)
                .param("user", user)
                .param("code", code)
                .param("encPwd", MD5.md5(pwd))
                .param("nickname", name)
                .build()));
    }

    @Override
    public void tokenLogin(final IGeneralListener<Boolean> listener) {
        User user = getUser();
        // With no saved user, an empty token header is sent.
        String strToken = user != null ? user.getToken(): "";

        AsyncAuthNetCall<AuthResp<String>> task = new AsyncAuthNetCall<AuthResp<String>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<String> ret) {
                // A token returned in data replaces the saved one; success is reported even when
                // data is null.
                if (ret.data != null) {
                    user.setToken(ret.data);
                    saveUser(user);
                }
                listener.onSuccess(true);
            }
        };
        task.call(getAuthRequestApi().tokenLogin(strToken));
    }

    @Override
    public void updatePassword(String newPwd, String pwd, final IGeneralListener<User> listener) {
        final User savedUser = loadUser();
        AsyncAuthNetCall<AuthResp<String>> task = new AsyncAuthNetCall<AuthResp<String>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<String> ret) {
                // The token in data replaces the saved user's token, and that user is returned.
                // With no saved user, nothing is stored and the listener gets null.
                if (savedUser != null) {
                    savedUser.setToken(ret.data);
                    saveUser(savedUser);
                }
                listener.onSuccess(savedUser);
            }
        };

        task.call(getAuthRequestApi().updatePassword(ParamMap.create()
                .param("user", savedUser != null ? savedUser.getUser() : null)
                .param("encPwd", MD5.md5(pwd))
                .param("newEncPwd", MD5.md5(newPwd))
                .build()));
    }

    @Override
    public void updateUser(final User user, final IGeneralListener<Void> listener) {
        User savedUser = loadUser();
        // The caller's User object is modified to carry the saved token when it has none. On
        // success the whole object replaces the saved user.
        if (user.getToken() == null && savedUser != null) {
            user.setToken(savedUser.getToken());
        }
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                saveUser(user);
                listener.onSuccess(null);
            }
        };

        task.call(getAuthRequestApi().updateUser(user));
    }

    @Override
    public void uploadUserIcon(File iconFile, String suffix, final IGeneralListener<String> listener) {
        // The file part is always labelled image/jpg. The type part carries the suffix, or "jpg"
        // when the suffix is null, and the user part carries the stored user id.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), iconFile);

        RequestBody user = RequestBody.create(MediaType.parse("multipart/form-data"), loadUserId());
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), suffix != null ? suffix : "jpg");

        AsyncAuthNetCall<AuthResp<String>> task = new AsyncAuthNetCall<AuthResp<String>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<String> ret) {
                listener.onSuccess(ret.data);
            }
        };

        task.call(getAuthRequestApi().updateUserIcon(requestFile, user, type));
    }

    @Override
    public void uploadVehicleIcon(File iconFile, String vehicleId, String suffix, final IGeneralListener<String> listener) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), iconFile);
        RequestBody vehicle = RequestBody.create(MediaType.parse("multipart/form-data"), vehicleId);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), suffix != null ? suffix : "jpg");

        AsyncAuthNetCall<AuthResp<String>> task = new AsyncAuthNetCall<AuthResp<String>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<String> ret) {
                listener.onSuccess(ret.data);
            }
        };

        task.call(getAuthRequestApi().uploadVehicleIcon(requestFile, vehicle, type));
    }

    @Override
    public void signup(String name, String email, String pwd, String region, final IGeneralListener<Boolean> listener) {
        AsyncAuthNetCall<AuthResp<Dummy>> task = new AsyncAuthNetCall<AuthResp<Dummy>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<Dummy> ret) {
                listener.onSuccess(true);
            }
        };

        task.call(getAuthRequestApi().signUp(ParamMap.create()
                .param("product", product)
                .param("user", email)
                .param("nickname", name)
                .param("encPwd", MD5.md5(pwd))
                .param("region", region)
                .build()));
    }

    @Override
    public void signupForMobile(String user, String name, String code, String pwd, String region, final IGeneralListener<User> listener) {
        AsyncAuthNetCall<AuthResp<User>> task = new AsyncAuthNetCall<AuthResp<User>>(context, listener) {
            @Override
            public void onAuthOk(AuthResp<User> ret) {
                listener.onSuccess(ret.data);
            }
        };
        task.call(getAuthRequestApi().signup4Mobile(ParamMap.create()
                .param("product", product)
                .param("user", user)
                .param("code", code)
                .param("encPwd", MD5.md5(pwd))
                .param("nickname", name)
                .param("region", region)
                .build()));
    }
}
