package com.talletia.linkpro.ui.tool.wan;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.linkpro.ui.tool.ToolsRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;
import stubs.router.ToolForms;

/**
 * A tool screen opened the way the tool list opens it (SubActivity with the fragment's class),
 * in the app started against the router stand-in and logged in with the admin password.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RouterScreenTest {
    protected Context context;
    protected HomeActivity home;

    /** The router the stand-in plays from the app's start for this test: key, value pairs. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    protected @interface RouterPlays {
        String[] value();
    }

    private String[] router = {};

    @Rule
    public final TestWatcher routerOfTheTest = new TestWatcher() {
        @Override
        protected void starting(Description test) {
            RouterPlays plays = test.getAnnotation(RouterPlays.class);
            router = plays == null ? new String[0] : plays.value();
        }
    };

    @Before
    public void startLoggedIn() throws Exception {
        // The router's tool rules answer from the app's start: it reads the web config once.
        RouterStandIn.start();
        ToolForms.install();
        home = ToolsRun.loggedInHome(router);
        context = RuntimeEnvironment.getApplication();
        // The screens read the router's running state that the app polls once logged in.
        waitUntil(() -> AppBackend.getInstance(context).routerRunningState.getValue() != null);
    }

    /** Opens the screen as SubActivity.launch does and hands back its fragment. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F open(Class<F> screen, String title) {
        SubActivity activity = Robolectric.buildActivity(SubActivity.class,
                SubActivity.getLaunchIntent(context, screen, title)).setup().get();
        ShadowLooper.idleMainLooper();
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Taps the tool the home's tools tab lists under the title and hands back the screen it opens. */
    protected <F extends Fragment> F openFromToolsTab(int title) {
        return ToolsRun.openFromToolsTab(home, title);
    }

    /** More tools opened from the home, its list laid out tall enough to show every row. */
    protected MoreToolsActivity moreTools() {
        MoreToolsActivity tools = ToolsRun.moreTools(home);
        RecyclerView list = tools.findViewById(R.id.recyclerView_more_tools_main_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return tools;
    }

    /** Scrolls More tools' list, as a person does, until the tool's row is on the screen, and taps it. */
    protected void tapTool(MoreToolsActivity tools, int title) {
        shownTool(tools, title);
        AppRun.clickText(tools, context.getString(title));
    }

    /** Scrolls More tools' list, as a person does, until the tool's row is on the screen, and hands it back. */
    protected View shownTool(MoreToolsActivity tools, int title) {
        RecyclerView list = tools.findViewById(R.id.recyclerView_more_tools_main_content);
        int[] row = {0};
        View[] shown = {null};
        waitUntil(() -> {
            AppRun.layOutWindow(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.title);
                if (label != null && context.getString(title).equals(String.valueOf(label.getText()))
                        && label.getGlobalVisibleRect(new android.graphics.Rect())) {
                    shown[0] = list.getChildAt(i);
                    return true;
                }
            }
            list.scrollToPosition(row[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        return shown[0];
    }

    @After
    public void stopMonitor() {
        AppRun.stopMonitor();
    }

    /** Runs the main looper (where loopj posts the router's answers) until done, at most 20 s. */
    protected static void waitUntil(BooleanSupplier done) {
        AppRun.waitUntil(20000, done);
    }

    /**
     * Mobile data turned off with the more-tools list's switch; the list, opened again (returned),
     * reads the router's state.
     */
    protected MoreToolsActivity disconnectMobileData() {
        MoreToolsActivity tools = moreTools();
        RecyclerView list = tools.findViewById(R.id.recyclerView_more_tools_main_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && context.getString(R.string.mobile_data).equals(title.getText().toString())) {
                ((Switch) list.getChildAt(i).findViewById(R.id.switch_widget)).setChecked(false);
            }
        }
        waitForRouter("ppp_status", "ppp_disconnected");
        MoreToolsActivity reopened = moreTools();
        waitUntil(() -> !AppBackend.getInstance(context).routerRunningState.getValue().mPPPConnected);
        return reopened;
    }

    /** Waits until the router stand-in holds value under key. */
    protected static void waitForRouter(String key, String value) {
        waitUntil(() -> value.equals(String.valueOf(RouterStandIn.get(key))));
    }

    /** The text of the app's last toast (AppUtils shows its own toast view). */
    protected static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.txt_toast))
                .getText().toString();
    }

    protected static Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** A private field of a screen (its adapter, its loaded profile...), read as the screen holds it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
