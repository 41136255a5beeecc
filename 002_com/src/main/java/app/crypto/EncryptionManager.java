/*
 * Routes encryption and decryption through one of two backends chosen by a static type: 1 uses
 * SecUtils with a separate Base64 IV, and 2 uses MaoDunSecUtils on a single value. init reads the
 * type from the "modules" preferences, defaulting to 1, and initializes the matching backend.
 * setEncryptType stores a new type there and initializes MaoDunSecUtils only for 2. decrypt
 * reports failures through reportFailure, which sends at most one tracker event per type for each
 * stored marker value. Until init or setEncryptType runs, the field holds 1 and no backend init
 * has been called from here.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.prefs.MemorySharedPreferences;
import app.secure.EncryptedPayload;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.cache.CacheUtil;
import com.vivo.vcodecommon.io.SPUtils;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.AppModuleInfo;
import com.vivo.vcodeimpl.http.NetworkException;
import com.vivo.vcodeimpl.security.MaoDunSecUtils;
import com.vivo.vcodeimpl.security.SecUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * app encryption manager
 */
public final class EncryptionManager {

    private static final String TAG = RuleUtil.genTag("SecManager");

    // 1: SecUtils, 2: MaoDunSecUtils
    private static int encryptType = 1;

    /**
     * Decrypts a Base64 encoded value with its iv.
     *
     * @param value value string
     * @param iv    iv
     * @return decoded message
     */
    public static String decrypt(String value, String iv) {
        String decrypt = null;
        // A null or empty value returns null before any backend is chosen.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Type 2 passes the value unchanged. Any type other than 1 or 2 falls through and returns
        // null.
        if (getEncryptType() == 2) {
            decrypt = MaoDunSecUtils.decryptData(value);
        } else if (getEncryptType() == 1) {
            if (TextUtils.isEmpty(iv) || TextUtils.isEmpty(value)) {
                return null;
            }
            try {
                // Both strings are Base64-decoded with DEFAULT flags. Malformed input throws, and
                // the catch below logs it and reports it as failure "3".
                byte[] data = Base64.decode(value, Base64.DEFAULT);
                byte[] secretIv = Base64.decode(iv, Base64.DEFAULT);
                EncryptedPayload encryptedPayload = new EncryptedPayload(data, secretIv);
                decrypt = SecUtils.decryptData(encryptedPayload);
                // A null backend result is reported as failure "1", and null is still returned.
                if (null == decrypt) {
                    reportFailure("1", value, iv);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, " base error", e);
                reportFailure("3", value, iv);
            }
        }
        return decrypt;
    }

    /**
     * encrypt payload
     *
     * @param plainPayload plain text
     * @return encrypt payload
     */
    public static EncryptedPayload encrypt(final String plainPayload) {
        // Returns null when encryption fails or the type is neither 1 nor 2, so callers must
        // handle a null payload.
        EncryptedPayload enData = null;
        if (getEncryptType() == 2) {
            final String encPayload = MaoDunSecUtils.encryptData(plainPayload);
            // The type 2 result is a single string, and an empty result counts as failure.
            if (!TextUtils.isEmpty(encPayload)) {
                enData = new EncryptedPayload(encPayload);
            }
        } else if (getEncryptType() == 1) {
            enData = SecUtils.encryptData(plainPayload);
            // A type 1 payload is accepted only when it carries both data and IV.
            if (enData == null || enData.getData() == null || enData.getIv() == null) {
                enData = null;
            }
        }
        return enData;
    }

    /**
     * encrypt payload
     *
     * @param rsa  rsa
     * @param data data bytes
     * @return encrypt payload
     */
    public static EncryptedPayload encryptBytes(String rsa, byte[] data) {
        EncryptedPayload enData = null;
        // Unlike encrypt, failures throw NetworkException code 5 instead of returning null, and
        // every type other than 2 goes to SecUtils.
        if (encryptType == 2) {
            byte[] maodunData = MaoDunSecUtils.encryptData(data, rsa);
            if (maodunData == null || maodunData.length == 0) {
                throw new NetworkException(5, "ENCRYPT ERROR!!");
            }
            // MaoDun output has no IV, so the payload holds null for it.
            return new EncryptedPayload(maodunData, null);
        } else {
            enData = SecUtils.encryptData(data, rsa);
            if (enData == null || enData.getData() == null || enData.getIv() == null) {
                throw new NetworkException(5, "ENCRYPT ERROR!!");
            }
        }
        return enData;
    }

