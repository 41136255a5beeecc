/*
 * Applies each Float value of the animator as the view's translationY. When
 * VRomVersionUtils.isDomesticStyle16 is true for the tab layout's context, the view is not moved.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;
import android.view.View;

import com.torviria.core.utils.VRomVersionUtils;

final class TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal tabLayout;
    final View view;

    TranslationYUpdateListener(VTabLayoutInternal tabLayout, View view) {
        this.tabLayout = tabLayout;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        // The check runs on every frame rather than once when the animation starts.
        if (!VRomVersionUtils.isDomesticStyle16(this.tabLayout.contextBridge)) {
            this.view.setTranslationY(value);
        }

    }
}
