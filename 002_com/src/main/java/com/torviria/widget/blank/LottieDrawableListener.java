/*
 * Hands a loaded Lottie composition to the drawable captured at construction, so that drawable
 * shows the animation once loading completes.
 */
package com.torviria.widget.blank;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LottieDrawableListener implements OnCompositionLoadedListener {
    final LottieDrawable drawable;
    LottieDrawableListener(LottieDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        drawable.setComposition(composition);
    }
}
