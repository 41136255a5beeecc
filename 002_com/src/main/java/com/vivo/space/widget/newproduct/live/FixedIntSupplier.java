/*
 * Lottie callback that ignores the frame info and returns the integer given at construction for
 * every frame, keeping an animated integer property constant.
 */
package com.vivo.space.widget.newproduct.live;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class FixedIntSupplier implements SimpleLottieValueCallback<Integer> {
    public final int value;

    public FixedIntSupplier(int value) {
        this.value = value;
    }

    @Override
    public final Integer getValue(LottieFrameInfo<Integer> params) {
        return Integer.valueOf(this.value);
    }
}
