/*
 * Gathers device and network facts: a cached getAppImei value and ufsid from SystemUtils, the
 * active connection type, the default data slot, and SIM presence derived from system properties.
 * SIM facts come from reflective android.os.SystemProperties lookups. A separate path handles
 * ro.boot.hardware equal to PROP_QCOM, where one property holds a comma-separated list of both
 * slots. getNetInfo writes the SIM count, names, elapsed-realtime stamps, a state code and the
 * default data slot into settings through SystemSettingUtils. getNetState, getSimMode, getSimTime1
 * and getSimTime2 read back entries of those keys. readTextFile reads a file whole, or up to a
 * byte limit from its start or its end.
 */
package com.vivo.upgradelibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Device {
    /**
     * Settings keys written by getNetInfo and read back by the getters below.
     */
    private static final String PARAM_SIM_COUNT = "sf";
    private static final String PARAM_SIM_ID = "ms";
    private static final String PARAM_SIM_NAME1 = "sn1";
    private static final String PARAM_SIM_NAME2 = "sn2";
    private static final String PARAM_SIM_STATE = "sim_state";
    private static final String PARAM_SIM_TIME1 = "st1";
    private static final String PARAM_SIM_TIME2 = "st2";
    /**
     * PROP_SIM_ID_SINGLE is the first-slot property, and on PROP_QCOM hardware it is the
     * comma-separated list of both slots. PROP_SIM_ID is the second-slot property used elsewhere.
     */
    private static final String PROP_HARDWARE = "ro.boot.hardware";
    private static final String PROP_QCOM = "qcom";
    private static final String PROP_SIM_ID = "gsm.sim.operator.numeric.2";
    private static final String PROP_SIM_ID_SINGLE = "gsm.sim.operator.numeric";
    private static final String TAG = "VivoGame.Device";
    /**
     * Cache for getAppImei; null until the first lookup.
     */
    private static String sImei = null;
    /**
     * An empty string counts as not yet loaded, so getUfsid keeps asking SystemUtils until it
     * returns something non-empty.
     */
    private static String sUfsid = "";

    /**
     * A null context forces a fresh SystemUtils lookup even when a value is cached. An empty
     * result is replaced by "00000000", and because that fallback is non-empty it stays cached for
     * later calls that pass a context.
     */
    public static String getAppImei(Context context) {
        if (context == null || TextUtils.isEmpty(sImei)) {
            sImei = SystemUtils.getImei(context);
        }
        if (TextUtils.isEmpty(sImei)) {
            sImei = "00000000";
        }
        return sImei;
    }

    /**
     * Returns null when there is no active network or it is not CONNECTED. Type 0 (TYPE_MOBILE)
     * joins getExtraInfo and getSubtypeName with an underscore, and a null extra info becomes the
     * text "null". Type 1 (TYPE_WIFI) returns the type name, and any other type gives null.
     */
    public static String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return null;
        }
        switch (activeNetworkInfo.getType()) {
            case 0:
                return activeNetworkInfo.getExtraInfo() + "_" + activeNetworkInfo.getSubtypeName();
            case 1:
                return activeNetworkInfo.getTypeName();
            default:
                return null;
        }
    }

    /**
     * Calls SubscriptionManager.getDefaultDataSubId and getSlotId by reflection. Any failure,
     * including either method being absent, is logged and returned as "-99".
     */
    public static String getDefaultDataPhoneId() {
        int intValue;
        try {
            Class<?> cls = Class.forName("android.telephony.SubscriptionManager");
            int subId = ((Integer) cls.getMethod("getDefaultDataSubId", new Class[0]).invoke(null, new Object[0])).intValue();
            intValue = ((Integer) cls.getMethod("getSlotId", new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(subId)})).intValue();
        } catch (Exception e) {
            Log.e(TAG, "getDefaultDataPhoneId , " + e.toString());
            intValue = -99;
        }
        return String.valueOf(intValue);
    }

    /**
     * With one SIM, a non-null first-slot id is stored as name 1 with state 1; otherwise the
     * second-slot id is stored as name 2 with state 2. With two SIMs both are stored, with state
     * 3. A count of 0 writes no SIM entries, and entries left from earlier calls are never
     * cleared. Every count still stores the default data slot.
     */
    public static void getNetInfo(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int simCount = getSimCount(context);
        if (simCount == 1) {
            String simId1 = getSimId1(context);
            if (simId1 != null) {
                SystemSettingUtils.putLong(contentResolver, PARAM_SIM_TIME1, SystemClock.elapsedRealtime());
                SystemSettingUtils.putString(contentResolver, PARAM_SIM_NAME1, simId1);
                SystemSettingUtils.putInt(contentResolver, PARAM_SIM_COUNT, simCount);
                SystemSettingUtils.putInt(contentResolver, PARAM_SIM_STATE, 1);
            } else {
                SystemSettingUtils.putLong(contentResolver, PARAM_SIM_TIME2, SystemClock.elapsedRealtime());
                SystemSettingUtils.putString(contentResolver, PARAM_SIM_NAME2, getSimId2(context));
                SystemSettingUtils.putInt(contentResolver, PARAM_SIM_COUNT, simCount);
                SystemSettingUtils.putInt(contentResolver, PARAM_SIM_STATE, 2);
            }
        } else if (simCount == 2) {
            SystemSettingUtils.putLong(contentResolver, PARAM_SIM_TIME1, SystemClock.elapsedRealtime());
            SystemSettingUtils.putString(contentResolver, PARAM_SIM_NAME1, getSimId1(context));
            SystemSettingUtils.putLong(contentResolver, PARAM_SIM_TIME2, SystemClock.elapsedRealtime());
            SystemSettingUtils.putString(contentResolver, PARAM_SIM_NAME2, getSimId2(context));
            SystemSettingUtils.putInt(contentResolver, PARAM_SIM_COUNT, simCount);
            SystemSettingUtils.putInt(contentResolver, PARAM_SIM_STATE, 3);
        }
        SystemSettingUtils.putString(contentResolver, PARAM_SIM_ID, getDefaultDataPhoneId());
    }

    /**
     * Looks only at the stored settings, not at the live SIM state. It returns true if either
     * stored name is non-null.
     */
    public static boolean getNetState(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String simName1 = SystemSettingUtils.getString(contentResolver, PARAM_SIM_NAME1);
        String simName2 = SystemSettingUtils.getString(contentResolver, PARAM_SIM_NAME2);
        if (simName1 == null && simName2 == null) {
            return false;
        }
        return true;
    }

    public static int getSettingsInt(Context context, String key, int defaultValue) {
        return SystemSettingUtils.getInt(context.getContentResolver(), key, defaultValue);
    }

    public static long getSettingsLong(Context context, String key, long defaultValue) {
        return SystemSettingUtils.getLong(context.getContentResolver(), key, defaultValue);
    }

    public static String getSettingsString(Context context, String key) {
        return SystemSettingUtils.getString(context.getContentResolver(), key);
    }

    /**
     * On PROP_QCOM hardware the list comes from getSimListforQcom: no list gives 0, two non-empty
     * entries give 2, and anything else gives 1. For example, "a,b" gives 2, while "a," and ",b"
     * each give 1. Elsewhere each non-empty slot property counts as one SIM.
     */
    public static int getSimCount(Context context) {
        String systemProperties = getSystemProperties("ro.boot.hardware", null);
        if (systemProperties != null && systemProperties.equals(PROP_QCOM)) {
            String[] simListforQcom = getSimListforQcom();
            if (simListforQcom == null || simListforQcom.length <= 0) {
                return 0;
            }
            if (simListforQcom.length == 2) {
                String sim1 = simListforQcom[0];
                String sim2 = simListforQcom[1];
                if (sim1 != null && !sim1.equals("") && sim2 != null && !sim2.equals("")) {
                    return 2;
                }
            }
            return 1;
        }
        String simProperty1 = getSystemProperties(PROP_SIM_ID_SINGLE, null);
        String simProperty2 = getSystemProperties(PROP_SIM_ID, null);
        if (simProperty1 == null && simProperty2 == null) {
            return 0;
        }
        if (simProperty1 != null && simProperty2 != null) {
            return 2;
        }
        return 1;
    }

    /**
     * On PROP_QCOM hardware this takes the first list entry unless it is empty. Otherwise it reads
     * the first-slot property, which getSystemProperties turns into null when empty.
     */
    public static String getSimId1(Context context) {
        String simId = null;
        String systemProperties = getSystemProperties("ro.boot.hardware", null);
        if (systemProperties != null && systemProperties.equals(PROP_QCOM)) {
            String[] simListforQcom = getSimListforQcom();
            if (simListforQcom != null && simListforQcom.length > 0) {
                String candidate = simListforQcom[0];
                if (candidate == null || !candidate.equals("")) {
                    simId = candidate;
                }
            }
        } else {
            simId = getSystemProperties(PROP_SIM_ID_SINGLE, null);
        }
        return simId;
    }

    /**
     * On PROP_QCOM hardware a one-entry list returns that same entry, so getSimId1 and getSimId2
     * then agree. A two-entry list returns its second entry, and a longer list gives null.
     */
    public static String getSimId2(Context context) {
        String simId = null;
        String systemProperties = getSystemProperties("ro.boot.hardware", null);
        if (systemProperties != null && systemProperties.equals(PROP_QCOM)) {
            String[] simListforQcom = getSimListforQcom();
            if (simListforQcom != null && simListforQcom.length > 0) {
                String candidate;
                if (simListforQcom.length == 1) {
                    candidate = simListforQcom[0];
                } else if (simListforQcom.length == 2) {
                    candidate = simListforQcom[1];
                } else {
                    candidate = null;
                }
                if (candidate == null || !candidate.equals("")) {
                    simId = candidate;
                }
            }
        } else {
            simId = getSystemProperties(PROP_SIM_ID, null);
        }
        return simId;
    }

    /**
     * Returns null when the property is unset or empty. String.split drops trailing empty strings,
     * so "a," yields one element while ",b" yields two.
     */
    private static String[] getSimListforQcom() {
        String systemProperties = getSystemProperties(PROP_SIM_ID_SINGLE, null);
        if (systemProperties == null || systemProperties.length() <= 0) {
            return null;
        }
        return systemProperties.split(",");
    }

    /**
     * The value stored under PARAM_SIM_ID is read as an int, with -3 passed to SystemSettingUtils
     * as the default.
     */
    public static int getSimMode(Context context) {
        return getSettingsInt(context, PARAM_SIM_ID, -3);
    }

    /**
     * Turns the stored elapsedRealtime stamp into the milliseconds passed since it was written; a
     * stored 0 means no stamp and is returned as is. elapsedRealtime restarts at boot, so a stamp
     * written before a reboot can give a negative result.
     */
    public static long getSimTime1(Context context) {
        long settingsLong = getSettingsLong(context, PARAM_SIM_TIME1, 0);
        if (settingsLong != 0) {
            return SystemClock.elapsedRealtime() - settingsLong;
        }
        return settingsLong;
    }

    /**
     * Does the same as getSimTime1, using the second-slot stamp.
     */
    public static long getSimTime2(Context context) {
        long settingsLong = getSettingsLong(context, PARAM_SIM_TIME2, 0);
        if (settingsLong != 0) {
            return SystemClock.elapsedRealtime() - settingsLong;
        }
        return settingsLong;
    }

    /**
     * Calls the hidden SystemProperties.get(String) by reflection. A failed call and an empty
     * value both give defaultValue, so callers that pass null never see an empty string.
     */
    private static String getSystemProperties(String key, String defaultValue) {
        String value;
        try {
            value = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
            value = defaultValue;
        }
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    public static String getUfsid() {
        if (TextUtils.isEmpty(sUfsid)) {
            sUfsid = SystemUtils.getUfsid();
        }
        return sUfsid;
    }

    // limit > 0: at most limit bytes from the start; limit < 0: the last -limit bytes; 0: whole file.
    // end is appended (or prepended for limit < 0) when the content was truncated.
    static String readTextFile(File file, int limit, String end) throws IOException {
        String result;
        // The stream is opened before the try, so a FileNotFoundException reaches the caller with
        // nothing to close.
        FileInputStream stream = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(stream);
        try {
            long size = file.length();
            // This head branch also serves limit 0 when the file reports a positive length. A file
            // reporting length 0 with limit 0 goes to the chunked read at the end instead.
            if (limit > 0 || (size > 0 && limit == 0)) {
                // limit is cut down to the file size when the file is smaller; for example, size
                // 100 and limit 4096 give limit 100.
                if (size > 0 && (limit == 0 || size < ((long) limit))) {
                    limit = (int) size;
                }
                // One extra byte is requested so that truncation shows up. With limit 100 and a
                // 150-byte file, up to 101 bytes are read, and len 101 returns the first 100 bytes
                // plus end.
                byte[] b = new byte[(limit + 1)];
                int len = bis.read(b);
                if (len <= 0) {
                    return "";
                }
                if (len <= limit) {
                    return new String(b, 0, len);
                } else if (end == null) {
                    return new String(b, 0, limit);
                } else {
                    return new String(b, 0, limit) + end;
                }
            } else if (limit < 0) {
                byte[] last = null;
                byte[] tmp = null;
                boolean rolled = false;
                int len;
                // Two buffers of -limit bytes take turns. After each full read they swap, so tmp
                // holds the latest full block and the older buffer is reused. The loop stops at
                // the first short read.
                while (true) {
                    if (last != null) {
                        rolled = true;
                    }
                    if (last == null) {
                        last = new byte[(-limit)];
                    }
                    len = bis.read(last);
                    if (len != last.length) {
                        break;
                    }
                    byte[] swap = last;
                    last = tmp;
                    tmp = swap;
                }
                // No full block and no bytes read means the file is empty.
                if (tmp == null && len <= 0) {
                    return "";
                }
                // A file shorter than -limit fits in the first read and is returned whole, with no
                // end marker.
                if (tmp == null) {
                    return new String(last, 0, len);
                }
                boolean truncated = rolled;
                // With limit -4 and the file "abcdefghij", tmp ends as "efgh" and the last read
                // gets "ij" with len 2. tmp shifts left by 2 and "ij" fills its tail, giving end +
                // "ghij". A file of exactly 4 bytes ends with len -1 and rolled false, so it is
                // returned without end.
                if (len > 0) {
                    truncated = true;
                    System.arraycopy(tmp, len, tmp, 0, tmp.length - len);
                    System.arraycopy(last, 0, tmp, tmp.length - len, len);
                }
                if (end == null || !truncated) {
                    return new String(tmp);
                }
                return end + new String(tmp);
            } else {
                // Reads 1024-byte chunks until a read returns fewer bytes than that, then decodes
                // them with the platform default charset.
                ByteArrayOutputStream contents = new ByteArrayOutputStream();
                byte[] tmp2 = new byte[1024];
                do {
                    int len2 = bis.read(tmp2);
                    if (len2 > 0) {
                        contents.write(tmp2, 0, len2);
                    }
                    if (len2 != tmp2.length) {
                        break;
                    }
                } while (true);
                result = contents.toString();
                return result;
            }
        } finally {
            // Both streams are closed on every exit, including the early returns above.
            bis.close();
            stream.close();
        }
    }
}
