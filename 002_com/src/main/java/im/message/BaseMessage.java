/*
 * Base IM message holding the error code, error text, id, peer, flags, payload and send callback.
 * copyTo makes a shallow field copy and then calls the target's reset, which subclasses override
 * to clear their own state.
 */
package im.message;

import api.model.TypedItem;
import app.im.receive.BaseSender;
import app.im2.StringBuilderFactory;
import im.callback.SendCallback;

public class BaseMessage implements TypedItem {

    public int errCode = 0;
    public String errMsg = "";
    public String msgId = "";

    public String peerId;

    public int flags;

    public BaseSender payload;

    public SendCallback callback;

    public void reset() {
    }

    /**
     * The callback and payload references are shared, not duplicated. reset runs on the target
     * after copying, so a subclass must set any field that reset clears after calling copyTo, as
     * ChatMessage.clone does with type.
     */
    public final void copyTo(BaseMessage msg) {
        msg.callback = this.callback;
        msg.flags = this.flags;
        msg.errMsg = this.errMsg;
        msg.peerId = this.peerId;
        msg.msgId = this.msgId;
        msg.errCode = this.errCode;
        msg.payload = this.payload;
        msg.reset();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public BaseMessage clone() {
        // This always produces a plain BaseMessage; subclasses override clone to keep their own
        // type.
        BaseMessage msg = new BaseMessage();
        copyTo(msg);
        return msg;
    }

    public final String getPeerId() {
        return peerId;
    }

    /**
     * The item interface's count and name map to errCode and errMsg.
     */
    @Override
    public final int getCount() {
        return errCode;
    }

    @Override
    public final String getName() {
        return errMsg;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("code = ").append(errCode).append(", errMsg = ").append(errMsg).toString();
    }
}
