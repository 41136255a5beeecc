/*
 * Runtime shader compiled from the flow_full_random_shadow raw resource text, which FileUtils2
 * reads; it adds no uniform setters of its own.
 */
package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.systemlighteffect.R;

public final class FlowShadowShader extends RuntimeShader {
    public FlowShadowShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.flow_full_random_shadow, context));
    }
}
