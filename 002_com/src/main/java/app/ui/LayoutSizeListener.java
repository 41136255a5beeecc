/*
 * Waits for the first layout that gives the image view a positive width and height, then removes
 * itself and runs the action synchronously inside the layout callback. Layouts with zero size are
 * ignored, and the listener stays registered through them.
 */
package app.ui;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class LayoutSizeListener implements View.OnLayoutChangeListener {
    final ViewActionFunction action;
    final SpaceImageView view;

    LayoutSizeListener(SpaceImageView spaceImageView, ViewActionFunction viewActionFunction) {
        view = spaceImageView;
        action = viewActionFunction;
    }

    @Override
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left > 0 && bottom - top > 0) {
            view.removeOnLayoutChangeListener(this);
            action.invoke();
        }
    }
}
