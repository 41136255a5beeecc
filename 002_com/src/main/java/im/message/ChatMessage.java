/*
 * Chat message that adds content, ids, group, timing and protocol data to BaseMessage. Instances
 * are either created fresh or reused from MessagePool, so initDefaults sets the known starting
 * state. clone copies every field shallowly, so lists and protocol objects are shared with the
 * original.
 */
package im.message;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import api.model.ForumMessage;
import api.model.UserInfo2;
import app.im2.IMManager;
import com.google.protobuf.GeneratedMessageLite;
import com.vivo.im.util.exception.IMException;
import recall.RecallMsgInfo;
import location.LocationInfo;
import im.signing.Signer;

import java.util.ArrayList;

public final class ChatMessage extends BaseMessage implements ForumMessage {
    public int type;
    public long localId;

    public long createTime;
    public long serverMsgId;
    public String groupId;
    public String ticket, content, extra;
    public GeneratedMessageLite protoMessage;
    public Signer signer;
    public int priority;
    public ArrayList<UserInfo2> members;
    public LocationInfo encoder;
    public RecallMsgInfo proto;

    public ChatMessage() {
        super();

        initDefaults();
    }

    @Override
    public final ChatMessage clone() {
        ChatMessage cMsg = new ChatMessage();

        // copyTo calls reset on cMsg, which zeroes type, so type is copied after it.
        super.copyTo(cMsg);

        cMsg.extra = this.extra;
        cMsg.localId = this.localId;
        cMsg.signer = this.signer;
        cMsg.ticket = this.ticket;
        cMsg.members = this.members;
        cMsg.encoder = this.encoder;
        cMsg.groupId = this.groupId;
        cMsg.serverMsgId = this.serverMsgId;
        cMsg.createTime = this.createTime;
        cMsg.content = this.content;

        cMsg.type = this.type;
        cMsg.protoMessage = this.protoMessage;
        cMsg.priority = this.priority;
        cMsg.proto = this.proto;

        return cMsg;
    }

    @Override
    public final void reset() {
        this.type = 0;
    }

    @Override
    public final int getType() {
        return type;
    }

    /**
     * The forum timestamp is the server message id, which is -1 until one is assigned.
     */
    @Override
    public final long getTimestamp() {
        return this.serverMsgId;
    }

    /**
     * The token of this message is its content.
     */
    @Override
    public final String getToken() {
        return this.content;
    }


    /**
     * Null or empty content gives "empty". Otherwise the bytes in the platform's default charset
     * are encoded with Base64.DEFAULT, which ends lines with a newline, so "hi" gives "aGk=\n".
     */
    public final String encodeContentBase64() {
        return TextUtils.isEmpty(content) ? "empty" : Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    /**
     * Gives a new or reused message its starting state: empty content, extra, peer and error text,
     * -1 ids, no proto message, payload or callback, and the current time. Fields it does not set,
     * such as type, groupId, members or priority, keep the values a recycled object held.
     */
    public final void initDefaults() {
        try {
            // An IMException from reading the IM context is printed, and the defaults below are
            // still applied.
            int appId = IMManager.INSTANCE.getImContext().appId;
        } catch (IMException e) {
            e.printStackTrace();
        }

        this.content = "";
        // This is wall-clock time in milliseconds.
        this.createTime = System.currentTimeMillis();
        this.localId = -1;
        this.serverMsgId = -1;
        this.extra = "";
        this.protoMessage = null;
        this.payload = null;
        this.callback = null;
        this.errMsg = "";
        this.peerId = "";
        this.errCode = 0;
    }

    @Override
    public final String toString() {
        // Appends the server id to the base text; for example, a fresh message gives "code = 0,
        // errMsg = , mServerMsgID = -1".
        return super.toString() + ", mServerMsgID = " + this.serverMsgId;
    }
}
