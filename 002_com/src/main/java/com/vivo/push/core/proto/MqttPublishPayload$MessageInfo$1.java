/*
 * Produces a MqttPublishPayload$MessageInfo from a CodedInputStream by delegating all decoding to
 * the message's stream constructor with the given extension registry; the inherited AbstractParser
 * entry points wrap this and check initialization.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPublishPayload$MessageInfo: reads one message from the wire. */
final class MqttPublishPayload$MessageInfo$1 extends AbstractParser<MqttPublishPayload$MessageInfo> {
    @Override
    public final MqttPublishPayload$MessageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPublishPayload$MessageInfo(input, extensionRegistry);
    }
}
