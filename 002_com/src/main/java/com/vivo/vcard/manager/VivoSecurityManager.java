/*
 * Turns text into Base64 ciphertext and back through the device key cipher obtained with BaseLib's
 * context. Both directions use UTF-8 and NO_WRAP, which keeps the ciphertext on one line and must
 * match between encrypt and decrypt.
 */
package com.vivo.vcard.manager;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.seckeysdk.utils.NativeSecurityKeyCipher;
import com.vivo.vcard.ic.LogUtil;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts what the card SDK stores on the device with the phone's security key
 * (NativeSecurityKeyCipher). Text goes in and out as Base64; on failure the result is "".
 */
public final class VivoSecurityManager {
    private static final String TAG = "VivoSecurityManager";

    private VivoSecurityManager() {
    }

    private static NativeSecurityKeyCipher getCipher() {
        return NativeSecurityKeyCipher.getInstance(BaseLib.getContext(), false);
    }

    public static String aesEncryptString(String plain) {
        // Empty input returns "" without touching the cipher, so an empty result cannot be told
        // apart from a failed encryption.
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            NativeSecurityKeyCipher cipher = getCipher();
            if (cipher == null) {
                return "";
            }
            byte[] encrypted = cipher.aesEncrypt(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(TAG, "aesEncryptString: ", e);
            return "";
        }
    }

    public static String aesDecryptString(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        try {
            NativeSecurityKeyCipher cipher = getCipher();
            if (cipher == null) {
                return "";
            }
            // Base64.decode throws IllegalArgumentException on malformed input; the catch turns
            // that into "" as well.
            byte[] plain = cipher.aesDecrypt(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "aesDecryptString: ", e);
            return "";
        }
    }
}
