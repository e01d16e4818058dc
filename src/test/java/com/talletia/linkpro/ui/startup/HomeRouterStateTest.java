package com.talletia.linkpro.ui.startup;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
    }
}
