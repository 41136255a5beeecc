/*
 * Double-tap listener for a photo view. A confirmed single tap notifies the preview fragment. A
 * double tap zooms to 3x at the tap point, or back to 1x when the scale is already 3x or more.
 */
package com.vivo.space.forum.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {

    private uk.co.senab.photoview.IPhotoView photoView;
    private ForumImagePreviewFragment fragment;

    public PhotoViewGestureListener(uk.co.senab.photoview.IPhotoView photoView, ForumImagePreviewFragment fragment) {
        this.photoView = photoView;
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ForumImagePreviewFragment.notifyFullPreviewToggled(fragment);
        // Returning false leaves the single tap unconsumed.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without a photo view, the double tap is not consumed.
        if (photoView == null) {
            return false;
        }
        try {
            // Example: a scale of 1.0 or 2.5 goes to 3.0 around the tapped point, while 3.0 or 4.0
            // resets to 1.0. The last argument requests animation.
            float scale = photoView.getScale();
            float x = e.getX();
            float y = e.getY();

            final float mMidScale = 1.75F;
            // Any value below 3 passes 3.0 to setScale, and 3 or more passes 1.0, so both lower
            // branches act the same.
            if (scale < mMidScale) {
                photoView.setScale(3.0F, x, y, true);
            } else if (scale >= mMidScale && scale < 3.0F) {
                photoView.setScale(3.0F, x, y, true);
            } else {
                photoView.setScale(1.0F, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // 缩放时的越界异常直接忽略
        }

        // Consumed even when setScale threw the ignored index exception.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Intermediate events within the double-tap gesture are left unhandled.
        return false;
    }
}
