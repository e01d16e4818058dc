package com.talletia.linkpro.ui.startup;

import android.view.View;
import android.widget.EditText;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.login.LocalLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The first job's last step: after consent and the guide, with the phone on the router's Wi-Fi,
 * the home router page finds the local router and offers its login; logged in, it shows the state
 * the router stand-in reports (its network provider).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterStateTest {

    @Test
    public void homeShowsTheRoutersState() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.waitUntil(() -> {
            View login = home.findViewById(R.id.bt_local_login);
            return login != null && login.isShown();
        });
        home.findViewById(R.id.bt_local_login).performClick();
        ShadowLooper.idleMainLooper();
        LocalLoginActivity login = AppRun.next(home, LocalLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_password)).setText("admin");
        login.findViewById(R.id.bt_confirm).performClick();
        AppRun.waitUntil(login::isFinishing);
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
    }
}
