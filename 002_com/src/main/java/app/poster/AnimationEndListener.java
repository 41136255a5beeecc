/*
 * Adapts a Kotlin no-argument callback to an Android animator listener: every lifecycle event is
 * logged under one shared tag, and only the end event runs the callback.
 */
package app.poster;

import android.animation.Animator;

import com.vivo.space.lib.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animator.AnimatorListener {
    AnimationEndListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    final Function0<Unit> callback;

    @Override
    public final void onAnimationStart(Animator animation) {
        LogUtils.d("SharePosterAnimHelper", "onAnimationStart");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.d("SharePosterAnimHelper", "onAnimationEnd");
        // Android also calls onAnimationEnd after onAnimationCancel when an animator is cancelled,
        // so the callback runs for a cancelled animation as well as for a finished one.
        callback.invoke();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LogUtils.d("SharePosterAnimHelper", "onAnimationCancel");
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        LogUtils.d("SharePosterAnimHelper", "onAnimationRepeat");
    }
}
