package com.vivo.push.core.proto;

import com.google.protobuf.ef;

final class MqttPublishPayload$MessageInfo$MessageType$1 implements ef {
        MqttPublishPayload$MessageInfo$MessageType$1() {
        }

        public final MqttPublishPayload$MessageInfo$MessageType findValueByNumber(int number) {
            return MqttPublishPayload$MessageInfo$MessageType.valueOf(number);
        }
    }
