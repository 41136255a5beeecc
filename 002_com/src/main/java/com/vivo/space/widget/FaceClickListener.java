package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.component.widget.input.face.FacePanelBuilder;

/**
 * Presses in the service bar's face panel: a held face shows enlarged in the bar's preview, at the
 * size and place the panel gives; releasing hides it and drops the image.
 */
final class FaceClickListener implements FacePanelBuilder.FacePanelCallback {
    private final ServiceInputBarView view;

    FaceClickListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onFaceSelected(String path, int pickViewWidth, int pickViewHeight, int pickViewSize,
            int previewSize, float pickViewX, float pickViewY) {
        if (view.facePreview == null) {
            return;
        }
        view.facePreview.release();
        view.facePreview.loadImage(path, pickViewSize, pickViewSize, previewSize, previewSize);
        view.facePreview.setTranslationX(pickViewX);
        view.facePreview.setTranslationY(pickViewY);
        view.facePreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPressReleased() {
        if (view.facePreview == null) {
            return;
        }
        view.facePreview.release();
        view.facePreview.setVisibility(View.GONE);
    }
}
