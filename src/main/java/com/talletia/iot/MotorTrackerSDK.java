/*
 * Entry point that builds API objects. The constructor keeps the context and product and
 * initializes TokenHeaderInterceptor. authAPI stores the server URL in this instance's MyEnv, then
 * returns an IAuthAPI dynamic proxy whose calls GeneralApiProxy routes to a new AuthAPIImpl.
 */
package com.talletia.iot;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.iot.impl.AsyncNetCall;
import com.talletia.iot.impl.Config;
import com.talletia.iot.impl.auth.AuthAPIImpl;
import com.talletia.iot.impl.uitls.GeneralApiProxy;
import com.talletia.iot.impl.uitls.MyLog;
import com.talletia.iot.impl.uitls.TokenHeaderInterceptor;

import java.lang.reflect.Proxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotorTrackerSDK {
    private static Logger logger = LoggerFactory.getLogger(MotorTrackerSDK.class);
    private final String product;
    private Context context;
    private MyEnv myEnv = new MyEnv();

    public MotorTrackerSDK(Context context, String product) {
        this.context = context;
        this.product = product;
        TokenHeaderInterceptor.init(context);
    }

    public IAuthAPI authAPI(String authServerConf, String appKey) {
        // Both values must be non-empty, and the check runs before myEnv changes.
        if (TextUtils.isEmpty(authServerConf) || TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("参数为空");
        }
        // Every AuthAPIImpl from this instance shares this myEnv, so a later call overwrites the
        // URL held by that shared object.
        myEnv.authServer = authServerConf;
        logger.info("set server url:" + authServerConf);
        Object ret = Proxy.newProxyInstance(MotorTrackerSDK.class.getClassLoader(),
                new Class[]{IAuthAPI.class}, new GeneralApiProxy<IAuthAPI>(new AuthAPIImpl(context, myEnv, appKey, product)));
        return (IAuthAPI) ret;
    }


    public void setDebug(int level) {
        MyLog.setLevel(level);
    }

    public void stop() {
        // This shuts down the static pool shared by all instances. The next request starts a new
        // one.
        AsyncNetCall.ThreadPoolHolder.stop();
    }


    public class MyEnv implements Config.Env {
        String authServer;

        @Override
        public String getAuthServer() {
            return authServer;
        }

        @Override
        public String getIotServer() {
            // No IoT server is set in this env, so callers get null.
            return null;
        }
    }
}
