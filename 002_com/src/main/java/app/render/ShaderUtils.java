/*
 * Reads a shader's source from an app asset and compiles it with OpenGL ES 2.0, returning the
 * shader handle.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.InputStream;

public final class ShaderUtils {

    public static int loadShader(Context context, int type, String assetName) {
        byte[] buffer = new byte[1024];
        StringBuilder sourceBuilder = new StringBuilder();
        try (InputStream inputStream = context.getAssets().open(assetName)) {
            for (int len; -1 != (len = inputStream.read(buffer)); ) {
                sourceBuilder.append(new String(buffer, 0, len));
            }
        } catch (Exception e) {
            Log.e("ShaderUtils", "loadShaderAssets: ", e);
        }
        // Whatever was read before a failure is still compiled.
        String source = sourceBuilder.toString();

        // Compile status is not checked here, so callers need glGetShaderiv with GL_COMPILE_STATUS
        // to know whether the handle is usable; a current GL context is required on the calling
        // thread.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

}
