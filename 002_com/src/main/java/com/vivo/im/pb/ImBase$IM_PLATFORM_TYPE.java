package com.vivo.im.pb;

/**
 * Client platform, numbered 1 to 8 in app and web pairs per operating system: Android 1 and 2, iOS
 * 3 and 4, Windows 5 and 6, Mac 7 and 8. The odd number is the native app and the following even
 * number is its web variant. There is no zero value.
 */
public enum ImBase$IM_PLATFORM_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * Andrid-App
     * </pre>
     *
     * <code>PLATFORM_ANDROID_APP = 1;</code>
     */
    PLATFORM_ANDROID_APP(1),
    /**
     * <pre>
     * Android-Web
     * </pre>
     *
     * <code>PLATFORM_ANDROID_WEB = 2;</code>
     */
    PLATFORM_ANDROID_WEB(2),
    /**
     * <pre>
     * IOS-App
     * </pre>
     *
     * <code>PLATFORM_IOS_APP = 3;</code>
     */
    PLATFORM_IOS_APP(3),
    /**
     * <pre>
     * IOS-Web
     * </pre>
     *
     * <code>PLATFORM_IOS_WEB = 4;</code>
     */
    PLATFORM_IOS_WEB(4),
    /**
     * <pre>
     * Windows
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 5;</code>
     */
    PLATFORM_WINDOWS(5),
    /**
     * <pre>
     * Windows-Web
     * </pre>
     *
     * <code>PLATFORM_WINDOWS_WEB = 6;</code>
     */
    PLATFORM_WINDOWS_WEB(6),
    /**
     * <pre>
     * Mac
     * </pre>
     *
     * <code>PLATFORM_MAC = 7;</code>
     */
    PLATFORM_MAC(7),
    /**
     * <pre>
     * Mac-Web
     * </pre>
     *
     * <code>PLATFORM_MAC_WEB = 8;</code>
     */
    PLATFORM_MAC_WEB(8),
    ;

    /**
     * <pre>
     * Andrid-App
     * </pre>
     *
     * <code>PLATFORM_ANDROID_APP = 1;</code>
     */
    public static final int PLATFORM_ANDROID_APP_VALUE = 1;
    /**
     * <pre>
     * Android-Web
     * </pre>
     *
     * <code>PLATFORM_ANDROID_WEB = 2;</code>
     */
    public static final int PLATFORM_ANDROID_WEB_VALUE = 2;
    /**
     * <pre>
     * IOS-App
     * </pre>
     *
     * <code>PLATFORM_IOS_APP = 3;</code>
     */
    public static final int PLATFORM_IOS_APP_VALUE = 3;
    /**
     * <pre>
     * IOS-Web
     * </pre>
     *
     * <code>PLATFORM_IOS_WEB = 4;</code>
     */
    public static final int PLATFORM_IOS_WEB_VALUE = 4;
    /**
     * <pre>
     * Windows
     * </pre>
     *
     * <code>PLATFORM_WINDOWS = 5;</code>
     */
    public static final int PLATFORM_WINDOWS_VALUE = 5;
    /**
     * <pre>
     * Windows-Web
     * </pre>
     *
     * <code>PLATFORM_WINDOWS_WEB = 6;</code>
     */
    public static final int PLATFORM_WINDOWS_WEB_VALUE = 6;
    /**
     * <pre>
     * Mac
     * </pre>
     *
     * <code>PLATFORM_MAC = 7;</code>
     */
    public static final int PLATFORM_MAC_VALUE = 7;
    /**
     * <pre>
     * Mac-Web
     * </pre>
     *
     * <code>PLATFORM_MAC_WEB = 8;</code>
     */
    public static final int PLATFORM_MAC_WEB_VALUE = 8;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$IM_PLATFORM_TYPE valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for 0 and for anything above 8.
     */
    public static ImBase$IM_PLATFORM_TYPE forNumber(int value) {
        switch (value) {
            case 1:
                return PLATFORM_ANDROID_APP;
            case 2:
                return PLATFORM_ANDROID_WEB;
            case 3:
                return PLATFORM_IOS_APP;
            case 4:
                return PLATFORM_IOS_WEB;
            case 5:
                return PLATFORM_WINDOWS;
            case 6:
                return PLATFORM_WINDOWS_WEB;
            case 7:
                return PLATFORM_MAC;
            case 8:
                return PLATFORM_MAC_WEB;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_PLATFORM_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Runtime lookup used while parsing. It delegates to forNumber.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$IM_PLATFORM_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_PLATFORM_TYPE>() {
            public ImBase$IM_PLATFORM_TYPE findValueByNumber(int number) {
                return ImBase$IM_PLATFORM_TYPE.forNumber(number);
            }
        };

    /**
     * Wire number, fixed at construction. It must match the _VALUE constant of the same name.
     */
    private final int value;

private ImBase$IM_PLATFORM_TYPE(int value) {
        this.value = value;
    }

}
