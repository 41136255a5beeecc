/*
 * Fades a view in or out over 300 ms with a Bezier-eased alpha animation, and skips the call when
 * the view is null or already in the target visibility. AlphaUpdateListener drives the alpha each
 * frame, and AlphaAnimatorListener sets the visibility and forwards start and end to the callback.
 */
package video.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

public final class ViewAlphaUtil {

    private static void animateAlpha(View view, AnimationCallback animationCallback, boolean isShow) {
        if (view == null) {
            return;
        }
        LogUtils.debug("ForumVideoViewUtil", "changeViewAlpha:" + isShow);
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator ofFloat = isShow ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.addUpdateListener(new AlphaUpdateListener(view));
        animatorSet.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.6f));
        animatorSet.addListener(new AlphaAnimatorListener(view, animationCallback, isShow));
        animatorSet.play(ofFloat);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    public static void hideWithAlpha(View view, AnimationCallback animationCallback) {
        // A GONE view still fades out, since only INVISIBLE counts as already hidden.
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            animateAlpha(view, animationCallback, false);
        } else {
            LogUtils.debug("ForumVideoViewUtil", "hideWithAlpha return");
        }
    }

    public static void showWithAlpha(View view, AnimationCallback animationCallback) {
        // Likewise, a GONE or INVISIBLE view is faded in and only VISIBLE is skipped. The callback
        // never runs for a skipped call.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            LogUtils.debug("ForumVideoViewUtil", "showWithAlpha show");
            animateAlpha(view, animationCallback, true);
        } else if (view != null) {
            LogUtils.debug("ForumVideoViewUtil", "showWithAlpha return:" + view.getAlpha());
        } else {
            LogUtils.debug("ForumVideoViewUtil", "showWithAlpha error : view is null！");
        }
    }
}
