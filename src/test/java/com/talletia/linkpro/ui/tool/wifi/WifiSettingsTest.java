package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * Wi-Fi settings, opened from the home tools tab: a too-short password is refused, then a new
 * SSID and password for 2.4 GHz are saved to the router; the dual-band router's 5 GHz network
 * shows and is saved on its own chip.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {
    static {
        // Robolectric's spinner calls the selection listener at once with no view; the real one
        // calls it at its next layout with the selected row, which the screen reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** The Wi-Fi settings screen, opened from the home tools tab; the router plays the given key, value pairs. */
    private static SubActivity openWifiSettings(String... router) throws Exception {
        HomeActivity home = ToolsRun.loggedInHome(router);
        AppRun.clickText(home, home.getString(R.string.nv_tools));
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(home.getString(R.string.setting_wifi_title)));
        return AppRun.openByText(home, home.getString(R.string.setting_wifi_title), SubActivity.class);
    }

    /** Saves the screen's entries, confirming the warning that may follow. */
    private static void save(SubActivity screen) {
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0)
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save)));
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void shortPasswordIsRefusedThenSsidAndPasswordAreSaved() throws Exception {
        SubActivity screen = openWifiSettings();
        EditText ssid = screen.findViewById(R.id.et_ssid);
        EditText password = screen.findViewById(R.id.et_password);
        AppRun.waitUntil(() -> ssid.getText().length() > 0);

        password.setText("short");
        ShadowLooper.idleMainLooper();
        // The screen's check label asks for 8 to 63 characters.
        TextView check = screen.findViewById(R.id.pwd_check);
        assertTrue(check.isShown());
        assertEquals(screen.getString(R.string.wifi_password_length_error), check.getText().toString());

        ssid.setText("Stand-in Home");
        password.setText("a-long-enough-password");
        ShadowLooper.idleMainLooper();
        assertFalse(check.getVisibility() == View.VISIBLE);
        // its show-password toggle shows the password as typed
        AppRun.tap(screen.findViewById(R.id.toggle_hide_password));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        save(screen);
        AppRun.waitUntil(() -> "Stand-in Home".equals(RouterStandIn.get("SSID1")));
        // The router keeps the Wi-Fi password in base64, as the app sends it.
        String password64 = java.util.Base64.getEncoder().encodeToString("a-long-enough-password".getBytes());
        AppRun.waitUntil(() -> password64.equals(RouterStandIn.get("WPAPSK1")));
    }

    /** The router is dual-band: its 5 GHz network shows beside the 2.4 GHz one and is renamed on its chip. */
    @Test
    public void fiveGhzNetworkIsShownAndSaved() throws Exception {
        SubActivity screen = openWifiSettings();
        EditText ssid5g = screen.findViewById(R.id.et_ssid_5G);
        AppRun.waitUntil(() -> "StandIn-WiFi-5G".equals(ssid5g.getText().toString()));
        assertEquals(View.VISIBLE, ssid5g.getVisibility());

        ssid5g.setText("Stand-in Home 5G");
        ShadowLooper.idleMainLooper();
        save(screen);
        AppRun.waitUntil(() -> "Stand-in Home 5G".equals(RouterStandIn.get("SSID1_5G")));
        assertEquals("StandIn-WiFi", RouterStandIn.get("SSID1"));
    }

    /** The router keeps a 2.4 GHz limit one above the band's maximum (32): the spinner offers and shows it. */
    @Test
    public void limitOneAboveTheBandsMaximumIsShown() throws Exception {
        SubActivity screen = openWifiSettings("MAX_Access_num", "33");
        EditText ssid = screen.findViewById(R.id.et_ssid);
        AppRun.waitUntil(() -> ssid.getText().length() > 0);
        ShadowLooper.idleMainLooper();
        Spinner limit = screen.findViewById(R.id.spinner_max_connection);
        assertEquals(33, limit.getCount());
        assertEquals("33", limit.getSelectedItem());
    }
}
