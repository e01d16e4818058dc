package com.talletia.linkpro.ui.tool;

import android.content.Intent;
import android.widget.EditText;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.login.LocalLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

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
        return AppRun.agreeAndPassGuide(AppRun.launch());
    }

    public static HomeActivity loggedInHome() throws Exception {
        HomeActivity home = home();
        LocalLoginActivity login = Robolectric.buildActivity(LocalLoginActivity.class,
                new Intent(home, LocalLoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_password)).setText("admin");
        login.findViewById(R.id.bt_confirm).performClick();
        AppRun.waitUntil(() -> AppBackend.getInstance(login).loginState.getValue().loginInfo.loggedIn);
        return home;
    }

    public static MoreToolsActivity moreTools(HomeActivity home) {
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class,
                new Intent(home, MoreToolsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return tools;
    }
}
