/*
 * Lets protobuf's AbstractParser turn a CodedInputStream into an UnSubscribePayload; the parser's
 * parseFrom methods come down to the one method here, which builds the message straight from the
 * stream.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** PARSER of MqttPayload$UnSubscribePayload: reads one message from the wire. */
final class MqttPayload$UnSubscribePayload$1 extends AbstractParser<MqttPayload$UnSubscribePayload> {
    @Override
    public final MqttPayload$UnSubscribePayload parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // The message's own constructor reads the fields; required-field checks are left to
        // AbstractParser, which makes them after this returns.
        return new MqttPayload$UnSubscribePayload(input, extensionRegistry);
    }
}
