package com.talletia.linkpro.ui.tool.autorestart;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The auto-restart schedule: turning it on asks for the mode and saves it with defaults for the
 * empty day and time fields; turning it off saves it disabled.
 */
public class AutoRestartTest extends RouterScreenTest {

    private AutoRestartFragment openScreen() {
        AutoRestartFragment fragment = open(AutoRestartFragment.class, "Auto restart");
        AutoRestartViewModel model = new ViewModelProvider(fragment).get(AutoRestartViewModel.class);
        waitUntil(() -> model.restartInfo.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        return fragment;
    }

    @Test
    public void weeklyScheduleTurnedOnWithDefaults() {
        RouterStandIn.put("reboot_schedule_enable", "0");
        AutoRestartFragment fragment = openScreen();
        click(fragment.mSwitchAutoRestart);
        AlertDialog modes = (AlertDialog) latestDialog();
        ListView list = modes.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        waitForRouter("reboot_schedule_enable", "1");
        assertEquals("1", RouterStandIn.get("reboot_schedule_mode"));
        assertEquals("1", RouterStandIn.get("reboot_dow"));
        assertEquals("0", RouterStandIn.get("reboot_hour1"));
    }

    @Test
    public void scheduleTurnedOff() {
        RouterStandIn.put("reboot_schedule_enable", "1");
        RouterStandIn.put("reboot_schedule_mode", "2");
        RouterStandIn.put("reboot_dod", "15");
        AutoRestartFragment fragment = openScreen();
        click(fragment.mSwitchAutoRestart);
        waitForRouter("reboot_schedule_enable", "0");
        assertEquals("15", RouterStandIn.get("reboot_dod"));
    }
}
