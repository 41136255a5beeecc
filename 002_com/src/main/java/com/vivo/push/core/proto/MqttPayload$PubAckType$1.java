package com.vivo.push.core.proto;

import com.google.protobuf.ef;

final class MqttPayload$PubAckType$1 implements ef {
    @Override
    public final MqttPayload$PubAckType findValueByNumber(int number) {
        // Returns null for numbers outside 0 to 4, just as valueOf does.
        return MqttPayload$PubAckType.valueOf(number);
    }
}
