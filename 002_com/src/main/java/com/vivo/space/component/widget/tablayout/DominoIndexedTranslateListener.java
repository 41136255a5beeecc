/*
 * On each frame, moves header and content together by index × t, where t is the animator's Float
 * value and the int index is widened to float, each on top of its own base offset; for example,
 * index 300, t 0.25 and offsetA 10 put the header at 85.
 */
package com.vivo.space.component.widget.tablayout;

import android.animation.ValueAnimator;

/**
 * 动画过程中，header和content共同平移
 */
final class DominoIndexedTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    final int index;
    final float offsetA;
    final float offsetB;
    final DominoScrollLayout layout;
    DominoIndexedTranslateListener(DominoScrollLayout layout, int ind, float oA, float oB) {
        this.layout = layout;
        index = ind;
        offsetA = oA;
        offsetB = oB;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        DominoScrollLayout.getHeaderView(layout).setTranslationY(index * t + offsetA);
        DominoScrollLayout.getContentView(layout).setTranslationY(index * t + offsetB);
    }
}
