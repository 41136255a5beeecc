package androidx.collection;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

// Outlined string-building and cookie helpers of the app.
public final class f_2 {
    private f_2() {
    }

    /** s1 + v1 + s2 + v2 + s3, to be continued by the caller. */
    public static StringBuilder a(Object v1, Object v2, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(v1);
        sb.append(s2);
        sb.append(v2);
        sb.append(s3);
        return sb;
    }

    /** A cookie of that name for the url's host. */
    public static Cookie.Builder b(HttpUrl url, Cookie.Builder builder, String name) {
        return builder.domain(url.host()).path("/").name(name);
    }

    /** s1 + v1 + s2 + v2 + s3. */
    public static String c(Object v1, Object v2, String s1, String s2, String s3) {
        return a(v1, v2, s1, s2, s3).toString();
    }
}
