/*
 * A per-frame listener for a tab text color animation that checks the animation still matches the
 * layout's colors. fromColor and toColor were captured at the start: normal then selected when
 * selecting, and the reverse when deselecting. While both still equal the layout's current fields,
 * each frame sets the animated color. If either field has changed, the animator is cancelled and
 * animateTabTextColor starts a new animation toward the current colors.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TextColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal tabLayout;
    final boolean selected;
    final ValueAnimator colorAnimator;
    final int fromColor;
    final TextView textView;
    final int toColor;

    TextColorAnimatorListener(VTabLayoutInternal tabLayout, int fromColor, boolean selected, int toColor,
                              ValueAnimator colorAnimator, TextView textView) {
        this.tabLayout = tabLayout;
        this.fromColor = fromColor;
        this.selected = selected;
        this.toColor = toColor;
        this.colorAnimator = colorAnimator;
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int from;
        if (this.selected) {
            from = this.tabLayout.normalTextColor;
        } else {
            from = this.tabLayout.selectedTextColor;
        }

        if (this.fromColor == from) {
            int to;
            if (this.selected) {
                to = this.tabLayout.selectedTextColor;
            } else {
                to = this.tabLayout.normalTextColor;
            }

            if (this.toColor == to) {
                // The animated value is cast to Integer, so the animator must yield color ints.
                this.textView.setTextColor((Integer) animator.getAnimatedValue());
                return;
            }
        }

        // 颜色配置已变化，取消当前动画并重新开始
        this.colorAnimator.cancel();
        VTabLayoutInternal.animateTabTextColor(this.tabLayout, this.textView, this.selected);
    }
}
