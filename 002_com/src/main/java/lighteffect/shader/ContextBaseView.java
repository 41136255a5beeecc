/*
 * Compiles a RuntimeShader from the trimmed text of the raw resource passed as fontId.
 */
package lighteffect.shader;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.display2.FileUtils2;

public abstract class ContextBaseView extends RuntimeShader {
    public ContextBaseView(Context context, int fontId) {
        super((FileUtils2.readRawResourceText(fontId, context)).trim());
    }
}
