package danmaku;

import android.os.Message;

/**
 * Builds the engine's item messages: 1000 when a layer shows an item, 1001 when it lets one go.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message obtain(int what, Object data) {
        return Message.obtain(null, what, data);
    }
}
