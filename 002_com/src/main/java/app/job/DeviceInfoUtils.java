/*
 * Gathers device details: a date stamp, a MAC address, an accessibility touch check and a
 * reflective night-mode call, plus a log helper that only logs in debug mode. getMacAddress is the
 * main path. It tries the in-memory field, then the stored preference, then readWlanMacAddress,
 * readInterfaceMacAddress and finally busybox ifconfig output. It writes whatever it finds back to
 * the preference, even an empty string. The static cachedMacAddress is filled only from that
 * preference, so a newly found address reaches memory on the next call.
 */
package app.job;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.torviria.core.utils.VLogUtils;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public final class DeviceInfoUtils {
    /**
     * Empty means not yet loaded. Only the preference read in getMacAddress assigns it.
     */
    private static String cachedMacAddress = "";

    public static String getDateStamp() {
        try {
            // Eight digits, year then month then day. Any formatting failure yields an empty
            // string.
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress() {
        String mac;
        if (!TextUtils.isEmpty(cachedMacAddress)) {
            return cachedMacAddress;
        }

        BaseMmkv mmkv = CachePreferences.getInstance();
        String key = "com.vivo.space.spkey.MAC_ADDRESS_SP_KEY";
        // The default of "" keeps the field empty when nothing is stored, so the lookup falls
        // through to the live sources.
        cachedMacAddress = mmkv.getString(key, "");

        if (!TextUtils.isEmpty(cachedMacAddress)) {
            return cachedMacAddress;
        }

        // Each source is queried once to test it and again to take its value, so a source that
        // succeeds runs twice.
        if (!TextUtils.isEmpty(readWlanMacAddress())) {
            mac = readWlanMacAddress();
        } else if (!TextUtils.isEmpty(readInterfaceMacAddress())) {
            mac = readInterfaceMacAddress();
        } else {
            String output = "";
            String line;
            Process process = null;
            BufferedReader br = null;
            try {
                process = Runtime.getRuntime().exec("busybox ifconfig");
                InputStreamReader isr = new InputStreamReader(process.getInputStream());
                br = new BufferedReader(isr);
                output = "";
                while (true) {
                    line = br.readLine();
                    // The loop stops at the first line containing "HWaddr", leaving that line in
                    // line. At end of output line is null, and mac becomes empty.
                    if (line == null || line.contains("HWaddr")) {
                        break;
                    }
                    output += line;
                }
            } catch (Exception e) {
                // On an exception, line takes the text gathered from earlier lines, which holds no
                // "HWaddr" line.
                line = output;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
            mac = TextUtils.isEmpty(line) ? "" : line;
            if (!TextUtils.isEmpty(mac) && mac.length() > 0 && mac.contains("HWaddr")) {
                int index = mac.indexOf("HWaddr");
                // "HWaddr" is six characters long, so index + 6 is the first position after it.
                // For example, if the word starts at 30, the offset passed is 36.
                mac = androidx.core.content.a_2.a(1, index + 6, mac);
            }
        }

        // An empty result is stored too. The next call then reads "" back and probes all sources
        // again.
        CachePreferences.getInstance().putString(key, mac);
        return mac;
    }

    private static String readWlanMacAddress() {
        String mac = "";
        Process process = null;
        LineNumberReader lnr = null;
        try {
            // Only the first line of the command's output is kept, trimmed. If there is no output,
            // the first readLine returns null, the loop exits and mac stays empty.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader isr = new InputStreamReader(process.getInputStream());
            lnr = new LineNumberReader(isr);
            String line = "";
            while (true) {
                if (line == null) {
                    break;
                }
                line = lnr.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        // Fallback: read the whole eth0 address file, uppercase it and keep 17 characters, the
        // length of six colon-separated hex pairs. A shorter file throws in substring, the
        // exception is caught, and mac stays empty.
        if (TextUtils.isEmpty(mac)) {
            try {
                FileReader fr = new FileReader("/sys/class/net/eth0/address");
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[4096];
                int read;
                while ((read = fr.read(buffer)) >= 0) {
                    sb.append(buffer, 0, read);
                }
                String content = sb.toString();
                fr.close();
                mac = content.toUpperCase().substring(0, 17);
            } catch (Exception ignored) {
            }
        }
        return mac;
    }

    /**
     * Returns null when interfaces cannot be listed. Returns an empty string when no interface
     * reports a hardware address.
     */
    public static String readInterfaceMacAddress() {
        HashMap<String, String> map = new HashMap<>();
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            // ignore
        }

        if (interfaces == null) {
            return null;
        }

        while (interfaces.hasMoreElements()) {
            NetworkInterface nif = interfaces.nextElement();
            String name = nif.getName();
            try {
                byte[] hardwareAddress = nif.getHardwareAddress();
                String macAddress = null;
                if (hardwareAddress != null && hardwareAddress.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // %02X prints a byte as two unsigned hex digits, so -1 becomes "FF". Bytes
                        // 0x00 and 0x1A give "00:1A:", and the trailing colon is then removed.
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    macAddress = sb.toString();
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    map.put(name, macAddress);
                }
            } catch (SocketException ignored) {
            }
        }

        if (!map.isEmpty()) {
            // wlan0 is preferred. Otherwise the first value in HashMap iteration order is
            // returned, and that order is not specified.
            if (map.containsKey("wlan0")) {
                return (String) map.get("wlan0");
            }
            for (String address : map.values()) {
                if (!TextUtils.isEmpty(address)) {
                    return address;
                }
            }
        }
        return "";
    }

    public static void logDebug(String tag, String message) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(tag, message);
        }
    }

    public static boolean isAccessibilityTouchEnabled(Context context) {
        // Returns true only when accessibility is on and touch exploration is also enabled. A null
        // manager gives false.
        AccessibilityManager am = (AccessibilityManager) context.getSystemService("accessibility");
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    /**
     * Looks up a public setNightMode(int) on the class named by className, not on the class of
     * view, and calls it on view with 0. A missing class or method, or a view of another type, is
     * ignored without effect.
     */
    public static void applyNightMode(Object view, String className) {
        Method method = null;
        try {
            method = Class.forName(className).getMethod("setNightMode", Integer.TYPE);
        } catch (Exception ignored) {
        }
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(0));
            } catch (Exception ignored) {
            }
        }
    }
}
