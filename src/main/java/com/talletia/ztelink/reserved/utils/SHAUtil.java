package com.talletia.ztelink.reserved.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHAUtil {
    /** SHA-256 of the UTF-8 text as lower-case hex (callers upper-case it where the router wants). */
    public static String sha256Encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return StringUtils.toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
