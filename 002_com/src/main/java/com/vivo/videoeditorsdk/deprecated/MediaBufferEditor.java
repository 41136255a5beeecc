package com.vivo.videoeditorsdk.deprecated;

import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

/**
 * Processes MediaFrames in order: frames go in through writeFrame and come out through
 * dequeueOutputFrame.
 */
public abstract class MediaBufferEditor {
    protected MediaOutput.MediaBufferUsedNotify bufferUsedNotify;
    /**
     * Output frames are Bitmap until setOutputBufferFormat changes it.
     */
    protected MediaFrame.FrameType outputBufferFormat = MediaFrame.FrameType.Bitmap;

    public abstract void start();

    public abstract void stop();

    public abstract boolean writeFrame(MediaFrame frame);

    public void setMediaBufferUsedNotify(MediaOutput.MediaBufferUsedNotify bufferUsedNotify) {
        this.bufferUsedNotify = bufferUsedNotify;
    }

    public void setOutputBufferFormat(MediaFrame.FrameType format) {
        outputBufferFormat = format;
    }

    public abstract MediaFrame dequeueOutputFrame();

    /**
     * Hands back a frame obtained from dequeueOutputFrame.
     */
    public abstract void releaseOutputFrame(MediaFrame frame);
}
