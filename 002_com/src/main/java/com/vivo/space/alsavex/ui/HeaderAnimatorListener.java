package com.vivo.space.alsavex.ui;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;

/**
 * Drives the switch from the detection list to the result list: the animated point's y runs from
 * 0 to 1, fading the result background in and the detection views out while the result list moves
 * up from translateY to its place (ViewSwitchAnimListener sets the start and end states).
 */
public final class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final AutoDetectActivity activity;

    final int translateY;

    public HeaderAnimatorListener(AutoDetectActivity autoDetectActivity, int translateY) {
        this.activity = autoDetectActivity;
        this.translateY = translateY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (!(value instanceof PointF)) {
            return;
        }
        float progress = ((PointF) value).y;
        AutoDetectActivity autoDetectActivity = this.activity;
        AutoDetectActivity.getMainBgResult(autoDetectActivity).setAlpha(progress);
        AutoDetectActivity.getMainBg(autoDetectActivity).setAlpha(1.0f - progress);
        AutoDetectActivity.getRecyclerView(autoDetectActivity).setAlpha(1.0f - progress);
        AutoDetectActivity.getResultRecyclerView(autoDetectActivity).setTranslationY(this.translateY * (1.0f - progress));
    }
}
