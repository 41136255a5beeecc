package com.vivo.im.pb;

/**
 * Risk level of a message, ordered from 0 (no risk) to 3 (high risk), so a larger number means a
 * higher risk.
 */
public enum ImBase$MSG_CODE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 无风险
     * </pre>
     *
     * <code>NORISK = 0;</code>
     */
    NORISK(0),
    /**
     * <pre>
     * 低风险
     * </pre>
     *
     * <code>LOWRISK = 1;</code>
     */
    LOWRISK(1),
    /**
     * <pre>
     * 中风险
     * </pre>
     *
     * <code>MIDRISK = 2;</code>
     */
    MIDRISK(2),
    /**
     * <pre>
     * 高风险
     * </pre>
     *
     * <code>HIGHRISK = 3;</code>
     */
    HIGHRISK(3),
    ;

    /**
     * <pre>
     * 无风险
     * </pre>
     *
     * <code>NORISK = 0;</code>
     */
    public static final int NORISK_VALUE = 0;
    /**
     * <pre>
     * 低风险
     * </pre>
     *
     * <code>LOWRISK = 1;</code>
     */
    public static final int LOWRISK_VALUE = 1;
    /**
     * <pre>
     * 中风险
     * </pre>
     *
     * <code>MIDRISK = 2;</code>
     */
    public static final int MIDRISK_VALUE = 2;
    /**
     * <pre>
     * 高风险
     * </pre>
     *
     * <code>HIGHRISK = 3;</code>
     */
    public static final int HIGHRISK_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$MSG_CODE valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Only 0 to 3 map to a constant; other numbers return null. NORISK is first, so an unset
     * proto2 field of this type reads as no risk.
     */
    public static ImBase$MSG_CODE forNumber(int value) {
        switch (value) {
            case 0: return NORISK;
            case 1: return LOWRISK;
            case 2: return MIDRISK;
            case 3: return HIGHRISK;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$MSG_CODE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Runtime lookup used while parsing. It delegates to forNumber.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$MSG_CODE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$MSG_CODE>() {
            public ImBase$MSG_CODE findValueByNumber(int number) {
                return ImBase$MSG_CODE.forNumber(number);
            }
        };

    private final int value;

private ImBase$MSG_CODE(int value) {
        this.value = value;
    }

}
