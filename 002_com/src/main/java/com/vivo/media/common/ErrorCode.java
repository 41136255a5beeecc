package com.vivo.media.common;

/**
 * Result of a media-kit step such as muxing a live photo. Callers pass {@code ordinal()} on as the
 * status number, so OK is 0 and the failures follow.
 */
public enum ErrorCode {
    OK,
    FAIL,
    PARAM_INVALID,
    FILE_IO,
    META_MODIFY_FAIL
}
