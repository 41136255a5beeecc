/*
 * Resets an image view to plain center-crop, then schedules ViewActionFunction mode 0, choosing
 * how by the view's state. With no size yet it waits for layout; sized and attached, it posts the
 * action; sized but detached, it waits for attach.
 */
package app.ui;

import android.widget.ImageView;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class CenterCropHelper {
    public static void centerCropWhenReady(SpaceImageView spaceImageView) {
        spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clearing the matrix drops any scale left on this view by an earlier MATRIX crop.
        spaceImageView.setImageMatrix(null);
        ViewActionFunction viewActionFunction = new ViewActionFunction(spaceImageView, 0);
        // wait for a laid-out size before computing the crop
        if (spaceImageView.getWidth() <= 0 || spaceImageView.getHeight() <= 0) {
            LayoutSizeListener layoutSizeListener = new LayoutSizeListener(spaceImageView, viewActionFunction);
            spaceImageView.addOnLayoutChangeListener(layoutSizeListener);
            // If the view leaves the window before it ever gets a size, this listener removes the
            // layout listener.
            spaceImageView.addOnAttachStateChangeListener(new DetachLayoutListener(spaceImageView, layoutSizeListener));
        } else if (spaceImageView.isAttachedToWindow()) {
            spaceImageView.post(new RunnableAction(viewActionFunction, 0));
        } else {
            spaceImageView.addOnAttachStateChangeListener(new AttachOnceListener(spaceImageView, viewActionFunction));
        }
    }
}
