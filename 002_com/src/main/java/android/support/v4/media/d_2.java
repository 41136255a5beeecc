package android.support.v4.media;

import java.util.HashMap;

// Outlined string and map helpers of the app.
public final class d_2 {
    private d_2() {
    }

    /** The builder's text with value and suffix appended. */
    public static String a(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** A map of two entries. */
    public static HashMap<String, String> b(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
