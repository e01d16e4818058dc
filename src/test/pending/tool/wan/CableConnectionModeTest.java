package com.talletia.linkpro.ui.tool.wan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The cable connection mode screen: PPPoE with a user name and password is sent to the router;
 * a static address that is not an IPv4 address is refused before anything is sent.
 */
public class CableConnectionModeTest extends RouterScreenTest {

    private CableNetworkConnectionModeSettingsFragment openScreen() {
        RouterStandIn.put("wan_mode", "cable");
        CableNetworkConnectionModeSettingsFragment fragment =
                open(CableNetworkConnectionModeSettingsFragment.class, "Cable");
        waitUntil(() -> fragment.mBtApply != null && fragment.mSpinnerCableConnectionType.getAdapter() != null);
        return fragment;
    }

    @Test
    public void pppoeUserAndPasswordGoToTheRouter() {
        CableNetworkConnectionModeSettingsFragment fragment = openScreen();
        fragment.mSpinnerCableConnectionType.setSelection(
                CableNetworkConnectionModeSettingsFragment.CABLE_CONNECTION_TYPE_PPPOE_INDEX);
        waitUntil(() -> fragment.mCablePppoeParameter.getVisibility() == View.VISIBLE);
        fragment.mEtPppoeUserName.setText("user@isp");
        fragment.mEtPppoePassword.setText("secret1");
        assertTrue(fragment.mBtApply.isEnabled());

        click(fragment.mBtApply);
        waitForRouter("pppoe_username", "user@isp");
        assertEquals("secret1", RouterStandIn.get("pppoe_password"));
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
}
