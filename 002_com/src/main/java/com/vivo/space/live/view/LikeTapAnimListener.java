/*
 * Shows and hides the heart image of a like-tap animation. At start it makes the image visible and
 * flips the tap animation's mirrored flag, so successive runs alternate between mirrored and not.
 * At end it hides the image and posts a PairRunnable built from the tap animation and the image.
 */
package com.vivo.space.live.view;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vivo.playengine.preload.v2.PairRunnable;

public final class LikeTapAnimListener implements Animator.AnimatorListener {

    final ImageView imageView;
    final LiveLikeTapAnim tapAnim;

    LikeTapAnimListener(ImageView imageView, LiveLikeTapAnim tapAnim) {
        this.imageView = imageView;
        this.tapAnim = tapAnim;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.imageView.setVisibility(View.VISIBLE);
        LiveLikeTapAnim.setMirrored(this.tapAnim,
                LiveLikeTapAnim.isMirrored(this.tapAnim) ^ true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ImageView heart = this.imageView;
        heart.setVisibility(View.GONE);
        // The tap animation must itself be a View. If it is not attached, its handler is null and
        // the post is skipped.
        View parent = (View) this.tapAnim;
        Handler handler = parent.getHandler();
        if (handler != null) {
            handler.post(new PairRunnable(1, parent, heart));
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
