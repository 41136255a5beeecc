package com.vivo.speechsdk.core.internal.store;

/** Told when a file store has finished its file: where, how many bytes, and whether it was dropped. */
public interface IFileStoreListener {
    void onFileStoreEnd(String path, int size, boolean canceled);
}
