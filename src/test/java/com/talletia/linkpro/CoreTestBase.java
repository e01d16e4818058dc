package com.talletia.linkpro;

import static org.junit.Assert.fail;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.LocalDeviceManager;
import com.talletia.linkpro.devicemanager.RemoteDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.cloud.RemoteManagementService;
import stubs.router.RouterStandIn;

/**
 * The app as LinkProApplication starts it, with the privacy policy read and the router and cloud
 * addresses pointed at the stand-ins before the start-up runs again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CoreTestBase {
    protected LinkProApplication app;
    protected int routerPort;
    protected String remoteBase;

    @Before
    public void startApp() throws Exception {
        routerPort = RouterStandIn.start();
        RouterStandIn.reset();
        remoteBase = RemoteManagementService.start();
        RemoteManagementService.reset();
        app = (LinkProApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:" + routerPort)
                .putString("REMOTE_SERVER_URL", remoteBase)
                .commit();
        PreferenceHelper.getInstance(app).setPrivacyPolicyRead(true);
        // The instances made by the first onCreate (privacy not yet read) are dropped, so the whole
        // start-up runs as on a later launch.
        AppBackend.instance = null;
        DeviceManagerEntry.instance = null;
        LocalDeviceManager.instance = null;
        RemoteDeviceManager.instance = null;
        app.onCreate();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopMonitor() {
        AppRun.stopMonitor();
    }

    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            AppRun.runStartedMonitor();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
