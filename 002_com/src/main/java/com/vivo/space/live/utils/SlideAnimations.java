/*
 * Builds, without starting, one animator set that slides two views horizontally at the same time,
 * each appearing, drifting and leaving over a 2000 ms timeline. The first view enters from the
 * right and the second from the left. Both ease to 120 px, creep linearly to 48 px for 1200 ms,
 * then ease back out toward where they came from while fading. Each view is made visible by its
 * listener when its slide-in begins, so callers can keep the views hidden until the set is
 * started.
 */
package com.vivo.space.live.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import app.search.InterpolatorUtils;

public final class SlideAnimations {
    /**
     * The caller must call start() on the returned set; durations are in milliseconds and offsets
     * in pixels of translationX.
     */
    public static AnimatorSet createSlideAnimator(View firstView, View secondView) {
        // Slide-in and fade-in share 400 ms and run together, so the view reaches 120 px just as
        // it becomes opaque.
        ObjectAnimator slideInFirst = ObjectAnimator.ofFloat(firstView, "translationX", 480f, 120f);
        slideInFirst.setDuration(400);
        slideInFirst.setInterpolator(new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f));
        slideInFirst.addListener(new ViewShowAnimListener(firstView));

        ObjectAnimator slideHold = ObjectAnimator.ofFloat(firstView, "translationX", 120f, 48f);
        slideHold.setDuration(1200);
        slideHold.setInterpolator(new LinearInterpolator());

        ObjectAnimator slideOutFirst = ObjectAnimator.ofFloat(firstView, "translationX", 48f, 480f);
        slideOutFirst.setDuration(400);
        slideOutFirst.setInterpolator(new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f));
        slideOutFirst.addListener(new AddressItemListener(firstView));

        ObjectAnimator fadeInFirst = ObjectAnimator.ofFloat(firstView, "alpha", 0.0f, 1.0f);
        fadeInFirst.setDuration(400);

        ObjectAnimator fadeOutFirst = ObjectAnimator.ofFloat(firstView, "alpha", 1.0f, 0.0f);
        fadeOutFirst.setDuration(400);

        AnimatorSet slideInSet = new AnimatorSet();
        slideInSet.playTogether(slideInFirst, fadeInFirst);

        AnimatorSet slideOutSet = new AnimatorSet();
        slideOutSet.playTogether(slideOutFirst, fadeOutFirst);

        // This sequence totals 400 + 1200 + 400 = 2000 ms.
        AnimatorSet firstSequence = new AnimatorSet();
        firstSequence.playSequentially(slideInSet, slideHold, slideOutSet);

        ObjectAnimator slideInSecond = ObjectAnimator.ofFloat(secondView, "translationX", -360f, 120f);
        slideInSecond.setDuration(400);
        slideInSecond.setInterpolator(new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f));
        slideInSecond.addListener(new ViewShowListener(secondView));

        ObjectAnimator slideHoldSecond = ObjectAnimator.ofFloat(secondView, "translationX", 120f, 48f);
        slideHoldSecond.setDuration(1200);
        slideHoldSecond.setInterpolator(new LinearInterpolator());

        ObjectAnimator slideOutSecond = ObjectAnimator.ofFloat(secondView, "translationX", 48f, -360f);
        slideOutSecond.setDuration(400);
        // Receives the same control points through applyPathInterpolator instead of
        // setInterpolator.
        InterpolatorUtils.applyPathInterpolator(0.28f, 0.4f, 0.2f, 1.0f, slideOutSecond);

        ObjectAnimator fadeInSecond = ObjectAnimator.ofFloat(secondView, "alpha", 0.0f, 1.0f);
        fadeInSecond.setDuration(400);

        ObjectAnimator fadeOutSecond = ObjectAnimator.ofFloat(secondView, "alpha", 1.0f, 0.0f);
        fadeOutSecond.setDuration(400);
        fadeOutSecond.addListener(new AddressItemListener(secondView));

        // The builder form gives the same timeline as playSequentially: slide-in and fade-in
        // together, the hold after slide-in ends at 400 ms, then slide-out with fade-out after the
        // hold ends at 1600 ms.
        AnimatorSet secondSequence = new AnimatorSet();
        secondSequence.play(slideInSecond).with(fadeInSecond);
        secondSequence.play(slideHoldSecond).after(slideInSecond);
        secondSequence.play(slideOutSecond).with(fadeOutSecond).after(slideHoldSecond);

        AnimatorSet result = new AnimatorSet();
        // Both sequences start together and last 2000 ms each, so the two views move in mirrored
        // directions side by side.
        result.playTogether(secondSequence, firstSequence);
        return result;
    }
}
