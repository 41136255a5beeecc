/*
 * Moves a like icon along its animated path on every frame, placing it from the PointF value the
 * animator produces.
 */
package com.vivo.space.live.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class LikeAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PointImageView imageView;
    public final LiveLikeDoubleTapAnim anim;

    public LikeAnimUpdateListener(LiveLikeDoubleTapAnim liveLikeDoubleTapAnim, PointImageView pointImageView) {
        this.imageView = pointImageView;
        this.anim = liveLikeDoubleTapAnim;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = LiveLikeDoubleTapAnim.DEFAULT_TYPE;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Values that are not a PointF are ignored, leaving the icon where it was.
        PointF pointF = animatedValue instanceof PointF ? (PointF) animatedValue : null;
        if (pointF != null) {
            PointImageView pointImageView = this.imageView;
            // Centres the icon horizontally on the point and places its bottom 100 px above it.
            // Example: point (300, 800) with a 60x60 icon gives x 270 and y 640.
            pointImageView.setX(pointF.x - (pointImageView.getMeasuredWidth() / 2));
            pointImageView.setY(pointF.y - pointImageView.getMeasuredHeight() - 100);
            // The container is invalidated after each move so it redraws.
            this.anim.invalidate();
        }
    }
}
