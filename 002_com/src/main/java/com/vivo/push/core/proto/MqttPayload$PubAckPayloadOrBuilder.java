package com.vivo.push.core.proto;

import com.google.protobuf.et;

public interface MqttPayload$PubAckPayloadOrBuilder extends et {
    MqttPayload$PubAckType getAckType();

    /**
     * hasAckType tells whether the ack type field was present in the message.
     */
    boolean hasAckType();
}
