package androidx.appcompat.widget;

import android.net.Uri;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class t0_2 {
    private t0_2() {
    }

    /** prefix + uri. */
    public static String a(Uri uri, String prefix) {
        return prefix + uri;
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void b(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }
}
