/*
 * Maps a wire number to a TargetType constant through valueOf, yielding null for anything outside
 * 0 to 4.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPublishPayload$MessageInfo$TargetType$1 implements Internal.EnumLiteMap {
        MqttPublishPayload$MessageInfo$TargetType$1() {
        }

        public final MqttPublishPayload$MessageInfo$TargetType findValueByNumber(int number) {
            return MqttPublishPayload$MessageInfo$TargetType.valueOf(number);
        }
    }
