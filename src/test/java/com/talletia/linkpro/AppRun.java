package com.talletia.linkpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.remote.RemoteHttpHelper;
import com.talletia.linkpro.service.MonitorService;
import com.talletia.linkpro.ui.appguide.AppGuideActivity;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.login.LocalLoginActivity;
import com.talletia.linkpro.ui.login.LocalLoginActivityOdu;
import com.talletia.linkpro.ui.startup.StartupActivity;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.manager.BaseManager;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.router.RouterStandIn;

/**
 * The app's start as a person goes through it, for the start command and the tests: the router
 * stand-in running and the router address setting pointing at it, then the launcher screen, the
 * privacy consent and the app guide.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * A start as after a fresh install: the app's singletons made from a context (the static
     * instance that getInstance(context) keeps) are dropped, since Robolectric keeps static fields from one test to the next, the
     * router stand-in is reset and pointed at, and the Application's onCreate runs again.
     * Replies still on their way to the app of an earlier test are let in first.
     */
    public static void freshStart() throws Exception {
        // Replies still on their way to an earlier test's app land first, while its objects stand.
        settle(500);
        dropSingletons();
        dropWebConfig();
        pointAtStandIns();
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void dropSingletons() throws Exception {
        Path root = Paths.get(AppRun.class.getClassLoader().getResource("com/talletia/linkpro/LinkProApplication.class").toURI())
                .getParent().getParent().getParent().getParent();
        List<Path> classes = new ArrayList<>();
        for (String top : new String[]{"com/talletia", "app"}) {
            if (Files.isDirectory(root.resolve(top))) {
                try (Stream<Path> walk = Files.walk(root.resolve(top))) {
                    walk.filter(p -> p.toString().endsWith(".class")).forEach(classes::add);
                }
            }
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            try {
                Class<?> cls = Class.forName(name, false, AppRun.class.getClassLoader());
                if (!madeFromContext(cls)) {
                    continue;
                }
                for (Field field : cls.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getType() == cls) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (Throwable ignored) {
                // a class that cannot be loaded holds no singleton to drop
            }
        }
    }

    /**
     * The router's web config (and its web API version) that the ztelink SDK keeps in static fields
     * once read, with their load states, back to a new process's: none, not loaded.
     */
    public static void dropWebConfig() throws Exception {
        DeviceManagerImplement.resetWebConfigValue();
        for (String name : new String[]{"_webApiVersion", "_webConfigInitState", "oduwebConfigInitState"}) {
            Field field = DeviceManagerImplement.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == String.class ? "" : BaseManager.InitState.NOT_INITED);
        }
    }

    /**
     * A singleton that getInstance(context[, ...]) makes lazily; it keeps the context it was made
     * with (and e.g. AppWifiManager the backend's Wi-Fi live data).
     */
    private static boolean madeFromContext(Class<?> cls) {
        for (Method method : cls.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == cls
                    && method.getParameterCount() >= 1 && Context.class.isAssignableFrom(method.getParameterTypes()[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the router stand-in with its defaults and points the app's router address at it; the
     * phone is on the router's Wi-Fi, as the system reports it (the backend looks for the local
     * router only once Wi-Fi is connected).
     */
    public static void pointAtStandIns() throws Exception {
        int port = RouterStandIn.start();
        RouterStandIn.reset();
        // A router in use: its initial setup is done (InitialSetupTest starts from one that is not).
        RouterStandIn.put("web_wifi_password_init_flag", "1");
        RuntimeEnvironment.getApplication().getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:" + port).commit();
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /** The phone leaves the router's Wi-Fi, as the system reports it. */
    public static void leaveWifi() {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
        ShadowLooper.idleMainLooper();
    }

    /** The launcher activity, started and with its first step run: the privacy dialog. */
    public static ActivityController<StartupActivity> launch() {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return startup;
    }

    public static AlertDialog privacyDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Agrees to the privacy policy, pages through the guide and presses its go button. */
    public static HomeActivity agreeAndPassGuide(ActivityController<StartupActivity> startup) {
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AppGuideActivity guide = next(startup.get(), AppGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.bt_go).performClick();
        ShadowLooper.idleMainLooper();
        HomeActivity home = next(guide, HomeActivity.class);
        // The backend looks for the local router one second after Wi-Fi connects (the looper's
        // clock stands still unless moved).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /**
     * On the home router page, once the local router is found: taps its login, enters the admin
     * password in the login screen the app opens for it (an outdoor unit's, the router that holds
     * the modem, or the indoor unit's) and waits until the screen closes.
     */
    public static void logInFromHome(HomeActivity home, String password) {
        waitUntil(() -> {
            View button = home.findViewById(R.id.bt_local_login);
            return button != null && button.isShown();
        });
        tap(home.findViewById(R.id.bt_local_login));
        Intent opened = nextStarted(home);
        // a router poll that failed on a busy machine has the backend open the home again (goHome)
        while (opened != null && HomeActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = nextStarted(home);
        }
        if (opened != null && LocalLoginActivityOdu.class.getName().equals(opened.getComponent().getClassName())) {
            LocalLoginActivityOdu login = Robolectric.buildActivity(LocalLoginActivityOdu.class, opened).setup().get();
            ShadowLooper.idleMainLooper();
            enterOduPassword(login, password);
            waitUntil(login::isFinishing);
            return;
        }
        if (opened == null || !LocalLoginActivity.class.getName().equals(opened.getComponent().getClassName())) {
            fail("the home page's login started " + opened);
        }
        LocalLoginActivity login = Robolectric.buildActivity(LocalLoginActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.bt_confirm));
        waitUntil(login::isFinishing);
    }

    /** Types the password in the outdoor unit's login screen and taps its login. */
    public static void enterOduPassword(LocalLoginActivityOdu login, String password) {
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        tap(login.findViewById(R.id.bt_confirm2));
        // The ODU login asks the router for its password form a second after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the activity that from started, checking it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(from, nextStarted(from), cls);
    }

    /**
     * Taps the text until an activity starts, checking it is of the given class: a reply landing
     * between the touch and its click may set a list's rows anew (the devices and tools tabs do),
     * which drops the click as the row leaves the window, as it would drop a person's.
     */
    public static <T extends Activity> T openByText(Activity from, String text, Class<T> cls) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            clickText(from, text);
            return (started[0] = nextStarted(from)) != null;
        });
        return start(from, started[0], cls);
    }

    private static <T extends Activity> T start(Activity from, Intent intent, Class<T> cls) {
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail(from.getClass().getSimpleName() + " did not start " + cls.getSimpleName() + " but " + intent);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next activity started (runtime permission requests are passed over), or null. */
    public static Intent nextStarted(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The dialog still showing that holds the view, not a loading dialog that came and went after it. */
    public static AlertDialog showingDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Runs the main looper, where the app's HTTP results arrive, until done (at most 10 s). */
    public static void waitUntil(BooleanSupplier done) {
        waitUntil(10000, done);
    }

    /**
     * The tests' one poll loop: runs the main looper (where loopj and the app post their results)
     * until done, failing after millis.
     */
    public static void waitUntil(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out after " + millis / 1000 + " s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the visible text, where it is drawn, as a person does (see tap). */
    public static void clickText(Activity activity, String text) {
        layOut(activity.getWindow().getDecorView());
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no view shows " + text);
        }
        // no looper run between the find and the touch: a reply landing in between may rebuild
        // the rows (the devices tab sets a new adapter on each client list), detaching the view
        tapLaidOut(view);
    }

    /**
     * A tap as a person makes it: the view's window laid out at the display's size, the view
     * scrolled into sight, then a touch down and up at the middle of the part of it that is drawn,
     * sent to the window's root (whichever view is drawn there takes it). Fails when the view or a
     * parent is hidden or the view has no size on the screen.
     */
    public static void tap(View view) {
        layOut(view.getRootView());
        tapLaidOut(view);
    }

    private static void tapLaidOut(View view) {
        View root = view.getRootView();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect drawn = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(drawn) || drawn.isEmpty()) {
            fail("can't tap " + describe(view) + ": hidden or of no size on the screen");
        }
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        float x = drawn.exactCenterX() + window[0];
        float y = drawn.exactCenterY() + window[1];
        // A popup over the window (the home's sign-in suggestion) takes the touch: a tap beside it
        // (just above it, or below it at the top) closes it, and the person then taps the view.
        for (View popup = popupOver(root); popup != null; popup = popupOver(root)) {
            int[] at = new int[2];
            popup.getLocationOnScreen(at);
            touch(popup, popup.getWidth() / 2f, at[1] > 0 ? -1 : popup.getHeight() + 1);
        }
        touch(root, x - window[0], y - window[1]);
    }

    /** Runs the looper and lays the window out at the display's size where it waits for a layout. */
    public static void layOut(View root) {
        ShadowLooper.idleMainLooper();
        if (root.getWidth() == 0 || root.isLayoutRequested()) {
            layOutWindow(root);
        }
    }

    /** The window that holds v laid out at the display's size, as the device draws it. */
    public static void layOutWindow(View v) {
        View root = v.getRootView();
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
    }

    private static void touch(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(touch);
            touch.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The topmost popup window shown after (over) the root's window, or null. */
    private static View popupOver(View root) {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> windows = (List<?>) views.get(WindowManagerGlobal.getInstance());
            View over = null;
            for (int i = windows.indexOf(root) + 1; i > 0 && i < windows.size(); i++) {
                View window = (View) windows.get(i);
                if (window.getClass().getName().startsWith(PopupWindow.class.getName()) && window.isShown()) {
                    over = window;
                }
            }
            return over;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getId() == View.NO_ID ? view + text : view.getResources().getResourceEntryName(view.getId()) + text;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for about the given time, letting the app's requests come back. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views under root (e.g. a window's decor view), in layout order. */
    public static List<String> screenTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The MonitorService the screens started (Robolectric only records a start). */
    private static ServiceController<MonitorService> monitor;

    public static void stopMonitor() {
        if (monitor != null) {
            monitor.destroy();
            monitor = null;
        }
        letRepliesLand();
    }

    /**
     * Run at a test's end: the router's and the cloud's replies still on their way land in this test,
     * not in the next one's start, where a window they lay out finds no application.
     */
    private static void letRepliesLand() {
        List<com.loopj.android.http.AsyncHttpClient> clients = new ArrayList<>();
        try {
            Field helper = HttpHelper.class.getDeclaredField("m_instance");
            helper.setAccessible(true);
            Object local = helper.get(null);
            for (Field field : HttpHelper.class.getDeclaredFields()) {
                if (local != null && field.getType() == com.loopj.android.http.AsyncHttpClient.class) {
                    field.setAccessible(true);
                    clients.add((com.loopj.android.http.AsyncHttpClient) field.get(local));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (RemoteHttpHelper.instance != null) {
            clients.add(RemoteHttpHelper.instance.httpClient);
        }
        long end = System.currentTimeMillis() + 20000;
        // as waitUntil's loop, without failing: a reply that never comes leaves the next test as before
        while (System.currentTimeMillis() < end && clients.stream().anyMatch(client -> client != null
                && ((java.util.concurrent.ThreadPoolExecutor) client.getThreadPool()).getActiveCount() > 0)) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the MonitorService a screen asked for, as the device would: its 5 s tick drives the
     * backend's full refresh (the running state, the data plan ...).
     */
    public static void runStartedMonitor() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MonitorService.class.getName().equals(intent.getComponent().getClassName())) {
                if (monitor == null) {
                    monitor = Robolectric.buildService(MonitorService.class, intent).create();
                }
                monitor.withIntent(intent).startCommand(0, 1);
            }
        }
    }
}
