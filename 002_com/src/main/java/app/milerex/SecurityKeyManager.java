/*
 * Holds one cipher for the whole process, set by init, and uses it to encrypt outgoing text and
 * decrypt responses. Until init succeeds, encrypt and decrypt hand their input back unchanged and
 * isInitialized reports false; SecureDataLoader checks that flag before sending any request.
 */
package app.milerex;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.util.Map;

import point.sdk.LogUtils;

public final class SecurityKeyManager {

    /**
     * Written under the class lock in init and read without a lock everywhere else; volatile makes
     * a cipher set on one thread visible to the others.
     */
    private static volatile SecurityKeyCipher sSecurityKeyCipher;

    public static String decrypt(final String data) throws SecurityKeyException {
        // Null or empty data, a missing cipher, or a null result from the cipher all return data
        // as given; unlike encrypt, errors from the cipher are not caught here and reach the
        // caller.
        if (sSecurityKeyCipher != null && !TextUtils.isEmpty(data)) {
            final String decryptData = sSecurityKeyCipher.decryptResponse(data);

            if (decryptData != null) {
                return decryptData;
            }
        }

        return data;
    }

    public static String encrypt(final String plainText) {
        String encryptText = plainText;
        if (sSecurityKeyCipher != null && !TextUtils.isEmpty(plainText)) {
            try {
                // The map from the cipher is turned into a JSON string with Gson; any exception is
                // logged and leaves encryptText as the plain text.
                final Map<String, String> encryptData = sSecurityKeyCipher.toSecurityJson(plainText, 1);
                encryptText = new Gson().toJson(encryptData);
            } catch (final Exception e) {
                LogUtils.errorWithException("SecurityKeySdkManager", "error found: ", e);
            }
        }

        return encryptText;
    }

    /**
     * 初始化安全sdk
     * 
     * @param context
     *            context
     * @param securityClientToken
     *            安全sdk的 securityClientToken
     */
    public static synchronized void init(final Context context, final String securityClientToken) {
        try {
            // An empty token is thrown only so the catch below logs it; init never throws, and
            // after a failure any cipher set earlier stays in place.
            if (!TextUtils.isEmpty(securityClientToken)) {
                sSecurityKeyCipher = SecurityKeyCipher.getInstance(context, securityClientToken);
            } else {
                throw new IllegalArgumentException("securityClientToken is empty");
            }
        } catch (final Throwable e) {
            LogUtils.errorWithException("SecurityKeySdkManager", "throwable found while init third party sdk: ", e);
        }
    }

    public static boolean isInitialized() {
        return sSecurityKeyCipher != null;
    }

}
