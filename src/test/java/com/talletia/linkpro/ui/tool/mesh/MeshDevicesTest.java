package com.talletia.linkpro.ui.tool.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.OnlineDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * Mesh, from the screens a tap on the home's mesh status opens (MeshSettingsContainerFragment) on a
 * router with mesh: with no mesh yet, its guide starts one by WPS; with a deployed mesh (the router
 * and one satellite on line, a second satellite known but off line) it shows the topology and the
 * device list (whose menu opens help and goes back to the topology), and the satellite's screen
 * renames it and removes it.
 */
public class MeshDevicesTest extends RouterScreenTest {
    private static final String ROUTER = "AA:BB:CC:DD:EE:01";
    private static final String SATELLITE = "AA:BB:CC:DD:EE:02";
    private static final String OFF_LINE = "AA:BB:CC:DD:EE:03";

    /**
     * A router with mesh: the indoor unit (no SIM of its own), its home reached from the app's
     * start and logged in with the admin password. Its Wi-Fi has no channel optimisation, so the
     * home's mesh entry is the one the router's mesh support shows (not the optimise panel's).
     */
    @Override
    @Before
    public void startLoggedIn() throws Exception {
        AppRun.freshStart();
        RouterStandIn.put("sim_imsi", "");
        RouterStandIn.put("wifi_attr_support_ap_scan", "0");
        home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        context = RuntimeEnvironment.getApplication();
        waitUntil(() -> AppBackend.getInstance(context).routerRunningState.getValue() != null);
    }

