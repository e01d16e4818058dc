package com.talletia.linkpro.ui.tool.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.router.RouterStandIn;

/**
 * The SIM PIN: unlocking a SIM that waits for its PIN (a wrong PIN spends an attempt, the right
 * one unlocks), turning the PIN lock on from the PIN settings, which More tools opens only once
 * mobile data is off.
 */
public class SimPinTest extends RouterScreenTest {

    /**
     * ViewModelProvider returns one instance per owner and class, so repeated calls here read the
     * same model.
     */
    private static SimPinViewModel model(Fragment fragment) {
        return new ViewModelProvider(fragment).get(SimPinViewModel.class);
    }

    private AlertDialog openPinDialog(SimUnlockPinFragment fragment) {
        waitUntil(() -> Boolean.TRUE.equals(model(fragment).loadingState.getValue()));
        AppRun.tap(fragment.mBtSimUnlock);
        // The result is unused; the dialog returned comes from showingDialogWith, which finds a
        // shown dialog holding the PIN input view.
        latestDialog();
        return AppRun.showingDialogWith(R.id.edit_sim_pin_input);
    }

    private void submitPin(AlertDialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.edit_sim_pin_input)).setText(pin);
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // A disabled OK would make the click do nothing, and the later waits would time out
        // instead of failing here.
        assertTrue(ok.isEnabled());
        click(ok);
    }

    @Test
    public void wrongPinCountsDownThenTheRightPinUnlocks() {
        // Seeded so the SIM waits for its PIN with the PIN on; with these the dialog opens showing
        // 3 attempts left.
        RouterStandIn.put("modem_main_state", "modem_waitpin");
        RouterStandIn.put("pin_status", "1");
        SimUnlockPinFragment fragment = open(SimUnlockPinFragment.class, "SIM");
        AlertDialog dialog = openPinDialog(fragment);
        TextView attemptsLeft = dialog.findViewById(R.id.text_sim_pin_left);
        assertEquals(context.getString(R.string.sim_pin_left_time, 3), attemptsLeft.getText().toString());

        submitPin(dialog, "0000");
        TextView error = dialog.findViewById(R.id.text_sim_pin_enter_error);
        // The error view turning visible marks that the router's answer was handled, so the count
        // read next is the updated one.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // One wrong PIN lowers the count from 3 to 2.
        assertEquals(context.getString(R.string.sim_pin_left_time, 2), attemptsLeft.getText().toString());
        assertEquals("modem_waitpin", RouterStandIn.get("modem_main_state"));

        submitPin(dialog, "1234");
        waitUntil(() -> !dialog.isShowing());
        assertEquals("modem_init_complete", RouterStandIn.get("modem_main_state"));
        // After the right PIN, pinnumber is back at 3.
        assertEquals("3", RouterStandIn.get("pinnumber"));
    }

    @Test
    public void pinLockTurnedOnAfterAWrongPin() {
        SimPinSettingsFragment fragment = open(SimPinSettingsFragment.class, "SIM PIN");
        waitUntil(() -> Boolean.TRUE.equals(model(fragment).loadingState.getValue()));
        RecyclerView list = fragment.mRecyclerViewMainList;
        AppRun.layOutWindow(list);
        ViewGroup enableRow = (ViewGroup) list.getChildAt(0);
        // The switch is taken as the row's last child.
        Switch lock = (Switch) enableRow.getChildAt(enableRow.getChildCount() - 1);
        assertFalse(lock.isChecked());
        // Turning the switch on opens a PIN dialog, and the lock is enabled only after a correct
        // PIN.
        AppRun.tap(lock);

        // a wrong PIN is refused with its message
        AlertDialog dialog = (AlertDialog) latestDialog();
        TextView wrong = dialog.findViewById(R.id.tv_pin_attempt_error);
        ((EditText) dialog.findViewById(R.id.et_pin)).setText("0000");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> wrong.isShown());
        assertEquals(context.getString(R.string.sim_pin_wrong), wrong.getText().toString());
        ((EditText) dialog.findViewById(R.id.et_pin)).setText("1234");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // pin_status 1 is the value the unlock test seeds for a PIN that is on, so this shows the
        // lock reached the router.
        waitForRouter("pin_status", "1");
        waitUntil(() -> !dialog.isShowing());
        assertTrue(model(fragment).isPinEnabled());
    }

    @Test
    public void shortPinKeepsOkDisabled() {
        RouterStandIn.put("modem_main_state", "modem_waitpin");
        SimUnlockPinFragment fragment = open(SimUnlockPinFragment.class, "SIM");
        AlertDialog dialog = openPinDialog(fragment);
        ((EditText) dialog.findViewById(R.id.edit_sim_pin_input)).setText("12");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_sim_pin_input)).setText("12a4");
        // OK stays disabled both for a PIN that is too short and for a four-character one holding
        // a letter, so length alone does not enable it.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    /** The PIN settings open from More tools only once mobile data is off. */
    @Test
    public void pinSettingsOpenOnceMobileDataIsOff() {
        MoreToolsActivity tools = moreTools();
        tapTool(tools, R.string.sim_card_pin_security);
        // Before mobile data is disconnected, the tool is refused with the operation-forbidden
        // toast.
        assertEquals(context.getString(R.string.operation_forbid), latestToast());

        // disconnectMobileData returns a reopened More tools screen, and only that instance is
        // tapped from here on.
        MoreToolsActivity reopened = disconnectMobileData();
        tapTool(reopened, R.string.sim_card_pin_security);
        // The started intent is built into a SubActivity by hand, as Robolectric only records it;
        // fl_content then holds the opened fragment.
        SubActivity screen = Robolectric.buildActivity(SubActivity.class, AppRun.nextStarted(reopened)).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof SimPinSettingsFragment);
    }
}
