/*
 * Checks the strength that PasswordStrengthIndicator and LoginPasswordStrengthIndicator report for
 * sample passwords. Each helper builds a new indicator, sets one password and reads the result
 * back, so no state carries between checks. The wifi and router helpers use the same class and
 * differ only in the setter, and that setter picks the length minimum. Strength depends on the
 * number of character classes: one class gives WEAK, two give MEDIUM, and three or four give
 * STRONG. Below the minimum length the result is NONE, and the login indicator also returns NONE
 * above 32 characters.
 */
package com.talletia.linkpro.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The strength rules of the password indicators: the number of character classes, and the
 * length limits of the Wi-Fi, router and login passwords.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordStrengthTest {

    private static PasswordStrengthIndicator.PasswordStrength wifi(String password) {
        PasswordStrengthIndicator indicator = new PasswordStrengthIndicator(RuntimeEnvironment.getApplication());
        indicator.setPassword(password);
        return indicator.getPasswordStrength();
    }

    /**
     * setRouterPassword, not setPassword, is the call that applies the 5-character minimum to the
     * same indicator class.
     */
    private static PasswordStrengthIndicator.PasswordStrength router(String password) {
        PasswordStrengthIndicator indicator = new PasswordStrengthIndicator(RuntimeEnvironment.getApplication());
        indicator.setRouterPassword(password);
        return indicator.getPasswordStrength();
    }

    private static LoginPasswordStrengthIndicator.PasswordStrength login(String password) {
        LoginPasswordStrengthIndicator indicator = new LoginPasswordStrengthIndicator(RuntimeEnvironment.getApplication());
        indicator.setPassword(password);
        return indicator.getPasswordStrength();
    }

    @Test
    public void strengthCountsCharacterClasses() {
        // Eight lowercase letters form one class (WEAK). Swapping in a digit makes two classes
        // (MEDIUM), and adding an uppercase letter makes three (STRONG). The fourth case shows
        // that a fourth class, symbols, stays at STRONG.
        assertEquals(PasswordStrengthIndicator.PasswordStrength.WEAK, wifi("abcdefgh"));
        assertEquals(PasswordStrengthIndicator.PasswordStrength.MEDIUM, wifi("abcdefg1"));
        assertEquals(PasswordStrengthIndicator.PasswordStrength.STRONG, wifi("Abcdefg1"));
        assertEquals(PasswordStrengthIndicator.PasswordStrength.STRONG, wifi("Ab1!Ab1!"));
    }

    @Test
    public void shortOrEmptyPasswordsHaveNoStrength() {
        // Wi-Fi passwords need 8 characters, router and login passwords 5.
        assertEquals(PasswordStrengthIndicator.PasswordStrength.NONE, wifi("abc1234"));
        assertEquals(PasswordStrengthIndicator.PasswordStrength.NONE, wifi(""));
        // A null password is handled like an empty one and gives NONE without throwing.
        assertEquals(PasswordStrengthIndicator.PasswordStrength.NONE, wifi(null));
        // "abc12" is exactly 5 characters in two classes, so it reaches MEDIUM at the router
        // minimum. One character fewer drops it to NONE.
        assertEquals(PasswordStrengthIndicator.PasswordStrength.MEDIUM, router("abc12"));
        assertEquals(PasswordStrengthIndicator.PasswordStrength.NONE, router("abc1"));
        assertEquals(LoginPasswordStrengthIndicator.PasswordStrength.MEDIUM, login("abc12"));
        assertEquals(LoginPasswordStrengthIndicator.PasswordStrength.NONE, login("abc1"));
    }

    @Test
    public void loginPasswordsLongerThan32HaveNoStrength() {
        // Three copies of the 9-character "Abcdefgh1" plus "Abcde" make 27 + 5 = 32 characters,
        // which is the longest login password that is still rated.
        String thirtyTwo = "Abcdefgh1Abcdefgh1Abcdefgh1Abcde";
        assertEquals(LoginPasswordStrengthIndicator.PasswordStrength.STRONG, login(thirtyTwo));
        assertEquals(LoginPasswordStrengthIndicator.PasswordStrength.NONE, login(thirtyTwo + "f"));
        // The same 33 characters are still STRONG for Wi-Fi, so only the login indicator has this
        // upper limit.
        assertEquals(PasswordStrengthIndicator.PasswordStrength.STRONG, wifi(thirtyTwo + "f"));
    }
}
