package com.vivo.videoeditorsdk.themeloader;

import android.graphics.Bitmap;

/**
 * Reads the files of one theme package: images, raw bytes, text and GL textures, by paths relative
 * to the package root (loadTextureAbsolutePath takes a full path).
 */
public interface ThemeFileLoader {
    Bitmap loadBitmap(String path);

    byte[] loadBufferFromFile(String filePath);

    String loadStringFromFile(String filePath);

    int loadTexture(String path);

    int loadTextureAbsolutePath(String imagePath);
}
