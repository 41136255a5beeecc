package com.vivo.turbo.sp;

/**
 * Cached state of a persisted turbo flag; UNKNOWN means it has not been read from storage yet.
 */
public enum ConfigStatus {
    TRUE,
    FALSE,
    UNKNOWN
}
