/*
 * Reads one subscribe payload message from a protobuf coded stream by handing the stream and
 * extension registry to the message's stream constructor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$SubscribePayload: reads one message from the wire. */
final class MqttPayload$SubscribePayload$1 extends AbstractParser<MqttPayload$SubscribePayload> {
    /**
     * No exception is caught, so InvalidProtocolBufferException raised while reading passes to the
     * caller. Checking required fields is left to that caller.
     */
    @Override
    public final MqttPayload$SubscribePayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$SubscribePayload(input, extensionRegistry);
    }
}
