package ui.animation;

import android.animation.Animator;

import androidx.annotation.NonNull;

/**
 * 空实现的{@link Animator.AnimatorListener}，使用时只需重写需要的回调，代码如下：
 * <pre>
 * {@code
 *  Animator animator = ...
 *  animator.addListener(new EmptyAnimatorListener() {
 *      @Override
 *      public void onAnimationEnd(@NonNull Animator animation) {
 *          // do something
 *      }
 *  });
 * }
 * </pre>
 */
public interface EmptyAnimatorListener extends Animator.AnimatorListener {
    /**
     * All four callbacks default to no-ops. An anonymous implementation overrides only the events
     * it needs, and any callback it leaves alone does nothing.
     */
    @Override
    default void onAnimationStart(@NonNull Animator animation) {
        // empty
    }

    @Override
    default void onAnimationEnd(@NonNull Animator animation) {
        // empty
    }

    @Override
    default void onAnimationCancel(@NonNull Animator animation) {
        // empty
    }

    @Override
    default void onAnimationRepeat(@NonNull Animator animation) {
        // empty
    }
}
