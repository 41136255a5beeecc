/*
 * Extends BaseAmbientEffect without adding render nodes. Its only own work is to forward size
 * changes to the base class and then log the new and old sizes.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;

import androidx.collection.e_2;

import java.util.HashMap;

import effect.BaseAmbientEffect;
import log.util.FreLog;

public class DiffuseLightEffect extends BaseAmbientEffect {

    public DiffuseLightEffect(Context context) {
        super(context);
        new HashMap<>(2);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        FreLog.logDebug("DiffuseLightEffect", e_2.a(i, i2, "onSizeChanged:", " h", "oldw ").append(i3).append(" oldh").append(i4).toString());
    }
}
