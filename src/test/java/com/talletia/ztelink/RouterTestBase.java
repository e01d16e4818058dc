package com.talletia.ztelink;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talletia.linkpro.AppRun;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.SdkManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.router.RouterStandIn;

/**
 * The SDK as the app sets it up (SdkManager.initSdk), pointed at the router stand-in through the
 * router address setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class RouterTestBase {
    protected Context context;

    @Before
    public void pointAtStandIn() throws Exception {
        int port = RouterStandIn.start();
        RouterStandIn.reset();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:" + port).commit();
        SdkManager.getInstance().initSdk(context, null);
        waitUntil(() -> SdkManager.getInstance().isSdkInited());
    }

    /** Runs the main looper (where loopj and the managers post their results) until done. */
    protected static void waitUntil(BooleanSupplier done) {
        AppRun.waitUntil(10000, done);
    }

    /** Outcome of one manager call: the result, or the failure code. */
    protected static class Outcome<T> {
        public boolean done;
        public T result;
        public Integer failure;
    }

    protected static <T> Outcome<T> run(Consumer<CallbackInterface> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(new SdkCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.result = result;
                outcome.done = true;
            }

            @Override
            public void onFailure(int statusCode) {
                outcome.failure = statusCode;
                outcome.done = true;
            }
        });
        waitUntil(() -> outcome.done);
        return outcome;
    }

    /** The result of a call that must succeed. */
    protected static <T> T call(Consumer<CallbackInterface> request) {
        Outcome<T> outcome = run(request);
        assertTrue("failed with code " + outcome.failure, outcome.failure == null);
        return outcome.result;
    }

    protected static void login() {
        call(cb -> DeviceManager.getInstance().login("admin", false, cb));
    }
}
