/*
 * Translates the device numbers 0 through 4 used in protobuf lite messages into enum constants and
 * back. getNumber reads the number fixed at construction, and the switch in forNumber is the one
 * reverse mapping that valueOf and internalValueMap delegate to. Here 0 is a real constant,
 * DEVICE_TYPE_SINGLE, so forNumber(0) returns a constant while 5 or -1 returns null.
 */
package com.vivo.im.pb;

public enum ImBase$DEVICE_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>DEVICE_TYPE_SINGLE = 0;</code>
     */
    DEVICE_TYPE_SINGLE(0),
    /**
     * <pre>
     *   1:Phone设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PHONE = 1;</code>
     */
    DEVICE_TYPE_PHONE(1),
    /**
     * <pre>
     *   2:PC设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PC = 2;</code>
     */
    DEVICE_TYPE_PC(2),
    /**
     * <pre>
     *   3:WEB设备
     * </pre>
     *
     * <code>DEVICE_TYPE_WEB = 3;</code>
     */
    DEVICE_TYPE_WEB(3),
    /**
     * <pre>
     *   4:PAD设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PAD = 4;</code>
     */
    DEVICE_TYPE_PAD(4),
    ;

    /**
     * <code>DEVICE_TYPE_SINGLE = 0;</code>
     */
    public static final int DEVICE_TYPE_SINGLE_VALUE = 0;
    /**
     * <pre>
     *   1:Phone设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PHONE = 1;</code>
     */
    public static final int DEVICE_TYPE_PHONE_VALUE = 1;
    /**
     * <pre>
     *   2:PC设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PC = 2;</code>
     */
    public static final int DEVICE_TYPE_PC_VALUE = 2;
    /**
     * <pre>
     *   3:WEB设备
     * </pre>
     *
     * <code>DEVICE_TYPE_WEB = 3;</code>
     */
    public static final int DEVICE_TYPE_WEB_VALUE = 3;
    /**
     * <pre>
     *   4:PAD设备
     * </pre>
     *
     * <code>DEVICE_TYPE_PAD = 4;</code>
     */
    public static final int DEVICE_TYPE_PAD_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$DEVICE_TYPE valueOf(int value) {
        return forNumber(value);
    }

    /**
     * A number that is stored first and resolved later gets null, not an exception, when it lies
     * outside 0 to 4; forNumber(5), for example, returns null.
     */
    public static ImBase$DEVICE_TYPE forNumber(int value) {
        switch (value) {
            case 0:
                return DEVICE_TYPE_SINGLE;
            case 1:
                return DEVICE_TYPE_PHONE;
            case 2:
                return DEVICE_TYPE_PC;
            case 3:
                return DEVICE_TYPE_WEB;
            case 4:
                return DEVICE_TYPE_PAD;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$DEVICE_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * One shared, stateless map whose findValueByNumber forwards to forNumber. The protobuf
     * runtime and direct callers therefore resolve numbers the same way, including the null for
     * unknown ones.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$DEVICE_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$DEVICE_TYPE>() {
            public ImBase$DEVICE_TYPE findValueByNumber(int number) {
                return ImBase$DEVICE_TYPE.forNumber(number);
            }
        };

    /**
     * Wire number fixed in the constructor. It equals ordinal() here because the constants are
     * declared from 0 upward without gaps, but only this field is the value to send.
     */
    private final int value;

private ImBase$DEVICE_TYPE(int value) {
        this.value = value;
    }

}
