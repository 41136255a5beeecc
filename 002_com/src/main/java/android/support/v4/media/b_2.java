package android.support.v4.media;

import java.util.HashMap;

import account2.UserInfoManager;

// Outlined string and map helpers of the app.
public final class b_2 {
    private b_2() {
    }

    /** prefix + value. */
    public static String a(int value, String prefix) {
        return prefix + value;
    }

    /** Whether a user is logged in. */
    public static boolean b() {
        return UserInfoManager.getInstance().isLogin();
    }

    /** A map of one entry. */
    public static HashMap<String, String> c(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
