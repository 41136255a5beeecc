/*
 * Enumerates the outcomes a publish acknowledgement can report. Maps each outcome between its wire
 * number, its position in the enum descriptor and its Java constant. The number-based valueOf
 * serves parsing through internalValueMap. The descriptor-based valueOf and getValueDescriptor
 * serve reflection, and both rely on MqttPayload's file descriptor listing this enum third.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPayload$PubAckType implements ProtocolMessageEnum {
    /**
     * Each constant carries its declaration index and its wire number; here the two match, but
     * getNumber reads only value and getValueDescriptor reads only index.
     */
    PUB_SUCCESS(0, 0),
    APP_NOT_MATCH(1, 1),
    OPENID_NOT_MATCH(2, 2),
    SYSTEM_VERSION_NOT_MATCH(3, 3),
    ALIAS_NOT_MATCH(4, 4);
    
    public static final int ALIAS_NOT_MATCH_VALUE = 4;
    public static final int APP_NOT_MATCH_VALUE = 1;
    public static final int OPENID_NOT_MATCH_VALUE = 2;
    public static final int PUB_SUCCESS_VALUE = 0;
    public static final int SYSTEM_VERSION_NOT_MATCH_VALUE = 3;
    private static final MqttPayload$PubAckType[] VALUES;
    private static Internal.EnumLiteMap internalValueMap;
    private final int index;
    private final int value;

    static {
        internalValueMap = new MqttPayload$PubAckType$1();
        // VALUES is filled once so valueOf(EnumValueDescriptor) can index it, instead of calling
        // values(), which copies the array on every call.
        VALUES = values();
    }

    private MqttPayload$PubAckType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static MqttPayload$PubAckType valueOf(int value) {
        switch (value) {
            case 0:
                return PUB_SUCCESS;
            case 1:
                return APP_NOT_MATCH;
            case 2:
                return OPENID_NOT_MATCH;
            case 3:
                return SYSTEM_VERSION_NOT_MATCH;
            case 4:
                return ALIAS_NOT_MATCH;
            default:
                // Numbers outside 0 to 4 give null rather than an exception, so callers must check
                // the result.
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Index 2 assumes this enum is the third one declared in MqttPayload's file descriptor;
        // reordering the enums there would return the wrong descriptor.
        return (Descriptors.EnumDescriptor) MqttPayload.getDescriptor().getEnumTypes().get(2);
    }

    public static MqttPayload$PubAckType valueOf(Descriptors.EnumValueDescriptor desc) {
        // A descriptor from another enum is rejected, so its index can never select an unrelated
        // constant from VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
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
