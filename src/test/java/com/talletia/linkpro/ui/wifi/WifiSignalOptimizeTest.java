package com.talletia.linkpro.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubs.router.RouterStandIn;

/**
 * Wi-Fi signal optimise from the home screen's rocket: with the 2.4 GHz channel automatic the
 * optimising popup steps through its texts and asks the router to optimise its channel
 * (optimizeWiFiChannelManually); with a fixed channel a dialog asks to switch the channel mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSignalOptimizeTest {

    @Test
    public void theRocketOptimisesTheRoutersChannel() throws Exception {
        HomeActivity home = loggedInHome();
        AppRun.tap(home.findViewById(R.id.rocket_icon));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView text = popup.getContentView().findViewById(R.id.tv_optimize);
        assertEquals(home.getString(R.string.optimize_first), text.getText().toString());
        pass(1500);
        assertEquals(home.getString(R.string.optimize_switching), text.getText().toString());
        // Four seconds on, the app asks the router to optimise; its success shows, then the popup closes.
        pass(4000);
        AppRun.waitUntil(() -> home.getString(R.string.optimize_success).equals(text.getText().toString()));
        pass(1000);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFixedChannelAsksToSwitchTheModeFirst() throws Exception {
        HomeActivity home = ToolsRun.home();
        RouterStandIn.put("SelectedChannel", "6");
        logIn(home);
        AppRun.waitUntil(() -> channel24G() == 6);
        AppRun.tap(home.findViewById(R.id.rocket_icon));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.switch_optimize_mode),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // no optimise popup (the router page may suggest the account login in its own popup)
        assertTrue(popup == null || !popup.isShowing() || popup.getContentView().findViewById(R.id.tv_optimize) == null);
    }

    @Test
    public void aFailedChannelScanLetsTheNextScanRun() throws Exception {
        loggedInHome();
        Wifi24GSignalViewModel wifi24G = new Wifi24GSignalViewModel(RuntimeEnvironment.getApplication());
        Wifi5GSignalViewModel wifi5G = new Wifi5GSignalViewModel(RuntimeEnvironment.getApplication());
        // This router's channel scan fails.
        wifi24G.scanChannel();
        wifi5G.scanChannel();
        pass(500);
        assertFalse(wifi24G.scanning.getValue());
        assertFalse(wifi5G.scanning.getValue());
    }

    private static HomeActivity loggedInHome() throws Exception {
        HomeActivity home = ToolsRun.home();
        logIn(home);
        return home;
    }

    /**
     * The start's timed steps (the local router's lookups of its first seconds) run while the
     * login page shows, then the admin logs in and the home shows the router with its Wi-Fi
     * optimise panel (the router reports it can scan for access points).
     */
    private static void logIn(HomeActivity home) {
        pass(8000);
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile")
                && home.findViewById(R.id.wifi_optimize_view).isShown());
    }

    /** The 2.4 GHz channel the app holds for the router (0: automatic). */
    private static int channel24G() {
        List<BackendAccessPointInfo> points = AppBackend.getInstance(RuntimeEnvironment.getApplication()).accessPointList.getValue();
        int channel = 0;
        if (points != null) {
            for (BackendAccessPointInfo point : points) {
                if (point.mChipIndex == 0 && point.mAccessPointIndex == 0) {
                    channel = point.mChannel;
                }
            }
        }
        return channel;
    }

    /** Moves the app's clock on in 100 ms steps, letting the router's replies in between. */
    private static void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppRun.settle(40);
        }
    }
}
