package com.vivo.space.widget.web;

/**
 * Told when the camera cell of an {@link ImageGridAdapter} is tapped.
 */
public interface OnTakePhotoListener {
    void takePhoto();
}
