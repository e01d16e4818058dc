package com.talletia.linkpro.ui.tool.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * APN profiles: one added from the list's add item, edited from its row, deleted from its edit
 * screen; one selected as the default (refused while the mobile data is connected); an APN field
 * left empty is refused.
 */
public class ApnProfilesTest extends RouterScreenTest {

    @Before
    public void routerWithOneProfile() {
        // Slot 0 (plus its ipv6_ twin) with Current_index 0 makes Default the selected profile;
        // tests that need more rows put slots 1 and 2 before opening the list.
        RouterStandIn.put("apn_mode", "manual");
        RouterStandIn.put("APN_config0", "Default($)internet($)none($)($)($)IP");
        RouterStandIn.put("ipv6_APN_config0", "Default($)($)none($)($)($)IP");
        RouterStandIn.put("Current_index", "0");
        RouterStandIn.put("m_profile_name", "Default");
        RouterStandIn.put("pdp_type", "IP");
    }

    private ApnSettingsFragment openList() {
        ApnSettingsFragment list = open(ApnSettingsFragment.class, "APN");
        // The list loads from the router after it opens, so this waits for an adapter holding at
        // least the Default row and a positive mMaxApnSize before any add or row tap.
        waitUntil(() -> field(list, "mApnAdapter") != null && ((android.widget.BaseAdapter) field(list, "mApnAdapter")).getCount() >= 1 && (int) field(list, "mMaxApnSize") > 0);
        return list;
    }

    /** The create/edit screen the list starts, opened from the intent it starts. */
    private CreateAndEditApnFragment next() {
        // getNextStartedActivity takes the intent off the application's record, so each call
        // consumes one start and must follow the action that caused it; idling then lets the built
        // activity attach its fragment and run its posted work.
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The cast holds only when the started intent names the create/edit fragment for
        // fl_content.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return (CreateAndEditApnFragment) fragment;
    }

