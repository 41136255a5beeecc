package com.vivo.im.pb;

/**
 * Content kind of an IM message, numbered 1 to 8 with no zero. These numbers are not the field
 * numbers of the matching ImMsgBody payloads: text is type 1 but body field 3, app is type 7 but
 * body field 5, and H5 is type 8 but body field 10. They must not be used as messageCase values.
 */
public enum ImBase$IM_MSG_TYPE implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>IM_MSG_TYPE_TEXT = 1;</code>
     */
    IM_MSG_TYPE_TEXT(1),
    /**
     * <pre>
     *  语音
     * </pre>
     *
     * <code>IM_MSG_TYPE_VOICE = 2;</code>
     */
    IM_MSG_TYPE_VOICE(2),
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>IM_MSG_TYPE_VIDEO = 3;</code>
     */
    IM_MSG_TYPE_VIDEO(3),
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>IM_MSG_TYPE_PICTURE = 4;</code>
     */
    IM_MSG_TYPE_PICTURE(4),
    /**
     * <pre>
     * 二进制文件类型消息
     * </pre>
     *
     * <code>IM_MSG_TYPE_FILE = 5;</code>
     */
    IM_MSG_TYPE_FILE(5),
    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>IM_MSG_TYPE_LOCATION = 6;</code>
     */
    IM_MSG_TYPE_LOCATION(6),
    /**
     * <pre>
     * APP扩展
     * </pre>
     *
     * <code>IM_MSG_TYPE_APP = 7;</code>
     */
    IM_MSG_TYPE_APP(7),
    /**
     * <pre>
     * H5扩展
     * </pre>
     *
     * <code>IM_MSG_TYPE_H5 = 8;</code>
     */
    IM_MSG_TYPE_H5(8),
    ;

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>IM_MSG_TYPE_TEXT = 1;</code>
     */
    public static final int IM_MSG_TYPE_TEXT_VALUE = 1;
    /**
     * <pre>
     *  语音
     * </pre>
     *
     * <code>IM_MSG_TYPE_VOICE = 2;</code>
     */
    public static final int IM_MSG_TYPE_VOICE_VALUE = 2;
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>IM_MSG_TYPE_VIDEO = 3;</code>
     */
    public static final int IM_MSG_TYPE_VIDEO_VALUE = 3;
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>IM_MSG_TYPE_PICTURE = 4;</code>
     */
    public static final int IM_MSG_TYPE_PICTURE_VALUE = 4;
    /**
     * <pre>
     * 二进制文件类型消息
     * </pre>
     *
     * <code>IM_MSG_TYPE_FILE = 5;</code>
     */
    public static final int IM_MSG_TYPE_FILE_VALUE = 5;
    /**
     * <pre>
     * 位置
     * </pre>
     *
     * <code>IM_MSG_TYPE_LOCATION = 6;</code>
     */
    public static final int IM_MSG_TYPE_LOCATION_VALUE = 6;
    /**
     * <pre>
     * APP扩展
     * </pre>
     *
     * <code>IM_MSG_TYPE_APP = 7;</code>
     */
    public static final int IM_MSG_TYPE_APP_VALUE = 7;
    /**
     * <pre>
     * H5扩展
     * </pre>
     *
     * <code>IM_MSG_TYPE_H5 = 8;</code>
     */
    public static final int IM_MSG_TYPE_H5_VALUE = 8;


    @java.lang.Override
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ImBase$IM_MSG_TYPE valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Only 1 to 8 map to a constant. 0 and all other numbers return null, so the caller must
     * handle a message with no type set before relying on this lookup.
     */
    public static ImBase$IM_MSG_TYPE forNumber(int value) {
        switch (value) {
            case 1:
                return IM_MSG_TYPE_TEXT;
            case 2:
                return IM_MSG_TYPE_VOICE;
            case 3:
                return IM_MSG_TYPE_VIDEO;
            case 4:
                return IM_MSG_TYPE_PICTURE;
            case 5:
                return IM_MSG_TYPE_FILE;
            case 6:
                return IM_MSG_TYPE_LOCATION;
            case 7:
                return IM_MSG_TYPE_APP;
            case 8:
                return IM_MSG_TYPE_H5;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_MSG_TYPE>
        internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Runtime lookup used while parsing. It delegates to forNumber.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        ImBase$IM_MSG_TYPE> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<ImBase$IM_MSG_TYPE>() {
            public ImBase$IM_MSG_TYPE findValueByNumber(int number) {
                return ImBase$IM_MSG_TYPE.forNumber(number);
            }
        };

    private final int value;

private ImBase$IM_MSG_TYPE(int value) {
        this.value = value;
    }

}
