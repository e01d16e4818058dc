/*
 * Singleton that loads and caches device information through DeviceManager callbacks: basic info
 * on its own, then extended info followed by capacity. Basic info has its own flag. Extended info
 * and capacity share loadState, which goes from notLoad to Loading on request and to Loaded only
 * after capacity succeeds. Any failure, or a logged-out onLogined, resets it to notLoad so a later
 * call retries. The constructor runs onStart, so the first getInstance already starts a basic-info
 * request.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import app.logging.DebugLog;

import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceCapacity;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.SdkManager;

public class DeviceBiz extends BaseBiz {
    private static final String TAG = "DeviceBiz";
    private static DeviceBiz instance;
    /**
     * These defaults remain until a callback replaces them; resetInfo calls init on the
     * extended-info and capacity objects.
     */
    private DeviceBasicInfo basicInfo = new DeviceBasicInfo();
    private DeviceExtendInfo extendInfo = new DeviceExtendInfo();
    private DeviceCapacity capacity = new DeviceCapacity();
    private boolean basicInfoInited = false;
    private LoadState loadState = LoadState.notLoad;

    private DeviceBiz() {
        onStart();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DeviceBiz getInstance() {
        if (instance == null) {
            instance = new DeviceBiz();
        }
        return instance;
    }

    public boolean isBasicInfoInited() {
        return basicInfoInited;
    }

    public boolean isLoaded() {
        return loadState == LoadState.Loaded;
    }

    @Override
    public boolean isDeviceLogined() {
        return SdkManager.getInstance().isSdkInited();
    }

    @Override
    public void onLogined() {
        DebugLog.logDebug(TAG, "_isBasicInfoInited = " + basicInfoInited);
        // Basic info is requested again on every onLogined until one request succeeds and sets the
        // flag.
        if (!basicInfoInited) {
            loadBasicInfo();
        }

        // Login state comes from HomeBiz's latest polled data; when it shows logged out, the
        // extended info and capacity are cleared so a later login reloads them.
        boolean isLogined = HomeBiz.getInstance().getCurrentData().getDeviceInfo().isLogined();
        if (isLogined) {
            if (!isLoaded()) {
                loadExtendInfo(null);
            }
        } else {
            resetInfo();
        }
    }

    @Override
    public void onStart() {
        DebugLog.logDebug(TAG, "initData");
        basicInfo.init();
        basicInfoInited = false;
        resetInfo();
        loadBasicInfo();
    }

    /**
     * Second stage of the extended load: it stores the extended info right away, then requests
     * capacity, and only that success marks the state Loaded.
     */
    private void loadCapacity(final DeviceExtendInfo extendInfo) {
        this.extendInfo = extendInfo;

        ZTECallback callback = new ZTECallback<DeviceCapacity>() {

            @Override
            public void onSuccess(DeviceCapacity t) {
                capacity = t;
                loadState = LoadState.Loaded;
            }

            @Override
            public void onFailure(int errCode) {
                // A capacity failure also discards the extended info just stored and returns to
                // notLoad, so loadExtendInfo can start over.
                resetInfo();
                super.onFailure(errCode);
            }
        };

        DeviceManager.getInstance().getDeviceCapacity(callback);
    }

    private boolean isNotLoaded() {
        return loadState == LoadState.notLoad;
    }

    public void loadBasicInfo() {
        ZTECallback callback = new ZTECallback<DeviceBasicInfo>() {
            @Override
            public void onSuccess(DeviceBasicInfo basicInfo) {
                DebugLog.logDebug(TAG, "Read basic device info onSuccess");
                DeviceBiz.this.basicInfo = basicInfo;
                basicInfoInited = true;
            }

            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                DebugLog.logDebug(TAG, "Read basic device info fail ! errCode : " + errCode);
            }
        };

        DeviceManager.getInstance().getDeviceBasicInfo(callback);
    }

    public void loadExtendInfo(final ZTECallback<LoginResult> handler) {
        // Proceeds only from notLoad; a call while Loading or Loaded returns at once and never
        // calls the handler.
        if (!isNotLoaded()) return;
        loadState = LoadState.Loading;

        ZTECallback callback = new ZTECallback<DeviceExtendInfo>() {

            @Override
            public void onFailure(int errCode) {
                resetInfo();
                if (null != handler)
                    handler.onFailure(errCode);
                super.onFailure(errCode);
            }

            @Override
            public void onSuccess(DeviceExtendInfo t) {
                // The handler is told of success as soon as extended info arrives, before capacity
                // loads, so isLoaded may still be false when the handler runs.
                loadCapacity(t);

                if (null != handler)
                    handler.onSuccess(new LoginResult(0));
            }
        };

        DeviceManager.getInstance().getDeviceExtendInfo(callback);
    }

    private void resetInfo() {
        extendInfo.init();
        capacity.init();
        loadState = LoadState.notLoad;
    }

}
