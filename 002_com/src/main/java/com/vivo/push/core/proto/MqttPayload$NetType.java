/*
 * Lists the network types a connect message can carry, as a protocol buffers enum. Each constant
 * holds an index, its position in the descriptor's value list, and a value, its wire number; here
 * the two match. valueOf(int) maps a wire number to a constant or null, and
 * valueOf(EnumValueDescriptor) maps a descriptor entry back through its index.
 */
package com.vivo.push.core.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum MqttPayload$NetType
        implements ProtocolMessageEnum
{
    NET_UNKNOWN(0, 0),
    NET_WIFI(1, 1),
    NET_2G(2, 2),
    NET_3G(3, 3),
    NET_4G(4, 4);

    public static final int NET_UNKNOWN_VALUE = 0;
    public static final int NET_WIFI_VALUE = 1;
    public static final int NET_2G_VALUE = 2;
    public static final int NET_3G_VALUE = 3;
    public static final int NET_4G_VALUE = 4;
    /**
     * Handed out by internalGetValueMap; resolves wire numbers with valueOf(int).
     */
    private static Internal.EnumLiteMap internalValueMap = new MqttPayload$NetType$1();
    private final int index;
    private final int value;
    /**
     * values() returns a fresh array on each call, so one copy is kept for valueOf(EnumValueDescriptor).
     */
    private static final MqttPayload$NetType[] VALUES = values();

    public static Internal.EnumLiteMap internalGetValueMap()
    {
        return internalValueMap;
    }

    @Override
    public final int getNumber()
    {
        return this.value;
    }

    public static MqttPayload$NetType valueOf(int value)
    {
        switch (value)
        {
            case 0:
                return NET_UNKNOWN;
            case 1:
                return NET_WIFI;
            case 2:
                return NET_2G;
            case 3:
                return NET_3G;
            case 4:
                return NET_4G;
        }
        // Numbers outside 0 to 4 give null; the message parsers keep such numbers as unknown
        // fields.
        return null;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor()
    {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType()
    {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
        // This enum is the first enum type in the MqttPayload file descriptor.
        return (Descriptors.EnumDescriptor)MqttPayload.getDescriptor().getEnumTypes().get(0);
    }

    public static MqttPayload$NetType valueOf(Descriptors.EnumValueDescriptor desc)
    {
        // A descriptor from another enum type is rejected, since its index would pick an unrelated
        // constant here.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private MqttPayload$NetType(int index, int value)
    {
        this.index = index;
        this.value = value;
    }
}
