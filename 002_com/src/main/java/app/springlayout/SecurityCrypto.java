/*
 * Static helpers that encrypt a string for sending and decrypt a received one with a
 * SecurityKeyCipher built from the IM context, plus a lazily built shared EventBus. Both crypto
 * methods keep the same guard order: empty input, then a missing context, then a missing cipher,
 * each logging and returning null before any cipher or Base64 work runs. A new cipher is requested
 * on every call. The class also implements LayoutAdapter with a createLayout that returns null.
 */
package app.springlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.vivo.im.util.exception.IMException;
import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import breakpoint.GridItemStyle;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import app.grid.GridLayoutSpec;
import app.im2.IMManager;
import app.util4.VivoLog;

import java.nio.charset.StandardCharsets;

public final class SecurityCrypto implements LayoutAdapter {
    /**
     * Volatile so the double-checked locking in getSecurityInstance hands other threads a fully
     * built bus.
     */
    private static volatile EventBus instance;

    public static String decryptForClient(String str) throws SecurityKeyException {
        if (TextUtils.isEmpty(str)) {
            VivoLog.error("Security", "aesRandomDecrypt str params is empty");
            return null;
        }
        Context iMContext = null;
        // An IMException while fetching the context is logged and swallowed; iMContext stays null
        // and the check below turns that into a null result.
        try {
            iMContext = IMManager.INSTANCE.getImContext().context;
        } catch (IMException e) {
            e.printLog();
        }
        if (iMContext == null) {
            VivoLog.error("Security", "aesRandomDecrypt context is null");
            return null;
        }
        SecurityKeyCipher cipher = getCipher(iMContext);
        if (cipher == null) {
            VivoLog.error("Security", "aesRandomDecrypt securityKeyCipher is null");
            return null;
        }
        // Flags 10 are URL_SAFE (8) plus NO_WRAP (2), so input must use '-' and '_' and carry no
        // line breaks; encryptForServer encodes with the same flags so the two round-trip.
        // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here.
        byte[] decode = Base64.decode(str.getBytes(), 10);
        VivoLog.debug("Security", "aesRandomDecrypt base64decodeBytes： " + decode);
        // Cipher failures propagate to the caller as SecurityKeyException rather than becoming a
        // null result.
        byte[] aesRandomKeyDecrypt = cipher.aesRandomKeyDecrypt(decode);
        VivoLog.debug("Security", "aesRandomDecrypt aesDecryptBytes： " + aesRandomKeyDecrypt);
        // The decrypted bytes are read as UTF-8.
        return new String(aesRandomKeyDecrypt, StandardCharsets.UTF_8);
    }

    public static String encryptForServer(String str) throws SecurityKeyException {
        if (TextUtils.isEmpty(str)) {
            VivoLog.error("Security", "aesRandomEncryptForServer str params is empty");
            return null;
        }
        Context iMContext = null;
        try {
            iMContext = IMManager.INSTANCE.getImContext().context;
        } catch (IMException e) {
            e.printLog();
        }
        if (iMContext == null) {
            VivoLog.error("Security", "aesRandomEncryptForServer context is null");
            return null;
        }
        SecurityKeyCipher cipher = getCipher(iMContext);
        if (cipher == null) {
            VivoLog.error("Security", "aesRandomEncryptForServer securityKeyCipher is null");
            return null;
        }
        // Steps run in the reverse order of decryptForClient: encrypt the raw bytes, Base64-encode
        // with the same flags, then build the string.
        byte[] aesRandomKeyEncrypt = cipher.aesRandomKeyEncrypt(str.getBytes());
        VivoLog.debug("Security", "aesRandomEncryptForServer aesEncryptBytes： " + aesRandomKeyEncrypt);
        byte[] encode = Base64.encode(aesRandomKeyEncrypt, 10);
        VivoLog.debug("Security", "aesRandomEncryptForServer base64EncodeStr： " + encode);
        return new String(encode, StandardCharsets.UTF_8);
    }

    /**
     * Returns null instead of throwing when creation fails, including the NoClassDefFoundError and
     * NoSuchMethodError raised when the cipher library is absent or does not match at run time;
     * both crypto methods check for that null.
     */
    public static SecurityKeyCipher getCipher(Context context) {
        SecurityKeyCipher securityKeyCipher = null;
        try {
            securityKeyCipher = SecurityKeyCipher.getInstance(context.getApplicationContext(), "AAAAdwAAAABAVHPhAAEAAAAEDmZvckNvbnN0cnVjdG9yC2NvbS52aXZvLmltEFA0TTE2bmxiOEhrb05OUGEJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjAsInNlY3VyaXR5TW9kZSI6MjUyfQA", true, false);
        } catch (Exception e) {
            VivoLog.error("[IM SDK] Exception:", Log.getStackTraceString(e));
        } catch (NoClassDefFoundError e2) {
            VivoLog.error("[IM SDK] Exception:", Log.getStackTraceString(e2));
        } catch (NoSuchMethodError e3) {
            VivoLog.error("[IM SDK] Exception:", Log.getStackTraceString(e3));
        }
        return securityKeyCipher;
    }

    public static EventBus getSecurityInstance() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
        // stops two threads that both saw null from building two buses.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    EventBusBuilder builder = EventBus.builder();
                    // a quiet bus: several of its events (StartMonitorTimeEvent, and the IM
                    // events while no live page listens) have no subscriber
                    builder.logNoSubscriberMessages(false).sendNoSubscriberEvent(false);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for any input.
     */
    @Override
    public GridLayoutSpec createLayout(int i, GridItemStyle gridItemStyle) {
        return null;
    }
}
