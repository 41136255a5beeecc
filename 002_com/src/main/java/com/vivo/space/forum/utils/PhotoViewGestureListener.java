package com.vivo.space.forum.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {

    private uk.co.senab.photoview.d_2 photoView;
    private androidx.core.view.i0_2 holder;

    public PhotoViewGestureListener(uk.co.senab.photoview.d_2 photoView, androidx.core.view.i0_2 holder) {
        this.photoView = photoView;
        this.holder = holder;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A single tap notifies the preview fragment and returns false.
        ForumImagePreviewFragment.notifyFullPreviewToggled((ForumImagePreviewFragment) holder.r);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (photoView == null) {
            return false;
        }
        try {
            float scale = photoView.n();
            float x = e.getX();
            float y = e.getY();

            final float mMidScale = 1.75F;
            // Any value below 3 passes 3.0 to x, and 3 or more passes 1.0, so both lower branches
            // act the same.
            if (scale < mMidScale) {
                photoView.x(3.0F, x, y);
            } else if (scale >= mMidScale && scale < 3.0F) {
                photoView.x(3.0F, x, y);
            } else {
                photoView.x(1.0F, x, y);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // 缩放时的越界异常直接忽略
        }

        // The double tap counts as handled even when ArrayIndexOutOfBoundsException was swallowed;
        // only a null photoView returns false.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
