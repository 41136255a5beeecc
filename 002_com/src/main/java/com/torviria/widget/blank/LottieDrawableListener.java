package com.torviria.widget.blank;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.c0_2;
import com.airbnb.lottie.h;

final class LottieDrawableListener implements c0_2 {
    final LottieDrawable drawable;
    LottieDrawableListener(LottieDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Hands each received composition straight to the drawable stored at construction.
     */
    @Override
    public final void a(h composition) {
        drawable.C(composition);
    }
}
