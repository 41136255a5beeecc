/*
 * Adapts a ContainerMessage payload to the ProtocolHandler hooks: sequence is the type, the type
 * field is the name, and encode stores the payload on the message. There is no tag and no handling
 * step.
 */
package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.ContainerMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class AckHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        return (protoMessage != null && protoMessage.proto instanceof ContainerMessage ? (ContainerMessage)protoMessage.proto : null).sequence;
    }

    @Override
    public final void handle(ChatMessage message) {
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        ContainerMessage containerMessage = protoMessage != null && protoMessage.proto instanceof ContainerMessage ? (ContainerMessage)protoMessage.proto : null;
        // Falls back to an empty string when the envelope is null or holds another payload type.
        return containerMessage != null ? String.valueOf(containerMessage.type) : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        // store.protoMessage becomes null for a null envelope or a payload that is not a
        // ContainerMessage, and any earlier value is replaced.
        store.protoMessage = protoMessage != null && protoMessage.proto instanceof ContainerMessage ? (ContainerMessage) protoMessage.proto : null;
    }
}
