/*
 * Sets uType to 2 and writes the colors3 array on any runtime shader, and sets a size view's
 * uArea1BottomAlpha to zero.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class TypeUniforms {
    public static void setType(RuntimeShader shader) {
        shader.setIntUniform("uType", 2);
    }

    public static void setColors3(RuntimeShader shader, float[] colors) {
        shader.setFloatUniform("colors3", colors);
    }

    public static void clearArea1BottomAlpha(SizeEffectView view) {
        view.setFloatUniform("uArea1BottomAlpha", 0.0f);
    }
}
