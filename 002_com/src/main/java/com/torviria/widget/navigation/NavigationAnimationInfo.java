/*
 * Immutable record that links a menu item id to an animation resource id and its Lottie drawable.
 */
package com.torviria.widget.navigation;

import com.airbnb.lottie.LottieDrawable;

final class NavigationAnimationInfo {
    protected final LottieDrawable animationDrawable;
    protected final int animationResId;
    protected final int itemId;

    public NavigationAnimationInfo(int itemId, int animationResId, LottieDrawable animationDrawable) {
        // The three-argument form passes 0 as the animation type.
        this(itemId, animationResId, 0, animationDrawable);
    }

    public NavigationAnimationInfo(int itemId, int animationResId, int animationType, LottieDrawable animationDrawable) {
        this.itemId = itemId;
        this.animationResId = animationResId;
        this.animationDrawable = animationDrawable;
    }
}
