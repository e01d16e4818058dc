package com.talletia.linkpro.ui.tool.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
 * APN profiles: one added from the list's add item, edited, deleted from its edit screen; an APN
 * field left empty is refused.
 */
public class ApnProfilesTest extends RouterScreenTest {

    @Before
    public void routerWithOneProfile() {
        RouterStandIn.put("apn_mode", "manual");
        RouterStandIn.put("APN_config0", "Default($)internet($)none($)($)($)IPv4");
        RouterStandIn.put("ipv6_APN_config0", "Default($)($)none($)($)($)IPv4");
        RouterStandIn.put("Current_index", "0");
        RouterStandIn.put("m_profile_name", "Default");
        RouterStandIn.put("pdp_type", "IPv4");
        RouterStandIn.put("apn_attr_max_apn_size", "10");
        RouterStandIn.put("apn_attr_default_apn_size", "1");
        RouterStandIn.put("apn_profile_name_max_length", "32");
        RouterStandIn.put("pppd_attr_ipv6_support", "ipv4v6");
        RouterStandIn.put("apn_attr_forbidden_auto_apn", "0");
    }

    private ApnSettingsFragment openList() {
        ApnSettingsFragment list = open(ApnSettingsFragment.class, "APN");
        waitUntil(() -> field(list, "mApnAdapter") != null && ((android.widget.BaseAdapter) field(list, "mApnAdapter")).getCount() >= 1 && (int) field(list, "mMaxApnSize") > 0);
        return list;
    }

    /** The create/edit screen the list starts, opened from the intent it starts. */
    private CreateAndEditApnFragment next() {
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return (CreateAndEditApnFragment) fragment;
    }

    private void type(ViewGroup row, String text) {
        click(row);
        AlertDialog dialog = (AlertDialog) latestDialog();
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        field.setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private CreateAndEditApnFragment addWork(ApnSettingsFragment list) {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.add_apn));
        CreateAndEditApnFragment create = next();
        waitUntil(() -> field(create, "mApnProfileInfo") != null);
        type(create.mRelativeLayoutProfile, "Work");
        type(create.mRelativeLayoutApn, "work.apn");
        return create;
    }

    @Test
    public void profileAddedEditedAndDeleted() {
        ApnSettingsFragment list = openList();
        CreateAndEditApnFragment create = addWork(list);
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_apn));
        waitUntil(() -> String.valueOf(RouterStandIn.get("APN_config1")).startsWith("Work($)work.apn"));

        list.onResume();
        waitUntil(() -> ((android.widget.BaseAdapter) field(list, "mApnAdapter")).getCount() == 2);

        Intent edit = new Intent(context, SubActivity.class)
                .putExtra("fragment", CreateAndEditApnFragment.class.getName())
                .putExtra("title", "Work").putExtra("type", "edit_apn")
                .putExtra("itemid", 1).putExtra("checkid", 0).putExtra("defaultapnsize", 1);
        CreateAndEditApnFragment editor = (CreateAndEditApnFragment) Robolectric
                .buildActivity(SubActivity.class, edit).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitUntil(() -> field(editor, "mApnProfileInfo") != null);
        type(editor.mRelativeLayoutApn, "office.apn");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_apn));
        waitUntil(() -> String.valueOf(RouterStandIn.get("APN_config1")).startsWith("Work($)office.apn"));

        click(editor.mButtonDEleteApn);
        AlertDialog confirm = (AlertDialog) latestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "".equals(RouterStandIn.get("APN_config1")));
        assertTrue(String.valueOf(RouterStandIn.get("APN_config0")).startsWith("Default($)"));
    }

    @Test
    public void emptyApnIsRefused() {
        ApnSettingsFragment list = openList();
        CreateAndEditApnFragment create = addWork(list);
        type(create.mRelativeLayoutApn, "");
        AlertDialog apnDialog = (AlertDialog) latestDialog();
        assertTrue(apnDialog.isShowing());
        assertEquals("work.apn", create.mTextViewApnValue.getText().toString());
    }
}
