/*
 * Lists the five target kinds used by the targetType field of MessageInfo, with their wire
 * numbers. Converts between constants, numbers and the enum value descriptors held by the
 * MessageInfo descriptor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPublishPayload$MessageInfo$TargetType implements ProtocolMessageEnum {
        /**
         * DEFAULT, number 0, is also the value getTargetType returns when the field is absent; the
         * position and wire number arguments coincide for every constant.
         */
        DEFAULT(0, 0),
        SYSTEMVERSION(1, 1),
        OPENID(2, 2),
        ALIAS(3, 3),
        TAG(4, 4);
        
        public static final int ALIAS_VALUE = 3;
        public static final int DEFAULT_VALUE = 0;
        public static final int OPENID_VALUE = 2;
        public static final int SYSTEMVERSION_VALUE = 1;
        public static final int TAG_VALUE = 4;
        /**
         * Kept once since values() copies the array on every call; valueOf(desc) indexes it by
         * descriptor position.
         */
        private static final MqttPublishPayload$MessageInfo$TargetType[] VALUES = values();
        private static Internal.EnumLiteMap internalValueMap = new MqttPublishPayload$MessageInfo$TargetType$1();
        private final int index;
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        public static MqttPublishPayload$MessageInfo$TargetType valueOf(int value) {
            switch (value) {
                case 0:
                    return DEFAULT;
                case 1:
                    return SYSTEMVERSION;
                case 2:
                    return OPENID;
                case 3:
                    return ALIAS;
                case 4:
                    return TAG;
                default:
                    // An unknown number such as 9 yields null; the parser then keeps the raw value
                    // as unknown field 7.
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
            // Index 1 because TargetType is the second enum added to MessageInfo, after
            // MessageType.
            return (Descriptors.EnumDescriptor) MqttPublishPayload$MessageInfo.getDescriptor().getEnumTypes().get(1);
        }

        public static MqttPublishPayload$MessageInfo$TargetType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Identity check, so only value descriptors of this exact enum type are accepted; any
            // other gets IllegalArgumentException.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private MqttPublishPayload$MessageInfo$TargetType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
