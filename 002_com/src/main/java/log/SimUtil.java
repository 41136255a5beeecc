/*
 * Derives the SIM's MCC+MNC as an integer from the telephony operator string, using the IM context
 * held in appContext.
 */
package log;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import app.im2.IMManager;

import com.vivo.im.util.exception.IMException;

import java.lang.reflect.Method;

/**
 * appContext is read once when the class loads. If the IM context is unavailable then, getMccMnc
 * reads it again while it remains null.
 */
public final class SimUtil {
    public static Context appContext;
    public static String[] requiredPermissions;

    static {
        try {
            appContext = IMManager.INSTANCE.getImContext().context;
        } catch (IMException e) {
            e.printLog();
        }

        requiredPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }

    /**
     * Returns 0 when no context or TelephonyManager is available, when the operator string is
     * shorter than five characters, or when no digits can be parsed.
     */
    public static int getMccMnc() {
        if (appContext == null) {
            try {
                appContext = IMManager.INSTANCE.getImContext().context;
            } catch (IMException e) {
                e.printLog();
            }
            if (appContext == null) {
                return 0;
            }
        }
        TelephonyManager tm = (TelephonyManager)appContext.getSystemService("phone");
        if (tm == null) {
            return 0;
        } else {
            String simOperator;
            // Up to API 28, the hidden getSimOperator(int) is called for the default data
            // subscription id. If that reflection fails, the public no-argument getSimOperator is
            // used instead.
            if (Build.VERSION.SDK_INT <= 28) {
                int dataSlotId = SubscriptionManager.getDefaultDataSubscriptionId();
                Object[] methodParams = new Object[]{dataSlotId};

                try {
                    Method methodGetSimOperator = tm.getClass().getMethod("getSimOperator", Integer.TYPE);
                    simOperator = (String)methodGetSimOperator.invoke(tm, methodParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    simOperator = tm.getSimOperator();
                }
            } else {
                simOperator = tm.getSimOperator();
            }

            if (simOperator != null && simOperator.length() >= 5) {
                StringBuilder sbSimOptr = new StringBuilder();

                try {
                    int count = simOperator.length();
                    count = count > 6 ? 6 : count;

                    // Reads at most the first six characters. Non-digits before the first digit
                    // are skipped, and the loop stops at the first non-digit after it. So "46001"
                    // gives 46001, "310260" gives 310260 and "460 01" gives 460. A string with no
                    // digits makes parseInt throw, and 0 is returned.
                    for(int i = 0; i < count; ++i) {
                        if (!Character.isDigit(simOperator.charAt(i))) {
                            if (sbSimOptr.length() > 0) {
                                break;
                            }
                        } else {
                            sbSimOptr.append(simOperator.charAt(i));
                        }
                    }

                    return Integer.parseInt(sbSimOptr.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    public static final class SimInfo {
        public String operator;
    }

    public static final class CarrierInfo {
        public String carrierName;
    }
}
