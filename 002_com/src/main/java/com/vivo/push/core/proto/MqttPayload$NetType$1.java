package com.vivo.push.core.proto;

import com.google.protobuf.ef;

final class MqttPayload$NetType$1
    implements ef
{
    /**
     * Delegates to valueOf(int), so numbers outside 0 to 4 give null.
     */
    @Override
    public final MqttPayload$NetType findValueByNumber(int number)
    {
        return MqttPayload$NetType.valueOf(number);
    }
}
