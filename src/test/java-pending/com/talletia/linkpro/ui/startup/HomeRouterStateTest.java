package com.talletia.linkpro.ui.startup;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first job's last step: after consent and the guide, the home router page shows the state
 * the router stand-in reports (its network provider). Pending: the backend does not find the
 * local router yet (LocalDeviceManager's hot-spot manager is null when it reads the MAC filter).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterStateTest {

    @Test
    public void homeShowsTheRoutersState() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
    }
}
