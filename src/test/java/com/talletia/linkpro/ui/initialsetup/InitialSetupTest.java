package com.talletia.linkpro.ui.initialsetup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.location.LocationManager;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The initial setup wizard after the start and the router login: with the platform's permission
 * definitions known (as on a device; Robolectric's package manager has none of them), location on
 * and its permission granted, the wizard opens at its first step and shows the privacy screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialSetupTest {

    @Test
    public void wizardOpensAtItsFirstStepWithLocationGranted() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");

        Context app = RuntimeEnvironment.getApplication();
        // The platform's protection levels of the permissions the manifest asks for.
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

        InitialSetupActivity setup = Robolectric.buildActivity(InitialSetupActivity.class,
                new Intent(app, InitialSetupActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(setup.getSupportFragmentManager().findFragmentById(R.id.frame_content)),
                setup.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof InitialSetupFragment);
        AppRun.next(setup, InitialPrivacyActivity.class);
    }

    private static void definePermission(String name, int protectionLevel) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = protectionLevel;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
    }
}
