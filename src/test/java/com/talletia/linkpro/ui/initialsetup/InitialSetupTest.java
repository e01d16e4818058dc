package com.talletia.linkpro.ui.initialsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import stubs.router.RouterStandIn;

/**
 * The initial setup wizard as the app opens it: after the router login the home page finds the
 * router's setup not done and starts the wizard. With the platform's permission definitions known
 * (as on a device; Robolectric's package manager has none of them), location on and its
 * permission granted, it opens under the privacy screen, agreeing there is sent to the router,
 * and its first step moves on to the Wi-Fi step (a wireless router with its SIM). Finish stays off
 * while an input breaks the step's rules, and sends the new Wi-Fi name and password and admin
 * password to the router.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialSetupTest {

    @Test
    public void wizardSetsTheRoutersWifiAndAdminPassword() throws Exception {
        AppRun.freshStart();
        // The router's setup is not done (web_wifi_password_init_flag "0"): the app's full refresh
        // (handleRefreshData) reads it and keeps it as backstageEnabled false.
        RouterStandIn.put("web_wifi_password_init_flag", "0");
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        grantLocation();
        AppRun.logInFromHome(home, "admin");

        InitialSetupActivity setup = started(home, InitialSetupActivity.class);
        InitialPrivacyActivity privacy = started(setup, InitialPrivacyActivity.class);
        assertFalse(privacy.findViewById(R.id.start_init).isEnabled());
        AppRun.tap(privacy.findViewById(R.id.privicy_box));
        AppRun.tap(privacy.findViewById(R.id.start_init));
        AppRun.waitUntil(privacy::isFinishing);
        assertEquals("1", RouterStandIn.get("privacy_read_flag"));

        AppRun.waitUntil(() -> step(setup) instanceof WifiSetUpFragment);
        View finish = setup.findViewById(R.id.bt_setup_finish);
        TextView wifiTips = setup.findViewById(R.id.tv_wifi_tips);
        enter(setup, R.id.edittext_ssid, "Home-Net");
        enter(setup, R.id.edittext_admin_password, "admin");
        // A Wi-Fi password of 7 characters is refused: its tip shows and Finish stays off.
        enter(setup, R.id.edittext_wifi_password, "short12");
        assertEquals(View.VISIBLE, wifiTips.getVisibility());
        assertFalse(finish.isEnabled());
        enter(setup, R.id.edittext_wifi_password, "newpass123");
        assertEquals(View.GONE, wifiTips.getVisibility());
        assertTrue(finish.isEnabled());
        // An empty name and an admin password under 5 characters each keep Finish off too; 5 do.
        enter(setup, R.id.edittext_ssid, "");
        assertFalse(finish.isEnabled());
        enter(setup, R.id.edittext_ssid, "Home-Net");
        enter(setup, R.id.edittext_admin_password, "adm1");
        assertFalse(finish.isEnabled());
        TextView adminTips = setup.findViewById(R.id.tv_web_password_tips);
        assertTrue(adminTips.isShown());
        assertEquals("The admin password must be 5 to 32 characters.", adminTips.getText().toString());
        enter(setup, R.id.edittext_admin_password, "setup");
        assertTrue(finish.isEnabled());

        AppRun.tap(finish);
        assertTrue(step(setup) instanceof InitialFinishFragment);
        AppRun.waitUntil(() -> "Home-Net".equals(RouterStandIn.get("SSID1")));
        assertEquals(b64("newpass123"), RouterStandIn.get("WPAPSK1"));
        assertEquals(sha256("setup"), RouterStandIn.get("web_password"));
        assertEquals("1", RouterStandIn.get("web_wifi_password_init_flag"));
        TextView name = setup.findViewById(R.id.wifi_name_24g);
        AppRun.waitUntil(() -> name.getText().toString().contains("Home-Net"));
    }

    /**
     * A wired router (WAN mode DHCP, a client on its LAN port) opens the network step first. The
     * activity recreated there (as after a rotation) still shows that step with the mode and
     * address chosen, and recreated at the finish step still shows the new Wi-Fi name.
     */
    @Test
    public void wizardStepsSurviveRecreation() throws Exception {
        ActivityController<InitialSetupActivity> controller = wiredWizardAtTheNetworkStep();
        ((Spinner) controller.get().findViewById(R.id.spinner_network_mode))
                .setSelection(NetWorkInitialFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX);
        enter(controller.get(), R.id.et_cable_ip, "192.0.2.50");

        InitialSetupActivity setup = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertTrue(step(setup) instanceof NetWorkInitialFragment);
        assertEquals(NetWorkInitialFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX,
                ((Spinner) setup.findViewById(R.id.spinner_network_mode)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.static_layout).getVisibility());
        assertEquals("192.0.2.50", ((EditText) setup.findViewById(R.id.et_cable_ip)).getText().toString());

        ((Spinner) setup.findViewById(R.id.spinner_network_mode))
                .setSelection(NetWorkInitialFragment.CABLE_CONNECTION_TYPE_DHCP_INDEX);
        ShadowLooper.idleMainLooper();
        AppRun.tap(setup.findViewById(R.id.bt_connect));
        AppRun.waitUntil(() -> step(setup) instanceof WifiSetUpFragment);
        enter(setup, R.id.edittext_ssid, "Home-Net");
        enter(setup, R.id.edittext_admin_password, "setup");
        enter(setup, R.id.edittext_wifi_password, "newpass123");
        AppRun.tap(setup.findViewById(R.id.bt_setup_finish));
        AppRun.waitUntil(() -> "Home-Net".equals(RouterStandIn.get("SSID1")));

        InitialSetupActivity finished = controller.recreate().get();
        assertTrue(step(finished) instanceof InitialFinishFragment);
        TextView name = finished.findViewById(R.id.wifi_name_24g);
        AppRun.waitUntil(() -> name.getText().toString().contains("Home-Net"));
    }

    /**
     * A network step save that the router refuses, answered after the person has left the wizard,
     * leaves the app running.
     */
    @Test
    public void aRefusedSaveAnsweredAfterLeavingTheWizardDoesNotCrash() throws Exception {
        ActivityController<InitialSetupActivity> controller = wiredWizardAtTheNetworkStep();

        // The click and the leaving with no looper run between, so the reply comes after both. The
        // router refuses each command meanwhile: the token the save asks for first, then the save.
        RouterStandIn.replyNext("{\"result\":\"failure\"}");
        controller.get().findViewById(R.id.bt_connect).performClick();
        controller.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            RouterStandIn.replyNext("{\"result\":\"failure\"}");
            AppRun.settle(20);
        }
    }

    /**
     * A wired router (WAN mode DHCP) logged in from a fresh start: the wizard, its privacy terms
     * agreed, at the network step.
     */
    private ActivityController<InitialSetupActivity> wiredWizardAtTheNetworkStep() throws Exception {
        AppRun.freshStart();
        RouterStandIn.put("web_wifi_password_init_flag", "0");
        RouterStandIn.put("opms_wan_mode", "DHCP");
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        grantLocation();
        AppRun.logInFromHome(home, "admin");
        ActivityController<InitialSetupActivity> controller = startedController(home, InitialSetupActivity.class);
        InitialPrivacyActivity privacy = started(controller.get(), InitialPrivacyActivity.class);
        AppRun.tap(privacy.findViewById(R.id.privicy_box));
        AppRun.tap(privacy.findViewById(R.id.start_init));
        AppRun.waitUntil(privacy::isFinishing);
        AppRun.waitUntil(() -> step(controller.get()) instanceof NetWorkInitialFragment);
        return controller;
    }

    /**
     * The activity of the class that from (or another screen before it) started, passing over the
     * other starts recorded (the guide's, and the home page starts the wizard on each update).
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        return startedController(from, cls).get();
    }

    private static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        AppRun.waitUntil(() -> {
            Intent intent = AppRun.nextStarted(from);
            if (intent != null && cls.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static Fragment step(InitialSetupActivity setup) {
        return setup.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void enter(InitialSetupActivity setup, int id, String text) {
        ((EditText) setup.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** The platform's permission definitions, location on and its permission granted. */
    private static void grantLocation() {
        Context app = RuntimeEnvironment.getApplication();
        definePermission(Manifest.permission.INTERNET, PermissionInfo.PROTECTION_NORMAL);
        definePermission(Manifest.permission.ACCESS_NETWORK_STATE, PermissionInfo.PROTECTION_NORMAL);
        definePermission(Manifest.permission.ACCESS_WIFI_STATE, PermissionInfo.PROTECTION_NORMAL);
        definePermission(Manifest.permission.CHANGE_WIFI_STATE, PermissionInfo.PROTECTION_NORMAL);
        definePermission(Manifest.permission.ACCESS_FINE_LOCATION, PermissionInfo.PROTECTION_DANGEROUS);
        definePermission(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        definePermission(Manifest.permission.POST_NOTIFICATIONS, PermissionInfo.PROTECTION_DANGEROUS);
        definePermission(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionInfo.PROTECTION_DANGEROUS);
        definePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionInfo.PROTECTION_DANGEROUS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void definePermission(String name, int protectionLevel) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = protectionLevel;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
