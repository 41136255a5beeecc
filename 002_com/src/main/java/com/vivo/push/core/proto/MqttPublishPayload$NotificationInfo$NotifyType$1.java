package com.vivo.push.core.proto;

import com.google.protobuf.ef;

final class MqttPublishPayload$NotificationInfo$NotifyType$1 implements ef {
        MqttPublishPayload$NotificationInfo$NotifyType$1() {
        }

        public final MqttPublishPayload$NotificationInfo$NotifyType findValueByNumber(int number) {
            return MqttPublishPayload$NotificationInfo$NotifyType.valueOf(number);
        }
    }
