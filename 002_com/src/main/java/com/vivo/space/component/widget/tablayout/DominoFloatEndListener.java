/*
 * When the animation ends, sets the header's Y translation to scale + offsetA and the content's to
 * scale + offsetB, the values DominoFloatTranslateListener produces at an animated value of 1. It
 * then stores position as the layout state and clears the layout's animating flag.
 */
package com.vivo.space.component.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后，确保header和content停在最终位置
 */
final class DominoFloatEndListener extends AnimatorListenerAdapter {
    final float scale;
    final float offsetA;
    final float offsetB;
    final int position;
    final DominoScrollLayout layout;
    DominoFloatEndListener(DominoScrollLayout layout, float sc, float oA, float oB, int pos) {
        this.layout = layout;
        scale = sc;
        offsetA = oA;
        offsetB = oB;
        position = pos;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        DominoScrollLayout.getHeaderView(layout).setTranslationY(scale + offsetA);
        DominoScrollLayout.getContentView(layout).setTranslationY(scale + offsetB);
        DominoScrollLayout.setState(layout, position);
        DominoScrollLayout.clearAnimating(layout);
    }
}
