package com.talletia.linkpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.LocalDeviceManager;
import com.talletia.linkpro.devicemanager.RemoteDeviceManager;
import com.talletia.linkpro.service.MonitorService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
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

    /** The MonitorService the screens started (Robolectric only records a start). */
    private static ServiceController<MonitorService> monitor;

    @After
    public void stopMonitor() {
        if (monitor != null) {
            monitor.destroy();
            monitor = null;
        }
    }

    /**
     * Runs the MonitorService a screen asked for, as the device would: its 5 s tick drives the
     * backend's full refresh (the running state, the data plan ...).
     */
    private static void runStartedMonitor() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MonitorService.class.getName().equals(intent.getComponent().getClassName())) {
                if (monitor == null) {
                    monitor = Robolectric.buildService(MonitorService.class, intent).create();
                }
                monitor.withIntent(intent).startCommand(0, 1);
            }
        }
    }

    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            runStartedMonitor();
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
