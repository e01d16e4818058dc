/*
 * Logs in and runs SmsManager calls against RouterStandIn's message list, which after the reset
 * holds two messages: the first unread and the second read. The read tests check that contents are
 * decoded from UCS-2 and that tags are mapped. The write tests check the returned Result and also
 * RouterStandIn.messages() directly, so they prove what the manager sent, not only that the reply
 * was a success. The last test sets the default locale to Turkish and restores it in a finally
 * block.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.sms.SmsCapacityInfo;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.manager.SmsManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.router.RouterStandIn;

/**
 * The message jobs: the list (texts decoded from the router's UCS-2), capacity, send, mark read
 * and delete.
 */
public class SmsManagerTest extends RouterTestBase {

    @Test
    public void readSmsList() {
        login();
        List<SmsContent> list = call(cb -> SmsManager.getInstance().getAllSmsData(cb));
        assertEquals(2, list.size());
        assertEquals("10086", list.get(0).getNumber());
        assertEquals("Welcome to the stand-in network", list.get(0).getContent());
        // The tags follow the stored order: message 0 is UNREAD and message 1 is READ.
        assertEquals(SmsContent.SmsTag.UNREAD, list.get(0).getTag());
        assertEquals(SmsContent.SmsTag.READ, list.get(1).getTag());
    }

    @Test
    public void newSmsAreTheUnreadOnes() {
        login();
        // Only the unread message is returned, so the single entry is id 1.
        List<SmsContent> list = call(cb -> SmsManager.getInstance().getNewSmsData(cb));
        assertEquals(1, list.size());
        assertEquals(1L, list.get(0).getId());
    }

    @Test
    public void readSmsCapacity() {
        login();
        SmsCapacityInfo info = call(cb -> SmsManager.getInstance().getSmsCapacityInfo(cb));
        assertEquals(100, info.getDeviceSmsMax());
        // The total of 2 matches the two messages present after the reset.
        assertEquals(2, info.getDeviceSmsTotal());
    }

    @Test
    public void sentSmsJoinsTheList() {
        login();
        // The "é" makes the text non-ASCII, so a plain byte copy would not give the same UCS-2
        // that RouterStandIn.ucs2 computes.
        Result result = call(cb -> SmsManager.getInstance().sendSms(Arrays.asList("10010"), "Hi, é!", cb));
        assertTrue(result.isSuccess());
        // Index 2 is used because the sent message is appended after the two existing ones.
        assertEquals(RouterStandIn.ucs2("Hi, é!"), RouterStandIn.messages().get(2).get("content"));
        List<SmsContent> list = call(cb -> SmsManager.getInstance().getAllSmsData(cb));
        assertEquals(3, list.size());
        assertEquals("Hi, é!", list.get(2).getContent());
        assertEquals(SmsContent.SmsTag.SENT, list.get(2).getTag());
    }

    @Test
    public void markReadThenDelete() {
        login();
        Result read = call(cb -> SmsManager.getInstance().setSmsRead(Collections.singletonList(1L), cb));
        assertTrue(read.isSuccess());
        // This reads the tag from the stored message, proving the router side changed rather than
        // only that the reply was a success.
        assertEquals("0", RouterStandIn.messages().get(0).get("tag"));
        // Deleting both ids in one call leaves the list empty.
        Result deleted = call(cb -> SmsManager.getInstance().deleteSms(Arrays.asList(1L, 2L), cb));
        assertTrue(deleted.isSuccess());
        List<SmsContent> list = call(cb -> SmsManager.getInstance().getAllSmsData(cb));
        assertTrue(list.isEmpty());
    }

    /** On a phone set to Turkish the messages still carry their ids. */
    @Test
    public void smsIdsAreReadUnderATurkishLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            login();
            List<SmsContent> list = call(cb -> SmsManager.getInstance().getNewSmsData(cb));
            assertEquals(1L, list.get(0).getId());
        } finally {
            // Locale.setDefault affects the whole JVM, so it is restored even when an assert
            // fails, to keep the Turkish locale out of later tests.
            Locale.setDefault(before);
        }
    }
}
