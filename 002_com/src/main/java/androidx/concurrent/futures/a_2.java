package androidx.concurrent.futures;

import java.util.HashMap;

// Outlined string and map helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The three strings joined. */
    public static String b(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** The two strings joined. */
    public static String c(String s1, String s2) {
        return s1 + s2;
    }

    /** A map of one entry. */
    public static HashMap<String, String> d(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
