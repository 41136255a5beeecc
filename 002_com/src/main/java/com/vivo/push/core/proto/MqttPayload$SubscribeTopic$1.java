/*
 * Reads one subscription topic message from a protobuf coded stream by passing the stream and
 * extension registry to the message's stream constructor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$SubscribeTopic: reads one message from the wire. */
final class MqttPayload$SubscribeTopic$1 extends AbstractParser<MqttPayload$SubscribeTopic> {
    /**
     * No exception is caught, so InvalidProtocolBufferException from reading reaches the caller as
     * is. Required-field checks are left to the caller.
     */
    @Override
    public final MqttPayload$SubscribeTopic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$SubscribeTopic(input, extensionRegistry);
    }
}
