/*
 * Animation subclass that applies no transformation; BaseFragment returns it with zero duration
 * for fragment transitions.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.view.animation.Animation;

/**
 * 空的动画类
 */

final class EmptyAnimation extends Animation {
    public EmptyAnimation() {}
}
