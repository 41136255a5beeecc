package com.baidu.speech.audio;

/**
 * A source of audio for the recorder: opened, read chunk by chunk, closed. A failure sets the
 * ERROR status with a code and description the recorder reports.
 */
public abstract class InputSource {
    public enum SourceStatus {
        NOTOPEN, OPEN, END, ERROR, CLOSED
    }

    protected SourceStatus mSourceStatus = SourceStatus.NOTOPEN;
    protected int mSourceErrorCode;
    protected String mSourceErrorDescription;

    protected abstract void open();

    /** The next chunk, or null at the end or on an error. */
    protected abstract byte[] read();

    protected abstract void close();
}
