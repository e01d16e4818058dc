package com.talletia.linkpro.ui.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;


import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The other-settings screen: its SIP ALG switch, and DDNS as the screen opens it (the switch shows
 * and hides its parameters).
 */
public class DdnsFragmentTest extends CoreTestBase {

    @Test
    public void theSwitchShowsTheParameters() {
        Intent intent = SubActivity.getLaunchIntent(app, DdnsFragment.class, "DDNS");
        View root = shown(intent, DdnsFragment.class).getView();
        Switch ddns = root.findViewById(R.id.ddns_switch);
        View field = root.findViewById(R.id.ddns_dialog_ip);
        ddns.setChecked(false);
        AppRun.tap(ddns);
        assertTrue(field.isShown());
        AppRun.tap(ddns);
        assertFalse(field.isShown());
    }

    @Test
    public void theSipAlgSwitchStaysOnAfterTheRefresh() {
        waitForLocalRouter();
        Intent intent = SubActivity.getLaunchIntent(app, OthersSettingFragment.class, "Others");
        Switch sipAlg = shown(intent, OthersSettingFragment.class).getView().findViewById(R.id.algsip_switch);
        AppRun.tap(sipAlg);
        waitUntil(() -> "1".equals(RouterStandIn.get("alg_sip_enable")));
        // the poll brings the router's value back, and the refreshed switch shows it
        waitUntil(() -> "1".equals(AppBackend.getInstance(app).routerRunningState.getValue().mAlgSipEnable));
        assertTrue(sipAlg.isChecked());
    }
}
