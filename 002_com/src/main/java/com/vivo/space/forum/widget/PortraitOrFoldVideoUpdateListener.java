/*
 * Dispatches each animation frame by type. 0 applies the fold text animation to a video text
 * layout, and any other value applies the trailing entrance-width show step to a live controller.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;

import com.vivo.space.live.controller.LivePortraitOfficialController;

public final class PortraitOrFoldVideoUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    /**
     * Must be the class that type selects, or the cast throws on the first frame.
     */
    public final Object target;

    public PortraitOrFoldVideoUpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                FoldForVideoTextLayout.applyFoldTextAnimation((FoldForVideoTextLayout)target, animation);
                break;
            default:
                LivePortraitOfficialController.applyEntranceTrailingWidthShow((LivePortraitOfficialController)target, animation);
        }
    }
}
