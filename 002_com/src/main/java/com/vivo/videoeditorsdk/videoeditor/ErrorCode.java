package com.vivo.videoeditorsdk.videoeditor;

/** The editor's error codes, as reported to listeners by their int value. */
public enum ErrorCode {
    NONE(0),
    UNKNOWN(-1),
    INVALID_STATE(1),
    ADD_CLIP_FAIL(2),
    UNSUPPORT_FORMAT(3),
    UNSUPPORT_VIDEO_CODEC(4),
    UNSUPPORT_AUDIO_CODEC(5),
    UNSUPPORT_AUDIO_PROFILE(6),
    MediaExtractorError(7),
    MediaCodecError(8),
    CODEC_INIT(9),
    CODEC_DECODE(10),
    HW_NOT_ENOUGH_MEMORY(11),
    LoadEffectTimeOut(12),
    FILE_IO_FAILED(13),
    FILEWRITER_CREATE_FAIL(14),
    EXPORT_WRITER_START_FAIL(15),
    EXPORT_VIDEO_ENC_FAIL(16),
    EXPORT_NOT_ENOUGHT_DISK_SPACE(17),
    META_MODIFY_FAIL(18);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The code with this value; UNKNOWN for a value no code has. */
    public static ErrorCode fromValue(int value) {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
