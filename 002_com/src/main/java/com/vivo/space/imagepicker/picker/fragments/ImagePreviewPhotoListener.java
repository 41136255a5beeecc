package com.vivo.space.imagepicker.picker.fragments;

import uk.co.senab.photoview.d_2;

/**
 * Keeps the preview fragment so the callback can reach it.
 */
public final class ImagePreviewPhotoListener implements d_2.d_3 {

    public final ImagePreviewFragment previewFragment;

    public ImagePreviewPhotoListener(ImagePreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }
}
