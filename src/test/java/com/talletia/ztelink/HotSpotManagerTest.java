/*
 * Logs in and then drives the HotSpotManager singleton against RouterStandIn. The tests read the
 * access point list, write the main network's name and password and read them back, and list the
 * wireless and wired clients. HotSpotManagerImplement.register swaps the implementation that later
 * getInstance calls use, so the test that calls it changes the list's shape. The last test counts
 * callback answers to prove a single request gets a single reply.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.linkpro.AppRun;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.impl.HotSpotManagerImplement;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.router.RouterStandIn;

/**
 * The Wi-Fi jobs: read the access points, change the main Wi-Fi's name and password, list the
 * connected clients.
 */
public class HotSpotManagerTest extends RouterTestBase {

    @Test
    public void readAccessPoints() {
        login();
        List<AccessPointInfo> list = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
        // The 1.0 layout has two entries, the main network at index 0 and the guest network at
        // index 1.
        assertEquals(2, list.size());
        assertEquals("StandIn-WiFi", list.get(0).getSsidInfo().getSSID());
        assertEquals("12345678", list.get(0).getSsidInfo().getPassword());
        assertEquals("StandIn-Guest", list.get(1).getSsidInfo().getSSID());
    }

    @Test
    public void setMainWifiNameAndPassword() {
        login();
        List<AccessPointInfo> list = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
        AccessPointInfo main = list.get(0);
        // The list's own AccessPointInfo is edited and sent back, so every field it already holds
        // goes back unchanged apart from the name and password.
        main.getSsidInfo().setSsid("Home-5").setPassword("new-pass-42");
        Result result = call(cb -> HotSpotManager.getInstance().setAccessPointInfo(main, cb));
        assertTrue(result.isSuccess());
        // SSID1 on the router holds the main network's name. The re-read below also checks the
        // password, which is not read from the router directly.
        assertEquals("Home-5", RouterStandIn.get("SSID1"));

        List<AccessPointInfo> again = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
        assertEquals("Home-5", again.get(0).getSsidInfo().getSSID());
        assertEquals("new-pass-42", again.get(0).getSsidInfo().getPassword());
    }

    /**
     * The router's Wi-Fi NV API version picks the work: 2.0 the multi-chip one (each chip's main
     * and guest network), 1.0 (or none) the single-chip web one.
     */
    @Test
    public void routerVersionSelectsTheWifiWork() {
        login();
        HotSpotManagerImplement.register("2.0");
        List<AccessPointInfo> dual = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
        // Two chips with two networks each give four entries. Index 2 is the first network of chip
        // 1, named StandIn-WiFi-5G.
        assertEquals(4, dual.size());
        assertEquals(1, dual.get(2).getChipIndex());
        assertEquals("StandIn-WiFi-5G", dual.get(2).getSsidInfo().getSSID());

        HotSpotManagerImplement.register("1.0");
        // The explicit type argument is needed because call's result type cannot be inferred when
        // .size() is called on it directly.
        assertEquals(2, HotSpotManagerTest.<List<AccessPointInfo>>call(cb -> HotSpotManager.getInstance().getAccessPointList(cb)).size());
    }

    @Test
    public void listConnectedClients() {
        login();
        // Wireless and wired clients come from separate calls, each returning one device here.
        List<ConnectedDeviceInfo> wireless = call(cb -> HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(cb));
        assertEquals(1, wireless.size());
        assertEquals("Phone", wireless.get(0).getHostname());
        assertEquals("AA:BB:CC:00:11:22", wireless.get(0).getMacAddr());
        List<ConnectedDeviceInfo> wired = call(cb -> HotSpotManager.getInstance().getCurrentlyConnectedWiredDevicesInfo(cb));
        assertEquals(1, wired.size());
        assertEquals("192.0.2.11", wired.get(0).getIpAddr());
    }

    /** The Wi-Fi QR image is asked for once, so its callback answers once. */
    @Test
    public void qrImageCallbackAnswersOnce() {
        login();
        AtomicInteger answers = new AtomicInteger();
        // Both the success and failure paths increment the counter, so an answer of either kind
        // counts.
        HotSpotManager.getInstance().getQrcImage("/img/qrcode_ssid_wifikey.png", new SdkCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.incrementAndGet();
            }

            @Override
            public void onFailure(int statusCode) {
                answers.incrementAndGet();
            }
        });
        waitUntil(() -> answers.get() > 0);
        // After the first answer, the app runs on for a while so any late second answer would
        // arrive before the count is checked.
        AppRun.settle(1000);
        assertEquals(1, answers.get());
    }
}
