package com.vivo.im.pb;

/**
 * How command bodies are compressed: 0 is GZIP, the only algorithm the senders apply.
 */
public enum ImCs$CompressAlgorithm implements com.google.protobuf.Internal.EnumLite {
    GZIP(0);

    public static final int GZIP_VALUE = 0;

    private final int value;

    ImCs$CompressAlgorithm(int value) {
        this.value = value;
    }

    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /** The constant with this wire number, or null for a number the protocol does not know. */
    public static ImCs$CompressAlgorithm forNumber(int value) {
        switch (value) {
            case 0: return GZIP;
            default: return null;
        }
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<ImCs$CompressAlgorithm> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImCs$CompressAlgorithm>() {
            public ImCs$CompressAlgorithm findValueByNumber(int number) {
                return ImCs$CompressAlgorithm.forNumber(number);
            }
        };

    public static com.google.protobuf.Internal.EnumLiteMap<ImCs$CompressAlgorithm> internalGetValueMap() {
        return internalValueMap;
    }
}
