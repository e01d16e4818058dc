package com.talletia.linkpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.login.LoginWithPhoneActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.BindDeviceActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import device.LocalDevice;
import device.RemoteDevice;
import stubs.cloud.AccountService;
import stubs.cloud.CloudServer;
import stubs.cloud.RemoteManagementService;
import stubs.router.RouterStandIn;

/**
 * From the app's start, logged in to the router: signing in to the account from the mine tab,
 * binding the router from the mine tab's remote control entry, seeing it in the bound list; then,
 * off the router's Wi-Fi, managing it through the remote-management service.
 */
@RunWith(RobolectricTestRunner.class)
public class BindRouterTest {

    @After
    public void stopMonitor() {
        AppRun.stopMonitor();
    }

    @Test
    public void signInFromMineTabAndBindTheRouter() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String remoteBase = RemoteManagementService.start();
        RemoteManagementService.reset();
        app.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("REMOTE_SERVER_URL", remoteBase).commit();
        ZteAccountManager.authUrl = CloudServer.authUrl();
        HomeActivity home = ToolsRun.loggedInHome();
        AppBackend backend = AppBackend.getInstance(app);
        // an account made as the phone sign-up screen makes it
        String phone = String.valueOf(100000000L + (long) (Math.random() * 800000000L));
        IAuthAPI auth = ZteAccountManager.getInstance(app).getAuthAPI();
        AccountTestSupport.await((com.talletia.iot.IGeneralListener<Void> l) -> auth.requestRegisterCode("+86" + phone, l));
        String code = AccountService.codeFor("+86" + phone);
        AccountTestSupport.await((com.talletia.iot.IGeneralListener<User> l) ->
                auth.signupForMobile("+86" + phone, "Ann", code, "abc12!", "86", l));

