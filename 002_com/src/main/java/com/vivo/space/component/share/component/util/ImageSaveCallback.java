package com.vivo.space.component.share.component.util;

/**
 * Result of saving a share image (ShareUtils.saveImageToAlbum2).
 */
public interface ImageSaveCallback {
    void onSaveSuccess(String path);

    void onSaveFailed();
}
