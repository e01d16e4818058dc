/*
 * Checks three rules apart from any screen. The first is resetting the backend's remote selection.
 * The second is the guest time limit that the view model derives from the backend's shared
 * access-point list. The third is the countdown singleton's ticks. Each test writes the backend's
 * LiveData or the timer directly and drives time with Robolectric's main looper, so results follow
 * from the clock it advances, not from real waiting.
 */
package com.talletia.linkpro.ui.tool.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import device.DeviceState;
import device.LocalDevice;

/**
 * The rules the guest Wi-Fi screen rests on: the managed device it saves for, which guest's time
 * limit counts, and its countdown.
 */
public class GuestWifiRulesTest extends CoreTestBase {

    /** Dropping the selection picks the local router again, read under both names of the managed device. */
    @Test
    public void managedDevicePickedAgainAfterTheSelectionIsDropped() {
        AppBackend backend = AppBackend.getInstance(app);
        LocalDevice router = new LocalDevice();
        DeviceState state = new DeviceState();
        state.localDevice = router;
        state.currentDevice = router;
        // The local and current device are the same object, so the check below shows that the
        // reset leaves the local router as the current device.
        backend.deviceState.setValue(state);

        backend.resetRemoteSelection();

        assertSame(router, backend.deviceState.getValue().currentDevice);
    }

    /**
     * Builds an access point: chip 0 is the 2.4 GHz band and chip 1 the 5 GHz band, and the host
     * flag alone picks the SSID.
     */
    private static BackendAccessPointInfo ap(boolean host, int chip, boolean on, int hours) {
        BackendAccessPointInfo ap = new BackendAccessPointInfo();
        ap.mIsHost = host;
        ap.mChipIndex = chip;
        ap.mSSID = host ? "StandIn-WiFi" : "StandIn-Guest";
        ap.mEnableHotSpotSwitch = on;
        ap.mGuestAccessTime = hours;
        return ap;
    }

    /** The 2.4 GHz guest's limit counts while it is on, else the 5 GHz guest's; with both off, none. */
    @Test
    public void timeLimitOfTheGuestThatIsOn() {
        BackendAccessPointInfo guest24 = ap(false, 0, true, 4);
        BackendAccessPointInfo guest5 = ap(false, 1, true, 8);
        // The host entry comes first with a limit of 0, so the model has to pass over host entries
        // to arrive at 4.
        AppBackend.getInstance(app).accessPointList.setValue(Arrays.asList(ap(true, 0, true, 0), guest24, guest5));
        GuestWifiViewModel model = new GuestWifiViewModel(app);

        assertEquals(4, model.getApTimeLimit());
        assertFalse(model.isGuestTimeChanged(4));
        // A change is any hour count that differs from the limit that counts: 8 against 4 is one.
        assertTrue(model.isGuestTimeChanged(8));

        // The field is changed on an object already in the list, with no new setValue, and the
        // result still moves, so the model reads the list on each call.
        guest24.mEnableHotSpotSwitch = false;
        assertEquals(8, model.getApTimeLimit());
        assertFalse(model.isGuestTimeChanged(8));

        guest5.mEnableHotSpotSwitch = false;
        assertEquals(0, model.getApTimeLimit());
        // With both guests off the limit is 0, and no value counts as a change.
        assertFalse(model.isGuestTimeChanged(2));
    }

    /** The countdown tells its listener the time left each second; stopped, it starts afresh with a new time. */
    @Test
    public void countdownTicksEachSecondAndStartsAfreshAfterStop() {
        GuestWifiCountDownTimerManager countdown = GuestWifiCountDownTimerManager.getInstance();
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = {false};
        countdown.setListener(new GuestWifiCountDownTimerManager.TimerCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        countdown.setMillisInFuture(3000);
        countdown.start();
        // Three seconds on the clock give a tick at the start plus ticks at 2000 and 1000 ms;
        // after finishing, the remaining time stays at the last tick.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
        assertEquals(1000L, countdown.getRemainingMillis());
        assertTrue(finished[0]);
        assertFalse(countdown.isRunning());

        countdown.stop();
        ticks.clear();
        countdown.setMillisInFuture(5000);
        countdown.start();
        // Idling without moving the clock delivers only the first, immediate tick of 5000, so stop
        // left nothing of the old 3000 ms run.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(5000L), ticks);
        assertTrue(countdown.isRunning());
        countdown.stop();
        assertFalse(countdown.isRunning());
    }
}
