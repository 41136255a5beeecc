/*
 * Read-only access to the acknowledgement's return codes, shared by message and builder: list,
 * indexed element and count.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MqttPayload$UnSubAckPayloadOrBuilder extends MessageOrBuilder {
    MqttPayload$SubReturnCode getReturnCode(int i);

    int getReturnCodeCount();

    List<MqttPayload$SubReturnCode> getReturnCodeList();
}
