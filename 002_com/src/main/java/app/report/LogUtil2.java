/*
 * Forwards a message to ForumExtend.handleVideoRoute with the numeric ID appended to the tag.
 */
package app.report;

import com.vivo.space.forum.utils.ForumExtend;

public final class LogUtil2 {
    public static void logWithId(int skuId, String tag, String message) {
        ForumExtend.handleVideoRoute(tag + skuId, message);
    }
}
