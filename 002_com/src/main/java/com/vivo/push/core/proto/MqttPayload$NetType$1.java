/*
 * Looks up NetType constants by wire number through valueOf, giving null for unmatched numbers.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPayload$NetType$1
    implements Internal.EnumLiteMap
{
    @Override
    public final MqttPayload$NetType findValueByNumber(int number)
    {
        return MqttPayload$NetType.valueOf(number);
    }
}
