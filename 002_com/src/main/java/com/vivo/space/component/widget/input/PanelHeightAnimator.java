/*
 * Listener for a ValueAnimator that sets the target view's height to each animated value and logs
 * it. The animated values must be Integers, because getAnimatedValue is cast to Integer. The same
 * params object is changed on every frame and then handed back to the view.
 */
package com.vivo.space.component.widget.input;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.lib.utils.LogUtils;

public final class PanelHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View targetView;

    public PanelHeightAnimator(View view, ViewGroup.LayoutParams layoutParams2) {
        this.layoutParams = layoutParams2;
        this.targetView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.height = intValue;
        LogUtils.debug("KeyBoardController", "showPanelView height " + intValue);
        // Setting the params again is what asks the view for a new layout; changing the height
        // field on its own would not.
        this.targetView.setLayoutParams(layoutParams2);
    }
}
