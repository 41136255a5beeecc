/*
 * Holder describing where a video's bytes lie: a path or an open stream, plus a byte offset and
 * size within it. It offers only setters and a toString for logging.
 */
package com.vivo.external_livephoto;

import java.io.FileInputStream;

public final class VideoPlayerInfo {
    private String path;
    /**
     * This class only stores the stream and never closes it.
     */
    private FileInputStream inputStream;
    private long offset;
    private long size;

    public final void setInputStream(FileInputStream fileInputStream) {
        this.inputStream = fileInputStream;
    }

    public final void setOffset(long j) {
        this.offset = j;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    @Override
    public final String toString() {
        return "VideoPlayerInfo{path='" + this.path + "', inputStream=" + this.inputStream + ", offset=" + this.offset + ", size=" + this.size + '}';
    }
}
