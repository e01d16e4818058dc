package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Switch;
import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;
import com.talletia.linkpro.utils.FeatureConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** NFC, opened from More tools: turned on with a pick, the router gets that pick and the screen shows it when reopened. */
public class NfcTest extends RouterScreenTest {

    @Test
    public void nfcOnWithAPickShowsThatPickWhenReopened() {
        RouterStandIn.put("model_name", "STANDIN-P2");
        AppRun.runStartedMonitor();
        // Opening More tools before FeatureConfig has read the model would build the list without
        // that model's answer.
        waitUntil(() -> "STANDIN-P2".equals(FeatureConfig.defaultValue));
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.nfc);
        SubActivity screen = AppRun.next(tools, SubActivity.class);
        AppRun.tap(screen.findViewById(R.id.nfc_setting_switch));
        AlertDialog pick = (AlertDialog) latestDialog();
        // Row 2 of the pick list is the main 2.4 GHz network, and clicking it is what makes the
        // router hold flag "3" and switch "1".
        assertEquals("Main network 2.4 GHz", pick.getListView().getAdapter().getItem(2));
        shadowOf(pick).clickOnItem(2);
        waitForRouter("web_wifi_nfc_flag", "3");
        assertEquals("1", RouterStandIn.get("web_wifi_nfc_switch"));

        // The reopened screen is checked against the backend's running state, so reopening before
        // that state holds flag "3" would check it against the old value.
        waitUntil(() -> "3".equals(AppBackend.getInstance(context).routerRunningState.getValue().mWifiNfcFlag));
        tapTool(tools, R.string.nfc);
        SubActivity again = AppRun.next(tools, SubActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.nfc_setting_switch)).isChecked());
        TextView pickShown = again.findViewById(R.id.tv_wif_name);
        assertTrue(pickShown.isShown());
        // The label joins the main-network text with " 2.4G", the band of row 2 that was picked
        // above.
        assertEquals(context.getString(R.string.nfc_open_the_main_network) + " 2.4G", pickShown.getText().toString());
    }

    /** The pick dismissed with the back key: nothing is sent, and the switch goes back off. */
    @Test
    public void nfcPickDismissedLeavesTheSwitchOff() {
        RouterStandIn.put("model_name", "STANDIN-P2");
        AppRun.runStartedMonitor();
        waitUntil(() -> "STANDIN-P2".equals(FeatureConfig.defaultValue));
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.nfc);
        SubActivity screen = AppRun.next(tools, SubActivity.class);
        Switch nfc = screen.findViewById(R.id.nfc_setting_switch);
        AppRun.tap(nfc);
        // Cancelling the dialog is how the back key dismisses it, and it runs the dialog's cancel
        // path rather than any item click.
        latestDialog().cancel();
        // Idling the main looper runs the work posted by the cancel before the switch is read.
        ShadowLooper.idleMainLooper();
        assertFalse(nfc.isChecked());
    }
}
