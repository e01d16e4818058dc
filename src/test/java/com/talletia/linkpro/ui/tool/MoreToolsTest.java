package com.talletia.linkpro.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

/** More tools as the tools tab's button opens it: its toolbar and its rows say what they are, and the restart row asks first. */
public class MoreToolsTest extends RouterScreenTest {

    @Test
    public void moreToolsNamesItselfAndItsRestartRow() {
        AppRun.clickText(home, context.getString(R.string.nv_tools));
        AppRun.clickText(home, "More tools");
        MoreToolsActivity tools = AppRun.next(home, MoreToolsActivity.class);
        assertTrue(AppRun.screenTexts(tools.getWindow().getDecorView()).contains("More tools"));
        android.view.View row = shownTool(tools, R.string.reboot_title_text);
        assertEquals("Restart router", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(row.findViewById(R.id.arrow).getGlobalVisibleRect(new android.graphics.Rect()));
        AppRun.tap(row);
        assertTrue(AppRun.screenTexts(latestDialog().getWindow().getDecorView()).contains("Restart the router?"));
    }
}
