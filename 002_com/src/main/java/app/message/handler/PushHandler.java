/*
 * Supplies the ProtocolHandler hooks for an IntPairMessage with an empty handle step and a null
 * tag. Each hook checks the payload type on its own rather than sharing a helper.
 */
package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.IntPairMessage;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

/**
 * Maps an IntPairMessage: firstValue serves as the type, secondValue as the name, and the payload is
 * stored on the message.
 */
public final class PushHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        // Reads firstValue directly from the cast, so the envelope is expected to carry an
        // IntPairMessage.
        return (protoMessage != null && protoMessage.proto instanceof IntPairMessage ? (IntPairMessage)protoMessage.proto : null).firstValue;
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
        IntPairMessage intPairMessage = protoMessage != null && protoMessage.proto instanceof IntPairMessage ? (IntPairMessage)protoMessage.proto : null;
        // A null envelope or another payload type gives an empty name rather than null.
        return intPairMessage != null ? String.valueOf(intPairMessage.secondValue) : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        // A payload that is not an IntPairMessage stores null, replacing any previous
        // protoMessage.
        store.protoMessage = protoMessage != null && protoMessage.proto instanceof IntPairMessage ? (IntPairMessage) protoMessage.proto : null;
    }
}