        // the mine tab's header opens the account screens; sign in there
        home.findViewById(R.id.nv_account).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_account_no_login).performClick();
        WelComeActivity welcome = AppRun.next(home, WelComeActivity.class);
        LoginMainActivity main = AppRun.next(welcome, LoginMainActivity.class);
        main.findViewById(R.id.login_button).performClick();
        LoginWithPhoneActivity login = AppRun.next(main, LoginWithPhoneActivity.class);
        AccountTestSupport.type(login, R.id.login_username, phone);
        AccountTestSupport.type(login, R.id.login_pwd, "abc12!");
        AccountTestSupport.tap(login, R.id.login_btn);
        AccountTestSupport.waitForToast(app.getString(R.string.tip_login_success));

        // the mine tab's remote control entry offers the local router to bind, once the app has
        // read it logged in
        CoreTestBase.waitUntil(() -> backend.deviceState.getValue().currentDevice instanceof LocalDevice
                && ((LocalDevice) backend.deviceState.getValue().currentDevice).loginOk);
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(app.getString(R.string.action_remote_control)));
        AppRun.clickText(home, app.getString(R.string.action_remote_control));
        SubActivity remote = AppRun.next(home, SubActivity.class);
        CoreTestBase.waitUntil(() -> remote.findViewById(R.id.to_bind_device_action) != null);
        remote.findViewById(R.id.to_bind_device_action).performClick();
        BindDeviceActivity bind = AppRun.next(remote, BindDeviceActivity.class);
        CoreTestBase.waitUntil(() -> bind.findViewById(R.id.button_bind).isEnabled());
        bind.findViewById(R.id.button_bind).performClick();
        CoreTestBase.waitUntil(() -> AppRun.showingDialogWith(R.id.device_name) != null);
        String model = String.valueOf(RouterStandIn.get("model_name"));
        // the success toast (the app's own toast view) names the router
        assertEquals(app.getString(R.string.bind_success_tips, model), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.txt_toast)).getText().toString());
        // the name typed as a person types: after the list the bind fetched, and past the app's
        // half second between list requests (the rename fetches the list again)
        CoreTestBase.waitUntil(() -> !backend.deviceState.getValue().remoteDevices.isEmpty()
                && System.currentTimeMillis() - backend.lastRemoteRequestTime > 500);
        ((EditText) AppRun.showingDialogWith(R.id.device_name).findViewById(R.id.device_name)).setText("Home router");
        AppRun.showingDialogWith(R.id.device_name).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        // the remote control screen lists the router under the name given; the unit carries the
        // router's model and MAC
        CoreTestBase.waitUntil(() -> !backend.deviceState.getValue().remoteDevices.isEmpty()
                && "Home router".equals(backend.deviceState.getValue().remoteDevices.get(0).name));
        RemoteDevice bound = backend.deviceState.getValue().remoteDevices.get(0);
        assertEquals(RouterStandIn.get("fsn_no_get"), bound.serialNumber);
        assertEquals(RouterStandIn.get("mac_address"), bound.mac);
        // under the name the router's own MAC is kept, which the switch back from the unit to the
        // router compares ("same hardware")
        assertEquals(backend.deviceState.getValue().localDevice.mac, bound.mac);
        assertTrue(AppRun.screenTexts(remote.getWindow().getDecorView()).contains("Home router"));
        // its row names it by its serial; a rename from the list reaches the unit
        assertTrue(AppRun.screenTexts(remote.getWindow().getDecorView()).contains("SN: " + bound.serialNumber));
        CoreTestBase.waitUntil(() -> System.currentTimeMillis() - backend.lastRemoteRequestTime > 500);
        AppRun.clickText(remote, app.getString(R.string.device_rename_title));
        ((EditText) AppRun.showingDialogWith(R.id.editName).findViewById(R.id.editName)).setText("Den router");
        AppRun.showingDialogWith(R.id.editName).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CoreTestBase.waitUntil(() -> "Den router".equals(backend.deviceState.getValue().remoteDevices.get(0).name));
        // the remote control screen, opened again, loads the bound list itself: the unit there
        // carries the router's model too
        AppRun.clickText(home, app.getString(R.string.action_remote_control));
        AppRun.next(home, SubActivity.class);
        CoreTestBase.waitUntil(() -> backend.deviceState.getValue().remoteDevices.get(0) != bound);
        assertEquals(model, backend.deviceState.getValue().remoteDevices.get(0).deviceModel);

        // off the router's Wi-Fi the router is out of reach: once its reads have failed in a row
        // (the app reads it every other 5 s tick) the app manages the bound unit instead, which the
        // home page's device spinner shows
        String unit = bound.deviceId;
        // the unit's restart schedule: on, monthly, day 15, 03:30
        RemoteManagementService.put(unit, "Device.REBOOTSCHEDULE.enable", "1");
        RemoteManagementService.put(unit, "Device.REBOOTSCHEDULE.restart_rule", "2");
        RemoteManagementService.put(unit, "Device.REBOOTSCHEDULE.days", "15");
        RemoteManagementService.put(unit, "Device.REBOOTSCHEDULE.reboot_hour", "3");
        RemoteManagementService.put(unit, "Device.REBOOTSCHEDULE.reboot_min", "30");
        // its lights off from 23:20 to 06:50; it sleeps at 23:10 and wakes at 06:40
        RemoteManagementService.put(unit, "night_mode_switch", "1");
        RemoteManagementService.put(unit, "night_mode_start_time", "23:20");
        RemoteManagementService.put(unit, "night_mode_end_time", "06:50");
        RemoteManagementService.put(unit, "Device.SLEEP.web_sleep_switch", "1");
        RemoteManagementService.put(unit, "Device.SLEEP.web_sleep_time", "23:10");
        RemoteManagementService.put(unit, "Device.SLEEP.web_wake_time", "06:40");
        app.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:1").commit();
        AppRun.leaveWifi();
        AppRun.waitUntil(90000, () -> {
            AppRun.runStartedMonitor();
            return backend.deviceState.getValue().currentDevice instanceof RemoteDevice;
        });
        home.findViewById(R.id.nv_router).performClick();
        CoreTestBase.waitUntil(() -> {
            Spinner devices = home.findViewById(R.id.spinner_device_list);
            return devices != null && devices.getSelectedItem() == backend.deviceState.getValue().currentDevice;
        });
        assertEquals("Den router", backend.deviceState.getValue().currentDevice.name);
        // the auto restart tool, opened from the tools tab once the app has read the unit, shows
        // the schedule the unit holds
        CoreTestBase.waitUntil(() -> backend.remoteRouterInfo.getValue() != null);
        android.app.Activity restart = ToolsRun.openFromToolsTab(home, R.string.device_tool_auto_restart).requireActivity();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(restart.getWindow().getDecorView()).contains(app.getString(R.string.auto_restart_month_mode)));
        assertTrue(AppRun.screenTexts(restart.getWindow().getDecorView()).containsAll(java.util.List.of("15", "03:30")));
        // the tools tab's lights row shows the unit's lights, and always-on reaches the unit
        android.app.Activity lights = ToolsRun.openFromToolsTab(home, R.string.device_tool_indicate_light).requireActivity();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(lights.getWindow().getDecorView()).containsAll(java.util.List.of("23:20", "06:50")));
        AppRun.clickText(lights, app.getString(R.string.indicate_light_mode_always_on));
        CoreTestBase.waitUntil(() -> "0".equals(RemoteManagementService.get(unit, "night_mode_switch")));
        assertEquals("SET_DEVICE_LED", RemoteManagementService.get(unit, "last_goformId"));
        // a unit that marks its lights "-1" has none to offer; its sleep row shows its times
        RemoteManagementService.put(unit, "night_mode_switch", "-1");
        android.app.Activity sleep = ToolsRun.openFromToolsTab(home, R.string.device_tool_sleep_wake).requireActivity();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(sleep.getWindow().getDecorView()).containsAll(java.util.List.of("23:10", "06:40")));
        // a sleep time picked on its sleep row reaches the unit; the screen shows it once the save's
        // read of the unit is back, and when opened again
        AppRun.clickText(sleep, app.getString(R.string.TS_open_open));
        AlertDialog picker = AppRun.showingDialogWith(R.id.tp_time);
        ((ZTETimePicker) picker.findViewById(R.id.tp_time)).setCurrentHour(1);
        ((ZTETimePicker) picker.findViewById(R.id.tp_time)).setCurrentMinute(10);
        AppRun.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        CoreTestBase.waitUntil(() -> "01:10".equals(RemoteManagementService.get(unit, "closeTime"))
                && !backend.isUpdatingLiveData.getValue());
        assertEquals("SAVE_TSW", RemoteManagementService.get(unit, "last_goformId"));
        assertTrue(AppRun.screenTexts(sleep.getWindow().getDecorView()).containsAll(java.util.List.of("01:10", "06:40")));
        android.app.Activity sleepAgain = ToolsRun.openFromToolsTab(home, R.string.device_tool_sleep_wake).requireActivity();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(sleepAgain.getWindow().getDecorView()).containsAll(java.util.List.of("01:10", "06:40")));
        // the sleep screen has read the unit again; the remote control screen reads the bound
        // list, and the tools tab, its rows built anew on that, leaves the lights out
        home.findViewById(R.id.nv_account).performClick();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(app.getString(R.string.action_remote_control)));
        AppRun.clickText(home, app.getString(R.string.action_remote_control));
        AppRun.next(home, SubActivity.class);
        AppRun.clickText(home, app.getString(R.string.nv_tools));
        CoreTestBase.waitUntil(() -> {
            AppRun.layOut(home.getWindow().getDecorView());
            java.util.List<String> rows = AppRun.screenTexts(home.findViewById(R.id.recyclerViewToolList));
            return rows.contains(app.getString(R.string.device_tool_sleep_wake))
                    && !rows.contains(app.getString(R.string.device_tool_indicate_light));
        });
        // More tools for the unit lists its tools and nothing loose
        MoreToolsActivity more = ToolsRun.moreTools(home);
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(more.getWindow().getDecorView()).contains(app.getString(R.string.more_tools_wifi)));
        assertFalse(AppRun.screenTexts(more.getWindow().getDecorView()).contains("0"));
        // on mobile data, an unbind from the list reaches the unit: the list read again no longer holds it
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        home.findViewById(R.id.nv_account).performClick();
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(app.getString(R.string.action_remote_control)));
        AppRun.clickText(home, app.getString(R.string.action_remote_control));
        SubActivity list = AppRun.next(home, SubActivity.class);
        CoreTestBase.waitUntil(() -> AppRun.screenTexts(list.getWindow().getDecorView()).contains(app.getString(R.string.unbind_device))
                && System.currentTimeMillis() - backend.lastRemoteRequestTime > 500);
        // the screen reads the bound list as it opens (three reads), and each reply sets the list's
        // adapter again, which drops the rows and a click still queued on one: a tap lost so is
        // made again, until the question shows
        Supplier<AlertDialog> question = () -> {
            AlertDialog shown = AppRun.showingDialogWith(android.R.id.message);
            return shown != null && AppRun.screenTexts(shown.getWindow().getDecorView())
                    .contains(app.getString(R.string.device_remove_details)) ? shown : null;
        };
        CoreTestBase.waitUntil(() -> {
            if (question.get() == null) {
                AppRun.clickText(list, app.getString(R.string.unbind_device));
            }
            return question.get() != null;
        });
        question.get().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CoreTestBase.waitUntil(() -> backend.deviceState.getValue().remoteDevices.isEmpty());
    }
}
