/*
 * Builds a small map of status fields for a security operation and hands it to EventReporter,
 * which forwards it to the platform's analytics services when they can be reached. collect is a
 * shortcut for collectData with an empty message. The short package name, power service handle and
 * SDK name are cached in static fields on first use and reused by later calls. Any Exception
 * raised while collecting is caught and logged, so a reporting failure does not reach the caller.
 */
package app.security.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.HashMap;

import app.crypto2.Logger2;

public final class DataCollector {
    /**
     * Static caches shared by all calls; the empty strings mean the value has not been computed
     * yet, and collectData fills them lazily.
     */
    private static PowerManager powerManager = null;
    private static String sdkName = "";
    private static String shortPackageName = "";

    /**
     * Maps the codes 21310 through 21322 to short labels; any other value logs a warning and
     * yields "unknown".
     */
    public static String getActionName(int actiontype) {
        switch (actiontype) {
            case 21310:
                return "init_d";
            case 21311:
                return "key_u";
            case 21312:
                return "aes_e";
            case 21313:
                return "aes_d";
            case 21314:
                return "rsa_e";
            case 21315:
                return "rsa_d";
            case 21316:
                return "sign_s";
            case 21317:
                return "sign_v";
            case 21318:
                return "data_s";
            case 21319:
                return "data_r";
            case 21320:
                return "risk_exit";
            case 21321:
                return "fast_sign";
            case 21322:
                return "fast_verify";
            default:
                Logger2.w("unknown actiontype: " + actiontype);
                return "unknown";
        }
    }

    /**
     * Same as collectData with an empty msg.
     */
    public static void collect(Context context, int uapv, int isRiskDevice, int cast, int result) {
        collectData(context, uapv, isRiskDevice, cast, result, "");
    }

    /**
     * Parameters land in the map as they stand: uapv under "type", isRiskDevice under "count",
     * result under "err", and cast becomes the event id passed to reportEvent.
     */
    public static void collectData(Context context, int uapv, int isRiskDevice, int cast, int result, String msg) {
        try {
            boolean isPermission;
            // Both the read and the write permission must be granted, and a null context counts as
            // denied.
            boolean checkPermisson = (context != null && context.checkCallingOrSelfPermission("com.evmerel.iqoo.logsystem.permission.READ_DATA") == PackageManager.PERMISSION_GRANTED && context.checkCallingOrSelfPermission("com.evmerel.iqoo.logsystem.permission.WRITE_DATA") == PackageManager.PERMISSION_GRANTED);
            // Denial does not stop reporting; the flag is only passed on and gates the writeData
            // path inside reportEvent.
            if (!checkPermisson) {
                Logger2.e(SecurityUtils2.TAG, "check collect data permisson: PERMISSION_DENIED");
                isPermission = false;
            } else {
                isPermission = true;
            }

            // getInstance returns null when the collect-data object could not be obtained, and
            // then no map is sent at all.
            EventReporter getInstance = EventReporter.getInstance(context);
            HashMap hashMap = new HashMap();
            if (getInstance != null) {
                if (TextUtils.isEmpty(shortPackageName)) {
                    String pname = context.getPackageName();
                    if (pname == null || TextUtils.isEmpty(pname)) {
                        pname = "unknown";
                    } else {
                        // Keeps only the segment after the last dot, so a package named a.b.c is
                        // shortened to c; a name with no dot is kept whole.
                        int indexOfDot = pname.lastIndexOf('.');
                        if (indexOfDot != -1) {
                            pname = pname.substring(indexOfDot + 1);
                        }
                    }
                    shortPackageName = pname.length() > 16 ? pname.substring(0, 15) : pname;
                }
                hashMap.put("p_n", shortPackageName);
                hashMap.put("type", Integer.toString(uapv));
                if (powerManager == null) {
                    powerManager = (PowerManager) context.getSystemService("power");
                }
                // "1" only when the power service was obtained and reports the screen as on;
                // otherwise "0".
                hashMap.put("is_on", (powerManager == null || !powerManager.isScreenOn()) ? "0" : "1");
                hashMap.put("err", Integer.toString(result));
                hashMap.put("count", Integer.toString(isRiskDevice));
                if (TextUtils.isEmpty(sdkName)) {
                    sdkName = "".replace("seckeysdk-", "");
                }
                hashMap.put("sdk_name", sdkName);
                hashMap.put("msg", msg);
                // Both time arguments are read from the clock at the moment of reporting, so begin
                // and end describe the same instant.
                getInstance.reportEvent(isPermission, Integer.toString(cast), System.currentTimeMillis(), System.currentTimeMillis(), hashMap);
            }
        } catch (Exception e) {
            Logger2.e(SecurityUtils2.TAG, "Data collection Exception: " + e.getMessage());
        }
    }
}
