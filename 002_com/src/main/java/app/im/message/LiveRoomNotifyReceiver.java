/*
 * Handles a single pushed live-room message carried as an ImMessageRequest. onBind reserves a
 * pooled message under its seq. encode copies the id fields and the parsed body into the
 * ChatMessage. handle delivers the message to the global reply callback, then acknowledges it with
 * a ConversationSyncRequest carrying the group id and serverMsgId. With no registered callback,
 * handle only logs a warning and sends no acknowledgement.
 */
package app.im.message;

import app.im.receive.IMNetManager;
import app.im2.StringBuilderFactory;
import com.vivo.im.pb.ImBase$ImMsgBody;
import com.vivo.im.pb.ImMessageRequest;
import im.callback.ReplyCallback;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import log.ImLogger;

public final class LiveRoomNotifyReceiver extends MsgBodyParser {

    @Override
    public void handle(ChatMessage msg) {
        IMNetManager netManager = IMNetManager.getInstance();
        ReplyCallback callback = netManager.callback;
        if (callback != null) {
            callback.onReply(msg);
            StringBuilder builder = StringBuilderFactory.create("saveRecord: 接收账户：");
            // The message content is logged in the form returned by encodeContentBase64.
            String name = msg.encodeContentBase64();
            String info = builder.append(name).toString();
            String tag = "LiveRoomNotifyMsgReceiv";
            ImLogger.logWarning(tag, info);
            String groupId = msg.groupId;
            long timestamp = msg.serverMsgId;
            // Built and sent after onReply returns, with the group id and serverMsgId that encode
            // set.
            ConversationSyncRequest chatRequest = new ConversationSyncRequest();
            chatRequest.conversationId = groupId;
            chatRequest.timestamp = timestamp;
            chatRequest.send();
        } else {
            ImLogger.logWarning("LiveRoomNotifyMsgReceiv", "初始化后未设置全局的接收器，无法收到回调");
        }
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        // 解包

        ImMessageRequest request = unpackRequest(req);
        // Same mapping as BatchNotifyReceiver: msgId to groupId, seq to serverMsgId and extra to
        // peerId.
        msg.groupId = request.msgId;
        msg.serverMsgId = request.seq;
        msg.createTime = request.timestamp;
        msg.peerId = request.extra;
        ImBase$ImMsgBody body = request.body;
        if (body == null) {
            body = ImBase$ImMsgBody.getDefaultInstance();
        }
        MsgBodyParser.parseBody(msg, body);
    }

    @Override
    public void onBind(ProtoEnvelope req) {
        // Makes the same single obtain call as MsgBodyParser.onBind.
        MessagePool.INSTANCE.obtain(getName(req));
    }

    @Override
    public int getType(ProtoEnvelope req) {
        // Type 0 and tag null, the same values as the MsgBodyParser defaults.
        return 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return null;
    }

    ImMessageRequest unpackRequest(ProtoEnvelope req) {
        ImMessageRequest request = null;
        if (req != null) {
            if (req.proto instanceof ImMessageRequest) {
                request = (ImMessageRequest) req.proto;
            }
        }
        return request;
    }

    @Override
    public String getName(ProtoEnvelope req) {
        ImMessageRequest request = unpackRequest(req);
        // The name is seq as text, so seq 1024 gives "1024". Without a request it is null.
        String name = request != null ? String.valueOf(request.seq) : null;
        return name;
    }
}
