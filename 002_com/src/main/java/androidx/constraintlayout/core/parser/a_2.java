package androidx.constraintlayout.core.parser;

import java.util.HashMap;

// Outlined string-building and map helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The five parts joined, to be continued by the caller. */
    public static StringBuilder a(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        sb.append(s5);
        return sb;
    }

    /** A map of one entry. */
    public static HashMap<String, String> c(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
