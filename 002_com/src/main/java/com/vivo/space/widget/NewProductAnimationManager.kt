/*
 * Singleton that holds one lazily created float animator running from 0 to 1 on the property
 * target.
 */
package com.vivo.space.widget

import android.animation.ObjectAnimator

object NewProductAnimationManager {
    const val INITIAL_VALUE = 0
    class AnimationTarget
    val animator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(AnimationTarget(), "target", 0f, 1f)
    }
}
