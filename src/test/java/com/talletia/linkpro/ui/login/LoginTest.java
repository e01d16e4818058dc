package com.talletia.linkpro.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log in to the router with its admin password, after the start: a wrong password is refused
 * with the attempts left, the right one logs in and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordIsRefusedThenTheAdminPasswordLogsIn() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        LocalLoginActivity login = Robolectric.buildActivity(LocalLoginActivity.class,
                new Intent(home, LocalLoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        enter(login, "wrong-one");
        TextView error = login.findViewById(R.id.tv_password_error);
        AppRun.waitUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertFalse(AppBackend.getInstance(login).loginState.getValue().loginInfo.loggedIn);

        enter(login, "admin");
        AppRun.waitUntil(() -> AppBackend.getInstance(login).loginState.getValue().loginInfo.loggedIn);
        assertEquals("ok", stubs.router.RouterStandIn.get("loginfo"));
        AppRun.waitUntil(login::isFinishing);
    }

    private static void enter(LocalLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }
}
