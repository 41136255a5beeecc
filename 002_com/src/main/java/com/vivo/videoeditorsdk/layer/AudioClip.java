package com.vivo.videoeditorsdk.layer;

import java.io.FileDescriptor;

/**
 * A clip of which only the sound is used: background music, or the voice of a text.
 */
public class AudioClip extends MediaClip {
    public AudioClip(String filePath) {
        super(filePath);
        bHasVideo = false;
        bVideoEnable = false;
    }

    public AudioClip(FileDescriptor fileDescriptor) {
        super(fileDescriptor);
        bHasVideo = false;
        bVideoEnable = false;
    }
}
