package com.talletia.linkpro.ui.tool.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import meshdata.MeshDeviceItem;

import stubs.router.RouterStandIn;

/**
 * Mesh, against a router with a deployed mesh: the router and one satellite on line, a second
 * satellite known but off line. The device list's view model lists the nodes on line and the
 * known one off line; opened as the home screen's mesh status opens it, the topology shows both
 * nodes, and the satellite's screen renames it (a blank name is refused) and removes it.
 */
public class MeshDevicesTest extends RouterScreenTest {
    private static final String ROUTER = "AA:BB:CC:DD:EE:01";
    private static final String SATELLITE = "AA:BB:CC:DD:EE:02";
    private static final String OFF_LINE = "AA:BB:CC:DD:EE:03";

    private void deployedMesh() {
        RouterStandIn.put("wifi_mesh_deployed", "1");
        RouterStandIn.put("wifi_mesh_device_list", "[{\"mac_addr\":\"" + ROUTER + "\",\"ip_addr\":\"192.0.2.1\","
                + "\"location\":\"Hall\",\"nodeType\":0,\"rssi\":\"\"},{\"mac_addr\":\"" + SATELLITE
                + "\",\"ip_addr\":\"192.0.2.20\",\"location\":\"Attic\",\"nodeType\":1,\"rssi\":\"-50\"}]");
        RouterStandIn.put("mesh_cap_bind_re_list", "[{\"mac_addr\":\"" + SATELLITE + "\"},{\"mac_addr\":\"" + OFF_LINE + "\"}]");
        RouterStandIn.put("wifi_mesh_topo_graph_list", "[{\"macAddr\":\"" + ROUTER + "\",\"nodeType\":0,"
                + "\"connectedDevicesList\":[\"" + SATELLITE + "\"]},{\"macAddr\":\"" + SATELLITE + "\",\"nodeType\":1,"
                + "\"connectedDevicesList\":[]}]");
        // The app reads the mesh state from the router's state, which it polls every few seconds.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return AppBackend.getInstance(context).isMeshDeployed();
        });
    }

    private void chooseOption(MeshDeviceDetailFragment detail, int option) {
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_mesh_options));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
    }

    private void rename(MeshDeviceDetailFragment detail, String name) {
        chooseOption(detail, R.id.item_mesh_add_location);
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit_text)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void nodesListedThenTheSatelliteRenamedAndRemoved() {
        deployedMesh();
        // the device list's rule: the nodes on line, and the known ones that are not
        MeshDevicesViewModel model = new MeshDevicesViewModel((android.app.Application) context);
        model.loadOnlineDevices();
        waitUntil(() -> model.historyDeviceItems.getValue() != null);
        List<MeshDeviceItem> online = model.onlineDeviceItems.getValue();
        assertEquals(2, online.size());
        assertEquals(SATELLITE, online.get(1).getMacAddress());
        assertEquals("Attic", online.get(1).getLocation());
        List<MeshDeviceItem> offLine = model.historyDeviceItems.getValue();
        assertEquals(1, offLine.size());
        assertEquals(OFF_LINE, offLine.get(0).getOfflineMacAddress());

        Fragment mesh = open(MeshSettingsContainerFragment.class, context.getString(R.string.menu_mesh));
        waitUntil(() -> AppRun.screenTexts(mesh.getActivity().getWindow().getDecorView()).contains(SATELLITE));
        assertTrue(AppRun.screenTexts(mesh.getActivity().getWindow().getDecorView()).contains(ROUTER));
        click(mesh.getActivity().findViewById(R.id.layout_one_sub));
        SubActivity screen = AppRun.next(mesh.getActivity(), SubActivity.class);
        MeshDeviceDetailFragment detail = (MeshDeviceDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // a blank name is refused with a tip, and nothing is sent
        int toasts = ShadowToast.shownToastCount();
        rename(detail, "   ");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(RouterStandIn.get("hostname"));

        rename(detail, "Study");
        waitForRouter("hostname", "Study");
        waitForRouter("mac", SATELLITE);

        chooseOption(detail, R.id.item_mesh_remove);
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && context.getString(R.string.mesh_remove_device_alert).equals(
                        String.valueOf(shadowOf((AlertDialog) latestDialog()).getMessage())));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the other known satellite goes with it as the rest of the mesh
        waitForRouter("RE_macAddressList", OFF_LINE + ";");
        waitUntil(() -> RouterStandIn.get("macAddress") != null);
    }
}