    /**
     * report exception, at most once a day per type
     *
     * @param type type
     * @param data data
     * @param iv   iv
     */
    public static synchronized void reportFailure(String type, final String data, final String iv) {
        // For type "1" the key is "enc_date1" and the marker is "1_" plus the CacheUtil value. A
        // later call that reads the same stored marker returns without reporting.
        String date = type + "_" + CacheUtil.getRuleExcludeToday();
        String key = "enc_date".concat(type);
        Context context = TrackerConfigImpl.getInstance().getContext();
        // Every store lookup in this class is chosen the same way: MemorySharedPreferences when
        // SystemUtil reports memory optimization, otherwise the private "modules" preferences.
        if (!date.equals(SPUtils.getString(SystemUtil.isMemoryOptimization(context)
                ? new MemorySharedPreferences("modules")
                : context.getSharedPreferences("modules", Context.MODE_PRIVATE), key, ""))) {
            // The marker is written before the module id check, so a missing id still uses up the
            // report slot for that marker.
            Context applyContext = TrackerConfigImpl.getInstance().getContext();
            SPUtils.apply(SystemUtil.isMemoryOptimization(applyContext)
                    ? new MemorySharedPreferences("modules")
                    : applyContext.getSharedPreferences("modules", Context.MODE_PRIVATE), key, date);
        } else {
            return;
        }

        String appKey = AppModuleInfo.getModuleId();
        // Without a module id no event is built or sent.
        if (TextUtils.isEmpty(appKey)) {
            return;
        }

        String eventId = CommonEventUtil.getExceptionEventId(appKey);
        Map<String, String> eventMap = new HashMap<>();
        // Empty fields are left out of the map rather than sent as empty strings.
        if (!TextUtils.isEmpty(type)) {
            eventMap.put("type", type);
        }
        if (!TextUtils.isEmpty(data)) {
            eventMap.put("data", data);
        }
        if (!TextUtils.isEmpty(iv)) {
            eventMap.put("iv", iv);
        }
        SingleEvent singleEvent = new SingleEvent(appKey, eventId, 0L, 0L, eventMap);
        Tracker.onSingleEvent(singleEvent);
    }

    /**
     * get encrypt type
     *
     * @return type
     */
    public static int getEncryptType() {
        return encryptType;
    }

    public static void setEncryptType(int clientEncryptType) {
        // The value is saved under "app_encrypt_type" so that the next init restores it.
        encryptType = clientEncryptType;
        Context context = TrackerConfigImpl.getInstance().getContext();
        SPUtils.apply(SystemUtil.isMemoryOptimization(context)
                ? new MemorySharedPreferences("modules")
                : context.getSharedPreferences("modules", Context.MODE_PRIVATE), "app_encrypt_type", encryptType);
        // Only type 2 triggers backend init here. Switching to 1 does not call SecUtils.init.
        if (encryptType == 2
                || getEncryptType() == 2) {
            MaoDunSecUtils.init();
        }
    }

    /**
     * read encrypt type from the preference
     */
    public static void init() {
        Context context = TrackerConfigImpl.getInstance().getContext();
        // Falls back to type 1 when nothing has been stored yet.
        encryptType = SPUtils.getInt(SystemUtil.isMemoryOptimization(context)
                ? new MemorySharedPreferences("modules")
                : context.getSharedPreferences("modules", Context.MODE_PRIVATE), "app_encrypt_type", 1);
        // Any stored value other than 2 initializes SecUtils, though encrypt and decrypt act only
        // for 1 and 2.
        if (encryptType == 2
                || getEncryptType() == 2) {
            MaoDunSecUtils.init();
        } else {
            SecUtils.init();
        }
    }
}
