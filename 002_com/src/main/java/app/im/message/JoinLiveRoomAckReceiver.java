/*
 * Handles the acknowledgement for joining a live room, which carries a UserSimpleInfo. encode puts
 * its description into groupId, and handle marks that group as pending when errCode is 0. getName
 * builds "L25" plus the description, the id RoomMessage generates. onBind adds "R_" to that name
 * to get the PrefixedRoomMessage id, finds the pooled message under that key, cancels its queued
 * handler message 4097 and recycles the key.
 */
package app.im.message;

import android.os.Handler;
import app.im.receive.ProtocolHandler;
import app.im2.StringBuilderFactory;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.pb.UserSimpleInfo;
import im.dispatch.MessageDispatcher;
import im.message.ChatMessage;
import im.message.MessagePool;
import im.message.ProtoEnvelope;
import log.ImLogger;

public final class JoinLiveRoomAckReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {
        String groupId = msg.groupId;
        boolean flag = true;
        if (msg.errCode == 0) {
            LiveRoomConversion.setPending(groupId, flag);
        }
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        UserSimpleInfo joinAckRep = unpackJoinAck(req);
        if (joinAckRep == null) {
            return;
        }
        msg.groupId = joinAckRep.description_;
    }

    public static UserSimpleInfo unpackJoinAck(ProtoEnvelope req) {
        if (req != null && req.proto instanceof UserSimpleInfo) {
            UserSimpleInfo result = (UserSimpleInfo) req.proto;
            return result;
        }
        return null;
    }

    @Override
    public int getType(ProtoEnvelope req) {
        // Type and tag both come from type_. Without a body the type is 0 and the tag is null.
        return unpackJoinAck(req) != null ? unpackJoinAck(req).type_ : 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return unpackJoinAck(req) != null ?
                String.valueOf(unpackJoinAck(req).type_) : null;
    }

    @Override
    public String getName(ProtoEnvelope req) {
        return unpackJoinAck(req) != null ? StringBuilderFactory.create("L25")
                .append(unpackJoinAck(req).description_)
                .toString() : "";
    }

    @Override
    public void onBind(ProtoEnvelope req) {
        // A description "room1" gives the name "L25room1" and the key "R_L25room1", the id of a
        // PrefixedRoomMessage built with room id "room1".
        StringBuilder builder = StringBuilderFactory.create("R_");
        String name = getName(req);
        builder.append(name);
        String key = builder.toString();
        ChatMessage chatMessage = MessagePool.INSTANCE.getMessage(key);
        if (chatMessage != null) {
            ImLogger.logWarning("JoinLiveRoomAckReceiver", "msg：" + chatMessage);
            MessageDispatcher dispatch = MessageDispatcher.getInstance();
            // ensureStarted runs before the handler field is read; the null check covers a handler
            // that is still missing.
            dispatch.ensureStarted();
            Handler mHander = dispatch.handler;
            if (mHander != null) {
                // Removes only pending messages with what 4097 whose obj is this ChatMessage
                // instance.
                mHander.removeMessages(4097,
                        chatMessage);
            }
            // The pool entry is recycled after its queued message has been removed.
            MessagePool.INSTANCE.recycle(key);
        }
    }
}
