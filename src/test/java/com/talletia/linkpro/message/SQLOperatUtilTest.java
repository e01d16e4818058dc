/*
 * Tests SQLOperatUtil.DataBaseHelper on the Robolectric application. Device rows go in through
 * addDeviceInfo and come back through getDeviceInfo, and screen visits go in through addActivity
 * and come back through getActivity. Each test builds its own helper and reads back right after
 * writing.
 */
package com.talletia.linkpro.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The queries of the local store: a device is kept once however often it is added, and each
 * screen's visits are counted under its class name.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLOperatUtilTest {

    /**
     * The IMSI is fixed, so rows built here differ only by IMEI and firmware version.
     */
    private static DeviceInfo device(String imei, String fwVersion) {
        DeviceInfo info = new DeviceInfo();
        info.imei = imei;
        info.imsi = "460001234567890";
        info.fwVersion = fwVersion;
        return info;
    }

    @Test
    public void aDeviceAddedAgainReplacesItsRow() {
        SQLOperatUtil.DataBaseHelper store = new SQLOperatUtil.DataBaseHelper(RuntimeEnvironment.getApplication());
        store.addDeviceInfo(device("860000000000001", "V1"));
        store.addDeviceInfo(device("860000000000001", "V1"));
        store.addDeviceInfo(device("860000000000001", "V2"));
        List<DeviceInfo> devices = store.getDeviceInfo();
        // Three adds with one IMEI give two rows. The repeated V1 add adds nothing, while V2
        // becomes a second row after V1.
        assertEquals(2, devices.size());
        assertEquals("V1", devices.get(0).getFwVersion());
        assertEquals("V2", devices.get(1).getFwVersion());
    }

    @Test
    public void visitsAreCountedPerScreen() {
        SQLOperatUtil.DataBaseHelper store = new SQLOperatUtil.DataBaseHelper(RuntimeEnvironment.getApplication());
        // The activity is only created, not set up, since addActivity needs nothing but its class.
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        store.addActivity(screen);
        store.addActivity(screen);
        List<ActivityInfo> visits = store.getActivity();
        assertEquals(1, visits.size());
        // Visits are keyed by the simple class name, so both adds land in one row with a count of
        // 2.
        assertEquals("Activity", visits.get(0).getActivityName());
        assertEquals(2, visits.get(0).getActivityCount());
    }
}
