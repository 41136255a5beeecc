/*
 * Bridges Lottie's composition-loaded callback to the on-live layout given at construction by
 * calling its static onFilterColorCompositionLoaded hook; the loaded composition itself is not
 * read.
 */
package com.vivo.space.widget.newproduct.immersive;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class OnLiveLottieListener implements LottieOnCompositionLoadedListener {
    public final BaseTopNewProductOnLiveLayout layout;

    public OnLiveLottieListener(BaseTopNewProductOnLiveLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        BaseTopNewProductOnLiveLayout.onFilterColorCompositionLoaded(this.layout);
    }
}
