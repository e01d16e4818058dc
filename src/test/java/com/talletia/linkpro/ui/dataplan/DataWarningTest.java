package com.talletia.linkpro.ui.dataplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * The data warning of the logged-in router's plan: posted once the month's data passes the
 * plan's alert percent, removed when it is back under it.
 */
public class DataWarningTest extends RouterScreenTest {

    @Test
    public void warningIsPostedPastTheThresholdAndRemovedUnderIt() {
        RouterStandIn.put("data_volume_limit_switch", "1");
        RouterStandIn.put("data_volume_limit_unit", "data");
        RouterStandIn.put("data_volume_limit_size", "1000_1");
        RouterStandIn.put("data_volume_alert_percent", "65");
        RouterStandIn.put("monthly_tx_bytes", "0");
        RouterStandIn.put("monthly_rx_bytes", String.valueOf(750L << 20));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        whileMonitorRuns(() -> notifications.getNotification(101) != null);
        // it says how much of the plan is left
        assertEquals("Left of your plan this period: 250.0 MB",
                notifications.getNotification(101).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        RouterStandIn.put("monthly_rx_bytes", String.valueOf(100L << 20));
        whileMonitorRuns(() -> notifications.getNotification(101) == null);
    }

    /** The monitor's tick refreshes the router's state and plan, as on the device. */
    private static void whileMonitorRuns(BooleanSupplier done) {
        AppRun.waitUntil(20000, () -> {
            AppRun.runStartedMonitor();
            return done.getAsBoolean();
        });
    }
}
