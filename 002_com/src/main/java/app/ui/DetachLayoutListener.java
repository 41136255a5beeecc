/*
 * Removes a pending LayoutSizeListener when its image view is detached, so a view that never got a
 * size does not keep the listener. Attach events are ignored, and this listener removes itself
 * together with the layout listener.
 */
package app.ui;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class DetachLayoutListener implements View.OnAttachStateChangeListener {
    final LayoutSizeListener listener;
    final SpaceImageView view;

    DetachLayoutListener(SpaceImageView spaceImageView, LayoutSizeListener layoutSizeListener) {
        view = spaceImageView;
        listener = layoutSizeListener;
    }

    @Override
    public final void onViewAttachedToWindow(View attachedView) {
    }

    @Override
    public final void onViewDetachedFromWindow(View detachedView) {
        SpaceImageView spaceImageView = view;
        spaceImageView.removeOnLayoutChangeListener(listener);
        spaceImageView.removeOnAttachStateChangeListener(this);
    }
}
