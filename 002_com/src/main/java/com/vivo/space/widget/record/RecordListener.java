package com.vivo.space.widget.record;

/**
 * Told by a {@link RecorderButton} what the voice input recognised: the text so far while
 * speaking, the final text to send, or that the recording was cancelled.
 */
public interface RecordListener {
    void setPendingText(String text);

    void sendPendingText(String text);

    void clearPendingText();
}
