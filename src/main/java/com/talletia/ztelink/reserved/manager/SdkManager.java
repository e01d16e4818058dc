package com.talletia.ztelink.reserved.manager;

import android.content.Context;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;

/**
 * Entry of the SDK: sets up the HTTP client for the router and loads the router's web API version
 * and web config, which the managers need before they talk to the router.
 */
public class SdkManager {
    private static SdkManager _instance;

    public synchronized static SdkManager getInstance() {
        if (_instance == null) {
            _instance = new SdkManager();
        }
        return _instance;
    }

    /** The callback hears whether the router's web API version could be read. */
    public void initSdk(Context context, SdkCallback<Result> callback) {
        HttpHelper.getInstance().init(context);
        DeviceManager.getInstance().initManagerForCallback(callback);
    }

    /** True once the router's web API version and web config are loaded. */
    public boolean isSdkInited() {
        return DeviceManager.getInstance().isInited();
    }

    public void deinitSdk() {
        DeviceManager.getInstance().deinitManager();
    }

    /** Cancels every request in flight on the router client. */
    public void cancelClient() {
        HttpHelper.getInstance().cancelAllRequests(true);
    }
}
