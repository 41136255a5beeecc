/*
 * Adds press feedback to views. One OriginViewClickAnimator per view is set up with the alpha and
 * scale settings, and every view gets a TouchDispatcher over the same list, so touching any of the
 * views drives all the animators together.
 */
package app.anim;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;
import view.clickanim.OriginViewClickAnimator;

public final class TouchFeedbackUtils {
    @JvmStatic
    public static final void attachTouchFeedback(float pressedAlpha, boolean scaleEnabled, float scaleX, float scaleY, View... views) {
        ArrayList animators = new ArrayList(views.length);
        int count = views.length;

        for(int i = 0; i < count; ++i) {
            OriginViewClickAnimator animator = new OriginViewClickAnimator(views[i], true);
            animator.setPressedAlpha(pressedAlpha);
            animator.setScale(scaleX, scaleY);
            animator.setScaleEnabled(scaleEnabled);
            animators.add(animator);
        }

        // Each setOnTouchListener call takes the place of any touch listener the view already had.
        for(int i = 0; i < count; ++i) {
            views[i].setOnTouchListener(new TouchDispatcher(animators));
        }

    }

    /**
     * If bit 0 of defaultMask is set, pressedAlpha becomes 0.3 whatever was passed. Scaling is
     * always off, with factors of 1.0.
     */
    public static void attachTouchFeedbackDefault(float pressedAlpha, View[] views, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            pressedAlpha = 0.3F;
        }

        attachTouchFeedback(pressedAlpha, false, 1.0F, 1.0F, views);
    }
}
