package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.reserved.manager.HotSpotManager;

import org.junit.Test;

import java.util.List;

import stubs.router.RouterStandIn;

/**
 * The Wi-Fi jobs: read the access points and change the main Wi-Fi's name and password.
 */
public class HotSpotManagerTest extends RouterTestBase {

    @Test
    public void readAccessPoints() {
        login();
        List<AccessPointInfo> list = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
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
        main.getSsidInfo().setSsid("Home-5").setPassword("new-pass-42");
        Result result = call(cb -> HotSpotManager.getInstance().setAccessPointInfo(main, cb));
        assertTrue(result.isSuccess());
        assertEquals("Home-5", RouterStandIn.get("SSID1"));

        List<AccessPointInfo> again = call(cb -> HotSpotManager.getInstance().getAccessPointList(cb));
        assertEquals("Home-5", again.get(0).getSsidInfo().getSSID());
        assertEquals("new-pass-42", again.get(0).getSsidInfo().getPassword());
    }
}