    /**
     * Each row opens an AlertDialog whose custom view holds the EditText as its first child;
     * setting its text and pressing the positive button is what a person's typing and OK do.
     */
    private void type(ViewGroup row, String text) {
        AppRun.tap(row);
        AlertDialog dialog = (AlertDialog) latestDialog();
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        field.setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Waits for mApnProfileInfo so the typed name and APN land in a loaded profile; nothing is
     * saved, leaving the caller to save or to test a refusal.
     */
    private CreateAndEditApnFragment addWork(ApnSettingsFragment list) {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_apn));
        CreateAndEditApnFragment create = next();
        waitUntil(() -> field(create, "mApnProfileInfo") != null);
        type(create.mRelativeLayoutProfile, "Work");
        type(create.mRelativeLayoutApn, "work.apn");
        return create;
    }

    /** Taps the list's row pos where it is drawn: its name and APN open the edit screen. */
    private CreateAndEditApnFragment tapRow(ApnSettingsFragment list, int pos) {
        // Idling first lets the ListView lay out its children; getChildAt counts only drawn
        // children, so pos matches a profile index only while every row fits, as the three rows
        // here do.
        ShadowLooper.idleMainLooper();
        AppRun.tap(list.mListView.getChildAt(pos).findViewById(R.id.iconify_and_biaoti));
        CreateAndEditApnFragment editor = next();
        waitUntil(() -> field(editor, "mApnProfileInfo") != null);
        return editor;
    }

    private static int rows(ApnSettingsFragment list) {
        return ((android.widget.BaseAdapter) field(list, "mApnAdapter")).getCount();
    }

    @Test
    public void profileAddedEditedAndDeleted() {
        ApnSettingsFragment list = openList();
        CreateAndEditApnFragment create = addWork(list);
        // With Default in slot 0 the new profile goes to slot 1; its stored value leads with the
        // name, then the APN, and ends with the IP type.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_apn));
        waitUntil(() -> String.valueOf(RouterStandIn.get("APN_config1")).startsWith("Work($)work.apn($)none"));
        assertTrue(String.valueOf(RouterStandIn.get("APN_config1")).endsWith("($)IP"));

        // A fresh list reads the router again, so the saved profile shows as the second row.
        ApnSettingsFragment reopened = openList();
        waitUntil(() -> rows(reopened) == 2);
        // the IPv4 profile's row shows its APN
        android.widget.BaseAdapter adapter = field(reopened, "mApnAdapter");
        // getView builds a row with a throwaway parent, so the row's APN text can be read without
        // drawing it.
        assertEquals("work.apn", ((android.widget.TextView) adapter.getView(1, null, new android.widget.FrameLayout(context))
                .findViewById(R.id.textview_apn)).getText().toString());
        CreateAndEditApnFragment editor = tapRow(reopened, 1);
        assertEquals("work.apn", editor.mTextViewApnValue.getText().toString());
        type(editor.mRelativeLayoutApn, "office.apn");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_apn));
        // Editing keeps slot 1 and the name, changing only the APN.
        waitUntil(() -> String.valueOf(RouterStandIn.get("APN_config1")).startsWith("Work($)office.apn"));

        AppRun.tap(editor.mButtonDEleteApn);
        AlertDialog confirm = (AlertDialog) latestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting empties slot 1 rather than removing the key, and slot 0 keeps Default.
        waitUntil(() -> "".equals(RouterStandIn.get("APN_config1")));
        assertTrue(String.valueOf(RouterStandIn.get("APN_config0")).startsWith("Default($)"));
    }

    /** Three profiles are listed and each opens its own fields from a tap on its row. */
    @Test
    public void eachOfThreeProfilesOpensByTap() {
        RouterStandIn.put("APN_config1", "Work($)work.apn($)none($)($)($)IP");
        RouterStandIn.put("APN_config2", "Home($)home.apn($)none($)($)($)IP");
        ApnSettingsFragment list = openList();
        waitUntil(() -> rows(list) == 3);
        // Expected APNs by row: row 0 is Default's internet, then the two profiles put above in
        // slot order.
        String[] apns = {"internet", "work.apn", "home.apn"};
        for (int pos = 0; pos < 3; pos++) {
            assertEquals(apns[pos], tapRow(list, pos).mTextViewApnValue.getText().toString());
        }
    }

    @Test
    public void profileSelectedOnlyWhileDisconnected() {
        RouterStandIn.put("APN_config1", "Work($)work.apn($)none($)($)($)IP");
        ApnSettingsFragment list = openList();
        waitUntil(() -> rows(list) == 2);
        android.widget.BaseAdapter adapter = field(list, "mApnAdapter");
        android.widget.RadioButton work = adapter.getView(1, null, new android.widget.FrameLayout(context))
                .findViewById(R.id.radiobutton);

        // The stand-in's mobile data is connected: the switch is refused with a hint.
        work.setChecked(true);
        ShadowLooper.idleMainLooper();
        // The refusal leaves Current_index at 0.
        assertEquals(context.getString(R.string.sms_send_disconnect), latestToast());
        assertEquals("0", RouterStandIn.get("Current_index"));

        disconnectMobileData();
        work.setChecked(true);
        // Once disconnected, the same check makes slot 1 current and copies its APN into wan_apn.
        waitForRouter("Current_index", "1");
        assertEquals("work.apn", RouterStandIn.get("wan_apn"));
    }

    @Test
    public void emptyApnIsRefused() {
        ApnSettingsFragment list = openList();
        CreateAndEditApnFragment create = addWork(list);
        // Entering an empty APN into a create screen already holding work.apn.
        type(create.mRelativeLayoutApn, "");
        AlertDialog apnDialog = (AlertDialog) latestDialog();
        // The positive press keeps the dialog open and the shown APN stays the earlier value.
        assertTrue(apnDialog.isShowing());
        assertEquals("work.apn", create.mTextViewApnValue.getText().toString());
    }
}
