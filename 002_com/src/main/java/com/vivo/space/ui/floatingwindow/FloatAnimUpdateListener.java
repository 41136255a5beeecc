/*
 * Per-frame listener for FloatWindowAnimHelper's fade-in animator that applies the animated alpha
 * to the helper's view, moves the window to the negated translationX, and then invalidates the
 * view.
 */
package com.vivo.space.ui.floatingwindow;

import android.animation.ValueAnimator;
import android.view.View;

final class FloatAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FloatWindowAnimHelper owner;

    FloatAnimUpdateListener(FloatWindowAnimHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float alpha = ((Float) animation.getAnimatedValue("alpha")).floatValue();
        View view = FloatWindowAnimHelper.getView(owner);
        view.setAlpha(alpha);
        // Negating maps translationX from 0 to the offset onto window x from 0 to minus the
        // offset, so the window slides left.
        int transX = (int) -((Float) animation.getAnimatedValue("translationX")).floatValue();
        FloatWindowAnimHelper.updateLayoutX(owner, transX);
        FloatWindowAnimHelper.getView(owner).invalidate();
    }
}
