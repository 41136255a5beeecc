/*
 * Lists the five notify types a NotificationInfo can carry, each with its wire number. Converts
 * between constants, numbers and the enum value descriptors in the NotificationInfo descriptor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPublishPayload$NotificationInfo$NotifyType implements ProtocolMessageEnum {
        /**
         * The first argument is the position among the descriptor's values and the second the wire
         * number; getValueDescriptor uses the first and getNumber the second, and here they match.
         */
        UNDEFINED(0, 0),
        NOTHING(1, 1),
        BELL(2, 2),
        SHAKE(3, 3),
        BOTH(4, 4);
        
        public static final int BELL_VALUE = 2;
        public static final int BOTH_VALUE = 4;
        public static final int NOTHING_VALUE = 1;
        public static final int SHAKE_VALUE = 3;
        public static final int UNDEFINED_VALUE = 0;
        /**
         * Cached since values() builds a fresh array on each call; valueOf(desc) indexes it by
         * position.
         */
        private static final MqttPublishPayload$NotificationInfo$NotifyType[] VALUES = values();
        private static Internal.EnumLiteMap internalValueMap = new MqttPublishPayload$NotificationInfo$NotifyType$1();
        private final int index;
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        public static MqttPublishPayload$NotificationInfo$NotifyType valueOf(int value) {
            switch (value) {
                case 0:
                    return UNDEFINED;
                case 1:
                    return NOTHING;
                case 2:
                    return BELL;
                case 3:
                    return SHAKE;
                case 4:
                    return BOTH;
                default:
                    // Null for an unknown number, which the parser then keeps as unknown field 5
                    // instead of failing.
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
            // Index 0 because NotifyType is the first enum added to NotificationInfo, before
            // SkipType.
            return (Descriptors.EnumDescriptor) MqttPublishPayload$NotificationInfo.getDescriptor().getEnumTypes().get(0);
        }

        public static MqttPublishPayload$NotificationInfo$NotifyType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Identity check, so value descriptors of any other enum type are rejected with
            // IllegalArgumentException.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private MqttPublishPayload$NotificationInfo$NotifyType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
