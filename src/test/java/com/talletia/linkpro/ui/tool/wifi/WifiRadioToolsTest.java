package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.router.OthersSettingFragment;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;
import com.talletia.linkpro.ui.widget.ZTENumberPicker;
import com.talletia.linkpro.utils.FeatureConfig;


import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stubs.router.RouterStandIn;

/**
 * The Wi-Fi radio tools of the more-tools list: channel bandwidth and network mode show the
 * router's values and the picked one, the maximum number of connections is written to the router
 * (the picker goes from the wireless clients online up to the router's maximum). A router of a
 * phase-2 model is offered the radio rows; Other settings is offered.
 */
public class WifiRadioToolsTest extends RouterScreenTest {

    /** Picks row `which` of the screen's list dialog, then confirms the warning that follows. */
    private void pickAndConfirm(View row, int which) {
        click(row);
        AlertDialog list = (AlertDialog) latestDialog();
        shadowOf(list).clickOnItem(which);
        AlertDialog confirm = (AlertDialog) latestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void channelBandwidthShowsTheRoutersAndThePickedBandwidth() {
        RouterStandIn.put("wifi_11n_cap", "2");
        ChannelBandwidthFragment screen = open(ChannelBandwidthFragment.class, context.getString(R.string.channel_bandwidth));
        TextView summary = screen.getView().findViewById(R.id.wifi_channel_bandwidth_24g_summary);
        waitUntil(() -> context.getString(R.string.wifi_settings_BANDWIDTH_40MHZ).equals(summary.getText().toString()));

        pickAndConfirm(screen.getView().findViewById(R.id.wifi_channel_bandwidth_24g_container), 0);
        assertEquals(context.getString(R.string.wifi_settings_optimized20), summary.getText().toString());
    }

    @Test
    public void networkModeShowsTheRoutersAndThePickedMode() {
        RouterStandIn.put("HT_MCS", "7");
        NetworkModeFragment screen = open(NetworkModeFragment.class, context.getString(R.string.network_mode));
        TextView summary = screen.getView().findViewById(R.id.textView_24g_summary);
        waitUntil(() -> context.getString(R.string.wifi_mode_an).equals(summary.getText().toString()));

        pickAndConfirm(screen.getView().findViewById(R.id.layout_24g_network_mode), 0);
        assertEquals(context.getString(R.string.wifi_mode_bgn), summary.getText().toString());
    }

    @Test
    public void maxConnectionsAreWrittenToTheRouter() {
        MoreToolsActivity tools = moreTools();
        AppRun.clickText(tools, tools.getString(R.string.wifi_max_connections));
        AlertDialog picker = (AlertDialog) latestDialog();
        ZTENumberPicker number = picker.findViewById(R.id.np_connect_number);
        assertEquals(12, number.getValue());
        // The limit can't go below the wireless clients online.
        assertTrue(number.getMinValue() > 0);
        number.setValue(0);
        assertEquals(number.getMinValue(), number.getValue());

        // It goes up to the router's maximum (MAX_STATION_NUMBER).
        assertEquals(32, number.getMaxValue());
        number.setValue(32);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("MAX_Access_num", "32");
    }

    /** The router limits each band on its own (DynamicMax "0"): the main 2.4 GHz picker opens as the separate bands' one. */
    @Test
    @RouterPlays({"wifi_attr_support_dynamic_max_access", "0"})
    public void perBandLimitPickerOpens() {
        waitUntil(() -> "0".equals(AppBackend.getInstance(context).routerRunningState.getValue().DynamicMax));
        WifiMaxConnectionFragment screen = open(WifiMaxConnectionFragment.class, context.getString(R.string.wifi_max_connection));
        click(screen.getView().findViewById(R.id.parameter_container_24g));
        assertTrue(AppRun.screenTexts(latestDialog().getWindow().getDecorView())
                .contains(context.getString(R.string.song_hrtc_ssid_24G_5G_separate)));
    }

    /** A router of a model in the phase-2 list: More tools offers its Wi-Fi radio rows. */
    @Test
    public void listedModelIsOfferedTheRadioRows() {
        RouterStandIn.put("model_name", "STANDIN-P2");
        // The app's periodic refresh reads the router's model.
        AppRun.runStartedMonitor();
        waitUntil(() -> "STANDIN-P2".equals(FeatureConfig.defaultValue));
        MoreToolsActivity tools = moreTools();
        assertTrue(AppRun.screenTexts(tools.getWindow().getDecorView()).containsAll(Arrays.asList(
                context.getString(R.string.channel_bandwidth), context.getString(R.string.nfc),
                // the dual-band router lists channels 149-165 for its country (countryCode_5g)
                context.getString(R.string.channel_frequency))));
        tapTool(tools, R.string.network_mode);
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, AppRun.nextStarted(tools)).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof NetworkModeFragment);
    }

    /** The router supports SIP ALG: More tools offers Other settings. */
    @Test
    public void otherSettingsOpenFromMoreTools() {
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.others_setting);
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, AppRun.nextStarted(tools)).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof OthersSettingFragment);
    }
}
