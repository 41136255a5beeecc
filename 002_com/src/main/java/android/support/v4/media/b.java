package android.support.v4.media;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class b {
    private b() {
    }

    /** Reports event eventId of type with one parameter. */
    public static void e(String key, String value, int type, String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        VivoDataReportUtils.reportEvent(eventId, type, params);
    }

    /** Appends the throwable and logs the message as an error under tag. */
    public static void f(Throwable t, StringBuilder sb, String tag) {
        sb.append(t);
        LogUtils.error(tag, sb.toString());
    }
}
