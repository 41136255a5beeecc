/*
 * Collects device identity values and caches each in a static field: a model name from system
 * properties, an IMEI found by trying several telephony sources in turn, and three identifiers
 * from IdentifierManager. Loading the class first sets isCtccOperator from a property. The static
 * block then resets the cache fields and sets the chipset and multi-SIM flags that steer getImei's
 * choice of source. The public getters are static synchronized, so they share one lock. An empty
 * string means "not known yet": a getter returns a cached value only when it is non-empty, so a
 * failed lookup is tried again on the next call.
 */
package log;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.im2.IMManager;
import app.im2.StringBuilderFactory;
import app.util4.VivoLog;

import com.vivo.identifier.IdentifierManager;
import com.vivo.im.util.exception.IMException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceInfo {
    public static String imei = "";
    /**
     * True only when the operator entry property contains "CTCC". A missing or unreadable property
     * falls back to "no" and gives false. This initializer runs before the static block below.
     */
    public static final boolean isCtccOperator = getSystemProperty("ro.vivo.op.entry", "no").contains("CTCC");
    public static boolean isMtk;
    public static boolean isMultiSim;
    public static String modelName;
    public static String vaid;
    public static String oaid;
    public static String aaid;

    static {
        isMtk = false;
        isMultiSim = false;
        modelName = "";
        vaid = "";
        oaid = "";
        aaid = "";
        boolean isQcom;
        // An unset or unreadable property gives "", which matches neither constant, so both
        // chipset flags stay false.
        String manufacture = getSystemProperty("ro.vivo.product.solution", "");
        isQcom = "QCOM".equals(manufacture);
        isMtk = "MTK".equals(manufacture);

        boolean isMulSimCard = false;
        // TelephonyManager.getDefault and isMultiSimEnabled are looked up by reflection. If either
        // is missing or throws, the empty catch leaves isMulSimCard false, so the single-SIM path
        // is the fallback.
        try {
            Class<?> telephonyMangerClass = Class.forName("android.telephony.TelephonyManager");
            Method getDefaultMethod = telephonyMangerClass.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object telephonyManager = getDefaultMethod.invoke(null);
                Method isMultiSimEnabledMethod = telephonyMangerClass.getMethod("isMultiSimEnabled");
                if (isMultiSimEnabledMethod != null) {
                    isMulSimCard = (Boolean)isMultiSimEnabledMethod.invoke(telephonyManager);
                }
            }
        } catch (Exception e) {
        }
        isMultiSim = isMulSimCard;
        VivoLog.debug("Device", StringBuilderFactory.create("isMtk ").append(isMtk).append(" isMulSimCard ").append(isMulSimCard).toString());
    }

    /**
     * Tries the internet name property, then the market name property, then Build.MODEL. A
     * property value that lacks the brand prefix in any letter case gets that prefix and a space
     * put in front. Build.MODEL is used unchanged. The result is cached in modelName, so later
     * calls skip the property reads.
     */
    public static synchronized String getModelName() {
        if (!TextUtils.isEmpty(modelName)) {
            return modelName;
        } else {
            String modelNameTemp = getSystemProperty("ro.vivo.internet.name", "unknown");
            // getSystemProperty already maps missing or empty values to "unknown", so this test
            // and the one below treat "unknown" and "" alike.
            if (TextUtils.isEmpty(modelNameTemp) || "unknown".equals(modelNameTemp)) {
                modelNameTemp = getSystemProperty("ro.vivo.market.name", "unknown");
                if (!"unknown".equals(modelNameTemp) && !TextUtils.isEmpty(modelNameTemp)) {
                    if (!modelNameTemp.toLowerCase().contains("vivo")) {
                        modelNameTemp = "vivo " + modelNameTemp;
                    }
                } else {
                    modelNameTemp = Build.MODEL;
                }

                modelName = modelNameTemp;
                return modelNameTemp;
            } else {
                if (!modelNameTemp.toLowerCase().contains("vivo")) {
                    modelNameTemp = "vivo " + modelNameTemp;
                }

                modelName = modelNameTemp;
                return modelNameTemp;
            }
        }
    }

    /**
     * Returns "" on API levels above 28 without touching the cache. Otherwise, when nothing is
     * cached and the IM context is available, it tries sources in a fixed order and keeps the
     * first non-empty result. First comes the FtTelephonyAdapter route. Next is the binder reader
     * when isCtccOperator is set, or else a multi-SIM reader chosen by isMtk. After that comes
     * TelephonyManager.getImei by reflection, and last getDeviceId. With no context, whatever is
     * cached, possibly "", is returned.
     */
    public static synchronized String getImei() {
        int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion > 28) {
            VivoLog.error("Device", "not allow collect. android sdk version: " + androidVersion);
            return "";
        }
        Context context = null;
        // A failure to get the IM context is only logged: context stays null and all lookups below
        // are skipped.
        try {
            context = IMManager.INSTANCE.getImContext().context;
        } catch (IMException e) {
            e.printLog();
        }

        if (TextUtils.isEmpty(imei) && context != null) {
            TelephonyManager telMgr = (TelephonyManager)context.getSystemService("phone");
            imei = getImeiFromFt(context);
            if (TextUtils.isEmpty(imei)) {
                // When isCtccOperator is set, the multi-SIM readers are not tried even if
                // isMultiSim is true.
                if (isCtccOperator) {
                    imei = getImeiForTest(context);
                } else if (isMultiSim) {
                    if (isMtk) {
                        imei = getImeiForMtkDoubleSim(context);
                    } else {
                        imei = getImeiForDoubleSim(context);
                    }
                }
            }

            if (TextUtils.isEmpty(imei)) {
                // -1 marks an unknown count: if getPhoneCount cannot be called, the branch below
                // falls back to the no-argument getImei.
                int phoneCount = -1;

                try {
                    Method methodGetPhoneCount = telMgr.getClass().getMethod("getPhoneCount");
                    boolean isAccessible = methodGetPhoneCount.isAccessible();
                    methodGetPhoneCount.setAccessible(true);
                    phoneCount = Integer.parseInt(String.valueOf(methodGetPhoneCount.invoke(telMgr)));
                    methodGetPhoneCount.setAccessible(isAccessible);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                Method method;
                try {
                    // A count of 0 or 1, or the -1 default, uses getImei(). A count of 2 or more
                    // reads slot 0 through getImei(int).
                    if (phoneCount <= 1) {
                        method = telMgr.getClass().getMethod("getImei");
                        boolean isAccessible = method.isAccessible();
                        method.setAccessible(true);
                        imei = (String)method.invoke(telMgr);
                        method.setAccessible(isAccessible);
                    } else {
                        method = telMgr.getClass().getMethod("getImei", Integer.TYPE);
                        boolean isAccessible = method.isAccessible();
                        method.setAccessible(true);
                        imei = (String)method.invoke(telMgr, 0);
                        method.setAccessible(isAccessible);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

            // Last resort. A SecurityException is logged rather than propagated and leaves imei
            // empty.
            if (TextUtils.isEmpty(imei)) {
                try {
                    imei = telMgr.getDeviceId();
                } catch (SecurityException e) {
                    VivoLog.error("Device", StringBuilderFactory.create("getDeviceId SecurityException ").append(e.toString()).toString());
                }
            }
        }

        // Reflective invokes and getDeviceId can return null. Turning that into "" keeps the
        // return non-null and lets the isEmpty check retry on the next call.
        if (imei == null) {
            imei = "";
        }

        return imei;
    }

    /**
     * Reads the slot-0 device id from MSimTelephonyManager through its static getDefault. Any
     * exception, including a missing class, yields "". A null from invoke is returned as is, and
     * getImei's isEmpty check covers it.
     */
    private static String getImeiForDoubleSim(Context context) {
        String imei = "";

        try {
            Class<?> telephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");
            Method getDefaultMethod = telephonyManagerClass.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object telephonyManager = getDefaultMethod.invoke(null);
                Method getDeviceIdMethod = telephonyManagerClass.getMethod("getDeviceId", Integer.TYPE);
                if (getDeviceIdMethod != null) {
                    imei = (String)getDeviceIdMethod.invoke(telephonyManager, 0);
                }
            }
        } catch (Exception e) {
        }

        return imei;
    }

    /**
     * Same pattern through TelephonyManagerEx. getImei uses it only when both isMultiSim and isMtk
     * are set.
     */
    private static String getImeiForMtkDoubleSim(Context context) {
        String imei = "";

        try {
            Class<?> telephonyManagerExClass = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Method getDefaultMethod = telephonyManagerExClass.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object telephonyManagerEx = getDefaultMethod.invoke(null);
                Method getDeviceIdMethod = telephonyManagerExClass.getMethod("getDeviceId", Integer.TYPE);
                if (getDeviceIdMethod != null) {
                    imei = (String)getDeviceIdMethod.invoke(telephonyManagerEx, 0);
                }
            }
        } catch (Exception e) {
        }

        return imei;
    }

    /**
     * Asks FtTelephonyAdapter.getFtTelephony(context) for a helper object and calls its
     * getImei(int) for slot 0. A null helper or any exception yields "".
     */
    private static String getImeiFromFt(Context context) {
        String imei = "";

        try {
            Class<?> ftAdapterClass = Class.forName("android.telephony.FtTelephonyAdapter");
            Method getFtTelephonyMethod = ftAdapterClass.getMethod("getFtTelephony", Context.class);
            if (getFtTelephonyMethod != null) {
                Object ftTelephonyObj = getFtTelephonyMethod.invoke(null, context);
                if (ftTelephonyObj != null) {
                    Method getImeiMethod = ftTelephonyObj.getClass().getMethod("getImei", Integer.TYPE);
                    imei = (String)getImeiMethod.invoke(ftTelephonyObj, 0);
                }
            }
        } catch (Exception e) {
        }

        return imei;
    }

    /**
     * Gets the "phone" service binder from ServiceManager, wraps it with
     * ITelephony.Stub.asInterface and calls the no-argument getImei on the proxy. A null proxy or
     * any of the listed reflection exceptions gives "".
     */
    private static String getImeiForTest(Context context) {
        String imeiForTest = "";

        try {
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            Method getService = ServiceManager.getMethod("getService", String.class);
            Object oBinder = getService.invoke(null, "phone");
            Class<?> telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub");
            Method asInterface = telephonyClass.getMethod("asInterface", IBinder.class);
            Object mTelephony = asInterface.invoke(null, oBinder);
            if (mTelephony != null) {
                Method getDeviceId = mTelephony.getClass().getMethod("getImei");
                imeiForTest = (String)getDeviceId.invoke(mTelephony);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return imeiForTest;
    }

    /**
     * Returns the cached OAID when it is non-empty; otherwise it checks IdentifierManager support
     * first. An unsupported device returns "" without updating the cache. A null result or an
     * exception stores "", so every failure case queries again on the next call.
     */
    public static synchronized String getOaid2() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        } else {
            String oaidTmp = "";

            try {
                Context context = IMManager.INSTANCE.getImContext().context;
                if (!IdentifierManager.isSupported(context)) {
                    VivoLog.error("Device", " getOaid() isUnSupported!!!");
                    return "";
                }

                oaidTmp = IdentifierManager.getOAID(context);
                if (oaidTmp == null) {
                    oaidTmp = "";
                }
            } catch (Exception e) {
                VivoLog.error("Device", " getOaid() " + e);
            }

            oaid = oaidTmp;
            return oaidTmp;
        }
    }

    /**
     * Same steps as getOaid2, applied to the VAID and the vaid field.
     */
    public static synchronized String getVaid2() {
        if (!TextUtils.isEmpty(vaid)) {
            return vaid;
        } else {
            String vaidTmp = "";

            try {
                Context context = IMManager.INSTANCE.getImContext().context;
                if (!IdentifierManager.isSupported(context)) {
                    VivoLog.error("Device", " getVaid() isUnSupported!!!");
                    return "";
                }

                vaidTmp = IdentifierManager.getVAID(context);
                if (vaidTmp == null) {
                    vaidTmp = "";
                }
            } catch (Exception e) {
                VivoLog.error("Device", " getVaid() " + e);
            }

            vaid = vaidTmp;
            return vaidTmp;
        }
    }

    /**
     * Same steps as getOaid2, applied to the AAID and the aaid field.
     */
    public static synchronized String getAaid2() {
        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        } else {
            String aaidTmp = "";

            try {
                Context context = IMManager.INSTANCE.getImContext().context;
                if (!IdentifierManager.isSupported(context)) {
                    VivoLog.error("Device", " getAaid() isUnSupported!!!");
                    return "";
                }

                aaidTmp = IdentifierManager.getAAID(context);
                if (aaidTmp == null) {
                    aaidTmp = "";
                }
            } catch (Exception e) {
                VivoLog.error("Device", " getAaid() " + e);
            }

            aaid = aaidTmp;
            return aaidTmp;
        }
    }

    /**
     * Calls the platform's SystemProperties.get(String) by reflection. An unset property reads as
     * "", and reflection failures are printed, so empty, null and failed reads all return
     * defValue. For example, getSystemProperty(name, "unknown") on a missing key returns
     * "unknown".
     */
    public static String getSystemProperty(String propName, String defValue) {
        String value = defValue;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            value = (String)get.invoke(c, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value != null && value.length() != 0 ? value : defValue;
    }
}
