/*
 * Lists the two results a subscription can get per topic. Provides the same number, descriptor and
 * constant mappings as the publish acknowledgement enum. SubAckPayload's parser calls valueOf(int)
 * and keeps any number that gets null back as an unknown field.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPayload$SubReturnCode implements ProtocolMessageEnum {
    SUB_FAILURE(0, 0),
    SUB_SUCCESS(1, 1);
    
    public static final int SUB_FAILURE_VALUE = 0;
    public static final int SUB_SUCCESS_VALUE = 1;
    private static final MqttPayload$SubReturnCode[] VALUES;
    private static Internal.EnumLiteMap internalValueMap;
    private final int index;
    private final int value;

    static {
        internalValueMap = new MqttPayload$SubReturnCode$1();
        VALUES = values();
    }

    private MqttPayload$SubReturnCode(int index, int value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Only 0 and 1 map to constants; for example, 2 returns null.
     */
    public static MqttPayload$SubReturnCode valueOf(int value) {
        switch (value) {
            case 0:
                return SUB_FAILURE;
            case 1:
                return SUB_SUCCESS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Index 1 assumes this enum is the second one declared in MqttPayload's file descriptor;
        // reordering the enums there would return the wrong descriptor.
        return (Descriptors.EnumDescriptor) MqttPayload.getDescriptor().getEnumTypes().get(1);
    }

    public static MqttPayload$SubReturnCode valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Indexing VALUES relies on the type check above, which guarantees that desc.getIndex()
        // counts this enum's own values.
        return VALUES[desc.getIndex()];
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
}
