package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.Int32PairMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

/**
 * Maps an Int32PairMessage: first serves as the type, second as the name, and the payload is
 * stored on the message.
 */
public final class PushHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        return (protoMessage != null && protoMessage.proto instanceof Int32PairMessage ? (Int32PairMessage)protoMessage.proto : null).first;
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
        Int32PairMessage int32PairMessage = protoMessage != null && protoMessage.proto instanceof Int32PairMessage ? (Int32PairMessage)protoMessage.proto : null;
        // Empty string when the envelope is null or holds another payload type.
        return int32PairMessage != null ? String.valueOf(int32PairMessage.second) : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        // Stores null when the payload is not an Int32PairMessage.
        store.protoMessage = protoMessage != null && protoMessage.proto instanceof Int32PairMessage ? (Int32PairMessage) protoMessage.proto : null;
    }
}
