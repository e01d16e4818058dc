package com.talletia.linkpro.ui.tool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubs.router.RouterStandIn;

/**
 * The tools as a person reaches them: the app started against the router stand-in, logged in
 * with the admin password, then the more-tools list.
 */
public final class ToolsRun {
    private ToolsRun() {
    }

    /**
     * The home screen after the start, not logged in to the router; the router stand-in plays a
     * router with the given key, value pairs.
     */
    public static HomeActivity home(String... router) throws Exception {
        AppRun.freshStart();
        for (int i = 0; i + 1 < router.length; i += 2) {
            RouterStandIn.put(router[i], router[i + 1]);
        }
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        // The start's queued steps may open the guide more than once, and the start screen opens the
        // home again 1.5 s later; those starts are not the tools'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        while (AppRun.nextStarted(home) != null) {
        }
        return home;
    }

    public static HomeActivity loggedInHome(String... router) throws Exception {
        HomeActivity home = home(router);
        AppRun.logInFromHome(home, "admin");
        return home;
    }

    public static MoreToolsActivity moreTools(HomeActivity home) {
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class,
                new Intent(home, MoreToolsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return tools;
    }

    /** Taps the tool the home's tools tab lists under the title and hands back the screen it opens. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F openFromToolsTab(HomeActivity home, int title) {
        AppRun.clickText(home, home.getString(R.string.nv_tools));
        RecyclerView tools = home.findViewById(R.id.recyclerViewToolList);
        int[] row = {0};
        AppRun.waitUntil(20000, () -> {
            int rows = tools.getAdapter() == null ? 0 : tools.getAdapter().getItemCount();
            tools.scrollToPosition(rows == 0 ? 0 : row[0]++ % rows);
            AppRun.layOut(home.getWindow().getDecorView());
            return AppRun.screenTexts(tools).contains(home.getString(title));
        });
        SubActivity activity = AppRun.openByText(home, home.getString(title), SubActivity.class);
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }
}
