/*
 * Handles a reply carrying an IntStringMessage. encode copies textValue_ into groupId, and on
 * success handle clears the pending state. getName builds "L27" plus the text, the id GroupRequest
 * generates, which pairs the reply with its request.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import app.im2.StringBuilderFactory;
import com.vivo.im.conversation.LiveRoomConversion;
import com.vivo.im.pb.IntStringMessage;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class ConversationClearReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {
        if (msg.errCode == 0) {
            // The groupId set by encode is not read here; the call always passes "" and false.
            LiveRoomConversion.setPending("", false);
        }
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        IntStringMessage pack = unpackClear(req);
        if (pack == null) {
            return;
        }
        msg.groupId = pack.textValue_;
    }

    public static IntStringMessage unpackClear(ProtoEnvelope req) {
        if (req != null && req.proto instanceof IntStringMessage) {
            IntStringMessage body = (IntStringMessage) req.proto;
            return body;
        }
        return null;
    }

    @Override
    public int getType(ProtoEnvelope req) {
        // unpackClear runs again for each field it reads; each call only type-checks and casts.
        return unpackClear(req) != null ? unpackClear(req).numberValue_ : 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        // Without a body the tag is null, whereas ConvStatusReceiver gives "0".
        return unpackClear(req) != null ? String.valueOf(unpackClear(req).numberValue_) : null;
    }

    @Override
    public String getName(ProtoEnvelope req) {
        return unpackClear(req) != null ? StringBuilderFactory.create("L27")
                .append(unpackClear(req).textValue_)
                .toString() : "";
    }
}
