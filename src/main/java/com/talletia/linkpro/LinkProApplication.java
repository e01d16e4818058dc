/*
 * Sets up the app's shared singletons when the process starts, but only once the stored
 * privacy-policy flag says the policy has been read; until then only the backend object is
 * created. The same gated sequence appears in both onCreate and init, so init can be called later,
 * after the policy is accepted, to bring up the managers that onCreate skipped. Each step obtains
 * a singleton with the application context. The message layer is initialised next, and the
 * file-share manager is started last. The static instance stored in onCreate lets other code reach
 * the application through get.
 */
package com.talletia.linkpro;

import android.app.Application;

import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.backstage.BackstageEventManager;
import com.talletia.linkpro.backstage.DataWarningNotifier;
import com.talletia.linkpro.compatible.WifiReceiver;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.fileshare.FileShareManager;
import com.talletia.linkpro.message.DeviceBiz;
import com.talletia.linkpro.message.HomeBiz;
import com.talletia.linkpro.message.HotSpotNewBiz;
import com.talletia.linkpro.message.MessageInitializer;
import com.talletia.linkpro.message.MessageManager;
import com.talletia.linkpro.message.PhonebookBiz;
import com.talletia.linkpro.message.SmsBiz;
import com.talletia.ztelink.reserved.manager.SdkManager;

public class LinkProApplication extends Application {
    private static final String TAG = "LinkProApplication";
    
    /**
     * Assigned at the start of onCreate, so get returns null only when called before the
     * application object has been created.
     */
    private static LinkProApplication sInstance;
    
    public static LinkProApplication get()
    {
        return sInstance;
    }
    /**
     * Runs the same gated setup as onCreate. Before the privacy flag is set, it only logs and
     * returns. If onCreate already ran the full setup, every getInstance, init and start call
     * below is made a second time.
     */
    public void init()
    {
        DebugLog.logDebug(TAG, "init app");
        if (!PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()){
            DebugLog.logDebug(TAG, "init app return");
            return;
        }
        // init some Manager
        DeviceManagerEntry.getInstance(getApplicationContext());
        ZteAccountManager.getInstance(getApplicationContext());
        BackstageEventManager.getInstance(getApplicationContext());
        DataWarningNotifier.getInstance(getApplicationContext());
        // The SDK is initialised with null as its second argument, before any of the message
        // initialisers run.
        SdkManager.getInstance().initSdk(getApplicationContext(), null);
        //message init
        MessageInitializer.init();
        HomeBiz.getInstance().init();
        SmsBiz.getInstance().init();
        PhonebookBiz.getInstance().init();
        WifiReceiver.getInstance(getApplicationContext()).init();
        MessageManager.getInstance().init();
        DeviceBiz.getInstance().init();
        HotSpotNewBiz.getInstance().init();
        FileShareManager.getInstance(this).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DebugLog.logDebug(TAG, "onCreate app");
        // Created ahead of the privacy check, so the backend exists even when the rest of startup
        // is skipped.
        AppBackend.getInstance(getApplicationContext());
        if (!PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead()){
            DebugLog.logDebug(TAG, "onCreate app return");
            return;
        }
        // init some Manager
        DeviceManagerEntry.getInstance(getApplicationContext());
        ZteAccountManager.getInstance(getApplicationContext());
        BackstageEventManager.getInstance(getApplicationContext());
        DataWarningNotifier.getInstance(getApplicationContext());
        SdkManager.getInstance().initSdk(getApplicationContext(), null);
        //message init
        MessageInitializer.init();
        HomeBiz.getInstance().init();
        SmsBiz.getInstance().init();
        PhonebookBiz.getInstance().init();
        WifiReceiver.getInstance(getApplicationContext()).init();
        MessageManager.getInstance().init();
        DeviceBiz.getInstance().init();
        HotSpotNewBiz.getInstance().init();
        FileShareManager.getInstance(this).start();
    }
}
