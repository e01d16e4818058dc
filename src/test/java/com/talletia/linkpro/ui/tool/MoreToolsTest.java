package com.talletia.linkpro.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

/** More tools as the tools tab's button opens it: its toolbar and its rows say what they are. */
public class MoreToolsTest extends RouterScreenTest {

    @Test
    public void moreToolsNamesItselfAndItsRestartRow() {
        AppRun.clickText(home, context.getString(R.string.nv_tools));
        AppRun.clickText(home, "More tools");
        MoreToolsActivity tools = AppRun.next(home, MoreToolsActivity.class);
        assertTrue(AppRun.screenTexts(tools.getWindow().getDecorView()).contains("More tools"));
        TextView restart = shownTool(tools, R.string.reboot_title_text).findViewById(R.id.title);
        assertEquals("Restart router", restart.getText().toString());
    }
}
