/*
 * Read-only view of a subscription acknowledgement: per-topic return codes by index, their count,
 * or the whole list.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MqttPayload$SubAckPayloadOrBuilder extends MessageOrBuilder {
    MqttPayload$SubReturnCode getReturnCode(int i);

    int getReturnCodeCount();

    List getReturnCodeList();
}
