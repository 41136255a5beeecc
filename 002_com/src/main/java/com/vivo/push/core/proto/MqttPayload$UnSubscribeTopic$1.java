/*
 * Gives protobuf's AbstractParser a way to build an UnSubscribeTopic from a CodedInputStream;
 * parseFrom and its kin end up in the one method below.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$UnSubscribeTopic: reads one message from the wire. */
final class MqttPayload$UnSubscribeTopic$1 extends AbstractParser<MqttPayload$UnSubscribeTopic> {
    @Override
    public final MqttPayload$UnSubscribeTopic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Reading is the constructor's work; AbstractParser checks that required fields are set
        // only once this returns, so a partial message may come back.
        return new MqttPayload$UnSubscribeTopic(input, extensionRegistry);
    }
}
