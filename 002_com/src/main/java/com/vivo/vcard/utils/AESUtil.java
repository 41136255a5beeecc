package com.vivo.vcard.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the order request: a fresh 16-character key and IV per request, the
 * cipher text as Base64.
 */
public final class AESUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final char[] CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
    private static final int LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AESUtil() {
    }

    private static String randomText(String prefix) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (sb.length() > LENGTH) {
            sb.setLength(LENGTH);
        }
        while (sb.length() < LENGTH) {
            sb.append(CHARS[RANDOM.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    /** A 16-character AES-128 key that starts with seed (cut to 16) and is filled up at random. */
    public static String generateAesKey(String seed) {
        return randomText(seed);
    }

    /** A random 16-character IV. */
    public static String getAesSpecIv() {
        return randomText("");
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** The Base64 cipher text of plain, or null when it can't be encrypted. */
    public static String encryptAesNew(String plain, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The plain text of Base64 cipher text, or null when it can't be decrypted. */
    public static String decryptAesNew(String encrypted, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
