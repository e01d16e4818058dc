package com.talletia.linkpro.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.ztelink.bean.phonebook.Phonebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the SMS screens rest on: the part counter of the message body, which recipients count
 * as phone numbers, and how numbers are matched to phonebook names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    private static String repeat(String s, int n) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(s);
        }
        return builder.toString();
    }

    /** Types text into a body field watched as the new-message and chat screens do. */
    private static String[] type(String text) {
        Application app = RuntimeEnvironment.getApplication();
        TextView counter = new TextView(app);
        EditText body = new EditText(app);
        ImageButton send = new ImageButton(app);
        body.addTextChangedListener(new MessageEditTextWatch(counter, body, send));
        body.setText(text);
        return new String[]{counter.getText().toString(), String.valueOf(send.isClickable())};
    }

    @Test
    public void theCounterShowsCharactersLeftAndParts() {
        // GSM text: 160 characters fit one part, beyond that parts of 153.
        assertEquals("160/1", type("")[0]);
        assertEquals("0/1", type(repeat("a", 160))[0]);
        assertEquals("145/2", type(repeat("a", 161))[0]);
        // Other alphabets: 70 in one part, then parts of 67.
        assertEquals("0/1", type(repeat("\u4f60", 70))[0]);
        assertEquals("63/2", type(repeat("\u4f60", 71))[0]);
    }

    @Test
    public void sendIsEnabledOnlyWithABody() {
        assertEquals("true", type("hi")[1]);
        assertEquals("false", type("")[1]);
    }

    @Test
    public void typingPastFivePartsDropsOnlyWhatWasTyped() {
        Application app = RuntimeEnvironment.getApplication();
        EditText body = new EditText(app);
        body.addTextChangedListener(new MessageEditTextWatch(new TextView(app), body, new ImageButton(app)));
        body.setText(repeat("a", 400));
        // One character of another alphabet makes the 401 characters six parts of 67.
        body.getText().append("\u4f60");
        assertEquals(repeat("a", 400), body.getText().toString());
    }

    @Test
    public void recipientsMustBePhoneNumbers() {
        PhonebookBiz biz = PhonebookBiz.getInstance();
        assertTrue(biz.isValidNumber("+8613812345678"));
        assertTrue(biz.isValidNumber("*#06#"));
        assertTrue(biz.isValidNumber("10086p1"));
        assertFalse(biz.isValidNumber("138+1234"));
        assertFalse(biz.isValidNumber("Bob"));
        assertFalse(biz.isValidNumber(""));
        assertFalse(biz.isValidNumber(null));
    }

    @Test
    public void numbersMatchOnTheirLastEightDigits() {
        PhonebookBiz biz = PhonebookBiz.getInstance();
        assertTrue(biz.numbersMatch("+8613812345678", "13812345678"));
        assertFalse(biz.numbersMatch("13812345678", "13812345679"));
        assertTrue(biz.numbersMatch("10086", "10086"));

        Phonebook bob = new Phonebook();
        bob.setId(3);
        bob.setName("Bob");
        bob.setNumber("+8613812345678");
        Phonebook noNumber = new Phonebook();
        noNumber.setId(4);
        noNumber.setName("Nobody");
        biz.storePhonebooks(new ArrayList<>(Arrays.asList(bob, noNumber)));
        // Unknown numbers stay as they are; an entry without a number is not kept.
        assertEquals("10010;Bob", biz.resolveNamesFor("10010;13812345678"));
        List<PhonebookEntry> found = biz.searchEntries("Bo");
        assertEquals(1, found.size());
        assertEquals("+8613812345678", found.get(0).getNumber());
    }
}
