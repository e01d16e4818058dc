package com.talletia.linkpro.ui.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

/**
 * The router's details as More tools opens them: the model is the one the router reports, and the
 * rows it has no value for (no WAN IPv6 address, no country from the cloud, one WAN port) are not shown.
 */
public class RouterDetailFragmentTest extends RouterScreenTest {

    @Test
    public void showsTheRoutersModelAndOnlyTheRowsItHas() {
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.router_info);
        SubActivity detail = AppRun.next(tools, SubActivity.class);
        TextView model = detail.findViewById(R.id.textview_model_name);
        waitUntil(() -> "STANDIN-R1".equals(model.getText().toString()));
        waitUntil(() -> !detail.findViewById(R.id.textview_country_name).isShown());
        for (int value : new int[] {R.id.textview_wan_ipv6_address, R.id.textview_wan3_address, R.id.textview_wan4_ipv6_address}) {
            assertFalse(detail.findViewById(value).isShown());
        }
        assertTrue(detail.findViewById(R.id.textview_wan_address).isShown());
    }
}
