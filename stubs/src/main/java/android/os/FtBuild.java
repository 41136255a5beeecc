package android.os;

import java.lang.reflect.Method;

/**
 * Stand-in for the phone system image's build info android.os.FtBuild: the ROM version and the
 * overseas flag, read from the system properties the phone sets ("rom_13.0" gives 13.0; a
 * machine without them reads 0 and domestic).
 */
public final class FtBuild {
    private FtBuild() {
    }

    public static float getRomVersion() {
        String value = property("ro.vivo.rom.version", "");
        try {
            return Float.parseFloat(value.startsWith("rom_") ? value.substring(4) : value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static boolean isOverSeas() {
        return "yes".equals(property("ro.vivo.product.overseas", "no"));
    }

    static String property(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
