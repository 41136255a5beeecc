package android.util;

import java.lang.reflect.Method;

/**
 * Stand-in for the phone system image's feature table android.util.FtFeature: a feature is
 * supported when the system property "persist.vivo.feature.<name>" is "true", and its attributes
 * are the properties "persist.vivo.feature.<name>.<attribute>".
 */
public final class FtFeature {
    private FtFeature() {
    }

    public static boolean isFeatureSupport(String feature) {
        return "true".equals(property("persist.vivo.feature." + feature, "false"));
    }

    public static String getFeatureAttribute(String feature, String attribute, String defaultValue) {
        return property("persist.vivo.feature." + feature + "." + attribute, defaultValue);
    }

    private static String property(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
