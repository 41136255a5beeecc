/*
 * Ties a like icon's visibility to its animation. The icon is shown when the animation starts;
 * when it ends, the icon is hidden and then removed from the LiveLikeDoubleTapAnim container on a
 * later handler pass.
 */
package com.vivo.space.live.view;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

public final class LikeAnimListener implements Animator.AnimatorListener {
    final PointImageView imageView;
    final LiveLikeDoubleTapAnim anim;

    LikeAnimListener(LiveLikeDoubleTapAnim liveLikeDoubleTapAnim, PointImageView pointImageView) {
        this.imageView = pointImageView;
        this.anim = liveLikeDoubleTapAnim;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PointImageView pointImageView = this.imageView;
        pointImageView.setVisibility(View.GONE);
        Handler handler = this.anim.getHandler();
        if (handler != null) {
            // Posting defers removal until after this end callback returns. If there is no
            // handler, the icon stays attached but GONE.
            handler.post(() -> anim.removeView(pointImageView));
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
