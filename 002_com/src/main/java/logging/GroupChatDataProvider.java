/*
 * Writes debug lines under the fixed tag "GroupChatDataProvider", so callers pass only the text.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class GroupChatDataProvider {

    private GroupChatDataProvider() {
    }

    public static void log(String msg) {
        LogUtils.debug("GroupChatDataProvider", msg);
    }
}
