package com.vivo.im.pb;

/**
 * Which status a user-status query asks for: 0 the full status, 1 whether the accounts are online.
 */
public enum ImCs$ENM_QUERY_STATUS implements com.google.protobuf.Internal.EnumLite {
    QUERY_ALL(0),
    QUERY_ONLINE(1);

    public static final int QUERY_ALL_VALUE = 0;
    public static final int QUERY_ONLINE_VALUE = 1;

    private final int value;

    ImCs$ENM_QUERY_STATUS(int value) {
        this.value = value;
    }

    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /** The constant with this wire number, or null for a number the protocol does not know. */
    public static ImCs$ENM_QUERY_STATUS forNumber(int value) {
        switch (value) {
            case 0: return QUERY_ALL;
            case 1: return QUERY_ONLINE;
            default: return null;
        }
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<ImCs$ENM_QUERY_STATUS> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImCs$ENM_QUERY_STATUS>() {
            public ImCs$ENM_QUERY_STATUS findValueByNumber(int number) {
                return ImCs$ENM_QUERY_STATUS.forNumber(number);
            }
        };

    public static com.google.protobuf.Internal.EnumLiteMap<ImCs$ENM_QUERY_STATUS> internalGetValueMap() {
        return internalValueMap;
    }
}
