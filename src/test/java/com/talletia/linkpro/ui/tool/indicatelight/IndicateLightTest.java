package com.talletia.linkpro.ui.tool.indicatelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The indicator lights: tapping the always-on and the off-during-set-hours
 * rows sends the mode to the router.
 */
public class IndicateLightTest extends RouterScreenTest {

    private IndicateLightFragment openScreen() {
        IndicateLightFragment fragment = openFromToolsTab(R.string.device_tool_indicate_light);
        IndicateLightViewModel model = new ViewModelProvider(fragment).get(IndicateLightViewModel.class);
        // The radio buttons reflect the router only once lightInfo is set and loading is false.
        waitUntil(() -> model.lightInfo.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        return fragment;
    }

    @Test
    public void timedLightsUseTheNightDefaultsWhenTheRouterHasNoTimes() {
        RouterStandIn.put("night_mode_switch", "0");
        IndicateLightFragment fragment = openScreen();
        assertTrue(fragment.mRbAlwaysOpen.isChecked());

        // With no times stored, choosing timed mode sends 22:00 to 07:00 as defaults.
        AppRun.clickText(fragment.getActivity(), context.getString(R.string.indicate_light_mode_scheduled));
        waitForRouter("night_mode_switch", "1");
        assertEquals("22:00", RouterStandIn.get("night_mode_start_time"));
        assertEquals("07:00", RouterStandIn.get("night_mode_end_time"));
    }

    @Test
    public void alwaysOnKeepsTheStoredTimes() {
        RouterStandIn.put("night_mode_switch", "1");
        RouterStandIn.put("night_mode_start_time", "23:30");
        RouterStandIn.put("night_mode_end_time", "06:15");
        IndicateLightFragment fragment = openScreen();
        assertTrue(fragment.mRbTimeing.isChecked());

        // Going back to always-on writes switch 0 but leaves both stored times as they were.
        AppRun.clickText(fragment.getActivity(), context.getString(R.string.indicate_light_mode_always_on));
        waitForRouter("night_mode_switch", "0");
        assertEquals("23:30", RouterStandIn.get("night_mode_start_time"));
        assertEquals("06:15", RouterStandIn.get("night_mode_end_time"));
    }
}
