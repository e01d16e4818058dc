package com.talletia.linkpro.ui.update;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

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

    @Test
    public void checksThenStartsTheOfferedPackage() {
        View root = open(FirmwareUpdateFragment.class);
        // opening the screen asks the router to check
        waitUntil(() -> "check".equals(sent("select_op")));
        // the router's check finds an optional package, the poll brings it; the button then
        // asks to confirm it
        RouterStandIn.put("dm_update_status", "UPDATE_CHECK_OPTIONAL_PACKAGE");
        waitUntil(() -> AppBackend.getInstance(app).updateStatusCode.getValue()
                == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE);
        root.findViewById(R.id.button_bottom).performClick();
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
