package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.core.blur.VBlurLinearLayout;

import blur.navigation.BlurEffectUtil;

public class SpaceVBlurLinearLayout extends VBlurLinearLayout {
    public SpaceVBlurLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpaceVBlurLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When BlurEffectUtil reports blur as unsupported for this context, the superclass blur is
     * skipped entirely.
     */
    @Override
    public final void blurBackground() {
        if (BlurEffectUtil.isBlurSupported(this.getContext())) {
            super.blurBackground();
        }
    }
}
