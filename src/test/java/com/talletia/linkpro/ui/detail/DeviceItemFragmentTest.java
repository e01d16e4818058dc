/*
 * Drives DeviceItemFragment and the screens reached from it (detail, type, parental control and
 * the limit editor) and checks what each action writes to RouterStandIn's keys. open() waits for
 * the local router and makes a LocalDevice with parental control enabled current. It seeds a
 * one-client list holding the phone, then launches the fragment through SubActivity with the
 * phone's MAC and online status. tap() moves from screen to screen: it waits for a view to show,
 * taps it and opens the activity that the tap started. A few tests seed router keys before open()
 * so that the screens read them.
 */
package com.talletia.linkpro.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import device.LocalDevice;
import stubs.router.RouterStandIn;

/** A connected device opened from the devices page, on the router stand-in's client list. */
public class DeviceItemFragmentTest extends CoreTestBase {
    /**
     * The client's address, and also the value that the router's lists and rule strings are
     * checked for.
     */
    private static final String MAC = "AA:BB:CC:00:11:22";

    /**
     * Every test but the Wi-Fi connection-time test starts here. They build on the backend state
     * set below rather than on a real devices-page poll.
     */
    private DeviceItemFragment open() {
        // the app's own find of the router stand-in would replace the device set here
        waitForLocalRouter();
        AppBackend backend = AppBackend.getInstance(app);
        LocalDevice router = new LocalDevice();
        router.features.parentControlEnabled = true;
        backend.deviceState.getValue().currentDevice = router;
        // the client list as the devices page holds it after its poll
        ClientDeviceInfo phone = new ClientDeviceInfo();
        phone.mMAC = MAC;
        phone.mHostName = "Phone";
        phone.mIP = "192.0.2.10";
        backend.clientDeviceList.setValue(new ArrayList<>(Collections.singletonList(phone)));
        backend.clientMacFilterInfo.setValue(new ClientMACFilterInfo());
        // The title "Phone" and the mac_addr extra tie the screen to the single client seeded
        // above.
        Intent intent = SubActivity.getLaunchIntent(app, DeviceItemFragment.class, "Phone");
        intent.putExtra("online_status", "online");
        intent.putExtra("mac_addr", MAC);
        return shown(intent, DeviceItemFragment.class);
    }

    /** The screen that a tap on a view of f starts. */
    private static <T extends Fragment> T tap(Fragment f, int id, Class<T> next) {
        // a row shows once the router has answered the screen's queries
        waitUntil(() -> f.getView().findViewById(id).isShown());
        AppRun.tap(f.getView().findViewById(id));
        // getNextStartedActivity gives the intent that the tap started. shown() opens it and
        // returns its fragment as the class asked for.
        return shown(shadowOf(f.requireActivity()).getNextStartedActivity(), next);
    }

