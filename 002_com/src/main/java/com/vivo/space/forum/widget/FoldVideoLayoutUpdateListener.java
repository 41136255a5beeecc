/*
 * Forwards each animation frame to one of two handlers, chosen by type. 0 drives a video text
 * layout's fold height, and any other value drives the hide width of a live controller's entrance.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;

import com.vivo.space.live.controller.LivePortraitOfficialController;

public final class FoldVideoLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    /**
     * Must be the class that type selects, or the cast throws on the first frame.
     */
    public final Object target;

    public FoldVideoLayoutUpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                FoldForVideoTextLayout.applyFoldHeightAnimation((FoldForVideoTextLayout)target, animation);
                break;
            default:
                LivePortraitOfficialController.applyEntranceWidthForHide((LivePortraitOfficialController)target, animation);
        }
    }
}
