package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * WPS, opened from the more-tools list: a PIN of the wrong length cannot start, an eight-digit
 * PIN starts WPS on the router and the two-minute countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class WpsTest {
    static {
        // Robolectric's spinner calls the selection listener at once with no view; the real one
        // calls it at its next layout with the selected row, which the screen reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void stopCountdown() {
        WpsCountDownTimerManager.getInstance().stop();
    }

    @Test
    public void shortPinIsRefusedThenThePinStartsWps() throws Exception {
        MoreToolsActivity tools = ToolsRun.moreTools(ToolsRun.loggedInHome());
        AppRun.clickText(tools, tools.getString(R.string.wifi_settings_wps));
        SubActivity screen = AppRun.next(tools, SubActivity.class);
        AppRun.waitUntil(() -> ((Spinner) screen.findViewById(R.id.wps_ssid_spinner)).getCount() > 0);

        ((Spinner) screen.findViewById(R.id.wps_mode_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        EditText pin = screen.findViewById(R.id.wps_pin_edit_text_view);
        pin.setText("123");
        ShadowLooper.idleMainLooper();
        assertFalse(screen.findViewById(R.id.button_start_wps).isEnabled());

        pin.setText("12345670");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.button_start_wps).isEnabled());
        AppRun.tap(screen.findViewById(R.id.button_start_wps));
        AppRun.waitUntil(() -> "12345670".equals(RouterStandIn.get("wps_pin")));
        AppRun.waitUntil(() -> "PIN".equals(RouterStandIn.get("wps_mode")));
        assertTrue(WpsCountDownTimerManager.getInstance().isRunning());
    }
}
