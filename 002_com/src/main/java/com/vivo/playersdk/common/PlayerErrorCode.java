/*
 * Maps a failure's exception to an int code in one of three bands: source, render and unexpected.
 * Each mapper tests a few exception types in a fixed order and falls back to its band's base code.
 * The source and unexpected mappers look only at the exception itself, while the render mapper
 * also walks its cause chain.
 */
package com.vivo.playersdk.common;

import android.media.MediaCodec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The player's error codes, finer than the failure's kind: 200000 and up for the source (network
 * or file), 300000 and up for the decoders, 400000 and up for unexpected faults.
 */
public final class PlayerErrorCode {
    /**
     * Each base code is also its band's fallback. UnitedPlayer treats an error extra in [200000,
     * 300000) as a network event, so any new source code must stay inside that band.
     */
    public static final int SOURCE = 200000;
    public static final int SOURCE_UNKNOWN_HOST = 200001;
    public static final int SOURCE_TIMEOUT = 200002;
    public static final int SOURCE_CONNECT = 200003;
    public static final int SOURCE_FILE_NOT_FOUND = 200004;
    public static final int RENDER = 300000;
    public static final int RENDER_CODEC = 300001;
    public static final int RENDER_STATE = 300002;
    public static final int UNEXPECTED = 400000;
    public static final int UNEXPECTED_NULL = 400001;
    public static final int UNEXPECTED_STATE = 400002;

    private PlayerErrorCode() {
    }

    /**
     * Only the exception itself is tested, never its cause. A null argument or any other
     * IOException gives SOURCE.
     */
    public static int getErrorCodeFromSourceExcetion(IOException e) {
        if (e instanceof UnknownHostException) {
            return SOURCE_UNKNOWN_HOST;
        }
        if (e instanceof SocketTimeoutException) {
            return SOURCE_TIMEOUT;
        }
        if (e instanceof ConnectException) {
            return SOURCE_CONNECT;
        }
        if (e instanceof FileNotFoundException) {
            return SOURCE_FILE_NOT_FOUND;
        }
        return SOURCE;
    }

    /**
     * MediaCodec.CodecException extends IllegalStateException, so it must be tested first or every
     * codec fault would come out as RENDER_STATE. The outermost match in the chain wins, and a
     * null argument gives RENDER.
     */
    public static int getErrorCodeFromRenderExcetion(Exception e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof MediaCodec.CodecException) {
                return RENDER_CODEC;
            }
            if (cause instanceof IllegalStateException) {
                return RENDER_STATE;
            }
            cause = cause.getCause();
        }
        return RENDER;
    }

    /**
     * A MediaCodec.CodecException passed here maps to UNEXPECTED_STATE, because it is an
     * IllegalStateException. A null argument gives UNEXPECTED.
     */
    public static int getErrorCodeFromUnexceptedExcetion(RuntimeException e) {
        if (e instanceof NullPointerException) {
            return UNEXPECTED_NULL;
        }
        if (e instanceof IllegalStateException) {
            return UNEXPECTED_STATE;
        }
        return UNEXPECTED;
    }
}
