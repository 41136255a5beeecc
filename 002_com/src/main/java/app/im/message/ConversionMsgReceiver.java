/*
 * Decodes a UserStatsInfo reply into a ChatMessage: timestamp goes to serverMsgId, code to errCode
 * and, when flagged, status to priority. handle does nothing, so the decoded values reach other
 * code only through the message object.
 */
package app.im.message;

import app.im.receive.ProtocolHandler;
import com.vivo.im.pb.UserStatsInfo;
import im.message.ChatMessage;
import im.message.ProtoEnvelope;
import app.util4.VivoLog;

public final class ConversionMsgReceiver extends ProtocolHandler {

    @Override
    public void handle(ChatMessage msg) {

    }

    @Override
    public void encode(ChatMessage msg, ProtoEnvelope req) {
        UserStatsInfo reply = unpackConversion(req);
        if (reply != null) {
            msg.serverMsgId  = reply.timestamp_;
            ProtoEnvelope wrapper = req;
            int errCode = wrapper.count;
            UserStatsInfo detail = unpackConversion(req);
            // detail is the same object as reply, so code comes from reply.code_ here. The -1 is
            // only for a missing body.
            int code = detail != null ? detail.code_ : -1;
            msg.errCode = code;
            int bitField0_ = reply.bitField0;
            int status;
            // Bit 8 of bitField0 flags status as set. With bitField0 9 the status is kept; with 1
            // the priority becomes 0.
            if ((bitField0_ & 8) == 8) {
                status = reply.status_;
            } else {
                status = 0;
            }
            msg.priority = status;
            VivoLog.debug("ConversionMsgReceiver", "risk code: " + status);
        }
    }

    public static UserStatsInfo unpackConversion(ProtoEnvelope req) {
        if (req != null && req.proto instanceof UserStatsInfo) {
            UserStatsInfo detail = (UserStatsInfo) req.proto;
            return detail;
        }
        return null;
    }

    @Override
    public int getType(ProtoEnvelope req) {
        // The type is the reply code, or -1 without a body.
        return unpackConversion(req) != null ? unpackConversion(req).code_ : -1;
    }

    @Override
    public String getTag(ProtoEnvelope req) {
        return "";
    }

    @Override
    public String getName(ProtoEnvelope req) {
        // The name is count_ as text, or "" without a body.
        return unpackConversion(req) != null ?
                String.valueOf(unpackConversion(req).count_) : "";
    }
}
