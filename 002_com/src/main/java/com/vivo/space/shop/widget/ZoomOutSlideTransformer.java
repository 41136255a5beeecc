/*
 * Sets each ViewPager page's alpha from its offset: within one page of centre it fades linearly,
 * beyond that it is hidden, except at -2 or further left where it stays opaque.
 */
package com.vivo.space.shop.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that fades pages out as they move away from the centre
 *
 * 页面切换动画：偏离中心的页面逐渐淡出
 *
 */

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(@NonNull View view, float position) {
        if (position <= -2) {
            view.setAlpha(1f);
        } else {
            float scale = Math.abs(position) + 1f;
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.5f);
            float alpha = 1f;
            // Alpha is 1 - |position|, so position 0.25 gives 0.75 and ±1 gives 0.
            if (!(position < -1) && !(position > 1)) alpha = 1 - (scale - 1f);
            else alpha = 0f;

            view.setAlpha(alpha);
            // Only exactly -1 shifts the page left by its full width.
            if (position == -1) {
                view.setTranslationX(view.getWidth() * -1 + 0);
            } else {
                view.setTranslationX(0f);
            }
        }
    }
}
