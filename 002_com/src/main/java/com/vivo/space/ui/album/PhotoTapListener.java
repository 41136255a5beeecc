/*
 * Handles taps on an album photo: double taps step the PhotoView zoom, and single taps act on the
 * hosting AlbumActivity. The callback must be an AlbumActivity.PageTapHandler, because single taps
 * cast it to reach the activity.
 */
package com.vivo.space.ui.album;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import uk.co.senab.photoview.IPhotoView;

public final class PhotoTapListener implements GestureDetector.OnDoubleTapListener {
    private IPhotoView attacher;
    private AlbumPage.TapCallback callback;

    public PhotoTapListener(IPhotoView attacher, AlbumPage.TapCallback callback) {
        this.attacher = attacher;
        this.callback = callback;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Without an attacher the double tap is not consumed.
        if (attacher == null) {
            return false;
        }
        try {
            float scale = attacher.getScale();
            float x = event.getX();
            float y = event.getY();
            // Cycle the zoom: 1.75x, then 3x, then back to 1x
            if (scale < 1.75F) {
                attacher.setScale(1.75F, x, y, true);
            } else if (scale >= 1.75F && scale < 3.0F) {
                attacher.setScale(3.0F, x, y, true);
            } else {
                attacher.setScale(1.0F, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // True even when the zoom threw and the exception was dropped.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (callback != null) {
            // On "rate" pages a tap toggles the toolbar; on others it closes the album through the
            // host's back handling, returning false either way.
            if ("rate".equals(AlbumActivity.getPageType(((AlbumActivity.PageTapHandler) callback).activity))) {
                if (AlbumActivity.getToolbarLayout(((AlbumActivity.PageTapHandler) callback).activity).getVisibility() == View.VISIBLE) {
                    AlbumActivity.getToolbarLayout(((AlbumActivity.PageTapHandler) callback).activity)
                            .setVisibility(View.GONE);
                } else {
                    AlbumActivity.getToolbarLayout(((AlbumActivity.PageTapHandler) callback).activity)
                            .setVisibility(View.VISIBLE);
                }
            } else {
                AlbumActivity.getHostActivity(((AlbumActivity.PageTapHandler) callback).activity).onBackPressed();
            }
        }
        return false;
    }
}
