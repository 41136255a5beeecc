/*
 * Handles a reply carrying an IntStringMessage2. encode copies its text into groupId, and handle
 * marks that group as pending in LiveRoomConversion. getName builds "L29" plus the text, the same
 * id RoomInfoRequest generates for that room id, which pairs the reply with its request.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import app.im2.StringBuilderFactory;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.pb.IntStringMessage2;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class ConvStatusReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {
        String groupId = msg.groupId;
        boolean flag = true;
        // A non-zero errCode leaves the pending state unchanged.
        if (msg.errCode == 0) {
            LiveRoomConversion.setPending(groupId, flag);
        }
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        IntStringMessage2 body = unpackQuery(req);
        if (body == null) {
            return;
        }
        msg.groupId = body.text_;
    }

    public static IntStringMessage2 unpackQuery(ProtoEnvelope req) {
        if (req != null && req.proto instanceof IntStringMessage2) {
            IntStringMessage2 body = (IntStringMessage2) req.proto;
            return body;
        }
        return null;
    }

    @Override
    public int getType(ProtoEnvelope req) {
        IntStringMessage2 body = unpackQuery(req);
        // count serves as both type and tag. Without a body the type is 0 and the tag is "0".
        return body != null ? body.count : 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        IntStringMessage2 body = unpackQuery(req);
        return String.valueOf(body != null ? body.count : 0);
    }

    @Override
    public String getName(ProtoEnvelope req) {
        IntStringMessage2 body = unpackQuery(req);
        // Without a body the name is "", not null.
        return body != null ?  StringBuilderFactory .create("L29")
                .append(body.text_)
                .toString() : "";
    }
}
