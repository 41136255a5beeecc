/*
 * Base for senders that are never retried and never time out. Once sent, each message is logged
 * and then recycled in MessagePool under its generateMsgId key.
 */
package app.message;

import app.im.receive.BaseSender;
import app.im2.StringBuilderFactory;
import app.util4.VivoLog;
import im.message.MessagePool;

public abstract class BaseAckSender extends BaseSender {

    @Override
    public final boolean canRetry() {
        return false;
    }

    @Override
    public final boolean needsTimeout() {
        return false;
    }

    @Override
    public final void onSent() {
        VivoLog.debug("[TagLog]MessageLog", StringBuilderFactory.create("BaseAckSender pre recycle. msgID: ").append(this.generateMsgId()).toString());
        // generateMsgId is called twice here, so it must return the same string on each call or a
        // different key gets recycled.
        MessagePool.INSTANCE.recycle(this.generateMsgId());
    }
}
