/*
 * Reads one acknowledgement payload message from a protobuf coded stream. It does this by handing
 * the stream and extension registry to the message's own stream constructor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$PubAckPayload: reads one message from the wire. */
final class MqttPayload$PubAckPayload$1 extends AbstractParser<MqttPayload$PubAckPayload> {
    /**
     * Nothing is caught here, so any InvalidProtocolBufferException raised while reading goes
     * straight to the caller. Required-field checks are left to whoever builds from the result.
     */
    @Override
    public final MqttPayload$PubAckPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$PubAckPayload(input, extensionRegistry);
    }
}
