/*
 * Reads one UnSubAckPayload from a protobuf CodedInputStream: parsePartialFrom passes the stream
 * and extension registry straight to the message's parsing constructor, which does the decoding,
 * and any InvalidProtocolBufferException it throws reaches the caller unchanged.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$UnSubAckPayload: reads one message from the wire. */
final class MqttPayload$UnSubAckPayload$1 extends AbstractParser<MqttPayload$UnSubAckPayload> {
    @Override
    public final MqttPayload$UnSubAckPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$UnSubAckPayload(input, extensionRegistry);
    }
}
