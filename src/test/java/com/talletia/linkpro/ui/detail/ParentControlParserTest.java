/*
 * Pins how ParentControlParser splits the router's parental-control string. countLimits counts the
 * entries after the MAC, and parseParentControlInfo builds a ParentControlInfo holding the MAC and
 * one Limit per entry. The cases cover a trailing ';' or none, a bare MAC, an empty string,
 * one-digit hours and an empty first field.
 */
package com.talletia.linkpro.ui.detail;

import static org.junit.Assert.assertEquals;

import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's parental-control string: "MAC;limit;limit..." with each limit week,start,end,enabled. */
@RunWith(RobolectricTestRunner.class)
public class ParentControlParserTest {

    @Test
    public void countsTheLimitsAfterTheMac() {
        // Two entries, each ended by ';', count as 2. The MAC field itself is not counted.
        assertEquals(2, ParentControlParser.countLimits("AA:BB:CC:DD:EE:FF;135,08:00,21:30,1;06,09:00,10:00,0;"));
        // A bare MAC with no ';' has no entries, and an empty string gives 0 rather than failing.
        assertEquals(0, ParentControlParser.countLimits("AA:BB:CC:DD:EE:FF"));
        assertEquals(0, ParentControlParser.countLimits(""));
    }

    @Test
    public void readsLongAndShortTimes() {
        ParentControlInfo info = ParentControlParser.parseParentControlInfo(
                "AA:BB:CC:DD:EE:FF;135,08:00,21:30,1;06,9:00,9:45,0");
        assertEquals("AA:BB:CC:DD:EE:FF", info.mMacAddr);
        assertEquals(2, info.mLimitList.size());
        ParentControlInfo.Limit first = info.mLimitList.get(0);
        assertEquals("135", first.week);
        assertEquals("08:00", first.startTime);
        assertEquals("21:30", first.endTime);
        assertEquals("1", first.enabled);
        // an hour written without its leading zero gets one
        ParentControlInfo.Limit second = info.mLimitList.get(1);
        assertEquals("06", second.week);
        assertEquals("09:00", second.startTime);
        assertEquals("09:45", second.endTime);
        assertEquals("0", second.enabled);
    }

    @Test
    public void anEmptyFieldEndsTheList() {
        // With the MAC field empty, the well-formed limit after it is not read either.
        ParentControlInfo info = ParentControlParser.parseParentControlInfo(";135,08:00,21:30,1");
        assertEquals(0, info.mLimitList.size());
    }
}
