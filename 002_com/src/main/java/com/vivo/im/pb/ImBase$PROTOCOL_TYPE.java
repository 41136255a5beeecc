/*
 * Maps the protocol numbers 0 to 3 used in protobuf lite messages to constants and back. getNumber
 * returns the number given at construction, and the switch in forNumber is the reverse mapping
 * that valueOf and internalValueMap both reuse. 0 is a real constant, UNUSED, so a number left at
 * 0 resolves to UNUSED rather than to null; only numbers outside 0 to 3 give null.
 */
package com.vivo.im.pb;

public enum ImBase$PROTOCOL_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNUSED = 0;</code>
     */
    UNUSED(0),
    /**
     * <pre>
     * !< IM协议
     * </pre>
     *
     * <code>IM_PROTOCOL = 1;</code>
     */
    IM_PROTOCOL(1),
    /**
     * <pre>
     * !< MQTT协议
     * </pre>
     *
     * <code>MQTT_PROTOCOL = 2;</code>
     */
    MQTT_PROTOCOL(2),
    /**
     * <pre>
     * !< Websocket协议
     * </pre>
     *
     * <code>WEBSOCKET_PROTOCOL = 3;</code>
     */
    WEBSOCKET_PROTOCOL(3),
    ;

    /**
     * <code>UNUSED = 0;</code>
     */
    public static final int UNUSED_VALUE = 0;
    /**
     * <pre>
     * !< IM协议
     * </pre>
     *
     * <code>IM_PROTOCOL = 1;</code>
     */
    public static final int IM_PROTOCOL_VALUE = 1;
    /**
     * <pre>
     * !< MQTT协议
     * </pre>
     *
     * <code>MQTT_PROTOCOL = 2;</code>
     */
    public static final int MQTT_PROTOCOL_VALUE = 2;
    /**
     * <pre>
     * !< Websocket协议
     * </pre>
     *
     * <code>WEBSOCKET_PROTOCOL = 3;</code>
     */
    public static final int WEBSOCKET_PROTOCOL_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$PROTOCOL_TYPE valueOf(int value) {
        return forNumber(value);
    }

    public static ImBase$PROTOCOL_TYPE forNumber(int value) {
        switch (value) {
            case 0: return UNUSED;
            case 1: return IM_PROTOCOL;
            case 2: return MQTT_PROTOCOL;
            case 3: return WEBSOCKET_PROTOCOL;
            // Reached for 4 or more and for negatives. Null is the only sign that the number is
            // unknown.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$PROTOCOL_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$PROTOCOL_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$PROTOCOL_TYPE>() {
            public ImBase$PROTOCOL_TYPE findValueByNumber(int number) {
                return ImBase$PROTOCOL_TYPE.forNumber(number);
            }
        };

    /**
     * Matches ordinal() because the constants are declared 0 to 3 in order, but only this value is
     * the one to send.
     */
    private final int value;

private ImBase$PROTOCOL_TYPE(int value) {
        this.value = value;
    }

}
