package com.talletia.linkpro.ui.tool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
        AppRun.clickText(home, home.getString(title));
        SubActivity activity = AppRun.next(home, SubActivity.class);
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Scrolls More tools' list, as a person does, until the tool's row is on the screen, and taps it. */
    public static void tapTool(MoreToolsActivity tools, int title) {
        shownTool(tools, title);
        AppRun.clickText(tools, tools.getString(title));
    }

    /** Scrolls More tools' list, as a person does, until the tool's row is on the screen, and hands it back. */
    public static View shownTool(MoreToolsActivity tools, int title) {
        RecyclerView list = tools.findViewById(R.id.recyclerView_more_tools_main_content);
        int[] row = {0};
        View[] shown = {null};
        AppRun.waitUntil(20000, () -> {
            AppRun.layOutWindow(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.title);
                if (label != null && tools.getString(title).equals(String.valueOf(label.getText()))
                        && label.getGlobalVisibleRect(new android.graphics.Rect())) {
                    shown[0] = list.getChildAt(i);
                    return true;
                }
            }
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            list.scrollToPosition(rows == 0 ? 0 : row[0]++ % rows);
            return false;
        });
        return shown[0];
    }
}
