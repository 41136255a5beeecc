/*
 * Reads one subscription acknowledgement payload from a protobuf coded stream by passing the
 * stream and extension registry to the message's stream constructor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$SubAckPayload: reads one message from the wire. */
final class MqttPayload$SubAckPayload$1 extends AbstractParser<MqttPayload$SubAckPayload> {
    /**
     * Nothing is caught, so an InvalidProtocolBufferException from reading reaches the caller
     * unchanged. Checking required fields is left to the caller.
     */
    @Override
    public final MqttPayload$SubAckPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$SubAckPayload(input, extensionRegistry);
    }
}
