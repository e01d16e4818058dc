/*
 * Opens coverage mode from the more-tools list with the router's wifi_coverage already set, then
 * checks that the screen shows the router's mode and writes a newly tapped mode back to the
 * router.
 */
package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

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
 * Coverage mode, opened from the more-tools list: the router's mode is shown, and the picked mode
 * is written to the router (the router's names: short, medium, long, auto).
 */
@RunWith(RobolectricTestRunner.class)
public class CoverageModeTest {

    @Test
    public void routerModeIsShownAndThePickedModeIsWritten() throws Exception {
        MoreToolsActivity tools = ToolsRun.moreTools(ToolsRun.loggedInHome());
        // The value is set before the tap so the screen reads it when it opens; medium_mode shows
        // as the standard button.
        RouterStandIn.put("wifi_coverage", "medium_mode");
        AppRun.clickText(tools, tools.getString(R.string.tools_wifi_cover_mode));
        SubActivity screen = AppRun.next(tools, SubActivity.class);
        RadioButton standard = screen.findViewById(R.id.radiobutton_mode_standard);
        AppRun.waitUntil(standard::isChecked);

        // The write reaches the router asynchronously, so the test waits for long_mode there
        // before checking that only the penetrate button is checked.
        AppRun.tap(screen.findViewById(R.id.radiobutton_mode_penetrate_click));
        AppRun.waitUntil(() -> "long_mode".equals(RouterStandIn.get("wifi_coverage")));
        assertTrue(((RadioButton) screen.findViewById(R.id.radiobutton_mode_penetrate)).isChecked());
        assertFalse(standard.isChecked());
    }
}
