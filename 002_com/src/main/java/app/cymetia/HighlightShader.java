/*
 * Runtime shader compiled from the flow_trial_highlight raw resource; VerCp1Uniforms and
 * TransitionShaders.setVerCp2 set its two vertical control points.
 */
package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.systemlighteffect.R;

public final class HighlightShader extends RuntimeShader {
    public HighlightShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.flow_trial_highlight, context));
    }
}
