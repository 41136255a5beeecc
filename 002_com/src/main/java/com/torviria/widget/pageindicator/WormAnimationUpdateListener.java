/*
 * Writes each animated float into one end of the imp's worm span and redraws. The imp's direction
 * flag and this listener's isReverse choose the end, and the flag is read fresh on each frame.
 */
package com.torviria.widget.pageindicator;

import android.animation.ValueAnimator;

import com.torviria.core.utils.VLogUtils;

final class WormAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VPageIndicatorImp imp;
    final boolean isReverse;

    WormAnimationUpdateListener(VPageIndicatorImp imp, boolean isReverse) {
        this.imp = imp;
        this.isReverse = isReverse;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = (float) valueAnimator.getAnimatedValue();
        // When forward, the reverse listener moves wormStart and the other moves wormEnd; backward
        // swaps them, so a backward non-reverse listener at 0.3 sets wormStart to 0.3.
        if (imp.isWormForward) {
            if (isReverse) {
                imp.wormStart = f;
            } else {
                imp.wormEnd = f;
            }
        } else if (isReverse) {
            imp.wormEnd = f;
        } else {
            imp.wormStart = f;
        }
        imp.invalidate();
        if (VPageIndicatorImp.DEBUG_ENABLED) {
            VLogUtils.d("vpageindicator_6.0.2.1", "createWormAnimator, onAnimationUpdate, rectValue = " + f +
                    ", isWormRightSide = " + imp.isWormForward +
                    ", isReverse = " + isReverse +
                    ", mWormRectStart = " + imp.wormStart + ", mWormRectEnd = " + imp.wormEnd);
        }
    }
}
