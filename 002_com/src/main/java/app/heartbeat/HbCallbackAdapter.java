/*
 * Passes the reply to one heartbeat request on to a HeartbeatListener, forwarding the error code
 * and message for both replies and failures.
 */
package app.heartbeat;

import app.im.receive.ReconnectController;
import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;
import net.selrilin.HeartbeatListener;

final class HbCallbackAdapter implements SendCallback {

    public final HbController outer;

    public final HeartbeatListener callback;

    public HbCallbackAdapter(HbController outer, HeartbeatListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        HeartbeatListener listener = callback;
        // listener may be null; replies are then ignored, but the 1002 handling in onFailure still
        // runs.
        if (listener != null) {
            listener.onResult(chatMessage.errCode, chatMessage.errMsg);
        }
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        HeartbeatListener callback2 = callback;
        if (callback2 != null) {
            callback2.onResult(baseMessage.errCode, baseMessage.errMsg);
        }
        // Only failure code 1002 escalates: the heartbeat is stopped through the owning controller
        // first, then a forced reconnect is started; other failures only reach the listener.
        if (baseMessage.errCode == 1002) {
            outer.stopHeartbeat();
            ReconnectController.INSTANCE.reconnectForce();
        }
    }
}
