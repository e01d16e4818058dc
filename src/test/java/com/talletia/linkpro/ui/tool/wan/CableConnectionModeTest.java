package com.talletia.linkpro.ui.tool.wan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDialogFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.CombineInfoFragment;
import com.talletia.linkpro.ui.home.HomeTabsTest;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * The cable connection mode screen: PPPoE with a user name and password (not without the
 * password) is sent to the router after the warning that it leaves the mobile network, and so is
 * DHCP; a static address that is not an IPv4 address is refused before anything is sent; the
 * router's own mode and static address are what the screen shows, and the tools list names it.
 * The connection type that More tools offers on this mobile router goes to the router once mobile
 * data is off: Auto, with the router's cable link up, brings the cable mode to the home; a router
 * with hybrid mode is offered Hybrid, which on an indoor unit brings both wired links to the home.
 */
public class CableConnectionModeTest extends RouterScreenTest {

    private CableNetworkConnectionModeSettingsFragment openScreen() {
        CableNetworkConnectionModeSettingsFragment fragment =
                open(CableNetworkConnectionModeSettingsFragment.class, "Cable");
        CableConfigViewModel model = new androidx.lifecycle.ViewModelProvider(fragment).get(CableConfigViewModel.class);
        waitUntil(() -> Boolean.TRUE.equals(model.configLoaded.getValue()));
        return fragment;
    }

    /** Network connection type, opened from More tools. */
    private NetworkConnectionTypeSettingsFragment connectionType() {
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.network_connection_type);
        return (NetworkConnectionTypeSettingsFragment) AppRun
                .next(tools, SubActivity.class).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The type picked goes to the router once confirmed. */
    private void pick(View type, String opMode) {
        AppRun.tap(type);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("opms_wan_mode", opMode);
    }

