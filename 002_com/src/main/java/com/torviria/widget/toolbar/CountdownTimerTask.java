package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * The edit button's cross-fade between its text and its icon. Each fade has two tracks that run
 * one after the other, the outgoing one first.
 * Fading in (the icon appears), the first track runs alpha 1 to 0 and the second 0 to 1; fading
 * out (the text comes back), the second runs 1 to 0 and the first 0 to 1, started after it. Each
 * listener reads the value as "alpha".
 */
final class CountdownTimerTask {
    /** Length of one track in ms. */
    private static final long TRACK_DURATION = 250;

    private final AnimationBuilder builder;
    private AnimationListener fadeInFirst;
    private AnimationListener fadeInSecond;
    private AnimationListener fadeOutFirst;
    private AnimationListener fadeOutSecond;
    private AnimatorSet running;

    CountdownTimerTask(AnimationBuilder builder) {
        this.builder = builder;
    }

    interface AnimationListener {
        void onAnimationStart(Animator animation);

        void onAnimationUpdate(ValueAnimator animation);

        void onAnimationEnd(Animator animation);
    }

    /**
     * Which fades are set up and the curve of each of their two tracks.
     */
    static final class AnimationBuilder {
        private boolean fadeIn;
        private boolean fadeOut;
        private Interpolator fadeInFirst;
        private Interpolator fadeInSecond;
        private Interpolator fadeOutFirst;
        private Interpolator fadeOutSecond;

        void beginFadeIn() {
            fadeIn = true;
        }

        void setFadeInInterpolators(Interpolator first, Interpolator second) {
            fadeInFirst = first;
            fadeInSecond = second;
        }

        void beginFadeOut() {
            fadeOut = true;
        }

        void setFadeOutInterpolators(Interpolator first, Interpolator second) {
            fadeOutFirst = first;
            fadeOutSecond = second;
        }
    }

    void setFadeInListeners(AnimationListener first, AnimationListener second) {
        fadeInFirst = first;
        fadeInSecond = second;
    }

    void setFadeOutListeners(AnimationListener first, AnimationListener second) {
        fadeOutFirst = first;
        fadeOutSecond = second;
    }

    /** First track fades out, then the second fades in. */
    void playFadeIn() {
        if (!builder.fadeIn) {
            return;
        }
        play(track(fadeInFirst, 1.0f, 0.0f, builder.fadeInFirst),
                track(fadeInSecond, 0.0f, 1.0f, builder.fadeInSecond));
    }

    /** Second track fades out, then the first fades in. */
    void playFadeOut() {
        if (!builder.fadeOut) {
            return;
        }
        play(track(fadeOutSecond, 1.0f, 0.0f, builder.fadeOutSecond),
                track(fadeOutFirst, 0.0f, 1.0f, builder.fadeOutFirst));
    }

    /** A running fade is brought to its end first, so its end callbacks still run. */
    private void play(ValueAnimator out, ValueAnimator in) {
        if (running != null && running.isRunning()) {
            running.end();
        }
        running = new AnimatorSet();
        running.playSequentially(out, in);
        running.start();
    }

    private static ValueAnimator track(final AnimationListener listener, float from, float to,
            Interpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", from, to));
        animator.setDuration(TRACK_DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addUpdateListener(listener::onAnimationUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }
            });
        }
        return animator;
    }
}
