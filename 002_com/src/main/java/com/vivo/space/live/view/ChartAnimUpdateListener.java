/*
 * Forwards each frame of a ValueAnimator to one of two views picked by the type code given at
 * construction. Type 0 updates a live page coverage view's shop-like width, and any other type
 * redraws a resizable bar chart.
 */
package com.vivo.space.live.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.space.fenlalin.view.resizebleBarChart.ResizableBarChartView;

public final class ChartAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final int type;

    public ChartAnimUpdateListener(int n, View view) {
        this.type = n;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The view must be of the class its type expects, or the cast throws ClassCastException.
        // In the chart branch the animated value must also be a non-null Float, because it is cast
        // and dereferenced before the redraw.
        switch (this.type) {
            case 0:
                LivePageCoverageCustomView.updateShopLikeWidth((LivePageCoverageCustomView) this.view, valueAnimator);
                break;
            default:
                Float f =
                        (Float) valueAnimator.getAnimatedValue();
                ResizableBarChartView resizableBarChartView =
                        (ResizableBarChartView) this.view;
                f.getClass();
                resizableBarChartView.invalidate();
        }

    }
}