    /**
     * Auto goes to the router, which runs DHCP over its cable link (up): the home reads the cable
     * mode, on line, with the cable's speeds.
     */
    @Test
    public void connectionTypeFromMoreToolsGoesToTheRouter() {
        disconnectMobileData();
        NetworkConnectionTypeSettingsFragment screen = connectionType();
        // The router offers PPP, AUTO and PPPOE (its OPERATE_MODE): only their types are shown.
        java.util.List<String> shown = AppRun.screenTexts(screen.getView());
        assertEquals(java.util.Arrays.asList(context.getString(R.string.connection_type_auto),
                context.getString(R.string.connection_type_cable),
                context.getString(R.string.connection_type_wireless)), shown);
        pick(screen.mRbAuto, "AUTO");
        // the cable's 2.0 Mbit/s up and 5.0 down
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                context.getString(R.string.TR069_CABLE_MODE), context.getString(R.string.TR069_ONLINE_UPPER), "2.0", "5.0")));
    }

    /** Auto in cable mode, then the cable unplugged: the home leaves cable mode, its speeds grey. */
    @Test
    public void cableUnpluggedTheHomesSpeedsAreGrey() {
        disconnectMobileData();
        pick(connectionType().mRbAuto, "AUTO");
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(context.getString(R.string.TR069_CABLE_MODE)));
        RouterStandIn.put("stand_in_cable_link", "down");
        // the app's monitor (started by the app) polls the router's state
        AppRun.runStartedMonitor();
        waitUntil(() -> !AppRun.screenTexts(home.getWindow().getDecorView()).contains(context.getString(R.string.TR069_CABLE_MODE)));
        View page = HomeTabsTest.routerPage(home).getView();
        for (int speed : new int[]{R.id.tv_upload_speed, R.id.tv_download_sped}) {
            assertEquals(context.getColor(R.color.gray_color), ((android.widget.TextView) page.findViewById(speed)).getCurrentTextColor());
        }
    }

    /** The type's warning dismissed with the back key: the screen shows the router's type again. */
    @Test
    public void connectionTypeWarningDismissedShowsTheRoutersTypeAgain() {
        disconnectMobileData();
        NetworkConnectionTypeSettingsFragment screen = connectionType();
        assertFalse(screen.mRbAuto.isChecked());
        AppRun.tap(screen.mRbAuto);
        latestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.mRbAuto.isChecked());
    }

    /** A router that reports hybrid mode (hybrid_mode_enable) is offered Hybrid. */
    @Test
    public void connectionTypeOffersHybridWhereTheRouterHasIt() {
        RouterStandIn.put("hybrid_mode_enable", "1");
        disconnectMobileData();
        NetworkConnectionTypeSettingsFragment screen = connectionType();
        assertTrue(AppRun.screenTexts(screen.getView()).contains(context.getString(R.string.connection_type_hybrid)));
    }

    /**
     * An indoor unit with hybrid mode: Hybrid picked and confirmed, the router runs its two wired
     * links (MULTIWAN) and the home is the combine page, each value by its label: the totals, each
     * link's state and speeds, the router's light lit; Router info gives their addresses.
     */
    @Test
    @RouterPlays({"sim_imsi", "", "hybrid_mode_enable", "1"})
    public void hybridPickedTheHomeShowsBothWiredLinks() {
        pick(connectionType().mRbHybrid, "MULTIWAN");
        waitUntil(() -> HomeTabsTest.routerPage(home) instanceof CombineInfoFragment);
        // link 1 2.0 Mbit/s up and 5.0 down, link 2 1.0 and 10.0: 3.0 and 15.0 in all
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("2.0", "5.0", "1.0", "10.0", "3.0", "15.0")));
        View page = HomeTabsTest.routerPage(home).getView();
        java.util.List<String> shown = AppRun.screenTexts(page);
        for (java.util.List<String> reads : java.util.Arrays.asList(
                java.util.Arrays.asList("Indicator lights", "Connected", "Upload", "3.0", "MB/s", "Download", "15.0", "MB/s"),
                java.util.Arrays.asList("Upload", "Download", "WAN1", "2.0", "MB/s", "5.0", "MB/s", "WAN2", "1.0", "MB/s", "10.0", "MB/s"))) {
            assertTrue(shown + " reads " + reads, java.util.Collections.indexOfSubList(shown, reads) >= 0);
        }
        assertEquals(R.mipmap.wire_link1, drawn(page, R.id.layout_wire_indicator));
        assertEquals(R.mipmap.wire_link2, drawn(page, R.id.layout_wire_indicator2));
        assertEquals(R.drawable.img_indicator_light_on, drawn(page, R.id.img_light));
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.router_info);
        View info = AppRun.next(tools, SubActivity.class).findViewById(R.id.fl_content);
        waitUntil(() -> AppRun.screenTexts(info).containsAll(java.util.Arrays.asList("198.51.100.23", "203.0.113.45")));
    }

    /** The resource of the image a shown view draws. */
    private static int drawn(View page, int id) {
        android.widget.ImageView image = page.findViewById(id);
        assertTrue(image.isShown());
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The monitor's tick renews the open list: mobile data switched off there, the type opens. */
    @Test
    public void connectionTypeOpensAfterMobileDataIsSwitchedOffInTheOpenList() {
        MoreToolsActivity tools = ToolsRun.moreTools(home);
        AppRun.runStartedMonitor();
        // the list shows mobile data on
        waitUntil(() -> Boolean.TRUE.equals(AppBackend.getInstance(context).connected.getValue()));
        // The loading dialog's spinner would run the clock past the dialog's 12 s limit at once:
        // frames wait for the clock, which moves 1 ms a poll, so the dialog closes only when the
        // router's state changes.
        ShadowChoreographer.setPaused(true);
        AppRun.tap(shownTool(tools, R.string.mobile_data).findViewById(R.id.switch_widget));
        String loading = BaseDialogFragment.class.getName();
        BooleanSupplier shown = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return tools.getSupportFragmentManager().findFragmentByTag(loading) != null;
        };
        waitUntil(shown);
        waitUntil(() -> !shown.getAsBoolean());
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        tapTool(tools, R.string.network_connection_type);
        AppRun.next(tools, SubActivity.class);
    }

    @Test
    public void pppoeUserAndPasswordGoToTheRouter() {
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        fragment.mSpinnerCableConnectionType.setSelection(
                CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_PPPOE_INDEX);
        waitUntil(() -> fragment.mCablePppoeParameter.getVisibility() == View.VISIBLE);
        fragment.mEtPppoeUserName.setText("user@isp");
        fragment.mEtPppoePassword.setText("");
        assertFalse(fragment.mBtApply.isEnabled());
        fragment.mEtPppoePassword.setText("secret1");
        assertTrue(fragment.mBtApply.isEnabled());
        // auto dial, the spinner's first entry: the account is applied, not a link cut
        assertEquals(context.getString(R.string.btn_apply), fragment.mBtApply.getText().toString());

        AppRun.tap(fragment.mBtApply);
        // The router works over the mobile network: leaving it is confirmed first.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("pppoe_username", "user@isp");
        assertEquals("secret1", RouterStandIn.get("pppoe_password"));
    }

    @Test
    public void dhcpGoesToTheRouter() {
        RouterStandIn.put("opms_wan_mode", "STATIC");
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        waitUntil(() -> fragment.mCableStaticParameter.getVisibility() == View.VISIBLE);
        fragment.mSpinnerCableConnectionType.setSelection(
                CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_DHCP_INDEX);
        ShadowLooper.idleMainLooper();
        AppRun.tap(fragment.mBtApply);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("opms_wan_mode", "DHCP");
    }

    /**
     * DHCP applied over a static link that is up, and the router's DHCP link does not come up: the
     * screen says so once its wait ends, not at once that the old link connected.
     */
    @Test
    @RouterPlays({"opms_wan_mode", "STATIC", "ppp_status", "ppp_disconnected"})
    public void dhcpThatDoesNotComeUpIsReportedFailed() {
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        fragment.mSpinnerCableConnectionType.setSelection(
                CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_DHCP_INDEX);
        ShadowLooper.idleMainLooper();
        AppRun.tap(fragment.mBtApply);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        RouterStandIn.put("stand_in_cable_link", "down");
        assertNotEquals(context.getString(R.string.auto_detect_connection_success), latestToast());
        waitForRouter("opms_wan_mode", "DHCP");
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        waitUntil(() -> context.getString(R.string.auto_detect_connection_failed).equals(latestToast()));
    }

    @Test
    public void staticAddressThatIsNotIpv4IsRefused() {
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        fragment.mSpinnerCableConnectionType.setSelection(
                CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX);
        waitUntil(() -> fragment.mCableStaticParameter.getVisibility() == View.VISIBLE);
        fragment.mEtStaticIp.setText("10.0.0.300");
        fragment.mEtStaticIpMask.setText("255.255.255.0");
        fragment.mEtStaticDefaultGateWay.setText("10.0.0.1");
        fragment.mEtStaticPreferredDns.setText("10.0.0.1");
        fragment.mEtStaticBackupDns.setText("10.0.0.2");

        assertEquals(View.VISIBLE, fragment.mTvIpError.getVisibility());
        assertFalse(fragment.mBtApply.isEnabled());
        click(fragment.mBtApply);
        assertNull(RouterStandIn.get("static_wan_ipaddr"));
    }

    /**
     * An indoor unit with a dual WAN: Static IP picked on each port's screen, its addresses filled
     * and applied, the router is sent the static mode with those addresses.
     */
    @Test
    @RouterPlays({"sim_imsi", "", "hybrid_mode_enable", "1", "opms_wan_mode", "MULTIWAN"})
    public void dualWanStaticAddressesGoToTheRouter() {
        for (Class<? extends androidx.fragment.app.Fragment> port : java.util.Arrays.asList(
                CableDualWlanFragment.class, CableDualWlanTwoFragment.class)) {
            RouterStandIn.put("opms_wan_mode", "MULTIWAN");
            androidx.fragment.app.Fragment screen = dualWanPortWithType(port,
                    CableDualWlanFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX, "mCableStaticParameter");
            String ip = port == CableDualWlanFragment.class ? "10.0.0.5" : "10.0.0.6";
            String[][] typed = {{"mEtStaticIp", ip}, {"mEtStaticIpMask", "255.255.255.0"},
                    {"mEtStaticDefaultGateWay", "10.0.0.1"}, {"mEtStaticPreferredDns", "10.0.0.1"},
                    {"mEtStaticBackupDns", "10.0.0.2"}};
            for (String[] text : typed) {
                ((android.widget.EditText) field(screen, text[0])).setText(text[1]);
            }
            AppRun.tap(field(screen, "mBtApply"));
            waitForRouter("opms_wan_mode", "STATIC");
            assertEquals(ip, RouterStandIn.get("static_wan_ipaddr"));
            assertEquals("10.0.0.2", RouterStandIn.get("static_wan_secondary_dns"));
        }
    }

    /** PPPoE picked on the second port's screen: its user and password go to WAN port 2. */
    @Test
    @RouterPlays({"sim_imsi", "", "hybrid_mode_enable", "1", "opms_wan_mode", "MULTIWAN"})
    public void dualWanSecondPortPppoeGoesToItsPort() {
        androidx.fragment.app.Fragment screen = dualWanPortWithType(CableDualWlanTwoFragment.class,
                CableDualWlanFragment.CABLE_CONNECTION_TYPE_PPPOE_INDEX, "mCablePppoeParameter");
        ((android.widget.EditText) field(screen, "mEtPppoeUserName")).setText("user2@isp");
        ((android.widget.EditText) field(screen, "mEtPppoePassword")).setText("secret2");
        AppRun.tap(field(screen, "mBtApply"));
        waitForRouter("mwpppoe_username", "user2@isp");
        assertEquals("2", RouterStandIn.get("mwan_index"));
    }

    /** The router runs both dual WAN ports with static addresses: each port's screen shows Static IP. */
    @Test
    @RouterPlays({"sim_imsi", "", "hybrid_mode_enable", "1", "opms_wan_mode", "MULTIWAN",
            "mwan_wanlan1_link_mode", "STATIC", "mwan_wanlan2_link_mode", "STATIC"})
    public void dualWanPortsInStaticModeShowStatic() {
        for (Class<? extends androidx.fragment.app.Fragment> port : java.util.Arrays.asList(
                CableDualWlanFragment.class, CableDualWlanTwoFragment.class)) {
            androidx.fragment.app.Fragment screen = open(port, "WAN");
            CableDualWlanViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(CableDualWlanViewModel.class);
            waitUntil(() -> Boolean.TRUE.equals(model.dataLoaded.getValue()));
            assertEquals(port.getSimpleName(), CableDualWlanFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX,
                    ((android.widget.Spinner) field(screen, "mSpinnerCableConnectionType")).getSelectedItemPosition());
        }
    }

    /** A dual WAN port's screen, loaded, with the connection type picked and its panel shown. */
    private androidx.fragment.app.Fragment dualWanPortWithType(Class<? extends androidx.fragment.app.Fragment> port,
            int type, String panel) {
        androidx.fragment.app.Fragment screen = open(port, "WAN");
        CableDualWlanViewModel model = new androidx.lifecycle.ViewModelProvider(screen).get(CableDualWlanViewModel.class);
        waitUntil(() -> Boolean.TRUE.equals(model.dataLoaded.getValue()));
        ((android.widget.Spinner) field(screen, "mSpinnerCableConnectionType")).setSelection(type);
        waitUntil(() -> ((View) field(screen, panel)).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theRoutersStaticModeAndAddressAreShown() {
        RouterStandIn.put("opms_wan_mode", "STATIC");
        RouterStandIn.put("static_wan_ipaddr", "10.0.0.5");
        RouterStandIn.put("static_wan_netmask", "255.255.255.0");
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        waitUntil(() -> "10.0.0.5".equals(fragment.mEtStaticIp.getText().toString()));

        assertEquals(CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_STATIC_INDEX,
                fragment.mSpinnerCableConnectionType.getSelectedItemPosition());
        assertEquals("255.255.255.0", fragment.mEtStaticIpMask.getText().toString());
        assertEquals(View.VISIBLE, fragment.mCableStaticParameter.getVisibility());
    }

    @Test
    public void theToolsListNamesTheRoutersCableMode() {
        RouterStandIn.put("opms_wan_mode", "STATIC");
        // the tools list, opened, reads the router's state: a cable WAN brings the cable row
        Robolectric.buildActivity(MoreToolsActivity.class).setup();
        waitUntil(() -> AppBackend.getInstance(context).routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE);
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
        RecyclerView list = tools.findViewById(R.id.recyclerView_more_tools_main_content);
        // the cable row (its summary the router's cable mode) is lower in the list: scroll through it
        int[] at = {0};
        waitUntil(() -> {
            list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            ShadowLooper.idleMainLooper();
            return AppRun.screenTexts(list).contains("Static IP");
        });
    }
}
