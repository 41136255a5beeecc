package com.vivo.videoeditorsdk.videoeditor;

/** Something holding GL objects, released on the GL thread. */
public interface GLObject {
    void release();
}
