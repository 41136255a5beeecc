/*
 * Once a Lottie composition has loaded, calls the layout's static applyCountDownFilter with the
 * color fixed at construction and ignores the composition passed in.
 */
package com.vivo.space.widget.newproduct.live;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class LiveLottieListener implements LottieOnCompositionLoadedListener {
    public final BaseNewProductLiveLayout layout;
    public final int color;

    public LiveLottieListener(BaseNewProductLiveLayout layout, int color) {
        this.layout = layout;
        this.color = color;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        BaseNewProductLiveLayout.applyCountDownFilter(this.layout, this.color);
    }
}
