package com.talletia.linkpro.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.iot.IGeneralListener;
import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.account.login.CountryCodeManager;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/**
 * What the account tests share: the app pointed at the cloud stand-in, and small steps that follow
 * the screens the way a user does (type, tap, go to the screen the app started, wait for the
 * account service's answer).
 */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Cloud stand-in up, the account manager pointed at it, privacy policy accepted. */
    public static void pointAtCloud(Context context) throws Exception {
        ZteAccountManager.instance = null;
        CountryCodeManager.instance = null;
        AppBackend.instance = null;
        ZteAccountManager.authUrl = CloudServer.start() + "ums/";
        PreferenceHelper.getInstance(context).setPrivacyPolicyRead(true);
    }

    /** Polls, running the main looper, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void waitForToast(String text) {
        waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isEnabled());
        AppRun.tap(view);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The activity that this one started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Calls the SDK directly and waits for its answer (for setting up an account). */
    public static <T> T await(java.util.function.Consumer<IGeneralListener<T>> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Object[] result = new Object[2];
        call.accept(new IGeneralListener<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
                done.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                result[1] = code;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (result[1] != null) {
            throw new AssertionError("account service answered " + result[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
