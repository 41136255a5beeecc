/*
 * Read-only view of a publish acknowledgement's ack type and whether it is set.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

public interface MqttPayload$PubAckPayloadOrBuilder extends MessageOrBuilder {
    MqttPayload$PubAckType getAckType();

    boolean hasAckType();
}
