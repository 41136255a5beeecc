/*
 * Decodes a FourFieldPayload reply: timestamp goes to serverMsgId, name to groupId and number to
 * errCode. handle does nothing with them. number also serves as the type and tag, and label serves
 * as the name.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import com.vivo.im.pb.FourFieldPayload;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class ReadReceiptReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {
    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        FourFieldPayload four = unpackReceipt(req);
        if (four != null) {
            msg.serverMsgId = four.timestamp;
            msg.groupId = four.name;
            msg.errCode = four.number;
        }
    }

    public static FourFieldPayload unpackReceipt(ProtoEnvelope req) {
        if (req != null && req.proto instanceof FourFieldPayload) {
            FourFieldPayload result = (FourFieldPayload) req.proto;
            return result;
        }
        return null;
    }

    @Override
    public int getType(ProtoEnvelope req) {
        // Without a body the type is 0 and the tag is "0".
        return unpackReceipt(req) != null ? unpackReceipt(req).number : 0;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return String.valueOf(unpackReceipt(req) != null ? unpackReceipt(req).number : 0);
    }

    @Override
    public String getName(ProtoEnvelope req) {
        // label is turned into text with String.valueOf. Without a body the name is null.
        return unpackReceipt(req) != null ? String.valueOf(unpackReceipt(req).label) : null;
    }


}
