package com.vivo.speechsdk.core.internal.store;

import java.util.ArrayDeque;

/** One chunk of audio bytes handed to a file store; chunks are pooled between recordings. */
public final class ByteInfo {
    private static final int MAX_POOL_SIZE = 32;
    private static final ArrayDeque<ByteInfo> sPool = new ArrayDeque<>();

    public byte[] data;
    public int length;

    private ByteInfo() {
    }

    /** A chunk from the pool, or a new one when the pool is empty. */
    public static ByteInfo obtain() {
        synchronized (sPool) {
            ByteInfo info = sPool.poll();
            return info != null ? info : new ByteInfo();
        }
    }

    /** Empties the chunk and returns it to the pool. */
    public void recycle() {
        data = null;
        length = 0;
        synchronized (sPool) {
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.push(this);
            }
        }
    }

    /** Drops every pooled chunk, at the end of a recording. */
    public static void clear() {
        synchronized (sPool) {
            sPool.clear();
        }
    }
}
