/*
 * Appends the exception's message to the given builder, then passes the tag and the resulting text
 * to t_2.a.
 */
package logging;

import com.vivo.push.util.t_2;

public final class PushLogHelper {

    public static void logWithMessage(Exception e, StringBuilder logMessage, String tag) {
        logMessage.append(e.getMessage());
        t_2.a(tag, logMessage.toString());
    }
}
