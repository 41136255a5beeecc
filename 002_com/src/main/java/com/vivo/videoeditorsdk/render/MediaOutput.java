package com.vivo.videoeditorsdk.render;

import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

/**
 * Where decoded frames are played: started, written to, flushed and told the end.
 */
public interface MediaOutput {
    void start();

    /** Plays frame; 0 when it was taken. */
    int writeFrame(MediaFrame frame);

    void flush();

    void signalEOS();
}
