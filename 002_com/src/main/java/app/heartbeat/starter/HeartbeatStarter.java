/*
 * Sends one heartbeat request with a 3000 ms timeout and reports only pass or fail to a
 * HeartbeatStartListener: any reply calls onSuccess and any failure calls onFailed. Unlike
 * HbCallbackAdapter, the error code is neither forwarded nor acted on, and listener must not be
 * null.
 */
package app.heartbeat.starter;

import app.im.message.HeartbeatRequest;
import app.im.receive.BaseSender;
import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

public final class HeartbeatStarter {

    public final void start(HeartbeatStartListener listener) {
        BaseSender baseSender = new HeartbeatRequest(new HeartbeatCallbackAdapter(listener));
        baseSender.timeoutMillis = 3000;
        baseSender.send();
    }

    final class HeartbeatCallbackAdapter implements SendCallback {

        private final HeartbeatStartListener listener;

        public HeartbeatCallbackAdapter(HeartbeatStartListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onMessage(ChatMessage chatMessage) {
            listener.onSuccess();
        }

        @Override
        public final void onFailure(BaseMessage baseMessage) {
            listener.onFailed();
        }
    }
}
