package androidx.preference;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.lib.utils.LogUtils;

// Outlined Glide options and log helpers of the app.
public final class c_2 {
    private c_2() {
    }

    /** Fresh image request options. */
    public static RequestOptions a() {
        return new RequestOptions();
    }

    /** Appends value and logs the message under tag. */
    public static void b(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** Appends the throwable and logs the message as an error under tag. */
    public static void d(StringBuilder sb, Throwable throwable, String tag) {
        sb.append(throwable);
        LogUtils.error(tag, sb.toString());
    }
}
