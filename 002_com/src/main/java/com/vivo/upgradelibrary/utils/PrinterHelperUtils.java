package com.vivo.upgradelibrary.utils;

import java.util.Map;

/** Text forms of the upgrade library's state, for its logs. */
public final class PrinterHelperUtils {
    private PrinterHelperUtils() {
    }

    /** "{key=value, ...}" for a map, "null" when there is none. */
    public static String printMapString(Map map) {
        if (map == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(e.getKey()).append('=').append(e.getValue());
        }
        return builder.append('}').toString();
    }
}
