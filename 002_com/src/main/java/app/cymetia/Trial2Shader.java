/*
 * Runtime shader compiled from the flow_trial2 raw resource; ColorUniforms, DisplacementUniforms
 * and TimeUniforms set its uLength, uHorCP1 and uPos uniforms.
 */
package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.systemlighteffect.R;

public final class Trial2Shader extends RuntimeShader {
    public Trial2Shader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.flow_trial2, context));
    }
}
