package com.talletia.linkpro;

import android.app.AlertDialog;

import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The start command (README, "Start"): `mvn -q test -Dtest=StartApp`. Starts the router stand-in
 * and points the router address setting at it; Robolectric builds LinkProApplication and the
 * launcher StartupActivity from the manifest; then it goes through the privacy consent and the app
 * guide as a person would and prints what each screen shows (the texts of its visible views); then
 * it logs in to the router with its admin password and prints the home screen with the router's state.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.freshStart();
        ActivityController<StartupActivity> startup = AppRun.launch();
        AlertDialog privacy = AppRun.privacyDialog();
        System.out.println("== StartupActivity: privacy dialog");
        print(AppRun.screenTexts(privacy.getWindow().getDecorView()));
        HomeActivity home = AppRun.agreeAndPassGuide(startup);
        AppRun.settle(5000);
        System.out.println("== HomeActivity");
        print(AppRun.screenTexts(home.getWindow().getDecorView()));
        AppRun.logInFromHome(home, "admin");
        AppRun.settle(5000);
        System.out.println("== HomeActivity, logged in to the router with the admin password");
        print(AppRun.screenTexts(home.getWindow().getDecorView()));
    }

    private static void print(List<String> texts) {
        for (String text : texts) {
            System.out.println(text);
        }
    }
}
