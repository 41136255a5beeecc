/*
 * Scales a target view about its centre by one factor on both axes when run. The header view is
 * only checked for null.
 */
package app.search;

import android.view.View;

import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;

public final class ScaleRunnable implements Runnable {
    public final RecommendSearchHeaderView headerView;
    public final View target;
    public final float scale;

    public ScaleRunnable(RecommendSearchHeaderView headerView, View target, float scale) {
        this.headerView = headerView;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void run() {
        int count = RecommendSearchHeaderView.DEFAULT_COUNT;
        // getClass here throws NullPointerException when headerView is null, before the target is
        // touched.
        headerView.getClass();
        View target = this.target;
        // A null target is skipped. The pivot is the centre, e.g. width 200 and height 100
        // gives pivot (100, 50).
        if (target != null) {
            // The shift halves the size and rounds down for odd sizes, so a width of 201 gives a
            // pivot of 100.
            target.setPivotX(target.getWidth() >> 1);
            target.setPivotY(target.getHeight() >> 1);
            float scale = this.scale;
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
    }
}
