/*
 * Declares an audio buffer that accepts writes, supports reads with a limit and needed length,
 * tracks a position and size, reports buffering, and can be reset, cleared, released or saved
 * through a CircularTrackDelegate.
 */
package com.vivo.speechsdk.module.api.player;

import com.vivo.speechsdk.common.store.CircularTrackDelegate;

import java.io.IOException;

public interface IBuffer {
    void write(byte[] data, int offset, boolean write);
    int read(byte[] buffer) throws IOException;
    int read(byte[] buffer, int limit, int needLen) throws IOException;
    void reset();
    void clear();
    void setPosition(int position);
    int getPosition();
    int getSize();
    boolean isBuffering();
    void release();
    void save(CircularTrackDelegate delegate);
}
