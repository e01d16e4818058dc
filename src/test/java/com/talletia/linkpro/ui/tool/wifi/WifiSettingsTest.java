package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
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
 * SSID and password for 2.4 GHz are saved to the router.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {
    static {
        // Robolectric's spinner calls the selection listener at once with no view; the real one
        // calls it at its next layout with the selected row, which the screen reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void shortPasswordIsRefusedThenSsidAndPasswordAreSaved() throws Exception {
        HomeActivity home = ToolsRun.loggedInHome();
        home.findViewById(R.id.nv_tools).performClick();
        ShadowLooper.idleMainLooper();
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(home.getString(R.string.setting_wifi_title)));
        AppRun.clickText(home, home.getString(R.string.setting_wifi_title));
        SubActivity screen = AppRun.next(home, SubActivity.class);
        EditText ssid = screen.findViewById(R.id.et_ssid);
        EditText password = screen.findViewById(R.id.et_password);
        AppRun.waitUntil(() -> ssid.getText().length() > 0);

        password.setText("short");
        ShadowLooper.idleMainLooper();
        // The screen's check label asks for 8 to 63 characters.
        TextView check = screen.findViewById(R.id.pwd_check);
        assertEquals(View.VISIBLE, check.getVisibility());

        ssid.setText("Stand-in Home");
        password.setText("a-long-enough-password");
        ShadowLooper.idleMainLooper();
        assertFalse(check.getVisibility() == View.VISIBLE);
        // its show-password toggle shows the password as typed
        screen.findViewById(R.id.toggle_hide_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0)
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save)));
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppRun.waitUntil(() -> "Stand-in Home".equals(RouterStandIn.get("SSID1")));
        // The router keeps the Wi-Fi password in base64, as the app sends it.
        String password64 = java.util.Base64.getEncoder().encodeToString("a-long-enough-password".getBytes());
        AppRun.waitUntil(() -> password64.equals(RouterStandIn.get("WPAPSK1")));
    }
}
