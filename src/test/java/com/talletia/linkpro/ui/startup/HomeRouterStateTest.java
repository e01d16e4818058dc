package com.talletia.linkpro.ui.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.DeviceInfoFragment;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.linkpro.ui.home.HomeTabsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import device.LocalDevice;

/**
 * The first job's last step: after consent and the guide, with the phone on the router's Wi-Fi,
 * the home router page finds the local router and offers its login; logged in, it shows the state
 * the router stand-in reports (its network provider) and the ring of the data used.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterStateTest {

    @Test
    public void homeShowsTheRoutersState() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
        // The router holds the modem and SIM: its page is the one with the data usage.
        assertTrue(HomeTabsTest.routerPage(home) instanceof DeviceInfoFragment);
        // The ring that draws the data used has room on the page.
        View ring = home.findViewById(R.id.device_info_data_usage_donut);
        ShadowLooper.idleMainLooper();
        assertTrue(ring.isShown() && ring.getHeight() > 0);
    }

    /**
     * Logged in, the home stays on the router through a minute of the MonitorService's 5 s refresh
     * ticks: the router (the unit with the modem) is read through its own refresh path, and the
     * managed device is never dropped (which would show the connect page).
     */
    @Test
    public void homeStaysOnTheRouterThroughAMinuteOfRefreshTicks() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
        AppBackend backend = AppBackend.getInstance(home);
        AtomicBoolean dropped = new AtomicBoolean();
        backend.deviceState.observeForever(state -> dropped.compareAndSet(false,
                state.localDevice == null || !(state.currentDevice instanceof LocalDevice)));
        for (int tick = 0; tick < 12; tick++) {
            // What the MonitorService's tick posts, then its 5 s on the looper's clock. The
            // backend's refresh guards (3 s, and 2 s per lookup) read the wall clock, so the
            // replies are let in over a little more than 3 s.
            backend.toggleStatus();
            for (int step = 0; step < 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                AppRun.settle(310);
            }
        }
        assertFalse(dropped.get());
        assertTrue(AppRun.screenTexts(home.getWindow().getDecorView()).contains("Stand-in Mobile"));
    }

    /**
     * The ring's words that it paints white ("Data used" over the figure) read on what the ring
     * stands on: beside the donut (drawn in the middle 80% of its width), the page as drawn is a
     * colour white stands out from.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRingsWhiteWordsReadOnWhatTheRingStandsOn() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        AppRun.logInFromHome(home, "admin");
        AppRun.waitUntil(() -> HomeTabsTest.routerPage(home) instanceof DeviceInfoFragment);
        View decor = home.getWindow().getDecorView();
        AppRun.layOut(decor);
        Rect ring = new Rect();
        assertTrue(home.findViewById(R.id.device_info_data_usage_donut).getGlobalVisibleRect(ring));
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        int under = drawn.getPixel(ring.left + 1, ring.centerY());
        assertTrue("white on " + Integer.toHexString(under), ColorUtils.calculateContrast(Color.WHITE, under) >= 4.5);
        // Drawn at its own size, as the phone draws it, the ring crosses its middle column at the
        // top as a band, not a hairline.
        View donut = home.findViewById(R.id.device_info_data_usage_donut);
        Bitmap own = Bitmap.createBitmap(donut.getWidth(), donut.getHeight(), Bitmap.Config.ARGB_8888);
        donut.draw(new Canvas(own));
        int y = 0, navy = home.getColor(R.color.donut_area_background);
        while (own.getPixel(own.getWidth() / 2, y) == navy) y++;
        int top = y;
        while (own.getPixel(own.getWidth() / 2, y) != navy) y++;
        assertTrue("ring " + (y - top) + " px", y - top >= 8 * home.getResources().getDisplayMetrics().density);
    }
}
