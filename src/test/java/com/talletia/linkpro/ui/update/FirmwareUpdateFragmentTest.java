package com.talletia.linkpro.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.SubActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** Firmware update as the tools list opens it: check, start the offered package, auto update. */
public class FirmwareUpdateFragmentTest extends CoreTestBase {

    private View open(Class<? extends Fragment> cls) {
        Intent intent = SubActivity.getLaunchIntent(app, cls, "update");
        return shown(intent, cls).getView();
    }

    private static String sent(String key) {
        return String.valueOf(RouterStandIn.get(key));
    }

    private RouterRunningStateInfo.UpdateStatusCode status() {
        return AppBackend.getInstance(app).updateStatusCode.getValue();
    }

    @Test
    public void checksThenStartsTheOfferedPackage() {
        // the router offers a package, found by an earlier check
        RouterStandIn.put("dm_update_status", "UPDATE_CHECK_OPTIONAL_PACKAGE");
        RouterStandIn.put("versionCode", "V2.0");
        RouterStandIn.put("versionDescription", "Security fixes");
        waitUntil(() -> status() == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE);
        View root = open(FirmwareUpdateFragment.class);
        // opening the screen asks the router to check again; while it checks, the old result waits
        waitUntil(() -> "check".equals(sent("select_op")));
        waitUntil(() -> status() == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING);
        // the check finds the package; the screen shows its version and description, and the
        // button then asks to confirm it
        RouterStandIn.put("dm_update_status", "UPDATE_CHECK_OPTIONAL_PACKAGE");
        TextView version = root.findViewById(R.id.text_view_new_version);
        waitUntil(() -> "V2.0".equals(version.getText().toString()));
        assertEquals("Security fixes", ((TextView) root.findViewById(R.id.text_view_new_version_desc)).getText().toString());
        // only the offer's state shows: not "up to date", not "timed out"
        assertFalse(root.findViewById(R.id.text_view_already_latest_title).isShown());
        assertFalse(root.findViewById(R.id.text_view_checking_timeout).isShown());
        AppRun.tap(root.findViewById(R.id.button_bottom));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "1".equals(sent("select_op")));
    }

    @Test
    public void theAutoUpdateSwitchGoesToTheRouter() {
        View root = open(AutoUpdateFragment.class);
        Switch auto = root.findViewById(R.id.switch_auto_upgrade);
        auto.setChecked(!auto.isChecked());
        String mode = auto.isChecked() ? "1" : "0";
        waitUntil(() -> mode.equals(sent("UpgMode")));
    }
}
