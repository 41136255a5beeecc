/*
 * Reads a MqttPublishPayload$NotificationInfo off a CodedInputStream by passing the stream and
 * extension registry to the message's decoding constructor; AbstractParser's public parse methods
 * rely on this partial parse and then enforce initialization.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPublishPayload$NotificationInfo: reads one message from the wire. */
final class MqttPublishPayload$NotificationInfo$1 extends AbstractParser<MqttPublishPayload$NotificationInfo> {
    @Override
    public final MqttPublishPayload$NotificationInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPublishPayload$NotificationInfo(input, extensionRegistry);
    }
}
