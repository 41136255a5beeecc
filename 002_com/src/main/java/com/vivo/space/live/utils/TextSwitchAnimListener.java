package com.vivo.space.live.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;

/**
 * End listener of LiveCommonUtils' text switch animations: the animators carry no view to reset,
 * so it logs which side of the switch (incoming or outgoing) has finished or was cancelled.
 */
public final class TextSwitchAnimListener extends AnimatorListenerAdapter {
    private final String side;

    TextSwitchAnimListener(String side) {
        this.side = side;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        LogUtils.debug("LiveCommonUtils", side + " text switch cancelled");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.debug("LiveCommonUtils", side + " text switch ended");
    }
}
