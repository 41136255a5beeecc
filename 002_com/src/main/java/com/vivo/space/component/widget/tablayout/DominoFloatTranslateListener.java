/*
 * On each frame, reads the animated value as a Float t and moves header and content by the same
 * scale × t over their own base offsets, so their gap stays offsetA − offsetB; the animator must
 * supply floats or the cast throws.
 */
package com.vivo.space.component.widget.tablayout;

import android.animation.ValueAnimator;

/**
 * 动画过程中，header和content共同平移
 */
final class DominoFloatTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    final float scale;
    final float offsetA;
    final float offsetB;
    final DominoScrollLayout layout;
    DominoFloatTranslateListener(DominoScrollLayout layout, float sc, float oA, float oB) {
        this.layout = layout;
        scale = sc;
        offsetA = oA;
        offsetB = oB;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        DominoScrollLayout.getHeaderView(layout).setTranslationY(scale * t + offsetA);
        DominoScrollLayout.getContentView(layout).setTranslationY(scale * t + offsetB);
    }
}
