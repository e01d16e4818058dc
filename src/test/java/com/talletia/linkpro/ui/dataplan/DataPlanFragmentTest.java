package com.talletia.linkpro.ui.dataplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.AccountTestSupport;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.compatible.NotificationDispatcher;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.BoundDeviceFragment;
import com.talletia.linkpro.ui.home.BoundDevicesViewModel;
import com.talletia.linkpro.ui.tool.mobile.AutoModeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Locale;

import settings.SettingsAdapter;
import stubs.cloud.AccountService;
import stubs.cloud.CloudServer;
import stubs.router.RouterStandIn;

/** The data plan as the home page's "my data plan" button opens it, on the router stand-in. */
public class DataPlanFragmentTest extends CoreTestBase {

    /** The position of the settings row with this title. */
    private static int position(Fragment f, int title) {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view_main_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) ((ViewGroup) ((ViewGroup) row(list, i).itemView).getChildAt(0)).getChildAt(0))
                    .getText().toString().equals(f.getString(title))) {
                return i;
            }
        }
        throw new AssertionError("no row " + f.getString(title));
    }

    /** The settings row at this position, as the list binds it. */
    private static SettingsAdapter.ViewHolder row(RecyclerView list, int position) {
        SettingsAdapter.ViewHolder row = (SettingsAdapter.ViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    private static String sent(String key) {
        return String.valueOf(RouterStandIn.get(key));
    }

    private static String summary(Fragment f, int title) {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view_main_list);
        ViewGroup texts = (ViewGroup) ((ViewGroup) row(list, position(f, title)).itemView).getChildAt(0);
        return ((TextView) texts.getChildAt(1)).getText().toString();
    }

    /** Scrolls the list to the row with this title and taps it there, as a person does. */
    private static void choose(Fragment f, int title) {
        ((RecyclerView) f.getView().findViewById(R.id.recycler_view_main_list)).scrollToPosition(position(f, title));
        // the window lays out the list's rows there
        AppRun.layOutWindow(f.getView());
        AppRun.clickText(f.requireActivity(), f.getString(title));
    }

    @Test
    public void setsThePlanAndTheWarningAndShowsTheDataUsed() throws Exception {
        // the dispatcher an earlier test's app made holds that app's notification manager; the
        // phone is on the router's Wi-Fi (the poll that notifies runs only then)
        NotificationDispatcher.instance = null;
        AppRun.pointAtStandIns();
        // this month: 512 MB sent, 1.5 GB received
        RouterStandIn.put("monthly_tx_bytes", String.valueOf(512L << 20));
        RouterStandIn.put("monthly_rx_bytes", String.valueOf(1536L << 20));
        DataPlanFragment f = shown(SubActivity.getLaunchIntent(app, DataPlanFragment.class, "plan"), DataPlanFragment.class);
        TextView used = f.getView().findViewById(R.id.tv_data_used);
        TextView unit = f.getView().findViewById(R.id.tv_data_used_unit);
        waitUntil(() -> "2.0 GB".equals(used.getText() + " " + unit.getText()));

        // the plan switched on by a tap on its switch (the first row)
        RecyclerView list = f.getView().findViewById(R.id.recycler_view_main_list);
        AppRun.tap(((ViewGroup) list.getChildAt(0)).getChildAt(1));
        waitUntil(() -> "1".equals(sent("data_volume_limit_switch")));
        // the default plan: 50 GB (in the router's megabytes), warning at 80 %, cleared on the 1st
        assertEquals("51200_1", sent("data_volume_limit_size"));
        assertEquals("80", sent("data_volume_alert_percent"));
        assertEquals("1", sent("traffic_clear_date"));
        // read back from the router (the screen waits for it), the limit row shows it
        DataPlanViewModel model = new ViewModelProvider(f).get(DataPlanViewModel.class);
        waitUntil(() -> !model.loadingState.getValue()
                && "50.0 GB".equals(summary(f, R.string.data_plan_data_limit_size_title)));

        // the limit: a value left empty changes nothing, then 2 GB
        choose(f, R.string.data_plan_data_limit_size_title);
        AlertDialog dialog = AppRun.showingDialogWith(R.id.custom_value_edit);
        EditText value = dialog.findViewById(R.id.custom_value_edit);
        value.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("51200_1", sent("data_volume_limit_size"));
        choose(f, R.string.data_plan_data_limit_size_title);
        dialog = AppRun.showingDialogWith(R.id.custom_value_edit);
        ((EditText) dialog.findViewById(R.id.custom_value_edit)).setText("2");
        ((Spinner) dialog.findViewById(R.id.custom_value_unit)).setSelection(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2048_1".equals(sent("data_volume_limit_size")));
        waitUntil(() -> "2.0 GB".equals(summary(f, R.string.data_plan_data_limit_size_title)));

        // the warning threshold, dragged to 90 %
        choose(f, R.string.main_menu_item_data_warning);
        DataWarningSettingFragment warning = shown(shadowOf(f.requireActivity()).getNextStartedActivity(), DataWarningSettingFragment.class);
        SeekBar seek = warning.getView().findViewById(R.id.alert_perc_seek_bar);
        warning.onStartTrackingTouch(seek);
        seek.setProgress(90);
        warning.onStopTrackingTouch(seek);
        waitUntil(() -> "90".equals(sent("data_volume_alert_percent")));

        // with the plan on, the poll posts the data used of the plan; a tap opens the data plan
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // (a poll that ran before the plan reached the router posts the old total; the next one the new)
        String text = app.getString(R.string.notification_data_usage_content, "2.0GB / 2.0GB");
        waitUntil(() -> notifications.getNotification(NotificationDispatcher.notificationIds[11]) != null
                && text.equals(String.valueOf(notifications.getNotification(NotificationDispatcher.notificationIds[11])
                        .extras.getCharSequence(Notification.EXTRA_TEXT))));
        Notification plan = notifications.getNotification(NotificationDispatcher.notificationIds[11]);
        shown(shadowOf(plan.contentIntent).getSavedIntent(), DataPlanFragment.class);
    }

    @Test
    public void showsTodaysUseFromTheRoutersDailyTraffic() throws Exception {
        // today's connection: 3 MB received, 1 MB sent (this month: 5 MB)
        RouterStandIn.put("realtime_rx_bytes", String.valueOf(3L << 20));
        RouterStandIn.put("realtime_tx_bytes", String.valueOf(1L << 20));
        DataPlanFragment f = shown(SubActivity.getLaunchIntent(app, DataPlanFragment.class, "plan"), DataPlanFragment.class);
        TextView today = f.getView().findViewById(R.id.tv_data_today_used);
        TextView unit = f.getView().findViewById(R.id.tv_data_today_used_unit);
        waitUntil(() -> "4.0 MB".equals(today.getText() + " " + unit.getText()));
    }

    /** The auto mode screen opens, and a tap on its switch asks for confirmation first. */
    @Test
    public void autoModeShowsAndItsSwitchAsksFirst() throws Exception {
        AutoModeFragment f = shown(SubActivity.getLaunchIntent(app, AutoModeFragment.class, "auto"), AutoModeFragment.class);
        assertTrue(f.getView().isShown());
        AppRun.tap(f.getView().findViewById(R.id.auto_mode_switch));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(f.getString(R.string.auto_mode_open_attention), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void monthlyPlanLimitDialogOpensInTheRoutersUnitAndSendsTheNewLimit() throws Exception {
        // a 50 GB plan on the router (in its megabytes)
        RouterStandIn.put("data_volume_limit_switch", "1");
        RouterStandIn.put("data_volume_limit_size", "51200_1");
        RouterStandIn.put("data_volume_limit_unit", "data");
        DataPlanFragmentMonth f = shown(SubActivity.getLaunchIntent(app, DataPlanFragmentMonth.class, "plan"), DataPlanFragmentMonth.class);
        waitUntil(() -> "50.0 GB".equals(summary(f, R.string.app_plan_data_limit_size_gx)));

        choose(f, R.string.app_plan_data_limit_size_gx);
        AlertDialog dialog = AppRun.showingDialogWith(R.id.server_factor);
        EditText size = dialog.findViewById(R.id.data_size);
        assertEquals("50.0", size.getText().toString());
        assertEquals("GB", ((Spinner) dialog.findViewById(R.id.server_factor)).getSelectedItem());
        size.setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "3072_1".equals(sent("data_volume_limit_size")));
    }

    @Test
    public void monthlyPlanLimitTakesADecimalCommaTypedInTheDevicesLocale() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // a 1.5 GB plan on the router (in its megabytes)
            RouterStandIn.put("data_volume_limit_switch", "1");
            RouterStandIn.put("data_volume_limit_size", "1536_1");
            RouterStandIn.put("data_volume_limit_unit", "data");
            DataPlanFragmentMonth f = shown(SubActivity.getLaunchIntent(app, DataPlanFragmentMonth.class, "plan"), DataPlanFragmentMonth.class);
            waitUntil(() -> "1,5 GB".equals(summary(f, R.string.app_plan_data_limit_size_gx)));

            choose(f, R.string.app_plan_data_limit_size_gx);
            AlertDialog dialog = AppRun.showingDialogWith(R.id.server_factor);
            EditText size = dialog.findViewById(R.id.data_size);
            assertEquals("1,5", size.getText().toString());
            size.setText("2,5");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> "2560_1".equals(sent("data_volume_limit_size")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The data warning switched on stays on when the account's bound devices list is read again. */
    @Test
    public void theBoundDevicesListLeavesTheDataWarningOn() throws Exception {
        // signed in to an account on the cloud stand-in
        ZteAccountManager.authUrl = CloudServer.authUrl();
        String phone = "+86" + (100000000L + (long) (Math.random() * 800000000L));
        IAuthAPI auth = ZteAccountManager.getInstance(app).getAuthAPI();
        AccountTestSupport.await((IGeneralListener<Void> l) -> auth.requestRegisterCode(phone, l));
        AccountTestSupport.await((IGeneralListener<User> l) ->
                auth.signupForMobile(phone, "Ann", AccountService.codeFor(phone), "abc12!", "86", l));
        AccountTestSupport.await((IGeneralListener<User> l) -> auth.signin(phone, "abc12!", l));
        ZteAccountManager.getInstance(app).updateLoginStatus(true);
        waitForLocalRouter();

        DataWarningSettingFragment warning = shown(SubActivity.getLaunchIntent(app, DataWarningSettingFragment.class, "warning"), DataWarningSettingFragment.class);
        Switch warningSwitch = warning.getView().findViewById(R.id.switch_data_warning);
        AppRun.tap(warningSwitch);
        assertTrue(warningSwitch.isChecked());
        // the account's bound devices, read again as the list opens
        BoundDeviceFragment bound = shown(SubActivity.getLaunchIntent(app, BoundDeviceFragment.class, "bound"), BoundDeviceFragment.class);
        BoundDevicesViewModel model = new ViewModelProvider(bound).get(BoundDevicesViewModel.class);
        waitUntil(() -> Boolean.FALSE.equals(model.unbinding.getValue()));
        assertTrue(warningSwitch.isChecked());
    }
}
