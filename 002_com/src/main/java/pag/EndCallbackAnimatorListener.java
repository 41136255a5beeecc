/*
 * An animator listener that acts only when an animation ends. It resets the shared PagLayout pivot
 * to zero and then runs an optional callback, and it ignores start, cancel and repeat.
 */
package pag;

import android.animation.Animator;

import com.vivo.space.widget.pag.PagLayout;

import kotlin.jvm.functions.Function0;

public final class EndCallbackAnimatorListener implements Animator.AnimatorListener {
    final Function0 endCallback;

    public EndCallbackAnimatorListener(Function0 endCallback) {
        this.endCallback = endCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The shared pivot is zeroed before the callback runs, so the callback already sees it reset.
        PagLayout.Companion.setPivotX(0.0f);
        PagLayout.Companion.setPivotY(0.0f);
        // A null callback is allowed; in that case only the pivot reset happens.
        Function0 callback = this.endCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
