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
        // A null view makes this a no-op.
        if (view != null) {
            view.setPivotX(view.getWidth() >> 1);
            // Both pivots come from the width. A 120-pixel-wide view scales about (60, 60),
            // whatever its height.
            view.setPivotY(view.getWidth() >> 1);
            float scale = this.scale;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
