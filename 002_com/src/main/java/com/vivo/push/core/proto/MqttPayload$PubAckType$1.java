/*
 * Protobuf's enum map for PubAckType: turns a wire number into its constant, or null if unknown.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPayload$PubAckType$1 implements Internal.EnumLiteMap {
    @Override
    public final MqttPayload$PubAckType findValueByNumber(int number) {
        return MqttPayload$PubAckType.valueOf(number);
    }
}
