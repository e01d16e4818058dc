package com.talletia.linkpro.ui.tool.sleepwakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.router.RouterStandIn;

/**
 * The sleep and wake-up times, opened from the tools tab: the times picked on the sleep and the
 * wake-up rows go to the router;
 * times less than ten minutes apart are refused with a warning; a router whose clock is not set
 * (neither SNTP nor the network's time) gets nothing. On the UFI's screen, the idle time picked
 * from its list goes to the router.
 */
public class SleepWakeUpTest extends RouterScreenTest {
    static {
        // the real spinner calls its listener at its next layout, as the UFI's idle-time list expects
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private SleepWakeUpFragment openScreen() {
        RouterStandIn.put("openEnable", "1");
        RouterStandIn.put("closeEnable", "1");
        RouterStandIn.put("openTime", "07:00");
        RouterStandIn.put("closeTime", "23:00");
        SleepWakeUpFragment fragment = openFromToolsTab(R.string.device_tool_sleep_wake);
        SleepWakeTimeViewModel model = new ViewModelProvider(fragment).get(SleepWakeTimeViewModel.class);
        waitUntil(() -> model.sleepTimeInfo.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        return fragment;
    }

    private AlertDialog pickTime(String row, SleepWakeUpFragment fragment, int hour, int minute) {
        AppRun.clickText(fragment.getActivity(), row);
        AlertDialog dialog = (AlertDialog) latestDialog();
        ZTETimePicker picker = dialog.findViewById(R.id.tp_time);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void sleepAndWakeTimesGoToTheRouter() {
        SleepWakeUpFragment fragment = openScreen();
        pickTime(context.getString(R.string.TS_open_open), fragment, 22, 30);
        waitForRouter("closeTime", "22:30");
        pickTime(context.getString(R.string.TS_close_close), fragment, 6, 45);
        waitForRouter("openTime", "06:45");
        assertEquals("22:30", RouterStandIn.get("closeTime"));
    }

    /** A router without a sleep time: a wake-up time picked goes with the 22:00 the screen shows. */
    @Test
    public void wakeUpTimePickedWithoutASleepTimeSendsTheShownSleepTime() {
        RouterStandIn.put("openEnable", "1");
        RouterStandIn.put("closeEnable", "1");
        RouterStandIn.put("openTime", "07:00");
        RouterStandIn.put("closeTime", "");
        SleepWakeUpFragment fragment = openFromToolsTab(R.string.device_tool_sleep_wake);
        SleepWakeTimeViewModel model = new ViewModelProvider(fragment).get(SleepWakeTimeViewModel.class);
        waitUntil(() -> model.sleepTimeInfo.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        pickTime(context.getString(R.string.TS_close_close), fragment, 6, 45);
        waitForRouter("openTime", "06:45");
        assertEquals("22:00", RouterStandIn.get("closeTime"));
    }

    @Test
    public void sleepTooCloseToWakeUpIsRefused() {
        SleepWakeUpFragment fragment = openScreen();
        AlertDialog picker = pickTime(context.getString(R.string.TS_open_open), fragment, 6, 55);
        AlertDialog warning = (AlertDialog) latestDialog();
        assertTrue(warning != picker && warning.isShowing());
        assertEquals("23:00", RouterStandIn.get("closeTime"));
    }

    @Test
    public void routerWithoutItsClockSetKeepsTheTimes() {
        RouterStandIn.put("systime_mode", "manual");
        SleepWakeUpFragment fragment = openScreen();
        pickTime(context.getString(R.string.TS_open_open), fragment, 22, 30);
        waitUntil(() -> context.getString(R.string.TS_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("23:00", RouterStandIn.get("closeTime"));
    }

    @Test
    public void idleTimePickedOnTheUfiGoesToTheRouter() {
        RouterStandIn.put("sysIdleTimeToSleep", "10");
        SleepWakeUpFragmentUfi fragment = open(SleepWakeUpFragmentUfi.class, "Sleep");
        SleepAfterViewModel model = new ViewModelProvider(fragment).get(SleepAfterViewModel.class);
        waitUntil(() -> Boolean.FALSE.equals(model.loading.getValue()));
        assertEquals(2, fragment.mSpinnerSleepAfter.getSelectedItemPosition());
        // the list's sixth entry: one hour
        fragment.mSpinnerSleepAfter.setSelection(5);
        waitForRouter("sysIdleTimeToSleep", "60");
    }
}
