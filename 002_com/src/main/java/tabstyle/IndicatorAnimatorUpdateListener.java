/*
 * Per-frame update of the indicator's scale animation: it recomputes the slot width, chooses a
 * scale, rebuilds the indicator rectangle centred in the selected tab's visual slot and hands that
 * rectangle to the tab layout.
 */
package tabstyle;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * TabIndicatorAnimator属性动画
 */
final class IndicatorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final TabIndicatorAnimator indicator;
    
    IndicatorAnimatorUpdateListener(TabIndicatorAnimator indicator) {
        this.indicator = indicator;
    }
    
    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        float fraction = animation.getAnimatedFraction();
        // Slot width is the width inside the start and end padding divided by v0(); for example,
        // 1000 px with 20 px padding on each side and v0() of 4 gives 240.
        indicator.tabWidth = (float) (indicator.tabLayout.getMeasuredWidth() - indicator.tabLayout.getPaddingStart() - indicator.tabLayout.getPaddingEnd()) / indicator.tabLayout.v0();
        float scale;
        // While pressed, the animated value is used as it is; on release, the scale is rebuilt
        // from the fraction as 0.95 + f * 0.05, so it goes from 0.95 to 1.0 whatever value range
        // the animator holds.
        if (indicator.pressed) {
            // 缩小
            scale = val;
        } else {
            // 放大
            scale = 0.95f + fraction * (1.0f - 0.95f);
        }
        final int scaledWidth = (int) (indicator.indicatorBaseWidth * scale);
        final int scaledHeight = (int) (indicator.indicatorBaseHeight * scale);
        // 逻辑索引到视觉位置的映射
        int visualPos = indicator.selectedIndex;
        // RTL mirrors the logical index: with v0() of 4, index 0 is drawn in slot 3 and index 3 in
        // slot 0.
        if (indicator.rtl) {
            visualPos = indicator.tabLayout.v0() - 1 - indicator.selectedIndex;
        }
        final float targetCenterX = visualPos * indicator.tabWidth + indicator.tabWidth / 2;
        final int pos_x = (int) (targetCenterX);
        final int pos_y = indicator.tabLayout.getHeight() / 2;
        indicator.indicatorRect.set(pos_x - (scaledWidth / 2), pos_y - (scaledHeight / 2), pos_x + (scaledWidth / 2), pos_y + (scaledHeight / 2));
        indicator.tabLayout.k1(indicator.indicatorRect);
        // The raw animated value, not the computed scale, is passed on with the index.
        indicator.tabLayout.l1(val, indicator.selectedIndex);
    }
}
