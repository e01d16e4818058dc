/*
 * Logs in and reads the phonebook through PhonebookManager; the name comes back in the router's
 * UCS-2 hex form, so the test runs it through CodeUtils.decode before comparing it, while the
 * number is compared as returned.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;

import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.reserved.manager.PhonebookManager;
import com.talletia.ztelink.reserved.utils.CodeUtils;

import org.junit.Test;

import java.util.List;

/**
 * The phonebook job: the contacts, with names as the router keeps them (UCS-2 hex).
 */
public class PhonebookManagerTest extends RouterTestBase {

    @Test
    public void readPhonebook() {
        login();
        List<Phonebook> list = call(cb -> PhonebookManager.getInstance().getPhonebooks(cb));
        assertEquals(1, list.size());
        // Comparing getName without decoding would compare against the hex text.
        assertEquals("Stand-in Support", CodeUtils.decode(list.get(0).getName()));
        assertEquals("10086", list.get(0).getNumber());
    }
}
