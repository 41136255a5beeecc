package com.vivo.playengine.engine;

/**
 * Error codes that the engines report through ErrorInfo.
 */
public interface ErrorCode {
    /** Playback was to resume, but no model is set. */
    String ERROR_NO_PLAY_MODEL = "10001";
    /** The model to play has no URL. */
    String ERROR_EMPTY_URL = "20000";
}
