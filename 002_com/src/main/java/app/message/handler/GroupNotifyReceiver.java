/*
 * Single-envelope counterpart of the multi receiver. encode copies one ImMsgEnvelope's sender,
 * uid, sequence, body int32 value and extra into the message, sets content to the envelope key,
 * then parses the body. getName returns uid_ as text, and getType returns 0 for every envelope.
 */
package app.message.handler;

import app.im.message.MsgBodyParser;
import app.im.receive.IMNetManager;
import app.im2.IMManager;
import app.util4.VivoLog;

import com.vivo.im.pb.ImMsgEnvelope;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class GroupNotifyReceiver extends MsgBodyParser {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        return 0;
    }

    @Override
    public final void handle(ChatMessage message) {
        IMNetManager.getInstance();
        // Looks up the account by message.content, which encode set to the envelope key; both
        // outcomes only write an error log.
        if (IMManager.INSTANCE.getUserManager().findAccount(message.content) == null) {
            VivoLog.error("GroupNotifyMsgReceiver", "GroupNotifyMsgAckSender acct not login");
        } else {
            VivoLog.error("GroupNotifyMsgReceiver", "未设置全局的接收器，无法收到群聊消息回调");
        }
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        // No tag for these messages.
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        return String.valueOf((protoMessage != null ? (ImMsgEnvelope)protoMessage.proto : null).uid_);
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        // The cast has no instanceof check, so the envelope must hold an ImMsgEnvelope.
        ImMsgEnvelope imMsgEnvelope = (ImMsgEnvelope)protoMessage.proto;
        store.ticket = imMsgEnvelope.sender_;
        store.serverMsgId = imMsgEnvelope.uid_;
        store.createTime = imMsgEnvelope.seq_;
        // type takes the body's int32Value before parseBody runs on the same body.
        store.type = imMsgEnvelope.getBody().int32Value;
        store.extra = imMsgEnvelope.extra_;
        store.content = protoMessage.key;
        MsgBodyParser.parseBody(store, imMsgEnvelope.getBody());
    }
}
