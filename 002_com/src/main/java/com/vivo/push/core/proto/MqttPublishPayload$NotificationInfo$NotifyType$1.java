/*
 * Turns a wire number into a NotifyType constant through valueOf, giving null for numbers outside
 * 0 to 4.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPublishPayload$NotificationInfo$NotifyType$1 implements Internal.EnumLiteMap {
        MqttPublishPayload$NotificationInfo$NotifyType$1() {
        }

        public final MqttPublishPayload$NotificationInfo$NotifyType findValueByNumber(int number) {
            return MqttPublishPayload$NotificationInfo$NotifyType.valueOf(number);
        }
    }
