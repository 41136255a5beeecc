package sysutil;

import android.content.Context;
import android.text.TextUtils;

import app.upgrade2.ModelUpgradeLog;

import java.io.Closeable;
import java.util.regex.Pattern;

/**
 * Device facts and small helpers of the model upgrade SDK: the ROM check before a download
 * resumes, the HttpDNS switches, and quiet closing of streams.
 */
public final class DeviceUtils {

    /** A dotted IPv4 address, each part 0 to 255. */
    public static final Pattern ipPattern = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private DeviceUtils() {
    }

    /**
     * Reads the device facts the reports carry (device type, ROM version) once, so that the
     * report tasks find them cached.
     */
    public static void init() {
        String deviceType = SystemUtils2.getDeviceType();
        float romVersion = VivoRomInfo.getRomVersion();
        ModelUpgradeLog.debug("DeviceUtils", "init deviceType=" + deviceType + ", romVersion=" + romVersion);
    }

    /**
     * The models are built for the maker's ROM: a device whose ROM version can't be read is not
     * supported. A null context is not supported either.
     */
    public static boolean isDeviceSupported(Context context) {
        if (context == null) {
            return false;
        }
        return VivoRomInfo.getRomVersion() > 0f;
    }

    /**
     * HttpDNS answers with server IPs that a proxy in between can't route by name: with a system
     * proxy set the lookup is skipped.
     */
    public static boolean shouldSkipHttpDns() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            host = System.getProperty("https.proxyHost");
        }
        return !TextUtils.isEmpty(host);
    }

    /**
     * Closes the stream, logging and dropping any failure. A null stream is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            ModelUpgradeLog.debug("DeviceUtils", "close error: " + e);
        }
    }
}
