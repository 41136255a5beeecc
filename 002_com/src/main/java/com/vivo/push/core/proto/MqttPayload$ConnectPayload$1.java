/*
 * Parsing is left wholly to the message's stream constructor, and this partial parse does not
 * check required fields; AbstractParser's parseFrom calls it and then checks initialization.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$ConnectPayload: reads one message from the wire. */
final class MqttPayload$ConnectPayload$1 extends AbstractParser<MqttPayload$ConnectPayload> {
    @Override
    public final MqttPayload$ConnectPayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPayload$ConnectPayload(input, extensionRegistry);
    }
}
