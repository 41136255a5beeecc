package app.cymetia;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

import com.vivo.systemlighteffect.R;

@Deprecated
public final class AmbientLightShader extends RuntimeShader {
    /**
     * Reads bubble_ambient_light and compiles it on each construction of this class.
     */
    public AmbientLightShader(Context context) {
        super(FileUtils2.readRawResourceText(R.raw.bubble_ambient_light, context));
    }
}
