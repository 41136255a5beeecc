/*
 * Lists the four skip types a NotificationInfo can carry, with their wire numbers. Converts
 * between constants, numbers and the enum value descriptors in the NotificationInfo descriptor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPublishPayload$NotificationInfo$SkipType implements ProtocolMessageEnum {
        /**
         * UNKNOWN, number 0, is also what getSkipType returns when the field is absent; position
         * and wire number coincide for every constant.
         */
        UNKNOWN(0, 0),
        OPENAPP(1, 1),
        OPENURL(2, 2),
        CUSTOM(3, 3);
        
        public static final int CUSTOM_VALUE = 3;
        public static final int OPENAPP_VALUE = 1;
        public static final int OPENURL_VALUE = 2;
        public static final int UNKNOWN_VALUE = 0;
        /**
         * Cached once because values() copies the array on each call.
         */
        private static final MqttPublishPayload$NotificationInfo$SkipType[] VALUES = values();
        private static Internal.EnumLiteMap internalValueMap = new MqttPublishPayload$NotificationInfo$SkipType$1();
        private final int index;
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        public static MqttPublishPayload$NotificationInfo$SkipType valueOf(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return OPENAPP;
                case 2:
                    return OPENURL;
                case 3:
                    return CUSTOM;
                default:
                    // Null for numbers outside 0 to 3; the parser then keeps the raw value as
                    // unknown field 6 instead of failing.
                    return null;
            }
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 1 because SkipType is the second enum added to NotificationInfo, after
            // NotifyType.
            return (Descriptors.EnumDescriptor) MqttPublishPayload$NotificationInfo.getDescriptor().getEnumTypes().get(1);
        }

        public static MqttPublishPayload$NotificationInfo$SkipType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Identity check on the enum type; a foreign descriptor gets IllegalArgumentException.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private MqttPublishPayload$NotificationInfo$SkipType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
