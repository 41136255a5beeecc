/*
 * A RuntimeShader subclass that passes the shader source straight to the platform constructor.
 */
package trail;

import android.graphics.RuntimeShader;

public final class GradientRuntimeShader extends RuntimeShader {
    public GradientRuntimeShader(String shader) {
        super(shader);
    }
}
