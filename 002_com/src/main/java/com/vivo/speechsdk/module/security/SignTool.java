/*
 * Implements the service's signing with HMAC-SHA256 over UTF-8 bytes. sign joins the pairs with
 * '&' in the given order, with no sorting, then hex-encodes the MAC from generateSignature. A
 * 32-byte MAC gives 64 lower-case hex characters. nonce draws each character from the 62 letters
 * and digits.
 */
package com.vivo.speechsdk.module.security;

import com.vivo.speechsdk.module.api.security.ISignTool;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** ISignTool with HMAC-SHA256 and a secure random source. */
public class SignTool implements ISignTool {
    private static final String ALGORITHM = "HmacSHA256";
    private static final char[] NONCE_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private final SecureRandom random = new SecureRandom();

    @Override
    public String nonce(int length) {
        // A length of 0 gives an empty string, and a negative length throws
        // NegativeArraySizeException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = NONCE_CHARS[random.nextInt(NONCE_CHARS.length)];
        }
        return new String(chars);
    }

    @Override
    public byte[] generateSignature(String key, String data) {
        // Any failure is wrapped in IllegalStateException, including a null key or null data.
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("sign failed", e);
        }
    }

    @Override
    public String sign(String[] pairs, String key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(pairs[i]);
        }
        byte[] mac = generateSignature(key, sb.toString());
        char[] hex = new char[mac.length * 2];
        for (int i = 0; i < mac.length; i++) {
            // Masking with 15 undoes sign extension. For byte 0xA3, which is -93, the shift gives
            // -6, masking gives 10, and the two characters are 'a' then '3'.
            hex[i * 2] = HEX[(mac[i] >> 4) & 15];
            hex[i * 2 + 1] = HEX[mac[i] & 15];
        }
        return new String(hex);
    }
}
