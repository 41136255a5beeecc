package com.vivo.push.core.proto;

import com.google.protobuf.ch;
import com.google.protobuf.ci;
import com.google.protobuf.ef;
import com.google.protobuf.ey;

public enum MqttPublishPayload$MessageInfo$MessageType implements ey {
        UNDEFINED(0, 0),
        NOTIFICATION(1, 1),
        PENETRATE(2, 2),
        INNERPENETRATE(3, 3);
        
        public static final int INNERPENETRATE_VALUE = 3;
        public static final int NOTIFICATION_VALUE = 1;
        public static final int PENETRATE_VALUE = 2;
        public static final int UNDEFINED_VALUE = 0;
        private static final MqttPublishPayload$MessageInfo$MessageType[] VALUES = values();
        private static ef internalValueMap = new MqttPublishPayload$MessageInfo$MessageType$1();
        private final int index;
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        public static MqttPublishPayload$MessageInfo$MessageType valueOf(int value) {
            switch (value) {
                case 0:
                    return UNDEFINED;
                case 1:
                    return NOTIFICATION;
                case 2:
                    return PENETRATE;
                case 3:
                    return INNERPENETRATE;
                default:
                    return null;
            }
        }

        public static ef internalGetValueMap() {
            return internalValueMap;
        }

        public final ci getValueDescriptor() {
            return (ci) getDescriptor().a().get(this.index);
        }

        public final ch getDescriptorForType() {
            return getDescriptor();
        }

        public static final ch getDescriptor() {
            return (ch) MqttPublishPayload$MessageInfo.getDescriptor().j().get(0);
        }

        public static MqttPublishPayload$MessageInfo$MessageType valueOf(ci desc) {
            if (desc.e() == getDescriptor()) {
                return VALUES[desc.a()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private MqttPublishPayload$MessageInfo$MessageType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
