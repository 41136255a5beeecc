/*
 * Listener for a ValueAnimator that works like PanelHeightAnimator but does not log. Each Integer
 * animated value becomes the target view's layout height, and a value of any other type fails the
 * cast.
 */
package com.vivo.space.component.widget.input;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View targetView;

    public ViewHeightAnimator(View view, ViewGroup.LayoutParams layoutParams2) {
        this.layoutParams = layoutParams2;
        this.targetView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams2 = this.layoutParams;
        layoutParams2.height = intValue;
        // The shared params object is set again so that the view lays itself out at the new
        // height.
        this.targetView.setLayoutParams(layoutParams2);
    }
}