    /** The mesh screen, opened by a tap on the mesh entry of the home's router page. */
    private Fragment meshFromHome() {
        waitUntil(() -> home.findViewById(R.id.mesh_status_view) != null && home.findViewById(R.id.mesh_status_view).isShown());
        // (starts the app's start queued are not the entry's)
        while (AppRun.nextStarted(home) != null) {
        }
        AppRun.tap(home.findViewById(R.id.mesh_status_view));
        SubActivity screen = AppRun.next(home, SubActivity.class);
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * The app reads the router's state anew in its refresh, which MonitorService's 5 s tick drives
     * (the home screen starts the service; the backend skips a tick within 3 s of the last refresh
     * and reads the running state every other one): run the service, and wait for the state.
     */
    private void refreshUntil(BooleanSupplier done) {
        AppRun.runStartedMonitor();
        waitUntil(done);
    }

    private void deployedMesh() {
        RouterStandIn.put("wifi_mesh_deployed", "1");
        RouterStandIn.put("wifi_mesh_device_list", "[{\"mac_addr\":\"" + ROUTER + "\",\"ip_addr\":\"192.0.2.1\","
                + "\"location\":\"Hall\",\"nodeType\":0,\"rssi\":\"\"},{\"mac_addr\":\"" + SATELLITE
                + "\",\"ip_addr\":\"192.0.2.20\",\"location\":\"Attic\",\"nodeType\":1,\"rssi\":\"-50\"}]");
        RouterStandIn.put("mesh_cap_bind_re_list", "[{\"mac_addr\":\"" + SATELLITE + "\"},{\"mac_addr\":\"" + OFF_LINE + "\"}]");
        RouterStandIn.put("wifi_mesh_topo_graph_list", "[{\"macAddr\":\"" + ROUTER + "\",\"nodeType\":0,"
                + "\"connectedDevicesList\":[\"" + SATELLITE + "\"]},{\"macAddr\":\"" + SATELLITE + "\",\"nodeType\":1,"
                + "\"connectedDevicesList\":[]}]");
        refreshUntil(() -> AppBackend.getInstance(context).isMeshDeployed());
    }

    /** The mesh screen with its topology shown, once the topology and the nodes on line are in. */
    private MeshDevicesTopologyFragment topology() {
        Fragment mesh = meshFromHome();
        Fragment devices = mesh.getChildFragmentManager().findFragmentByTag(MeshDevicesContainerFragment.class.getName());
        MeshDevicesTopologyFragment topology = (MeshDevicesTopologyFragment) devices.getChildFragmentManager()
                .findFragmentByTag(MeshDevicesTopologyFragment.class.getName());
        TopologyViewModel model = field(topology, "mViewModel");
        // a node's screen takes its data from the nodes on line (without them it opens empty)
        waitUntil(() -> model.topoDevicesData.getValue() != null && model.meshNodesData.getValue() != null);
        ShadowLooper.idleMainLooper();
        return topology;
    }

    private static List<String> texts(Fragment screen) {
        return AppRun.screenTexts(screen.getActivity().getWindow().getDecorView());
    }

    private void chooseOption(MeshDeviceDetailFragment detail, int option) {
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_mesh_options));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
        ShadowLooper.idleMainLooper();
    }

    private void rename(MeshDeviceDetailFragment detail, String name) {
        chooseOption(detail, R.id.item_mesh_add_location);
        AlertDialog dialog = AppRun.showingDialogWith(R.id.name_edit_text);
        ((EditText) dialog.findViewById(R.id.name_edit_text)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private String shownMessage() {
        android.app.Dialog dialog = latestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    @Test
    public void meshStartedFromTheGuide() {
        RouterStandIn.put("wifi_start_mode", "cap");
        // the start sends the WPS of the router's access points, as the refresh brings them
        refreshUntil(() -> AppBackend.getInstance(context).routerRunningState.getValue().mWifiStartMode == WifiStartMode.CAP
                && !AppBackend.getInstance(context).accessPointList.getValue().isEmpty());
        Fragment mesh = meshFromHome();
        // the guide's menu item opens the mesh help page
        Fragment guide = mesh.getChildFragmentManager().findFragmentByTag(MeshGuideFragment.class.getName());
        Menu menu = new MenuBuilder(context);
        guide.onCreateOptionsMenu(menu, new MenuInflater(context));
        guide.onOptionsItemSelected(menu.getItem(0));
        assertEquals(MeshHelpFragment.class.getName(), AppRun.nextStarted(mesh.getActivity()).getStringExtra("fragment"));
        AppRun.tap(mesh.getActivity().findViewById(R.id.mesh_start_add_device_btn));
        SubActivity start = AppRun.next(mesh.getActivity(), SubActivity.class);
        assertTrue(mesh.getActivity().isFinishing());

        AppRun.tap(start.findViewById(R.id.id_mesh_start));
        // the router's mesh WPS by push button; the screen follows the router's deploying state
        waitUntil(() -> context.getString(R.string.find_device_result_success_speed_up).equals(shownMessage()));
        assertEquals("PBC", RouterStandIn.get("WpsMode"));
        assertEquals("1", RouterStandIn.get("WifiMeshWpsDeployFlag"));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(start.isFinishing());
    }

    @Test
    public void nodesShownAsTopologyThenAsList() {
        deployedMesh();
        MeshDevicesTopologyFragment topology = topology();
        assertTrue(texts(topology).containsAll(Arrays.asList(ROUTER, SATELLITE)));

        // the view's toggle in the screen's menu: the nodes on line, and the known one off line
        android.app.Activity screen = topology.getActivity();
        chooseFromToolbar(screen, R.id.mesh_visual_title_toolbar);
        waitUntil(() -> AppRun.screenTexts(screen.getWindow().getDecorView()).contains(OFF_LINE));
        assertTrue(AppRun.screenTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("Hall", "Attic", SATELLITE)));

        // the list's menu opens the mesh help, and its toggle brings the topology back
        chooseFromToolbar(screen, R.id.mesh_help);
        assertEquals(MeshHelpFragment.class.getName(), AppRun.nextStarted(screen).getStringExtra("fragment"));
        chooseFromToolbar(screen, R.id.mesh_refresh);
        waitUntil(() -> screen.findViewById(R.id.layout_one_sub) != null && screen.findViewById(R.id.layout_one_sub).isShown());
    }

    @Test
    public void devicesShownAgainWhenTheScreenIsMadeAnew() {
        deployedMesh();
        // the mesh screen as the system makes it anew on a rotation, its fragments restored from its state
        ActivityController<SubActivity> screen = Robolectric.buildActivity(SubActivity.class, topology().getActivity().getIntent()).setup();
        ShadowLooper.idleMainLooper();
        screen.recreate();
        waitUntil(() -> AppRun.screenTexts(screen.get().getWindow().getDecorView()).contains(SATELLITE));
        // and so with the device list shown
        chooseFromToolbar(screen.get(), R.id.mesh_visual_title_toolbar);
        waitUntil(() -> AppRun.screenTexts(screen.get().getWindow().getDecorView()).contains(OFF_LINE));
        screen.recreate();
        waitUntil(() -> AppRun.screenTexts(screen.get().getWindow().getDecorView()).contains(SATELLITE));
    }

    @Test
    public void satelliteOffLineLeavesTheRouterAlone() {
        deployedMesh();
        MeshDevicesTopologyFragment topology = topology();
        TopologyViewModel model = field(topology, "mViewModel");
        // the satellite goes off line: the router's topology holds the router alone
        RouterStandIn.put("wifi_mesh_topo_graph_list", "[{\"macAddr\":\"" + ROUTER + "\",\"nodeType\":0,\"connectedDevicesList\":[]}]");
        refreshUntil(() -> model.topoDevicesData.getValue().size() == 1);
        ShadowLooper.idleMainLooper();
        for (int sub : new int[] {R.id.layout_one_sub, R.id.layout_two_sub, R.id.layout_three_sub, R.id.layout_four_sub}) {
            assertFalse(topology.getActivity().findViewById(sub).isShown());
        }
        assertTrue(texts(topology).contains(ROUTER));
    }

    /** Chooses the item of the screen's toolbar menu, as a tap on it there does. */
    private static void chooseFromToolbar(android.app.Activity screen, int item) {
        ShadowLooper.idleMainLooper();
        Menu menu = ((androidx.appcompat.widget.Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(menu.findItem(item).isVisible() && menu.findItem(item).getTitle().length() > 0);
        menu.performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void satelliteRenamedThenRemoved() {
        deployedMesh();
        MeshDevicesTopologyFragment topology = topology();
        AppRun.tap(topology.getActivity().findViewById(R.id.layout_one_sub));
        SubActivity screen = AppRun.next(topology.getActivity(), SubActivity.class);
        MeshDeviceDetailFragment detail = (MeshDeviceDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // a blank name is refused with a tip, and nothing is sent
        int toasts = ShadowToast.shownToastCount();
        rename(detail, "   ");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Enter a location name",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString());
        assertNull(RouterStandIn.get("hostname"));

        MeshDetailViewModel model = field(detail, "mViewModel");
        rename(detail, "Study");
        // the screen shows the new name once the router has taken it
        waitUntil(() -> "Study".equals(model.editedLocation.getValue()));
        assertEquals("Study", RouterStandIn.get("hostname"));
        assertEquals(SATELLITE, RouterStandIn.get("mac"));

        chooseOption(detail, R.id.item_mesh_remove);
        waitUntil(() -> context.getString(R.string.mesh_remove_device_alert).equals(shownMessage()));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> Boolean.TRUE.equals(model.removeResult.getValue()));
        assertEquals(SATELLITE, RouterStandIn.get("macAddress"));
        // the other known satellite goes with it as the rest of the mesh
        assertEquals(OFF_LINE + ";", RouterStandIn.get("RE_macAddressList"));
        // the screen closes three seconds after the router confirms
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void satelliteWithNoLocationShowsTheOneGiven() {
        deployedMesh();
        RouterStandIn.put("wifi_mesh_device_list", "[{\"mac_addr\":\"" + ROUTER + "\",\"ip_addr\":\"192.0.2.1\","
                + "\"location\":\"Hall\",\"nodeType\":0,\"rssi\":\"\"},{\"mac_addr\":\"" + SATELLITE
                + "\",\"ip_addr\":\"192.0.2.20\",\"location\":\"\",\"nodeType\":1,\"rssi\":\"-50\"}]");
        MeshDevicesTopologyFragment topology = topology();
        AppRun.tap(topology.getActivity().findViewById(R.id.layout_one_sub));
        SubActivity screen = AppRun.next(topology.getActivity(), SubActivity.class);
        MeshDeviceDetailFragment detail = (MeshDeviceDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // no location yet: its row is hidden until one is given
        View location = field(detail, "mLayoutLocation");
        assertEquals(View.GONE, location.getVisibility());

        MeshDetailViewModel model = field(detail, "mViewModel");
        rename(detail, "Study");
        waitUntil(() -> "Study".equals(model.editedLocation.getValue()));
        assertTrue(location.isShown());
        assertTrue(texts(detail).contains("Study"));
    }

    @Test
    public void satelliteRemovalThatFailsClosesTheWait() {
        deployedMesh();
        MeshDevicesTopologyFragment topology = topology();
        AppRun.tap(topology.getActivity().findViewById(R.id.layout_one_sub));
        SubActivity screen = AppRun.next(topology.getActivity(), SubActivity.class);
        MeshDeviceDetailFragment detail = (MeshDeviceDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        MeshDetailViewModel model = field(detail, "mViewModel");

        chooseOption(detail, R.id.item_mesh_remove);
        waitUntil(() -> context.getString(R.string.mesh_remove_device_alert).equals(shownMessage()));
        // the router is busy and answers the removal's first request with a failure
        RouterStandIn.replyNext("{\"result\":\"offline\"}");
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> Boolean.FALSE.equals(model.removeResult.getValue()));
        ShadowLooper.idleMainLooper();
        // the wait closes and the screen stays, with nothing removed
        assertFalse(detail.isLoadingDialogDialogShowing());
        assertFalse(screen.isFinishing());
        assertNull(RouterStandIn.get("macAddress"));
    }

    @Test
    public void offLineNodesAreTheKnownOnesNotOnLine() {
        MeshDevicesViewModel model = new MeshDevicesViewModel((android.app.Application) context);
        List<MeshDevice> known = Arrays.asList(known(SATELLITE), known(OFF_LINE));
        // with a satellite on line, only the other known one is off line
        List<MeshDevice> offLine = model.computeMissingDevices(known, Arrays.asList(online(ROUTER, 0), online(SATELLITE, 1)));
        assertEquals(1, offLine.size());
        assertEquals(OFF_LINE, offLine.get(0).getMac_addr());
        // with the router alone on line, every known satellite is off line
        assertEquals(2, model.computeMissingDevices(known, Arrays.asList(online(ROUTER, 0))).size());
        // a node removed takes along the rest of the known mesh, not itself
        assertEquals(OFF_LINE + ";", model.joinOtherMacs(SATELLITE, known));
    }

    private static MeshDevice known(String mac) {
        MeshDevice device = new MeshDevice();
        device.setMac_addr(mac);
        return device;
    }

    private static OnlineDevice online(String mac, int nodeType) {
        OnlineDevice device = new OnlineDevice();
        device.setMac_addr(mac);
        device.setNodeType(nodeType);
        return device;
    }
}
