/*
 * Protobuf's enum map for SubReturnCode: turns a wire number into its constant, or null if
 * unknown.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPayload$SubReturnCode$1 implements Internal.EnumLiteMap {
    @Override
    public final MqttPayload$SubReturnCode findValueByNumber(int number) {
        return MqttPayload$SubReturnCode.valueOf(number);
    }
}
