/*
 * When run, moves a view's pivot to its centre and applies one stored scale factor to both axes. A
 * null view is skipped.
 */
package app.callback;

import android.view.View;

import com.vivo.space.service.widget.ServiceTitleView;

public final class ScaleRunnable implements Runnable {
    public final ServiceTitleView titleView;
    public final View view;
    public final float scale;

    public ScaleRunnable(ServiceTitleView titleView, View view, float scale) {
        this.titleView = titleView;
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final void run() {
        View view = this.view;
        if (view != null) {
            // Width and height are read when run executes, not when the runnable is built. The
            // shift halves the width and rounds down, so a width of 121 gives 60.
            view.setPivotX(view.getWidth() >> 1);
            // The pivot is the view's center. A 120-by-80-pixel view scales about (60, 40).
            view.setPivotY(view.getHeight() >> 1);
            float scale = this.scale;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
