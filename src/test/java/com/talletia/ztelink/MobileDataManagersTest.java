/*
 * Each test logs in through RouterTestBase.login and then drives one manager singleton
 * (ExtraManager, PppManager, NetworkManager or UpdateManager) through call(), which waits on the
 * main looper for the callback and fails the test on any failure code. Some tests seed
 * RouterStandIn with put before a read, and one reads its state with get after a write, so they
 * check both what a manager parses and what it sends. The set tests read, write, then read again:
 * the first read pins the starting value, so the last read shows the write took effect.
 * RouterStandIn's state lives in statics that RouterTestBase resets before every test.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The mobile data jobs: the home screen's poll, the data and roaming switches, the dial mode,
 * the preferred network type, the operator scan and the automatic update setting.
 */
public class MobileDataManagersTest extends RouterTestBase {

    @Test
    public void pollReadsTheRoutersState() {
        login();
        // Nothing is put first, so the expected provider, type, signal and WAN address are what
        // RouterStandIn holds after its reset.
        PollingData data = call(cb -> ExtraManager.getInstance().getPollingData(cb));
        assertEquals("Stand-in Mobile", data.getPppInfo().getNetworkProvider());
        assertEquals("LTE", data.getPppInfo().getNetworkType());
        assertEquals(4, data.getPppInfo().getSignal());
        assertEquals("10.0.0.2", data.getPppInfo().getWanIpaddr());
    }

    @Test
    public void readTrafficTotalsAndDailyFlow() {
        login();
        // The totals go in as strings, as they appear in the router's JSON, and the asserts below
        // expect numbers, so the manager must parse them.
        RouterStandIn.put("total_tx_bytes", "2048");
        RouterStandIn.put("total_rx_bytes", "8192");
        RouterStandIn.put("total_time", "3600");
        // The daily list is stored as the text of a JSON array under one key; with one entry, the
        // asserts expect size 1 and read its day (16) and rx_bytes (500) back through getDay and
        // getDailyDataReceived.
        RouterStandIn.put("daily_flow_information_within31_list_get",
                "[{\"id\":1,\"year\":2026,\"month\":12,\"day\":16,\"rx_bytes\":500,\"tx_bytes\":100,\"time\":60}]");
        DataTrafficInfo traffic = call(cb -> PppManager.getInstance().getDataTrafficInfo(cb));
        // tx maps to sent and rx to received: total_tx_bytes 2048 must come back from
        // getTotalDataSent and total_rx_bytes 8192 from getTotalDataReceived, so a swapped mapping
        // fails both asserts.
        assertEquals(2048, traffic.getTotalDataSent());
        assertEquals(8192, traffic.getTotalDataReceived());
        assertEquals(3600, traffic.getTotalPppConnectedTime());
        DailyFlowTrafficInfo daily = call(cb -> PppManager.getInstance().getDailyFlowList(cb));
        assertEquals(1, daily.getDailyFlowInfo().size());
        assertEquals(16, daily.getDailyFlowInfo().get(0).getDay());
        assertEquals(500, daily.getDailyFlowInfo().get(0).getDailyDataReceived());
    }

    @Test
    public void switchMobileDataOff() {
        login();
        // This first read pins the switch as on, so the later off reading can only come from the
        // set.
        assertEquals(SwitchStatus.SWITCH_ON, call(cb -> PppManager.getInstance().getMobileDataSwitch(cb)));
        // isSuccess covers only the set's reply; the read after it checks the stored state.
        Result result = call(cb -> PppManager.getInstance().setMobileDataSwitch(SwitchStatus.SWITCH_OFF, cb));
        assertTrue(result.isSuccess());
        assertEquals(SwitchStatus.SWITCH_OFF, call(cb -> PppManager.getInstance().getMobileDataSwitch(cb)));
    }

    @Test
    public void switchRoamingOn() {
        login();
        // Roaming starts off after the reset, the reverse of the mobile data case above.
        DataRoamSwitchStatus before = call(cb -> PppManager.getInstance().getDataRoamSwitch(cb));
        assertFalse(before.isDataRoamSwitchOn());
        // The set's Result is not checked here; the later read is the only proof the write took.
        call(cb -> PppManager.getInstance().setDataRoamSwitch(SwitchStatus.SWITCH_ON, cb));
        DataRoamSwitchStatus after = call(cb -> PppManager.getInstance().getDataRoamSwitch(cb));
        assertTrue(after.isDataRoamSwitchOn());
    }

    @Test
    public void setManualDialMode() {
        login();
        Result result = call(cb -> PppManager.getInstance().setDialMode(new ConnectionMode(DialMode.MANUAL_DIAL, false), cb));
        assertTrue(result.isSuccess());
        // This read after the set shows the router kept MANUAL_DIAL and did not just acknowledge
        // it.
        ConnectionMode mode = call(cb -> PppManager.getInstance().getDialMode(cb));
        assertEquals(DialMode.MANUAL_DIAL, mode.getDialMode());
    }

    @Test
    public void setPreferredNetworkType() {
        login();
        // The selection type is passed and returned as the router's plain string, not an enum:
        // "NETWORK_auto" is the value after the reset and "Only_LTE" is the one written.
        assertEquals("NETWORK_auto", call(cb -> NetworkManager.getInstance().getNetworkSelectionType(cb)));
        call(cb -> NetworkManager.getInstance().setNetworkSelectionType("Only_LTE", cb));
        assertEquals("Only_LTE", call(cb -> NetworkManager.getInstance().getNetworkSelectionType(cb)));
    }

    @Test
    public void scanForOperatorsAndRegister() {
        login();
        // The scan list keeps the router's order, so index 0 and index 1 refer to fixed entries.
        ScanNetworkResult result = call(cb -> NetworkManager.getInstance().scanNetwork(cb));
        assertEquals(2, result.getScanResultInfo().size());
        assertEquals("46099", result.getScanResultInfo().get(0).getMccmnc());
        assertEquals(NetworkDataType.NETWORK_TYPE_2G, result.getScanResultInfo().get(1).getNetworkType());
        Result registered = call(cb -> NetworkManager.getInstance().registerNetwork("46098", NetworkDataType.NETWORK_TYPE_2G, cb));
        assertTrue(registered.isSuccess());
        // This reads RouterStandIn's "NetworkNumber" key directly, which proves the manager sent
        // the number under that key, not only that the reply was a success.
        assertEquals("46098", RouterStandIn.get("NetworkNumber"));
    }

    @Test
    public void changeAutomaticUpdate() {
        login();
        // The object that is read is edited and sent back, so any field not changed here goes out
        // with the value it was read with.
        AutoUpdateSetting setting = call(cb -> UpdateManager.getInstance().getAutoUpdateSetting(cb));
        assertTrue(setting.isEnableAutoMode());
        assertEquals(7, setting.getIntervalDay());
        setting.setEnableAutoMode(false);
        setting.setIntervalDay(3);
        Result result = call(cb -> UpdateManager.getInstance().setAutoUpdateSetting(setting, cb));
        assertTrue(result.isSuccess());
        // A fresh read confirms both changes were stored: auto mode from true to false and the
        // interval from 7 to 3.
        AutoUpdateSetting after = call(cb -> UpdateManager.getInstance().getAutoUpdateSetting(cb));
        assertFalse(after.isEnableAutoMode());
        assertEquals(3, after.getIntervalDay());
    }
}
