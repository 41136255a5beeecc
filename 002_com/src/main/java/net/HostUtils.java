package net;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on host names.
 */
public final class HostUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private HostUtils() {
    }

    /**
     * True for a literal IPv4 or IPv6 address rather than a name.
     */
    public static boolean isIpAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return IPV4.matcher(host).matches() || (host.indexOf(':') >= 0 && host.matches("^\\[?[0-9a-fA-F:.]+]?$"));
    }
}
