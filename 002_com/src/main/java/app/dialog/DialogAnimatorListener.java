/*
 * Listens to the enter or exit animator set that WrapperDialog plays and logs each callback under
 * the WrapperDialog tag. For an exit animation it dismisses the dialog whether the set ends or is
 * cancelled, so the window stays up until the exit finishes, while enter animations only log.
 */
package app.dialog;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.vivo.space.lib.utils.LogUtils;

final class DialogAnimatorListener implements Animator.AnimatorListener {
    final WrapperDialog dialog;
    /**
     * Fixed at construction; false makes both cancel and end dismiss the dialog.
     */
    final boolean isEnterAnim;

    DialogAnimatorListener(WrapperDialog dialog, boolean isEnterAnim) {
        this.dialog = dialog;
        this.isEnterAnim = isEnterAnim;
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
        StringBuilder builder = new StringBuilder("onAnimationCancel isEnterAnim = ");
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("WrapperDialog", builder, isEnterAnim);
        // Cancelling an exit set must still dismiss, otherwise the dialog would stay shown after
        // its exit was interrupted.
        if (!isEnterAnim) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        StringBuilder builder = new StringBuilder("onAnimationStart isEnterAnim = ");
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("WrapperDialog", builder, isEnterAnim);
        if (!isEnterAnim) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
        LogUtils.debug("WrapperDialog", "onAnimationRepeat");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        LogUtils.debug("WrapperDialog", "onAnimationStart");
    }
}
