package com.vivo.space.widget.newproduct.live;

import com.airbnb.lottie.x_2;

public final class LiveLottieListener implements x_2 {
    public final BaseNewProductLiveLayout layout;
    public final int color;

    public LiveLottieListener(BaseNewProductLiveLayout layout, int color) {
        this.layout = layout;
        this.color = color;
    }

    /**
     * Ignores the composition and passes the layout and the color captured at construction to the
     * count-down handler.
     */
    @Override // com.airbnb.lottie.x_2
    public final void a(com.airbnb.lottie.h composition) {
        BaseNewProductLiveLayout.onCountDownCompositionLoaded(this.layout, this.color);
    }
}
