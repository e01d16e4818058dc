package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

    @Test
    public void shortPasswordIsRefusedThenSsidAndPasswordAreSaved() throws Exception {
        HomeActivity home = ToolsRun.loggedInHome();
        home.findViewById(R.id.nv_tools).performClick();
        ShadowLooper.idleMainLooper();
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(home.getString(R.string.setting_wifi_title)));
        AppRun.clickText(home, home.getString(R.string.setting_wifi_title));
        SubActivity screen = AppRun.next(home, SubActivity.class);
        EditText ssid = screen.findViewById(R.id.et_ssid_24g);
        EditText password = screen.findViewById(R.id.et_password_24g);
        AppRun.waitUntil(() -> ssid.getText().length() > 0);

        password.setText("short");
        ShadowLooper.idleMainLooper();
        TextView error = screen.findViewById(R.id.tv_password_24g_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        ssid.setText("Stand-in Home");
        password.setText("a-long-enough-password");
        ShadowLooper.idleMainLooper();
        assertFalse(error.getVisibility() == View.VISIBLE);
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0)
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save)));
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppRun.waitUntil(() -> "Stand-in Home".equals(RouterStandIn.get("SSID1")));
        assertEquals("a-long-enough-password", RouterStandIn.get("WPAPSK1"));
    }
}
