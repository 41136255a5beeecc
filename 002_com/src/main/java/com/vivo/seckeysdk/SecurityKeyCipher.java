/*
 * Turns text and byte arrays into authenticated AES-GCM cipher text and back. getInstance hashes
 * the token into the key once and keeps the object in a static map. Encrypt and decrypt share only
 * that key and a SecureRandom, and build a fresh Cipher on each call. The text helpers wrap the
 * byte methods in UTF-8 and Base64, and the query helpers flatten parameters into a URL-encoded
 * string before encrypting it.
 */
package com.vivo.seckeysdk;

import android.content.Context;
import android.util.Base64;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's entry to the security-key cipher: encrypts request data and URLs, and decrypts
 * responses, with an AES-GCM key derived from the client token. One instance per token. Cipher
 * text is the 12-byte IV followed by the sealed data, sent as URL-safe Base64 without wraps.
 */
public final class SecurityKeyCipher {
    /**
     * Keyed by the exact token string, guarded by the synchronized getInstance; nothing here
     * removes an entry, so each distinct token keeps its cipher for the life of the process.
     */
    private static final Map<String, SecurityKeyCipher> INSTANCES = new HashMap<>();
    private static final int IV_LENGTH = 12;
    /**
     * URL_SAFE uses '-' and '_' in place of '+' and '/', the '=' padding stays because NO_PADDING
     * is absent, and NO_WRAP keeps the text on one line; decoding must use the same flags.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    private SecurityKeyCipher(String token) {
        try {
            // SHA-256 always gives 32 bytes, so a token of any length yields an AES-256 key, and
            // the same token always yields the same key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * context is not read. Null or empty tokens are rejected before the map lookup, so the
     * constructor never sees them.
     */
    public static synchronized SecurityKeyCipher getInstance(Context context, String token) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("token is empty");
        }
        SecurityKeyCipher cipher = INSTANCES.get(token);
        if (cipher == null) {
            cipher = new SecurityKeyCipher(token);
            INSTANCES.put(token, cipher);
        }
        return cipher;
    }

    /** Same as getInstance(context, token); the usage-collection and update flags change nothing here. */
    public static SecurityKeyCipher getInstance(Context context, String token, boolean dataCollect, boolean autoUpdateKey) {
        return getInstance(context, token);
    }

    /**
     * Example: 3 gives "SOFT", while 0 gives "UNKNOWN(0)".
     */
    public static String modeToString(int mode) {
        switch (mode) {
            case 1:
                return "AUTO";
            case 2:
                return "TEE";
            case 3:
                return "SOFT";
            case 4:
                return "NATIVE";
            default:
                return "UNKNOWN(" + mode + ")";
        }
    }

    /** IV and sealed data; a fresh random IV each call. */
    public byte[] aesRandomKeyEncrypt(byte[] input) throws SecurityKeyException {
        // A new random IV on each call keeps a key and IV pair from repeating, which GCM needs;
        // the IV travels in the clear at the front of the output.
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag makes the sealed part 16 bytes longer than the input. Example: 5 input
            // bytes give 21 sealed bytes and 33 bytes of output, and empty input gives 28.
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(input);
            byte[] output = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, output, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, output, IV_LENGTH, sealed.length);
            return output;
        } catch (GeneralSecurityException e) {
            throw new SecurityKeyException("aesRandomKeyEncrypt failed: " + e.getMessage(), -1000);
        }
    }

    public byte[] aesRandomKeyDecrypt(byte[] input) throws SecurityKeyException {
        // At least one byte past the IV is required. Inputs of 13 to 27 bytes pass this check but
        // are shorter than IV plus tag, so doFinal rejects them with code -1000.
        if (input == null || input.length <= IV_LENGTH) {
            throw new SecurityKeyException("encrypted data is too short", 154);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads the IV back from the first 12 bytes, the layout that aesRandomKeyEncrypt
            // writes.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, input, 0, IV_LENGTH));
            // doFinal checks the tag before it returns any data. A wrong key or an altered byte
            // throws AEADBadTagException, which is a GeneralSecurityException, so the caller gets
            // code -1000 and no partial plaintext.
            return cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new SecurityKeyException("aesRandomKeyDecrypt failed: " + e.getMessage(), -1000);
        }
    }

    private String encryptText(String text) throws SecurityKeyException {
        // UTF-8 goes in and URL-safe Base64 comes out; decryptResponse undoes these steps in
        // reverse order.
        return new String(Base64.encode(aesRandomKeyEncrypt(text.getBytes(StandardCharsets.UTF_8)), BASE64_FLAGS), StandardCharsets.UTF_8);
    }

    /** The response text that the server encrypted for this client, in plain text. */
    public String decryptResponse(String data) throws SecurityKeyException {
        byte[] decoded;
        try {
            // The decoder throws IllegalArgumentException on malformed text, which becomes code
            // 154, the same code as too-short data.
            decoded = Base64.decode(data, BASE64_FLAGS);
        } catch (IllegalArgumentException e) {
            throw new SecurityKeyException("response is not encrypted data", 154);
        }
        return new String(aesRandomKeyDecrypt(decoded), StandardCharsets.UTF_8);
    }

    /** The body parameters that carry the encrypted json: "data" and the request "type". */
    public Map<String, String> toSecurityJson(String json, int type) throws SecurityKeyException {
        HashMap<String, String> params = new HashMap<>();
        // HashMap fixes no order, so toQuery may put data before or after type.
        params.put("data", encryptText(json));
        params.put("type", String.valueOf(type));
        return params;
    }

    /** The parameters as one encrypted query string, in the form toSecurityJson gives. */
    public Map<String, String> toSecurityMapV2(Map<String, String> params, int type) throws SecurityKeyException {
        // Example: {a=1, b=x y} becomes a=1&b=x+y, in map order, before it is encrypted.
        return toSecurityJson(toQuery(params), type);
    }

    /** The url with its query replaced by the encrypted one: "?data=...&type=...". */
    public String toSecurityUrlV2(String url, int type) throws SecurityKeyException {
        int index = url.indexOf('?');
        // With no '?', or with '?' as the last character, there is no query to encrypt, so the url
        // is returned unchanged.
        if (index < 0 || index == url.length() - 1) {
            return url;
        }
        // The query is encrypted as it stands, still URL-encoded. Example: h/p?a=1 with type 2
        // becomes h/p?data=...&type=2, and any '=' in the Base64 is escaped as %3D.
        Map<String, String> params = toSecurityJson(url.substring(index + 1), type);
        return url.substring(0, index + 1) + toQuery(params);
    }

    private static String toQuery(Map<String, String> params) throws SecurityKeyException {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An '&' goes before every pair except the first; an empty map gives an empty
                // string.
                if (query.length() > 0) {
                    query.append('&');
                }
                // URLEncoder turns a space into '+', and a null value is sent as an empty value,
                // giving k=.
                query.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new SecurityKeyException("utf-8 is not supported", -1000);
        }
        return query.toString();
    }
}
