/*
 * Runs a view action once, after the image view is attached to a window. On attach the listener
 * removes itself and posts the action. If the view is detached first, it removes itself and
 * nothing runs.
 */
package app.ui;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class AttachOnceListener implements View.OnAttachStateChangeListener {
    final ViewActionFunction action;
    final SpaceImageView view;

    AttachOnceListener(SpaceImageView spaceImageView, ViewActionFunction viewActionFunction) {
        view = spaceImageView;
        action = viewActionFunction;
    }

    @Override
    public final void onViewAttachedToWindow(View attachedView) {
        SpaceImageView spaceImageView = view;
        // Removing the listener before posting keeps a later re-attach from queuing the action a
        // second time.
        spaceImageView.removeOnAttachStateChangeListener(this);
        spaceImageView.post(new TaskRunnable(action, 0));
    }

    @Override
    public final void onViewDetachedFromWindow(View detachedView) {
        view.removeOnAttachStateChangeListener(this);
    }
}
