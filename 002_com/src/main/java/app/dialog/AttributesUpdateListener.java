/*
 * Moves the window vertically from an integer ValueAnimator. Each frame writes the animated value
 * into the SlidingDialog's cached layout params and pushes them back to its window, and does
 * nothing while either is null.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.vivo.space.lib.utils.LogUtils;

final class AttributesUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingDialog dialog;

    AttributesUpdateListener(SlidingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int y = (Integer) valueAnimator.getAnimatedValue();
        if (SlidingDialog.getAttributes(dialog) == null || SlidingDialog.getDialogWindow(dialog) == null) {
            return;
        }

        SlidingDialog.getAttributes(dialog).y = y;
        // A failure in setAttributes is logged and only that frame is lost, so the animator keeps
        // running.
        try {
            SlidingDialog.getDialogWindow(dialog).setAttributes(SlidingDialog.getAttributes(dialog));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JoviPDialog", "onAnimationUpdate error !", e);
        }
    }
}
