/*
 * Runs one of two deferred UI actions chosen by type. Type 0 repositions the service center tips
 * popup. Any other type plays the scale-in of a cover layout's button background, using the
 * interpolator held in target.
 */
package com.vivo.space.service.activity;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.vivo.space.widget.newproduct.immersive.TopNewProductBeforeCoverLayout;

public final class DelayedActionRunnable implements Runnable {
    public final View view;
    /**
     * Selects the branch in run. Only 0 is tested; every other value takes the default branch.
     */
    public final int type;
    public final Object target;

    public DelayedActionRunnable(View view, int type, Object target) {
        this.type = type;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // target 是 ServiceCenterPageActivity
                ServiceCenterPageActivity.updateTipsPopPosition(view, (ServiceCenterPageActivity) this.target);
                return;

            // The view and target are cast here, so a mismatched pair throws ClassCastException
            // when the runnable fires.
            default:
                // view 是 TopNewProductBeforeCoverLayout，target 是动画插值器
                TopNewProductBeforeCoverLayout.scaleInBeforeBtnBg(
                        (TopNewProductBeforeCoverLayout) view,
                        (PathInterpolator) this.target
                );
        }
    }
}
