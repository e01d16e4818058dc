package com.talletia.linkpro.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.ui.SubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import device.LocalDevice;
import stubs.router.RouterStandIn;

/** A connected device opened from the devices page, on the router stand-in's client list. */
public class DeviceItemFragmentTest extends CoreTestBase {
    private static final String MAC = "AA:BB:CC:00:11:22";

    private DeviceItemFragment open() {
        AppBackend backend = AppBackend.getInstance(app);
        backend.deviceState.getValue().currentDevice = new LocalDevice();
        // the client list as the devices page holds it after its poll
        ClientDeviceInfo phone = new ClientDeviceInfo();
        phone.mMAC = MAC;
        phone.mHostName = "Phone";
        phone.mIP = "192.0.2.10";
        backend.clientDeviceList.setValue(new ArrayList<>(Collections.singletonList(phone)));
        backend.clientMacFilterInfo.setValue(new ClientMACFilterInfo());
        Intent intent = SubActivity.getLaunchIntent(app, DeviceItemFragment.class, "Phone");
        intent.putExtra("online_status", "online");
        intent.putExtra("mac_addr", MAC);
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceItemFragment) {
                return (DeviceItemFragment) f;
            }
        }
        throw new AssertionError("device not shown");
    }

    private static EditText nameField(AlertDialog dialog) {
        return dialog.findViewById(R.id.edit_hostname);
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    @Test
    public void renamesTheDevice() {
        DeviceItemFragment f = open();
        f.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the dialog starts from the name the router gave
        assertEquals("Phone", nameField(dialog).getText().toString());
        nameField(dialog).setText("Tablet");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Tablet".equals(String.valueOf(RouterStandIn.get("hostname"))));
    }

    @Test
    public void anEmptyNameIsRefused() {
        DeviceItemFragment f = open();
        f.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        nameField(dialog).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(f.getString(R.string.device_item_unnamed_warning), latestToast());
        assertNotEquals("   ", String.valueOf(RouterStandIn.get("hostname")));
    }

    @Test
    public void blocksTheDevice() {
        DeviceItemFragment f = open();
        f.getView().findViewById(R.id.button_add_to_mac_filter).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the router's black list (deny mode) now holds the device
        waitUntil(() -> String.valueOf(RouterStandIn.get("wifi_mac_black_list")).toUpperCase().contains(MAC));
        assertEquals("2", String.valueOf(RouterStandIn.get("ACL_mode")));
    }
}
