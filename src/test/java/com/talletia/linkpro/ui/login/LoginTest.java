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

import device.DeviceState;
import device.LocalDevice;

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

    /** An indoor unit (no modem of its own, so no IMEI or SIM IMSI) logs in through LocalLoginActivity. */
    @Test
    public void wrongPasswordIsRefusedThenTheAdminPasswordLogsIn() throws Exception {
        AppRun.freshStart();
        stubs.router.RouterStandIn.put("sim_imsi", "");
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

    /**
     * The ODU variant: the stand-in's router, which holds the modem and SIM (it reports the SIM's
     * IMSI), is taken for a local outdoor unit, and the home page's login opens LocalLoginActivityOdu. Its
     * screen logs in through the ODU login (loginOdu): a wrong password is refused with the
     * attempts left, the admin password logs in and closes the screen.
     */
    @Test
    public void outdoorUnitLogsInThroughItsOwnScreen() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.waitUntil(() -> {
            View button = home.findViewById(R.id.bt_local_login);
            DeviceState state = AppBackend.getInstance(home).deviceState.getValue();
            return button != null && button.isShown() && state.currentDevice instanceof LocalDevice
                    && ((LocalDevice) state.currentDevice).isOdu;
        });
        AppRun.tap(home.findViewById(R.id.bt_local_login));
        LocalLoginActivityOdu login = AppRun.next(home, LocalLoginActivityOdu.class);
        // Its forgot-password link reads as one and opens the help.
        AppRun.clickText(login, login.getString(R.string.login_forget_password));
        assertEquals(ForgetAdminPasswordHelpActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());

        AppRun.enterOduPassword(login, "wrong-one");
        TextView error = login.findViewById(R.id.tv_password_error);
        AppRun.waitUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertFalse(AppBackend.getInstance(login).loginState.getValue().loginInfo.loggedIn);
        assertEquals("4", stubs.router.RouterStandIn.get("psw_fail_num_str"));

        AppRun.enterOduPassword(login, "admin");
        AppRun.waitUntil(() -> AppBackend.getInstance(login).loginState.getValue().loginInfo.loggedIn);
        assertEquals("ok", stubs.router.RouterStandIn.get("loginfo"));
        AppRun.waitUntil(login::isFinishing);
    }

    private static void enter(LocalLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        AppRun.tap(login.findViewById(R.id.bt_confirm));
        ShadowLooper.idleMainLooper();
    }
}
