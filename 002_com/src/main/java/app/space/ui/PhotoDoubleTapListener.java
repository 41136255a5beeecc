/*
 * Gesture listener for a zoomable photo. A double tap switches between zoomed-in and normal scale
 * at the tap point, and a confirmed single tap is handed to SingleTapCallback.
 */
package app.space.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.IPhotoView;

/**
 * 图片双击监听器
 */
public final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private IPhotoView photoView;
    private SingleTapCallback callback;

    public PhotoDoubleTapListener(IPhotoView photoView, SingleTapCallback callback) {
        this.photoView = photoView;
        this.callback = callback;
    }

    /**
     * The current scale picks the call. Below 1.75, or from 1.75 up to 3.0, zooms to 3.0 at the
     * tap point; 3.0 or more zooms back to 1.0. Returns false only when photoView is null.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        IPhotoView attacher = this.photoView;
        if (attacher == null) {
            return false;
        } else {
            // Any ArrayIndexOutOfBoundsException thrown inside is swallowed, and the method still
            // returns true, with the scale left as the failing call left it.
            try {
                float scale = attacher.getScale();
                float x = e.getX();
                float y = e.getY();
                this.photoView.getClass();
                if (scale < 1.75F) {
                    attacher = this.photoView;
                    attacher.getClass();
                    attacher.setScale(3.0F, x, y, true);
                    return true;
                }

                this.photoView.getClass();
                if (scale < 1.75F || scale >= 3.0F) {
                    attacher = this.photoView;
                    attacher.getClass();
                    attacher.setScale(1.0F, x, y, true);
                    return true;
                }

                attacher = this.photoView;
                attacher.getClass();
                attacher.setScale(3.0F, x, y, true);
            } catch (ArrayIndexOutOfBoundsException ignored) {

            }
            return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        // Returns false, so the intermediate events of a double tap are not consumed here.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // callback is used without a null check, so one must be supplied. Returning false leaves
        // the tap unconsumed.
        this.callback.onSingleTap();
        return false;
    }

    /**
     * Called once for each confirmed single tap.
     */
    public interface SingleTapCallback {
        void onSingleTap();
    }

}
