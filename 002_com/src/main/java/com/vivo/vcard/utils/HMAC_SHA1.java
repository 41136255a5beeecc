/*
 * Signs text with HMAC-SHA1, reading both data and key as UTF-8, and renders a digest as
 * lower-case hex. Passing getHmacSHA1's 20-byte result to bytesToHexString gives 40 characters.
 */
package com.vivo.vcard.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA1 signing of the card SDK's requests. */
public final class HMAC_SHA1 {
    private static final String ALGORITHM = "HmacSHA1";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HMAC_SHA1() {
    }

    /**
     * Throws rather than returning null, unlike the AES and RSA helpers, so callers must catch; a
     * null data or key fails with a NullPointerException.
     */
    public static byte[] getHmacSHA1(String data, String key) throws Exception {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Two lower-case hex digits a byte. */
    public static String bytesToHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because bytes are signed: 0xAB is -85, and -85 >> 4 is -6, which
            // & 15 turns into 10, so the pair reads "ab".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 15];
            chars[i * 2 + 1] = HEX[bytes[i] & 15];
        }
        return new String(chars);
    }
}
