/*
 * Runtime shader built from the text of the raw resource shadow_effect, read through the given
 * context; it is package-private, so only this package can create it.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;
import app.display2.FileUtils2;

final class ShadowEffectShader extends RuntimeShader {
    public ShadowEffectShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.shadow_effect, context));
    }
}
