/*
 * Runs RouterPasswordFragment inside a SubActivity built by Robolectric and checks what each save
 * attempt leads to. open() sets up the activity and hands back the attached fragment, and fill()
 * types the old, new and confirming passwords. Saving passes a RoboMenuItem with the action_save
 * id straight to the fragment's onOptionsItemSelected. Results are read from three places: whether
 * the activity is finishing, the inline mismatch hint, and the text of the latest toast.
 */
package com.talletia.linkpro.ui.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the router's admin password from its screen, against the router stand-in (login
 * password "admin"): the old password is checked by the router, mismatched new ones are refused;
 * a field's Show toggle shows what was typed.
 */
public class RouterPasswordFragmentTest extends CoreTestBase {

    /**
     * Each call builds a new SubActivity for the fragment, so tests share no screen state.
     */
    private RouterPasswordFragment open() {
        Intent intent = SubActivity.getLaunchIntent(app, RouterPasswordFragment.class, "password");
        ActivityController<SubActivity> controller = Robolectric.buildActivity(SubActivity.class, intent).setup();
        // Idling the main looper lets pending fragment work run before the manager's fragments are
        // searched.
        ShadowLooper.idleMainLooper();
        // The manager may hold other fragments, so the first RouterPasswordFragment found is
        // returned.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RouterPasswordFragment) {
                return (RouterPasswordFragment) f;
            }
        }
        // Reached only when no such fragment was attached; the test then fails here rather than
        // later on a null.
        throw new AssertionError("no password screen");
    }

    /**
     * Only sets text; nothing is checked or sent until a test passes the save item, so any
     * combination of values can be set up.
     */
    private static void fill(RouterPasswordFragment f, String old, String pwd, String confirm) {
        View v = f.getView();
        ((EditText) v.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) v.findViewById(R.id.et_password)).setText(pwd);
        ((EditText) v.findViewById(R.id.et_re_password)).setText(confirm);
    }

    /** The app's toasts carry their text in a custom view. */
    private static String latestToast() {
        // getLatestToast is null when no toast has been shown, and latestToast then returns null
        // instead of failing on getView.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    @Test
    public void changesThePasswordWithTheRightOldOne() {
        RouterPasswordFragment f = open();
        fill(f, "admin", "secret123", "secret123");
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // success leaves the screen
        waitUntil(() -> f.requireActivity().isFinishing());
    }

    @Test
    public void theShowToggleShowsTheTypedPassword() {
        RouterPasswordFragment f = open();
        fill(f, "admin", "secret123", "secret123");
        // clickText finds the view showing the Show label and clicks it.
        AppRun.clickText(f.requireActivity(), f.getString(R.string.login_password_show));
        EditText old = f.getView().findViewById(R.id.et_old_password);
        // Once shown, the old password field no longer masks its text with a
        // PasswordTransformationMethod.
        assertFalse(old.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void refusesAWrongOldPassword() {
        RouterPasswordFragment f = open();
        fill(f, "wrong1", "secret123", "secret123");
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        String tip = f.getString(R.string.tip_change_device_password_old_password_error);
        // The router's refusal arrives asynchronously, so the test waits for a toast whose text is
        // the old-password error.
        waitUntil(() -> tip.equals(latestToast()));
        assertFalse(f.requireActivity().isFinishing());
    }

    @Test
    public void refusesMismatchedNewPasswords() {
        RouterPasswordFragment f = open();
        fill(f, "admin", "secret123", "secret124");
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // One looper run is enough here because the mismatch is caught before any request, so the
        // hint is already set.
        ShadowLooper.idleMainLooper();
        TextView hint = f.getView().findViewById(R.id.tv_sec_check_result);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(f.getString(R.string.switch_wifi_setting_password_not_matched_hint), hint.getText().toString());
        // refused before anything is sent: no reply, the screen stays
        assertFalse(f.requireActivity().isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }
}
