/*
 * Extends the icon drawable holder so Lottie drawables get their own start and stop handling,
 * while other drawables fall back to the holder's animation methods. Starting a Lottie drawable
 * plays it and attaches a listener that jumps to the final frame when the animation ends or is
 * cancelled, so the icon stays on its last frame.
 */
package com.torviria.widget.blank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class LottieBlankHelper extends IconDrawableHolder {

    /**
     * Created on the first Lottie start and then reused, so repeated starts do not add more
     * listeners to the drawable.
     */
    private AnimatorListenerAdapter endListener;


    public LottieBlankHelper(ContextBridge bridge, Drawable drawable) {
        super(bridge, drawable);
    }

    @Override
    protected final void setCurrentColor(int color) {
        if(VRomVersionUtils.isDomesticStyle16(bridge) && bridge != null && !VCollectionUtils.isEmpty((Collection<?>) null)){
           final Map<String, Integer> lottieColor = new HashMap<>();
           throw null;
        }
    }

    @Override
    public final void startAnimation() {
        if (drawable instanceof LottieDrawable) {
            ((LottieDrawable) drawable).start();
            if (endListener == null) {
            endListener = new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                    // Progress 1 is the end of the composition, so a cancelled animation still
                    // shows its final frame rather than the frame where it stopped.
                    super.onAnimationCancel(animation);
                    ((LottieDrawable) drawable).setProgress(1F);
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((LottieDrawable) drawable).setProgress(1F);
                }
            };
            ((LottieDrawable) drawable).addAnimatorListener(endListener);
            }
        } else {
            super.startAnimation();
        }
    }

    @Override
    public final void stopAnimation() {
        // Stops the Lottie drawable only while it is animating. Otherwise, including for
        // non-Lottie drawables, the holder's stopAnimation runs.
        if (drawable instanceof LottieDrawable && ((LottieDrawable) drawable).isAnimating()) {
            ((LottieDrawable) drawable).stop();
        } else {
            super.stopAnimation();
        }
    }

}
