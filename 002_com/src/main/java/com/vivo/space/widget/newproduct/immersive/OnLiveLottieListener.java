package com.vivo.space.widget.newproduct.immersive;

import com.airbnb.lottie.h;
import com.airbnb.lottie.x_2;

public final class OnLiveLottieListener implements x_2 {
    public final BaseTopNewProductOnLiveLayout layout;

    public OnLiveLottieListener(BaseTopNewProductOnLiveLayout layout) {
        this.layout = layout;
    }

    /**
     * Ignores the composition argument and only passes the layout to the static handler.
     */
    @Override // com.airbnb.lottie.x_2
    public final void a(h composition) {
        BaseTopNewProductOnLiveLayout.onFilterColorCompositionLoaded(this.layout);
    }
}
