/*
 * Buffers video frames in a first-in, first-out list between writeFrame and dequeueOutputFrame,
 * and returns their buffers through bufferUsedNotify on release or stop. start must run first,
 * because it creates the list.
 */
package com.vivo.videoeditorsdk.deprecated;

import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SimpleVideoBufferEditor extends MediaBufferEditor {
    Vector<MediaFrame> bufferList;

    public MediaFrame dequeueOutputFrame() {
        MediaFrame bufferInfo = null;
        if (this.bufferList.size() > 0) {
            bufferInfo = this.bufferList.get(0);
            this.bufferList.remove(0);
        }
        return bufferInfo;
    }

    public void releaseOutputFrame(MediaFrame bufferInfo) {
        if (this.bufferUsedNotify != null) {
            this.bufferUsedNotify.onBufferUsed((ByteBuffer) bufferInfo.mediaBuffer, false);
        }
    }

    /**
     * Drains every pending frame and returns each buffer to its owner when a notifier is set.
     */
    public void stop() {
        while (this.bufferList.size() > 0) {
            MediaFrame bufferInfo = this.bufferList.get(0);
            this.bufferList.remove(0);
            if (this.bufferUsedNotify != null) {
                this.bufferUsedNotify.onBufferUsed((ByteBuffer) bufferInfo.mediaBuffer, false);
            }
        }
    }

    public void start() {
        this.bufferList = new Vector();
    }

    /**
     * Always returns false after storing the frame itself, with no copy.
     */
    public boolean writeFrame(MediaFrame bufferInfo) {
        this.bufferList.add(bufferInfo);
        return false;
    }
}
