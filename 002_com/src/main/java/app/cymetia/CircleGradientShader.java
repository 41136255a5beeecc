/*
 * Runtime shader compiled from the circle_gradient raw resource text; setProgress drives it by
 * writing the progress value into its feather uniform.
 */
package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.systemlighteffect.R;

public final class CircleGradientShader extends RuntimeShader {
    public CircleGradientShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.circle_gradient, context));
    }

    public final void setProgress(float progress) {
        FeatherUniforms.setFeather(this, progress);
    }
}
