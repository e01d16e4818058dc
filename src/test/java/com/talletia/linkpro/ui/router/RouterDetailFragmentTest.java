package com.talletia.linkpro.ui.router;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

/** The router's details as More tools opens them: the model is the one the router reports. */
public class RouterDetailFragmentTest extends RouterScreenTest {

    @Test
    public void showsTheRoutersModel() {
        MoreToolsActivity tools = moreTools();
        AppRun.clickText(tools, tools.getString(R.string.router_info));
        SubActivity detail = AppRun.next(tools, SubActivity.class);
        TextView model = detail.findViewById(R.id.textview_model_name);
        waitUntil(() -> "STANDIN-R1".equals(model.getText().toString()));
    }
}
