/*
 * Turns a wire number into a SkipType constant through valueOf, giving null for numbers outside 0
 * to 3.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPublishPayload$NotificationInfo$SkipType$1 implements Internal.EnumLiteMap {
        MqttPublishPayload$NotificationInfo$SkipType$1() {
        }

        public final MqttPublishPayload$NotificationInfo$SkipType findValueByNumber(int number) {
            return MqttPublishPayload$NotificationInfo$SkipType.valueOf(number);
        }
    }
