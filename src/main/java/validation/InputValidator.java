package validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: account e-mail, phone and password, and the names given to devices
 * and mesh locations.
 */
public class InputValidator {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,20}$");
    /** Letters and digits of both cases, at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]+$");
    /** Letters of any script, digits, space, dash, underscore, dot; at most 20. */
    private static final Pattern NAME = Pattern.compile("^[\\p{L}\\p{N} _.\\-]{1,20}$");
    /** Host names: ASCII letters, digits, dash, underscore, dot; at most 20. */
    private static final Pattern HOST_NAME = Pattern.compile("^[A-Za-z0-9_.\\-]{1,20}$");

    public static boolean isValidEmail(String value) {
        return !TextUtils.isEmpty(value) && EMAIL.matcher(value).matches();
    }

    public static boolean isValidPhone(String value) {
        return !TextUtils.isEmpty(value) && PHONE.matcher(value).matches();
    }

    public static boolean isValidPassword(String value) {
        return !TextUtils.isEmpty(value) && PASSWORD.matcher(value).matches();
    }

    public static boolean isValidName(String value) {
        return !TextUtils.isEmpty(value) && NAME.matcher(value).matches();
    }

    public static boolean isValid(String value) {
        return isValidName(value);
    }

    public static boolean isValidHostName(String value) {
        return !TextUtils.isEmpty(value) && HOST_NAME.matcher(value).matches();
    }
}
