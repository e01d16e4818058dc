package com.talletia.linkpro.ui.tool.autorestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * The auto-restart schedule: turning it on asks for the mode and saves it with defaults for the
 * empty day and time fields; turning it off saves it disabled; the day, time and buffer are
 * picked by tapping their rows.
 */
public class AutoRestartTest extends RouterScreenTest {

    private AutoRestartFragment openScreen() {
        AutoRestartFragment fragment = openFromToolsTab(R.string.device_tool_auto_restart);
        // ViewModelProvider on the fragment returns the model stored for it as owner; the wait
        // reads restartInfo and loading from that instance.
        AutoRestartViewModel model = new ViewModelProvider(fragment).get(AutoRestartViewModel.class);
        waitUntil(() -> model.restartInfo.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        return fragment;
    }

    @Test
    public void weeklyScheduleTurnedOnWithDefaults() {
        RouterStandIn.put("reboot_schedule_enable", "0");
        AutoRestartFragment fragment = openScreen();
        AppRun.tap(fragment.mSwitchAutoRestart);
        AlertDialog modes = (AlertDialog) latestDialog();
        ListView list = modes.getListView();
        // performItemClick needs a row view, so one is built from the adapter; item 0 is the
        // weekly mode, which writes mode 1 with day 1 and hour 0 as defaults for the empty fields.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        waitForRouter("reboot_schedule_enable", "1");
        assertEquals("1", RouterStandIn.get("reboot_schedule_mode"));
        assertEquals("1", RouterStandIn.get("reboot_dow"));
        assertEquals("0", RouterStandIn.get("reboot_hour1"));
    }

    @Test
    public void backingOutOfTheModeChoiceTurnsTheSwitchOffAgain() {
        RouterStandIn.put("reboot_schedule_enable", "0");
        AutoRestartFragment fragment = openScreen();
        AppRun.tap(fragment.mSwitchAutoRestart);
        // Cancelling the mode choice turns the switch back off and writes nothing.
        latestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.mSwitchAutoRestart.isChecked());
        assertEquals("0", RouterStandIn.get("reboot_schedule_enable"));
    }

    @Test
    public void scheduleTurnedOff() {
        RouterStandIn.put("reboot_schedule_enable", "1");
        RouterStandIn.put("reboot_schedule_mode", "2");
        RouterStandIn.put("reboot_dod", "15");
        AutoRestartFragment fragment = openScreen();
        AppRun.tap(fragment.mSwitchAutoRestart);
        // Turning the schedule off keeps the monthly day of 15 as stored.
        waitForRouter("reboot_schedule_enable", "0");
        assertEquals("15", RouterStandIn.get("reboot_dod"));
    }

    @Test
    public void dayTimeAndBufferPickedByTheirRows() {
        RouterStandIn.put("reboot_schedule_enable", "1");
        RouterStandIn.put("reboot_schedule_mode", "1");
        RouterStandIn.put("reboot_dow", "1");
        Activity screen = openScreen().getActivity();
        AppRun.clickText(screen, context.getString(R.string.auto_restart_time_label));
        AlertDialog picker = AppRun.showingDialogWith(R.id.tpStartTime);
        ZTETimePicker time = picker.findViewById(R.id.tpStartTime);
        // Picking 3:30 and confirming writes the minute; the hour is checked at the end, stored
        // zero-padded as 03.
        time.setCurrentHour(3);
        time.setCurrentMinute(30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("reboot_min1", "30");

        AppRun.clickText(screen, context.getString(R.string.auto_restart_select_date));
        AppRun.clickText(AppRun.next(screen, SubActivity.class), context.getString(R.string.friday));
        waitForRouter("reboot_dow", "5");

        // the buffer row's chevron shows
        AppRun.layOut(screen.getWindow().getDecorView());
        assertTrue(screen.findViewById(R.id.iv_chevron).getGlobalVisibleRect(new Rect()));
        AppRun.clickText(screen, context.getString(R.string.auto_restart_buffer_time));
        AppRun.clickText(AppRun.next(screen, SubActivity.class), context.getString(R.string.auto_restart_buffer_4_hours));
        waitForRouter("reboot_timeframe_hours1", "4");
        // The hour from the first pick survives the later day and buffer writes.
        assertEquals("03", RouterStandIn.get("reboot_hour1"));
    }

    /** Each reboot day has its own code, Sunday 1 to Saturday 7. */
    @Test
    public void restartDaysHaveTheirOwnCodes() throws Exception {
        // Codes are joined in declaration order, so 1234567 fails on any gap, repeat or
        // reordering.
        StringBuilder codes = new StringBuilder();
        for (RestartAndRestartTimeInfo.RestartDate day : RestartAndRestartTimeInfo.RestartDate.values()) {
            codes.append(day.getValue());
        }
        assertEquals("1234567", codes.toString());
    }
}
