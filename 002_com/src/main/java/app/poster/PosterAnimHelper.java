/*
 * Plays a fade-and-rise entrance and a short fade-out exit on one view, which must first be set
 * through setView; both methods return at once while no view is set. Each animator set is built on
 * its first call and cached. Later calls reuse the same animators, which still target the view
 * that was set when they were built. A set is started only when it is not already running, so
 * repeated calls during playback are ignored.
 */
package app.poster;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.fragment.app.FragmentLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PosterAnimHelper {

    private View view;

    private AnimatorSet enterSet;
    private AnimatorSet exitSet;

    public final void enterAnimation(Function0<Unit> enterEnd) {
        boolean z = false;
        if (this.view == null) {
            return;
        }
        if (this.enterSet == null) {
            // All four animators share a 200 ms delay and a 200 ms duration. Together the view
            // slides up 103 pixels to its laid-out position, fades in and grows from 90% to full
            // size, finishing 400 ms after start.
            ObjectAnimator shareBottomAnimator = ObjectAnimator.ofFloat(this.view, "translationY", new float[]{103.0f, 0.0f});
            ObjectAnimator shareShadowAnimator = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{0.0f, 1.0f});
            ObjectAnimator shareItemScaleAnimatorX = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{0.9f, 1.0f});
            ObjectAnimator shareItemScaleAnimatorY = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{0.9f, 1.0f});

            // This is a cubic Bezier with control points (0,0) and (0.2,1): motion starts fast and
            // eases into the end value.
            PathInterpolator animInterpolator = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);

            // Only the translation animator gets this update listener, which receives enterEnd.
            // The callback is bound when the set is first built, so an enterEnd passed on a later
            // call is not used.
            PosterAnimListener animatorUpdateListener = new PosterAnimListener(shareBottomAnimator, enterEnd);

            shareBottomAnimator.setInterpolator(animInterpolator);
            shareBottomAnimator.setDuration(200L);
            shareBottomAnimator.setStartDelay(200L);
            shareBottomAnimator.addUpdateListener(animatorUpdateListener);

            shareShadowAnimator.setInterpolator(animInterpolator);
            shareShadowAnimator.setDuration(200L);
            shareShadowAnimator.setStartDelay(200L);

            shareItemScaleAnimatorX.setInterpolator(animInterpolator);
            shareItemScaleAnimatorX.setDuration(200L);
            shareItemScaleAnimatorX.setStartDelay(200L);

            shareItemScaleAnimatorY.setInterpolator(animInterpolator);
            shareItemScaleAnimatorY.setDuration(200L);
            shareItemScaleAnimatorY.setStartDelay(200L);

            AnimatorSet enterAnimatorSet = new AnimatorSet();
            enterAnimatorSet.playTogether(shareBottomAnimator, shareShadowAnimator, shareItemScaleAnimatorX, shareItemScaleAnimatorY);
            this.enterSet = enterAnimatorSet;
        }
        AnimatorSet animatorSet = this.enterSet;
        // Skipping start while the set is running keeps a second call from restarting it midway.
        if (animatorSet != null) {
            z = animatorSet.isRunning();
        }
        FragmentLog.logBoolean("enterAnimation isRunning = ", "SharePosterAnimHelper", z);
        if (!z) {
            AnimatorSet animatorSet2 = this.enterSet;
            if (animatorSet2 != null) {
                animatorSet2.start();
            }
        }
    }

    public final void exitAnimation(Function0<Unit> exitEnd) {
        boolean z = false;
        if (this.view == null) {
            return;
        }
        if (this.exitSet == null) {
            // This is a single 50 ms fade from full opacity to transparent with no delay. The
            // exitEnd given on the first call is wired to its end listener and kept for every
            // later run.
            ObjectAnimator shareShadowAnimator = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{1.0f, 0.0f});
            shareShadowAnimator.setDuration(50L);
            shareShadowAnimator.addListener(new AnimationEndListener(exitEnd));
            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.playTogether(shareShadowAnimator);
            this.exitSet = exitAnimatorSet;
        }
        AnimatorSet animatorSet = this.exitSet;
        if (animatorSet != null) {
            z = animatorSet.isRunning();
        }
        FragmentLog.logBoolean("exitAnimation isRunning = ", "SharePosterAnimHelper", z);
        if (!z) {
            AnimatorSet animatorSet2 = this.exitSet;
            if (animatorSet2 != null) {
                animatorSet2.start();
            }
        }
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }
}
