/*
 * Maps a wire number to a MessageType constant by delegating to valueOf, which returns null for
 * numbers outside 0 to 3.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Internal;

final class MqttPublishPayload$MessageInfo$MessageType$1 implements Internal.EnumLiteMap {
        MqttPublishPayload$MessageInfo$MessageType$1() {
        }

        public final MqttPublishPayload$MessageInfo$MessageType findValueByNumber(int number) {
            return MqttPublishPayload$MessageInfo$MessageType.valueOf(number);
        }
    }
