package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * Coverage mode, opened from the more-tools list: the picked mode is written to the router.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverageModeTest {

    @Test
    public void pickedModeIsWrittenToTheRouter() throws Exception {
        MoreToolsActivity tools = ToolsRun.moreTools(ToolsRun.home());
        AppRun.clickText(tools, tools.getString(R.string.tools_wifi_cover_mode));
        SubActivity screen = AppRun.next(tools, SubActivity.class);

        screen.findViewById(R.id.radiobutton_mode_penetrate).performClick();
        AppRun.waitUntil(() -> "MODE_PENETRATE".equals(RouterStandIn.get("wifi_coverage")));
        assertEquals("MODE_PENETRATE", RouterStandIn.get("wifi_coverage"));
    }
}
