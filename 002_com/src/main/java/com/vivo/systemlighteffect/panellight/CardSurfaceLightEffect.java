/*
 * Base surface light with blur and animations set up, whose outer glow starts at construction with
 * a null argument.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

public class CardSurfaceLightEffect extends BaseSurfaceLightEffect{
    public CardSurfaceLightEffect(Context context) {
        super(context, 301, 1.0f);
        initBlurNode();
        setupAnimations();
        startOuterGlow(null);
    }
}
