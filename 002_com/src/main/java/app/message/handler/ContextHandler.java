/*
 * Reads a MultiFieldMessage payload: firstInt_ is the type and unsignedInt_ is the name. encode
 * copies firstText_, longValue_ and firstInt_ into the message. Every method goes through
 * getPayload, so a missing payload gives -1, an empty name, or leaves the message unchanged.
 */
package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.MultiFieldMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class ContextHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        MultiFieldMessage multiFieldMessage = ContextHandler.getPayload(protoMessage);
        // -1 marks a missing payload. A real payload whose firstInt_ is -1 looks the same to
        // callers.
        return multiFieldMessage != null ? multiFieldMessage.firstInt_ : -1;
    }

    @Override
    public final void handle(ChatMessage message) {
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        // The tag is the empty string for every envelope, including null.
        return "";
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        MultiFieldMessage multiFieldMessage = ContextHandler.getPayload(protoMessage);
        // Decimal text of the field, so 42 gives "42"; the name is empty when there is no payload.
        return multiFieldMessage != null ? String.valueOf(multiFieldMessage.unsignedInt_) : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        MultiFieldMessage multiFieldMessage = ContextHandler.getPayload(protoMessage);
        // Without a payload the message is left untouched. Otherwise ticket, serverMsgId and errCode
        // are all set together.
        if (multiFieldMessage != null) {
            store.ticket = multiFieldMessage.firstText_;
            store.serverMsgId = multiFieldMessage.longValue_;
            multiFieldMessage = ContextHandler.getPayload(protoMessage);
            // Reads the same non-null payload again, so errCode always equals firstInt here.
            store.errCode = multiFieldMessage != null ? multiFieldMessage.firstInt_ : -1;
        }
    }

    /**
     * Static helper used by every method here. It returns the payload only when it is a
     * MultiFieldMessage and gives null for a null envelope instead of throwing.
     */
    public static MultiFieldMessage getPayload(ProtoEnvelope protoMessage) {
        return protoMessage != null && protoMessage.proto instanceof MultiFieldMessage ? (MultiFieldMessage)protoMessage.proto : null;
    }
}
