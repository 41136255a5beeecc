/*
 * Runtime shader whose source text is read from the raw resource flow_effect through the given
 * context at construction; its uniforms are filled later through setFloatUniform.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;
import app.display2.FileUtils2;

public final class FlowEffectShader extends RuntimeShader {
    public FlowEffectShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.flow_effect, context));
    }

}
