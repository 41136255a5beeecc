/*
 * Adapts an Animatable2Compat animation callback so the given onEnd lambda runs each time the
 * animated drawable finishes, after the base handler.
 */
package com.vivo.space.forum.utils

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class GifAnimationCallback(private val onEnd: () -> Unit) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        onEnd()
    }
}
