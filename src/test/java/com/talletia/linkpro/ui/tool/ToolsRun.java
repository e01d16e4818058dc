package com.talletia.linkpro.ui.tool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The tools as a person reaches them: the app started against the router stand-in, logged in
 * with the admin password, then the more-tools list.
 */
public final class ToolsRun {
    private ToolsRun() {
    }

    /** The home screen after the start, not logged in to the router. */
    public static HomeActivity home() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        // The start's queued steps may open the guide more than once, and the start screen opens the
        // home again 1.5 s later; those starts are not the tools'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        while (AppRun.nextStarted(home) != null) {
        }
        return home;
    }

    public static HomeActivity loggedInHome() throws Exception {
        HomeActivity home = home();
        AppRun.logInFromHome(home, "admin");
        return home;
    }

    public static MoreToolsActivity moreTools(HomeActivity home) {
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class,
                new Intent(home, MoreToolsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return tools;
    }
}
