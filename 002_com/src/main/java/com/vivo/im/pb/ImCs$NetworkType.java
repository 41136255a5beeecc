package com.vivo.im.pb;

/**
 * Network the client is on when it logs in, as the IM network monitor reports it: 0 mobile data, 1 any other (Wi-Fi).
 */
public enum ImCs$NetworkType implements com.google.protobuf.Internal.EnumLite {
    MOBILE(0),
    WIFI(1);

    public static final int MOBILE_VALUE = 0;
    public static final int WIFI_VALUE = 1;

    private final int value;

    ImCs$NetworkType(int value) {
        this.value = value;
    }

    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /** The constant with this wire number, or null for a number the protocol does not know. */
    public static ImCs$NetworkType forNumber(int value) {
        switch (value) {
            case 0: return MOBILE;
            case 1: return WIFI;
            default: return null;
        }
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<ImCs$NetworkType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImCs$NetworkType>() {
            public ImCs$NetworkType findValueByNumber(int number) {
                return ImCs$NetworkType.forNumber(number);
            }
        };

    public static com.google.protobuf.Internal.EnumLiteMap<ImCs$NetworkType> internalGetValueMap() {
        return internalValueMap;
    }
}
