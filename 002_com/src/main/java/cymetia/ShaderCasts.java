package cymetia;

import android.graphics.RuntimeShader;
import android.graphics.Shader;

import androidx.annotation.RequiresApi;

/**
 * The effect nodes keep their shader as a plain Shader; their uniforms are set on the runtime
 * shader it is.
 */
public final class ShaderCasts {

    private ShaderCasts() {
    }

    @RequiresApi(33)
    public static RuntimeShader toRuntimeShader(Shader shader) {
        return (RuntimeShader) shader;
    }
}
