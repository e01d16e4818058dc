package com.talletia.linkpro.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.CombineInfoFragment;
import com.talletia.linkpro.ui.home.DeviceInfoFragment;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.home.HomeTabsTest;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import device.LocalDevice;
import stubs.router.RouterStandIn;
import stubs.router.ToolForms;

/**
 * The first job's last step: after consent and the guide, with the phone on the router's Wi-Fi,
 * the home router page finds the local router and offers its login; logged in, it shows the state
 * the router stand-in reports (its network provider) and the ring of the data used; on a router
 * with two cable ports, Hybrid turns it to the page of both cables.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterStateTest {

    @Test
    public void homeShowsTheRoutersState() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
        // The router holds the modem and SIM: its page is the one with the data usage.
        assertTrue(HomeTabsTest.routerPage(home) instanceof DeviceInfoFragment);
        // The ring that draws the data used has room on the page.
        View ring = home.findViewById(R.id.device_info_data_usage_donut);
        ShadowLooper.idleMainLooper();
        assertTrue(ring.isShown() && ring.getHeight() > 0);
    }

    /**
     * A router with two cable ports (an indoor unit on DHCP whose web config offers MULTIWAN): Hybrid
     * picked and confirmed in the network connection type, the home turns to the combine page, which
     * shows each value by its label: the links' totals, each link's state and speeds as the router
     * reports them, and the router's light lit.
     */
    @Test
    public void hybridTurnsTheHomeToBothCables() throws Exception {
        AppRun.freshStart();
        String[] router = {"sim_imsi", "", "opms_wan_mode", "DHCP",
            "config.OPERATE_MODE", "[\"PPP\",\"AUTO\",\"PPPOE\",\"MULTIWAN\"]",
            "mwan_wanlan1_link_state", "link_ok", "mwan_wanlan1_linkup_speed", "131072", "mwan_wanlan1_linkdown_speed", "1310720",
            "mwan_wanlan2_link_state", "link_ok", "mwan_wanlan2_linkup_speed", "65536", "mwan_wanlan2_linkdown_speed", "262144"};
        for (int i = 0; i < router.length; i += 2) {
            RouterStandIn.put(router[i], router[i + 1]);
        }
        ToolForms.install();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        MoreToolsActivity tools = ToolsRun.moreTools(home);
        ToolsRun.tapTool(tools, R.string.network_connection_type);
        AppRun.clickText(AppRun.next(tools, SubActivity.class), home.getString(R.string.connection_type_hybrid));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "MULTIWAN".equals(RouterStandIn.get("opms_wan_mode")));

        // the home's next refresh reads the router's new type and its links (bytes a second, shown in bits)
        AppRun.runStartedMonitor();
        AppRun.waitUntil(20000, () -> HomeTabsTest.routerPage(home) instanceof CombineInfoFragment
                && AppRun.screenTexts(HomeTabsTest.routerPage(home).getView()).contains("12.0"));
        View page = HomeTabsTest.routerPage(home).getView();
        AppRun.layOutWindow(page);
        List<String> shown = AppRun.screenTexts(page);
        for (List<String> reads : Arrays.asList(
                Arrays.asList("Indicator lights", "Connected", "Upload", "1.5", "MB/s", "Download", "12.0", "MB/s"),
                Arrays.asList("Upload", "Download", "WAN1", "1.0", "MB/s", "10.0", "MB/s", "WAN2", "512.0", "KB/s", "2.0", "MB/s"))) {
            assertTrue(shown + " reads " + reads, Collections.indexOfSubList(shown, reads) >= 0);
        }
        assertEquals(R.mipmap.wire_link1, drawn(page, R.id.layout_wire_indicator));
        assertEquals(R.mipmap.wire_link2, drawn(page, R.id.layout_wire_indicator2));
        assertEquals(R.drawable.img_indicator_light_on, drawn(page, R.id.img_light));
        AppRun.stopMonitor();
    }

    /** The resource of the image a shown view draws. */
    private static int drawn(View page, int id) {
        ImageView image = page.findViewById(id);
        assertTrue(image.isShown());
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Logged in, the home stays on the router through a minute of the MonitorService's 5 s refresh
     * ticks: the router (the unit with the modem) is read through its own refresh path, and the
     * managed device is never dropped (which would show the connect page).
     */
    @Test
    public void homeStaysOnTheRouterThroughAMinuteOfRefreshTicks() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
        AppBackend backend = AppBackend.getInstance(home);
        AtomicBoolean dropped = new AtomicBoolean();
        backend.deviceState.observeForever(state -> dropped.compareAndSet(false,
                state.localDevice == null || !(state.currentDevice instanceof LocalDevice)));
        for (int tick = 0; tick < 12; tick++) {
            // What the MonitorService's tick posts, then its 5 s on the looper's clock. The
            // backend's refresh guards (3 s, and 2 s per lookup) read the wall clock, so the
            // replies are let in over a little more than 3 s.
            backend.toggleStatus();
            for (int step = 0; step < 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                AppRun.settle(310);
            }
        }
        assertFalse(dropped.get());
        assertTrue(AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
    }
}
