package com.talletia.linkpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.BackendObserver;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.LocalDeviceManager;
import com.talletia.linkpro.devicemanager.RemoteDeviceManager;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.ztelink.bean.device.DeviceOnLineState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.remote.RemoteHttpHelper;
import device.LocalDevice;
import device.RemoteDevice;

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
        // the remote service's HTTP client too, with the connections an earlier test left in it
        RemoteHttpHelper.instance = null;
        // and the router's web config that the SDK keeps in static fields
        AppRun.dropWebConfig();
        // the backend's observer (it starts the MonitorService) and the local manager's flag for
        // the local router having answered, as in a new process
        BackendObserver.instance = null;
        LocalDeviceManager.rememberedRemoteState = false;
        app.onCreate();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopMonitor() {
        AppRun.stopMonitor();
    }

    /**
     * Until the app has found the router stand-in on the local network and manages it; on finding
     * it the app drops a remote selection made before, so a test selects a remote unit after this.
     */
    protected void waitForLocalRouter() {
        AppBackend backend = AppBackend.getInstance(app);
        waitUntil(() -> Boolean.TRUE.equals(backend.isRebootingLiveData.getValue())
                && backend.deviceState.getValue().currentDevice instanceof LocalDevice);
    }

    /**
     * The remote unit managed, its on-line state read through the remote-management service: the
     * read answers while the unit is on line, and fails once it is off line (it went to this unit).
     */
    protected void assertRemoteReadReachesTheUnit(RemoteDevice unit) {
        waitForLocalRouter();
        RemoteManagementService.put(unit.deviceId, "onlineState", "online");
        assertTrue(readOnlineState(unit));
        RemoteManagementService.setOffline(unit.deviceId, true);
        assertFalse(readOnlineState(unit));
    }

    /**
     * The unit's on-line state read as the app reads the managed device's: true if it answered. The
     * unit is made the managed device right before the read: the app's next check of the managed
     * device (its refresh, at a time the test does not set) puts the local router back in place of
     * a unit that its bound list lacks, and the local router's read never answers.
     */
    private boolean readOnlineState(RemoteDevice unit) {
        AppBackend.getInstance(app).deviceState.getValue().currentDevice = unit;
        AtomicReference<Boolean> answered = new AtomicReference<>();
        DeviceManagerEntry.getInstance(app).getOnlineState(new DeviceManagerEntry.Callback<DeviceOnLineState>() {
            @Override
            public void onSuccess(DeviceOnLineState state) {
                answered.set(state != null);
            }

            @Override
            public void onFailure() {
                answered.set(false);
            }
        });
        waitUntil(() -> answered.get() != null);
        return answered.get();
    }

    /** Opens the screen the intent names in a SubActivity and returns its fragment of the class. */
    protected static <T extends Fragment> T shown(Intent intent, Class<T> cls) {
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return fragmentOf(activity, cls);
    }

    protected static <T extends Fragment> T fragmentOf(SubActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    public static void waitUntil(BooleanSupplier done) {
        // The MonitorService the app asked for runs too: its tick drives the backend's refresh.
        AppRun.waitUntil(20000, () -> {
            AppRun.runStartedMonitor();
            return done.getAsBoolean();
        });
    }
}
