package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaFormat;

/**
 * A source of encoded frames for the file writer: it is started and stopped by the writer, tells
 * its format once known, and hands out frames that the writer gives back when written.
 */
public interface MediaSource {
    interface Callback {
        /** The source knows its output format; frames follow. */
        void onCodecDone(MediaSource source, MediaFormat format);

        void onCodecError(MediaSource source, int errorCode);
    }

    void setCallback(Callback callback);

    void start();

    void stop();

    MediaFormat getFormat();

    /**
     * The next encoded frame, waiting up to timeout; null when none is ready.
     */
    MediaFrame dequeFrame(int timeout);

    void releaseFrame(MediaFrame frame, boolean render);
}
