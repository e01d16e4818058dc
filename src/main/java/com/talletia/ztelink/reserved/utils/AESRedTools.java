package com.talletia.ztelink.reserved.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The router's "red" encryption of secrets (passwords, PINs, message bodies). Whether the router
 * uses it is told by its web config (IS_SUPPORT_RED_ENCRYPT, see
 * DeviceManagerImplement.checkRedEncrypt). The session key is made here at random and handed to the
 * router encrypted with the certificate it sends (web_crt_get); no key is built in.
 */
public class AESRedTools {
    public static boolean isSupportRedEncrypt = false;
    private static byte[] aesKey;
    private static byte[] aesIv;

    /**
     * Makes a new session key and IV and returns them (key then IV, Base64) encrypted with the
     * public key of the router's certificate, for setWebEnstr. Returns "" if the certificate can't
     * be read.
     */
    public static String createAes(String routerCertificate) {
        try {
            SecureRandom random = new SecureRandom();
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            PublicKey publicKey = CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(routerCertificate.getBytes(StandardCharsets.UTF_8))).getPublicKey();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            String plain = Base64.encodeToString(key, Base64.NO_WRAP) + "," + Base64.encodeToString(iv, Base64.NO_WRAP);
            String sealed = Base64.encodeToString(rsa.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            aesKey = key;
            aesIv = iv;
            return sealed;
        } catch (Exception e) {
            SDKLog.e("AESRedTools", "createAes " + e);
            return "";
        }
    }

    /** AES/CBC of the text with the session key, Base64; the text itself if there is no key yet. */
    public static String encodeAesData(String text) {
        if (aesKey == null || text == null) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            SDKLog.e("AESRedTools", "encodeAesData " + e);
            return text;
        }
    }

    /** The reverse of encodeAesData; the data itself if there is no key or it does not decrypt. */
    public static String decodeAesData(String data) {
        if (aesKey == null || data == null) {
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            SDKLog.e("AESRedTools", "decodeAesData " + e);
            return data;
        }
    }
}
