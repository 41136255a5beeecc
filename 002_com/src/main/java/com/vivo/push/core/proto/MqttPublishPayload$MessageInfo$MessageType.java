/*
 * Lists the four message kinds a MessageInfo can carry, each with its wire number. Converts
 * between constants, wire numbers and the enum value descriptors held by the MessageInfo
 * descriptor.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPublishPayload$MessageInfo$MessageType implements ProtocolMessageEnum {
        /**
         * The first argument is the position among the descriptor's values and the second the wire
         * number; getValueDescriptor uses the first and getNumber the second, and here they
         * coincide.
         */
        UNDEFINED(0, 0),
        NOTIFICATION(1, 1),
        PENETRATE(2, 2),
        INNERPENETRATE(3, 3);
        
        public static final int INNERPENETRATE_VALUE = 3;
        public static final int NOTIFICATION_VALUE = 1;
        public static final int PENETRATE_VALUE = 2;
        public static final int UNDEFINED_VALUE = 0;
        /**
         * Cached because values() builds a new array on every call; valueOf(desc) indexes it by
         * descriptor position.
         */
        private static final MqttPublishPayload$MessageInfo$MessageType[] VALUES = values();
        private static Internal.EnumLiteMap internalValueMap = new MqttPublishPayload$MessageInfo$MessageType$1();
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
                    // Null rather than an exception for an unknown number, so parsing can keep the
                    // raw value as an unknown field instead of failing.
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
            // Index 0 because MessageType is the first enum added to MessageInfo when the file
            // descriptor is built.
            return (Descriptors.EnumDescriptor) MqttPublishPayload$MessageInfo.getDescriptor().getEnumTypes().get(0);
        }

        public static MqttPublishPayload$MessageInfo$MessageType valueOf(Descriptors.EnumValueDescriptor desc) {
            // Compares by identity, so a value descriptor from any other enum type is rejected
            // even if its names match.
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private MqttPublishPayload$MessageInfo$MessageType(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
