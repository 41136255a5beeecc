package com.vivo.space.imagepicker.picker.fragments;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Keeps the preview fragment so the callback can reach it: a tap on the picture shows or hides
 * the preview screen's bars.
 */
public final class ImagePreviewPhotoListener implements PhotoViewAttacher.OnViewTapListener {

    public final ImagePreviewFragment previewFragment;

    public ImagePreviewPhotoListener(ImagePreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (previewFragment.getActivity() instanceof ImagePreviewFragment.ClickCallBack) {
            ((ImagePreviewFragment.ClickCallBack) previewFragment.getActivity()).hideBottomBar();
        }
    }
}
