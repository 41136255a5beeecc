/*
 * Erases the rank text from its end while an animator runs. Each update shows the prefix of length
 * full length minus the animated value cast to int. For a length of 10 and a value of 3.7, that is
 * the first 7 characters.
 */
package com.vivo.space.service.widget.customservice;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

final class WaitingRankAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ServiceWaitingRankItemView view;

    WaitingRankAnimatorUpdateListener(ServiceWaitingRankItemView serviceWaitingRankItemView) {
        this.view = serviceWaitingRankItemView;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ServiceWaitingRankItemView.rankTextViewOf(this.view).setText(ServiceWaitingRankItemView.rankTextOf(this.view).substring(0, ServiceWaitingRankItemView.rankTextLengthOf(this.view) - ((int) floatValue)));
    }
}
