/*
 * Handles the logout acknowledgement. getType reads the IntMessage value, and getName and describe
 * put "5" before the envelope key. encode copies nothing. handle passes the message's error code
 * and peerId to the login manager's onLoginOut.
 */
package app.im.message;

import android.util.Base64;

import com.vivo.im.pb.IntMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;
import app.im2.IMManager;
import log.ImLogger;
import app.im.receive.ProtocolHandler;

public final class LogoutAckReceiver extends ProtocolHandler {

    @Override
    public final int getType(ProtoEnvelope envelope) {
        // Returns the IntMessage value, or -1 when the envelope is null or holds another payload
        // type.
        if (envelope != null && (envelope.proto instanceof IntMessage)) {
            IntMessage proto2 = (IntMessage) envelope.proto;
            if (proto2 != null) {
                return proto2.value_;
            }
        }
        return -1;

    }

    @Override
    public final String getTag(ProtoEnvelope envelope) {
        return "";
    }

    @Override
    public final String getName(ProtoEnvelope envelope) {
        // The "5" prefix matches LogoutSender's command number and message-id prefix.
        return envelope != null ? "5" + envelope.key : "";
    }

    @Override
    public final String describe(ProtoEnvelope envelope) {
        return envelope != null ? ("5" + Base64.encodeToString(envelope.key.getBytes(), Base64.DEFAULT)) : "";
    }

    @Override
    public final void encode(ChatMessage message, ProtoEnvelope envelope) {
    }

    @Override
    public final void handle(ChatMessage message) {
        // LogoutSender.prepare puts the account name in peerId on the message it sends.
        String account = message.peerId;
        ImLogger.logWarning("LogoutAckReceiver", "user is logout !!!");
        IMManager.INSTANCE.getUserManager().onLoginOut(message.errCode, account);
    }

}