    private static EditText nameField(AlertDialog dialog) {
        return dialog.findViewById(R.id.edit_hostname);
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads the text of the toast's
        // own view with R.id.txt_toast, so a toast without that view throws here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    @Test
    public void renamesTheDevice() {
        DeviceItemFragment f = open();
        // The settings item opens the rename dialog. Idling the main looper lets it show before it
        // is fetched as the latest dialog.
        f.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the dialog starts from the name the router gave
        assertEquals("Phone", nameField(dialog).getText().toString());
        nameField(dialog).setText("Tablet");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hostname key is checked first. The next two waits show that the app reads the new
        // name back from the router rather than keeping the typed text.
        waitUntil(() -> "Tablet".equals(String.valueOf(RouterStandIn.get("hostname"))));
        // the client list read again names it so: the devices tab's list and the device screen
        waitUntil(() -> AppBackend.getInstance(app).clientDeviceList.getValue().stream()
                .anyMatch(client -> "Tablet".equals(client.mHostName)));
        waitUntil(() -> "Tablet".equals(f.mTextViewDeviceName.getText().toString()));
    }

    @Test
    public void anOnlineDeviceOffersRenameOnly() {
        DeviceItemFragment f = open();
        // The window is laid out before its texts are read, so the check for a missing Delete sees
        // the screen as drawn.
        AppRun.layOut(f.requireActivity().getWindow().getDecorView());
        assertFalse(AppRun.screenTexts(f.requireActivity().getWindow().getDecorView()).contains("Delete"));
        AppRun.clickText(f.requireActivity(), "Rename");
        assertEquals("Phone", nameField((AlertDialog) ShadowDialog.getLatestDialog()).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        DeviceItemFragment f = open();
        f.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three spaces count as an empty name. The warning toast must appear and the router's
        // hostname must not become the spaces.
        nameField(dialog).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(f.getString(R.string.device_item_unnamed_warning), latestToast());
        // A hostname key that was never written reads as "null" through String.valueOf, which also
        // passes this check.
        assertNotEquals("   ", String.valueOf(RouterStandIn.get("hostname")));
    }

    @Test
    public void blocksTheDevice() {
        DeviceItemFragment f = open();
        // The filter button asks for confirmation first, so nothing is sent until the dialog's
        // positive button is clicked.
        f.getView().findViewById(R.id.button_add_to_mac_filter).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the router's black list (deny mode) now holds the device
        waitUntil(() -> String.valueOf(RouterStandIn.get("wifi_mac_black_list")).toUpperCase().contains(MAC));
        assertEquals("2", String.valueOf(RouterStandIn.get("ACL_mode")));
    }

    @Test
    public void setsTheDeviceToHighSpeed() {
        DeviceItemFragment item = open();
        // the router says it can prioritise devices, and the poll brings that to the app
        RouterStandIn.put("wifi_attr_support_speed_control", "1");
        AppBackend backend = AppBackend.getInstance(app);
        backend.pollRouterRunningState();
        // The detail screen is opened only once the polled state reports support. Otherwise the
        // device type row may not offer the speed choice.
        waitUntil(() -> "1".equals(backend.routerRunningState.getValue().mSupporSpeedControl));
        DeviceItemDetailFragment detail = tap(item, R.id.textView_device_detail_title, DeviceItemDetailFragment.class);
        DeviceItemTypeFragment type = tap(detail, R.id.layout_device_type, DeviceItemTypeFragment.class);
        AppRun.tap(type.getView().findViewById(R.id.layout_high_speed));
        waitUntil(() -> "1".equals(String.valueOf(RouterStandIn.get("wifi_speed_control_enable"))));
        // The high-speed list holds the MAC followed by a ';'.
        assertEquals(MAC + ";", String.valueOf(RouterStandIn.get("wifi_speed_high_mac_list")));
    }

    @Test
    public void theTypeScreenShowsTheDeviceAsHighSpeed() {
        // the router prioritises this device
        RouterStandIn.put("wifi_attr_support_speed_control", "1");
        RouterStandIn.put("wifi_speed_control_enable", "1");
        RouterStandIn.put("wifi_speed_high_mac_list", MAC);
        DeviceItemFragment item = open();
        AppBackend backend = AppBackend.getInstance(app);
        backend.pollRouterRunningState();
        waitUntil(() -> "1".equals(backend.routerRunningState.getValue().mSupporSpeedControl));
        DeviceItemDetailFragment detail = tap(item, R.id.textView_device_detail_title, DeviceItemDetailFragment.class);
        // The detail screen's type label is checked first, then the type screen's radio buttons.
        waitUntil(() -> detail.getString(R.string.device_type_high_speed).equals(detail.mTvDeviceType.getText().toString()));
        DeviceItemTypeFragment type = tap(detail, R.id.layout_device_type, DeviceItemTypeFragment.class);
        waitUntil(() -> type.mRadioHighSpeed.isChecked());
        // Only one choice may be checked, so Auto must be off while High speed is on.
        assertFalse(type.mRadioAuto.isChecked());
    }

    /** A Wi-Fi client's details, opened from the devices tab, say how long it has been connected. */
    @Test
    public void aWifiClientShowsHowLongItHasBeenConnected() {
        // a router in use, its initial setup done
        RouterStandIn.put("web_wifi_password_init_flag", "1");
        waitForLocalRouter();
        // This test goes through the real home screen and login rather than open(), so the client
        // list comes from the app's own poll.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.logInFromHome(home, "admin");
        AppRun.clickText(home, home.getString(R.string.nv_devices));
        waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Phone"));
        DeviceItemFragment item = fragmentOf(AppRun.openByText(home, "Phone", SubActivity.class), DeviceItemFragment.class);
        DeviceItemDetailFragment detail = tap(item, R.id.textView_device_detail_title, DeviceItemDetailFragment.class);
        // the phone joined the router ten minutes before the start
        waitUntil(() -> detail.mTvConnectionTime.getText().toString().matches("0 h 1\\d min"));
        assertTrue(detail.mConnectionTimeLayout.isShown());
        assertTrue(detail.mOlineTimeLayout.isShown());
        // Both the connection-time and online-time rows must show, and the online time must have
        // text.
        assertFalse(detail.mTvConnectionOnlineTime.getText().toString().isEmpty());
    }

    /** The limit editor's time picker, set and confirmed. */
    private static void pickTime(ParentControlLimitFragment f, int row, int hour, int minute) {
        // The tapped row opens a dialog with the time picker. The hour and minute are set on it
        // and confirmed, and the looper is idled so the editor takes the new time.
        AppRun.tap(f.getView().findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ZTETimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setsAParentalControlSchedule() {
        // The path is device screen, then parental control, then the limit editor through the add
        // button.
        ParentControlFragment control = tap(open(), R.id.textView_parent_control_title, ParentControlFragment.class);
        ParentControlLimitFragment limit = tap(control, R.id.add_parent_control_btn, ParentControlLimitFragment.class);
        ViewGroup days = limit.getView().findViewById(R.id.layout_repeat_days);
        // no day chosen: the editor asks for one and sends nothing
        limit.onOptionsItemSelected(new RoboMenuItem(R.id.complete));
        ShadowLooper.idleMainLooper();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(limit.getString(R.string.limit_limit_policy_repeaet_tips), shadowOf(tip).getMessage().toString());
        // A null rule key proves nothing was sent while no day was chosen.
        assertNull(RouterStandIn.get("child_mac_rule_info"));
        // Monday and Friday, 08:30 to 21:00
        AppRun.tap(days.getChildAt(1));
        AppRun.tap(days.getChildAt(5));
        pickTime(limit, R.id.layout_end_time, 21, 0);
        pickTime(limit, R.id.layout_start_time, 8, 30);
        limit.onOptionsItemSelected(new RoboMenuItem(R.id.complete));
        // The editor's activity finishing marks that the save went through. Only then are the
        // router keys read.
        waitUntil(() -> limit.requireActivity().isFinishing());
        // the device is added to the children, then its rule
        assertEquals(MAC, String.valueOf(RouterStandIn.get("mac")));
        // Day rows 1 and 5 give the week digits "15". The rule is then "+", the start and end
        // times and the enabled flag 1. The MAC entry and each rule end in ';'.
        assertEquals(MAC + ";15+08:30,21:00,1;", String.valueOf(RouterStandIn.get("child_mac_rule_info")));
    }

    @Test
    public void deletesAParentalControlRule() {
        // Two rules for the device: days 15 from 08:30 to 21:00, and day 2 from 10:00 to 11:00.
        RouterStandIn.put("child_mac_rule_info", MAC + ";15+08:30,21:00,1;2+10:00,11:00,1;");
        ParentControlFragment control = tap(open(), R.id.textView_parent_control_title, ParentControlFragment.class);
        waitUntil(() -> control.mRecyclerViewLimit.getAdapter().getItemCount() == 2);
        control.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_select_mode));
        ListView rules = control.getView().findViewById(R.id.listview);
        AppRun.layOut(rules.getRootView());
        // The row at index 1 is the second rule, the day-2 one. Its removal leaves only the first
        // rule in the string below.
        AppRun.tap(rules.getChildAt(1));
        // the list takes the tap once the press has lasted
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.tap(control.getView().findViewById(R.id.ok));
        waitUntil(() -> (MAC + ";15+08:30,21:00,1;").equals(String.valueOf(RouterStandIn.get("child_mac_rule_info"))));
    }

    @Test
    public void selectingAllOfOneRuleRemovesTheDevicesEntry() {
        RouterStandIn.put("child_mac_rule_info", MAC + ";15+08:30,21:00,1;");
        ParentControlFragment control = tap(open(), R.id.textView_parent_control_title, ParentControlFragment.class);
        waitUntil(() -> control.mRecyclerViewLimit.getAdapter().getItemCount() == 1);
        // select mode, then the same menu item selects all
        control.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_select_mode));
        control.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_select_mode));
        AppRun.tap(control.getView().findViewById(R.id.ok));
        // the device leaves the children (its entry goes), rather than keeping an empty rule list
        waitUntil(() -> MAC.equals(String.valueOf(RouterStandIn.get("mac"))));
        // After that removal the rule string must not be left as the bare MAC with an empty rule
        // list.
        assertNotEquals(MAC + ";", String.valueOf(RouterStandIn.get("child_mac_rule_info")));
    }
}
