package com.vivo.videoeditorsdk.theme;

/**
 * Reads the resources of an effect package: its files, and its images as textures by name.
 */
public interface EffectResourceLoader extends TextureLoader {
    /** The bytes of the file, or null when it can't be read. */
    byte[] loadBufferFromFile(String filePath);
}
