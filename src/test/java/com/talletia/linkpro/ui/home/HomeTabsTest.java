package com.talletia.linkpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.tool.ToolsRun;
import com.talletia.linkpro.ui.wifi.WifiQRCodeCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The home tabs as reached from the start: connected devices, the tools list and mine, each
 * opened by a tap on its tab's label; logged in, the router page's add button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void eachTabOpensItsPage() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        ViewPager pager = home.findViewById(R.id.vp_fragment_container);

        AppRun.clickText(home, home.getString(R.string.nv_devices));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        AppRun.waitUntil(() -> home.findViewById(R.id.tv_online_list_label).isShown());

        AppRun.clickText(home, home.getString(R.string.nv_tools));
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // The tools list offers the router's tools, its web page among them (at the list's end), and
        // the tools of its modem: messages, network check and signal settings.
        toolTitles(home, R.string.device_tool_web, R.string.device_tool_message,
                R.string.device_tool_network_diagnostics, R.string.device_tool_signal_settings);

        AppRun.clickText(home, home.getString(R.string.nv_account));
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        // The router supports remote management: the remote control entry comes first, about and
        // the user guide at the list's end (the list shows a row at a time).
        RecyclerView mine = home.findViewById(R.id.main_list);
        AppRun.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 3);
        assertTrue(shownAt(home, mine, 0, R.string.action_remote_control));
        assertTrue(shownAt(home, mine, 1, R.string.foxy_action_about));
        assertTrue(shownAt(home, mine, 2, R.string.action_user_guide));
    }

    /** Scrolls the list to the row and tells whether its text shows once the list is laid out. */
    private static boolean shownAt(HomeActivity home, RecyclerView list, int position, int text) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        return texts(home).contains(home.getString(text));
    }

    @Test
    public void theAddButtonOffersTheQrCodeScanAndWifiSettingsWhenLoggedIn() throws Exception {
        HomeActivity home = ToolsRun.loggedInHome();
        AppRun.waitUntil(() -> home.findViewById(R.id.img_add) != null && home.findViewById(R.id.img_add).isShown());
        // each item once, the scan opening the QR scan screen and Wi-Fi the system's Wi-Fi settings
        ListView items = addMenu(home);
        assertEquals(Arrays.asList(home.getString(R.string.setting_wifi_title), home.getString(R.string.qrcode)),
                AppRun.screenTexts(items));
        pick(items, 1);
        assertEquals(WifiQRCodeCapture.class.getName(), AppRun.nextStarted(home).getComponent().getClassName());
        pick(addMenu(home), 0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** The add button's menu, opened by a tap on the button. */
    private static ListView addMenu(HomeActivity home) {
        AppRun.tap(home.findViewById(R.id.img_add));
        ListView items = (ListView) popup().getContentView();
        AppRun.layOut(items.getRootView());
        return items;
    }

    /** Taps the menu's item; the list takes the tap once the press has lasted. */
    private static void pick(ListView items, int position) {
        AppRun.tap(items.getChildAt(position));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * An indoor unit (no modem or SIM of its own: no IMEI or SIM IMSI) has no data usage, messages,
     * signal or network diagnostics to offer: logged in, its router page is the one without data
     * usage and the tools tab leaves those tools out.
     */
    @Test
    public void anIndoorUnitOffersNoModemTools() throws Exception {
        AppRun.freshStart();
        stubs.router.RouterStandIn.put("sim_imsi", "");
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> routerPage(home) instanceof DeviceInfoWithNoDataUsageFragment);
        // Logged in to the router but not to a cloud account: the sign-in suggestion pops up over
        // the tabs and takes every tap until a tap beside it closes it.
        AppRun.waitUntil(() -> popup() != null && popup().isShowing());

        AppRun.clickText(home, home.getString(R.string.nv_tools));
        ShadowLooper.idleMainLooper();
        // (file sharing is listed once the tools are built for the router)
        List<String> tools = toolTitles(home, R.string.device_tool_web, R.string.device_tool_fileshare);
        assertFalse(tools.contains(home.getString(R.string.device_tool_message)));
        assertFalse(tools.contains(home.getString(R.string.device_tool_signal_settings)));
        assertFalse(tools.contains(home.getString(R.string.device_tool_network_diagnostics)));
    }

    /**
     * Logged in, the router page reads each speed by its label, value and unit on one row (2.0
     * Mbit/s up and 5.0 down), and the provider and the network type apart.
     */
    @Test
    public void theRouterPageReadsEachSpeedByItsLabel() throws Exception {
        View page = speedsShown("001010000000001");
        assertTrue(page.findViewById(R.id.tv_network_type).getLeft() > page.findViewById(R.id.tv_network_provider).getRight());
        assertEquals(Arrays.asList("Upload", "2.0", "Mbps"), row(page, R.id.tv_upload_speed));
        assertEquals(Arrays.asList("Download", "5.0", "Mbps"), row(page, R.id.tv_download_sped));
    }

    /** So does an indoor unit's page: its labels are the upload_speed and download_sped views it binds. */
    @Test
    public void anIndoorUnitsRouterPageReadsEachSpeedByItsLabel() throws Exception {
        View page = speedsShown("");
        assertEquals(Arrays.asList("Upload", "2.0", "MB/S"), row(page, R.id.tv_upload_speed));
        assertEquals(Arrays.asList("Download", "5.0", "MB/S"), row(page, R.id.tv_download_sped));
    }

    /** The router page, logged in, once it shows the router's speeds. */
    private static View speedsShown(String simImsi) throws Exception {
        AppRun.freshStart();
        stubs.router.RouterStandIn.put("sim_imsi", simImsi);
        stubs.router.RouterStandIn.put("realtime_tx_thrpt", "262144");
        stubs.router.RouterStandIn.put("realtime_rx_thrpt", "655360");
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> routerPage(home) != null && routerPage(home).getView() != null
                && "5.0".contentEquals(((TextView) routerPage(home).getView().findViewById(R.id.tv_download_sped)).getText()));
        AppRun.layOut(routerPage(home).getView());
        return routerPage(home).getView();
    }

    /** The texts shown on the speed's row. */
    private static List<String> row(View page, int speed) {
        return AppRun.screenTexts((View) page.findViewById(speed).getParent());
    }

    private static PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** What the router page (the home's first tab) shows. */
    public static Fragment routerPage(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RouterFragment) {
                return tab.getChildFragmentManager().findFragmentById(R.id.content_frame_layout);
            }
        }
        return null;
    }

    /** The tools tab's rows, once they include the tools named. */
    private static List<String> toolTitles(HomeActivity home, int... tools) {
        RecyclerView list = home.findViewById(R.id.recyclerViewToolList);
        List<String> titles = new java.util.ArrayList<>();
        AppRun.waitUntil(() -> {
            titles.clear();
            for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
                list.scrollToPosition(row);
                ShadowLooper.idleMainLooper();
                titles.addAll(AppRun.screenTexts(list));
            }
            return java.util.Arrays.stream(tools).allMatch(tool -> titles.contains(home.getString(tool)));
        });
        return titles;
    }

    private static List<String> texts(HomeActivity home) {
        return AppRun.screenTexts(home.getWindow().getDecorView());
    }
}
