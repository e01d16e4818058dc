package com.talletia.linkpro.ui.tool.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import meshdata.MeshDeviceItem;

import stubs.router.RouterStandIn;

/**
 * Mesh devices, through the device list's own view model (the list screen calls these on open, on
 * rename and on remove), against a router with a deployed mesh: the router and one satellite on
 * line, a second satellite known but off line. The satellite is renamed and removed.
 *
 * The list screen itself is not driven here: while its loading dialog shows, the dialog's layout
 * listener asks for a new layout on every frame, and Robolectric's looper, which advances its
 * clock frame by frame, then never comes to rest.
 */
public class MeshDevicesTest extends RouterScreenTest {
    private static final String SATELLITE = "AA:BB:CC:DD:EE:02";
    private static final String OFF_LINE = "AA:BB:CC:DD:EE:03";

    @Test
    public void devicesListedThenTheSatelliteRenamedAndRemoved() {
        RouterStandIn.put("wifi_mesh_deployed", "1");
        RouterStandIn.put("wifi_mesh_device_list", "[{\"mac_addr\":\"AA:BB:CC:DD:EE:01\",\"ip_addr\":\"192.0.2.1\","
                + "\"location\":\"Hall\",\"nodeType\":0,\"rssi\":\"\"},{\"mac_addr\":\"" + SATELLITE
                + "\",\"ip_addr\":\"192.0.2.20\",\"location\":\"Attic\",\"nodeType\":1,\"rssi\":\"-50\"}]");
        RouterStandIn.put("mesh_cap_bind_re_list", "[{\"mac_addr\":\"" + SATELLITE + "\"},{\"mac_addr\":\"" + OFF_LINE + "\"}]");
        // The app reads the mesh state from the router's state, which it polls every few seconds.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return AppBackend.getInstance(context).isMeshDeployed();
        });

        MeshDevicesViewModel model = new MeshDevicesViewModel((android.app.Application) context);
        model.loadOnlineDevices();
        waitUntil(() -> model.historyDeviceItems.getValue() != null);
        List<MeshDeviceItem> online = model.onlineDeviceItems.getValue();
        assertEquals(2, online.size());
        assertEquals("Attic", online.get(1).getLocation());
        assertEquals(SATELLITE, online.get(1).getMacAddress());
        // the known satellite that is not on line is listed as off line
        List<MeshDeviceItem> offLine = model.historyDeviceItems.getValue();
        assertEquals(1, offLine.size());
        assertEquals(OFF_LINE, offLine.get(0).getOfflineMacAddress());

        model.editLocation(SATELLITE, "Study");
        waitForRouter("hostname", "Study");
        assertEquals(SATELLITE, RouterStandIn.get("mac"));

        model.removeDevice(SATELLITE);
        waitUntil(() -> RouterStandIn.get("RE_macAddressList") != null);
        assertEquals(OFF_LINE + ";", RouterStandIn.get("RE_macAddressList"));
        assertTrue(String.valueOf(RouterStandIn.get("macAddress")).length() > 0);
    }
}
