/*
 * When the animation ends, snaps the header to offsetA + endValue and the content to offsetB +
 * endValue, with the int endValue widened to float. It then records position as the layout state
 * and clears the animating flag, so the final positions hold whatever the last frame set.
 */
package com.vivo.space.component.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后，确保header和content停在最终位置
 */
final class DominoIndexedEndListener extends AnimatorListenerAdapter {
    final int endValue;
    final float offsetA;
    final float offsetB;
    final int position;
    final DominoScrollLayout layout;
    DominoIndexedEndListener(DominoScrollLayout layout, int eV, float oA, float oB, int pos) {
        this.layout = layout;
        endValue = eV;
        offsetA = oA;
        offsetB = oB;
        position = pos;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        DominoScrollLayout.getHeaderView(layout).setTranslationY(offsetA + endValue);
        DominoScrollLayout.getContentView(layout).setTranslationY(endValue + offsetB);
        DominoScrollLayout.setState(layout, position);
        DominoScrollLayout.clearAnimating(layout);
    }
}
