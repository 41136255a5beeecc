/*
 * Turns wire bytes into a MqttPublishPayload$CustomInfo by handing the CodedInputStream and
 * extension registry straight to the message's parsing constructor; AbstractParser's parseFrom
 * variants call this and then reject uninitialized results.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPublishPayload$CustomInfo: reads one message from the wire. */
final class MqttPublishPayload$CustomInfo$1 extends AbstractParser<MqttPublishPayload$CustomInfo> {
    @Override
    public final MqttPublishPayload$CustomInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MqttPublishPayload$CustomInfo(input, extensionRegistry);
    }
}
