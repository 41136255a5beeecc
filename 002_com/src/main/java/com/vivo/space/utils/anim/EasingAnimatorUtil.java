/*
 * Installs the easing method that the library returns for easingConst as the evaluator of an
 * existing animator, and hands back the same animator.
 */
package com.vivo.space.utils.anim;

import android.animation.ValueAnimator;

/**
 * 缓动动画的Util类
 * */
public class EasingAnimatorUtil {

    /**
     * Supplies an empty listener array.
     */
    public static ValueAnimator getAnimator(EasingLibrary library, float easingConst, ValueAnimator animator) {
        return EasingAnimatorUtil.getAnimator(library, easingConst, animator, new BaseEasingMethod.EasingListener[0]);
    }

    public static ValueAnimator getAnimator(EasingLibrary library, float easingConst, ValueAnimator animator, BaseEasingMethod.EasingListener... listeners) {
        BaseEasingMethod easingMethod = library.getMethod(easingConst);
        if (listeners != null) {
            easingMethod.addEasingListeners(listeners);
        }
        animator.setEvaluator(easingMethod);
        return animator;
    }
}
