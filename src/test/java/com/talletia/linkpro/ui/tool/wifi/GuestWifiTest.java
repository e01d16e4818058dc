package com.talletia.linkpro.ui.tool.wifi;

import static com.talletia.linkpro.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.router.RouterStandIn;

/**
 * Guest Wi-Fi, opened from the home tools tab of a dual-band router: the guest network is turned
 * on (the switch opens its 5 GHz guest network), then, with the 2.4 GHz one on too, the 5 GHz one
 * renamed and both given a time limit of four hours, whose countdown the screen shows (a password
 * too short is refused on the way). Opened again, the screen asks nothing, and a change to the
 * 5 GHz guest network alone is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestWifiTest {
    static {
        // Robolectric's spinner calls the selection listener at once with no view; the real one
        // calls it at its next layout with the selected row, which the screen reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private HomeActivity home;
    private AppBackend backend;
    private ActivityController<SubActivity> screenController;

    @Before
    public void openToolsTab() throws Exception {
        home = ToolsRun.loggedInHome();
        backend = AppBackend.getInstance(home);
        AppRun.clickText(home, home.getString(R.string.nv_tools));
    }

    /**
     * The guest screen as the tools tab's entry opens it, once the refresh knows the managed device
     * it saves for, the router's state and its access points.
     */
    private GuestWifiSettingsFragment openGuestWifi(Intent entry) {
        waitUntil(() -> backend.deviceState.getValue().currentDevice != null && backend.routerRunningState.getValue() != null);
        waitUntil(() -> {
            List<BackendAccessPointInfo> aps = backend.accessPointList.getValue();
            return aps != null && aps.size() > 1;
        });
        // as AppRun.next does, keeping the controller: Android destroys the screen once it has closed
        screenController = Robolectric.buildActivity(SubActivity.class, entry).setup();
        ShadowLooper.idleMainLooper();
        GuestWifiSettingsFragment screen = (GuestWifiSettingsFragment) screenController.get()
                .getSupportFragmentManager().findFragmentById(R.id.fl_content);
        EditText ssid = screen.getView().findViewById(R.id.et_ssid);
        waitUntil(() -> "StandIn-Guest".equals(ssid.getText().toString()));
        // the screen reads the access points again on open; the switch waits for that
        GuestWifiViewModel model = new ViewModelProvider(screen).get(GuestWifiViewModel.class);
        waitUntil(() -> !model.saving.getValue());
        return screen;
    }

    /** Answers yes to the screen's question, which asks before anything is saved. */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save the changes?", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The app's access points show the guest network of the chip (0: 2.4 GHz, 1: 5 GHz) on. */
    private boolean guestOn(int chip) {
        return backend.accessPointList.getValue().stream()
                .anyMatch(ap -> !ap.mIsHost && ap.mChipIndex == chip && ap.mEnableHotSpotSwitch);
    }

    private static void waitForRouter(String key, String value) {
        waitUntil(() -> value.equals(RouterStandIn.get(key)));
    }

    /** Guest Wi-Fi turned on from its screen, which closes once the router took it, then opened again. */
    private GuestWifiSettingsFragment reopenedAfterTurningOn() {
        return openGuestWifi(turnedOnAndClosed());
    }

    /** Guest Wi-Fi turned on from its screen, which closes once the router took it; its entry. */
    private Intent turnedOnAndClosed() {
        // the tools tab offers guest Wi-Fi, the router's configuration having a second SSID
        String title = home.getString(R.string.device_tool_guest_wifi);
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(title));
        AppRun.clickText(home, title);
        Intent entry = AppRun.nextStarted(home);
        GuestWifiSettingsFragment first = openGuestWifi(entry);
        Switch enable = first.getView().findViewById(R.id.switch_guest_enable);
        AppRun.tap(enable);
        confirm();
        // the router is dual-band, a guest network on each chip: both are turned on
        waitForRouter("m_ssid_enable", "1");
        waitForRouter("m_ssid_enable_5G", "1");
        // the screen closes two seconds after the router took it
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return first.getActivity().isFinishing();
        });
        // and is destroyed, its countdown listener with it
        screenController.pause().stop().destroy();
        return entry;
    }

    @Test
    public void guestWifiTurnedOnThenGivenATimeLimit() {
        // opened again from its entry; its security row is reported while the access-point
        // list refills (the guest entries not yet back), as the spinner does at its next layout
        GuestWifiSettingsFragment screen = reopenedAfterTurningOn();
        waitUntil(() -> guestOn(0));
        List<BackendAccessPointInfo> aps = backend.accessPointList.getValue();
        backend.accessPointList.setValue(new ArrayList<>());
        Spinner security = screen.mSpinnerSecurity;
        security.getOnItemSelectedListener().onItemSelected(security, security.getSelectedView(),
                security.getSelectedItemPosition(), security.getSelectedItemId());
        backend.accessPointList.setValue(aps);
        // a password too short is refused: the screen says so and keeps Save off
        EditText password = screen.getView().findViewById(R.id.et_password);
        TextView rule = screen.getView().findViewById(R.id.password_check_label);
        password.setText("guest");
        assertTrue(rule.isShown());
        assertFalse(shadowOf(screenController.get()).getOptionsMenu().findItem(R.id.action_save).isEnabled());
        password.setText("guest1234");
        assertFalse(rule.isShown());
        // its show-password toggle shows the password as typed
        AppRun.tap(screen.getView().findViewById(R.id.toggle_hide_guest_password));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        // the 5 GHz guest network shows with its own name, which is changed
        EditText ssid5g = screen.getView().findViewById(R.id.et_ssid_5g);
        assertEquals("StandIn-Guest-5G", ssid5g.getText().toString());
        // each band's limit spinner offers its own chip's limit (MAX_STATION_NUMBER, _5G)
        assertEquals(32, ((Spinner) screen.getView().findViewById(R.id.spinner_max_connection)).getCount());
        assertEquals(16, ((Spinner) screen.getView().findViewById(R.id.spinner_max_connection_5g)).getCount());
        ssid5g.setText("Guest-Fast");

        Spinner time = screen.getView().findViewById(R.id.spinner_access_time_limit);
        time.setSelection(1);
        waitUntil(() -> time.getSelectedItemPosition() == 1);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        confirm();
        waitForRouter("GuestSSIDActiveTime", "4");
        waitForRouter("m_SSID_5G", "Guest-Fast");
        GuestWifiViewModel model = new ViewModelProvider(screen).get(GuestWifiViewModel.class);
        waitUntil(() -> !model.saving.getValue());
        // two seconds after the save the screen reads the router's time left and counts it down
        // (each read of the router starts it again from the time left; the clock may have moved on
        // before it is looked at)
        TextView left = screen.getView().findViewById(R.id.clock_left);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> left.getText().toString().matches("04:00:00|03:59:\\d\\d"));
        String shown = left.getText().toString();
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return left.getText().toString().compareTo(shown) < 0;
        });
        assertEquals("1", RouterStandIn.get("m_ssid_enable_5G"));
        assertEquals("4", RouterStandIn.get("GuestSSIDActiveTime_5G"));
        assertEquals("StandIn-Guest", RouterStandIn.get("m_SSID"));
        // the main network is left as it was
        assertEquals("StandIn-WiFi", RouterStandIn.get("SSID1"));
    }

    /**
     * The router drops the guest network it took: opened again, the screen reads the access points
     * a few times more, as the router may still be settling, then shows the router's guest off.
     */
    @Test
    public void guestWifiTheRouterDroppedShownOffAfterAFewReads() {
        Intent entry = turnedOnAndClosed();
        // the app shows the guest network on, as the router took it; then the router turns it off
        waitUntil(() -> guestOn(0));
        RouterStandIn.put("m_ssid_enable", "0");
        RouterStandIn.put("m_ssid_enable_5G", "0");
        // the screen's reads end (openGuestWifi waits for that), the app no longer expecting it on
        GuestWifiSettingsFragment screen = openGuestWifi(entry);
        waitUntil(() -> "unknown".equals(backend.mGuestWifiStatus.getValue()) && !guestOn(0));
        assertFalse(((Switch) screen.getView().findViewById(R.id.switch_guest_enable)).isChecked());
    }

    /**
     * The 5 GHz guest network renamed on the router after the app read it, before any guest change
     * from the app: the screen, opened, reads the access points again and the app takes the new name.
     */
    @Test
    public void guestWifiRenamedOnTheRouterShownWhenOpened() {
        String title = home.getString(R.string.device_tool_guest_wifi);
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(title));
        AppRun.clickText(home, title);
        Intent entry = AppRun.nextStarted(home);
        waitUntil(() -> backend.accessPointList.getValue() != null && backend.accessPointList.getValue().size() > 1);
        RouterStandIn.put("m_SSID_5G", "Renamed-Guest-5G");
        openGuestWifi(entry);
        waitUntil(() -> backend.accessPointList.getValue().stream().anyMatch(ap -> "Renamed-Guest-5G".equals(ap.mSSID)));
    }

    /** Opened again, the screen asks nothing: its security row's first fill (Open) is no pick. */
    @Test
    public void guestWifiReopenedAsksNothing() {
        reopenedAfterTurningOn();
        String warning = home.getString(R.string.security_none_warning);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && AppRun.screenTexts(dialog.getWindow().getDecorView()).contains(warning)));
    }

    /** Opened again, a new password for the 5 GHz guest network alone is taken and saved. */
    @Test
    public void guestWifi5GPasswordAloneSaved() {
        GuestWifiSettingsFragment screen = reopenedAfterTurningOn();
        ((EditText) screen.getView().findViewById(R.id.et_password_5g)).setText("fast5678");
        assertFalse(screen.getView().findViewById(R.id.password_check_label_5g).isShown());
        assertTrue(shadowOf(screenController.get()).getOptionsMenu().findItem(R.id.action_save).isEnabled());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        confirm();
        // the router keeps the 5 GHz guest password (base64, as sent) under its key with "_5G"
        waitForRouter("m_WPAPSK1_5G", Base64.getEncoder().encodeToString("fast5678".getBytes()));
    }
}
