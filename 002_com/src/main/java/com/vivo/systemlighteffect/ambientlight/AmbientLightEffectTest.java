/*
 * Extends BaseAmbientEffect with only a constructor. It adds no render nodes or shaders of its
 * own.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.Paint;

import effect.BaseAmbientEffect;

public class AmbientLightEffectTest extends BaseAmbientEffect {
    public AmbientLightEffectTest(Context context) {
        super(context);
        new Paint();
    }
}
