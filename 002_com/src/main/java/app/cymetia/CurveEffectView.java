/*
 * Shader view that passes the given shader id straight to ContextBaseView and adds nothing else.
 */
package app.cymetia;

import android.content.Context;

import lighteffect.shader.ContextBaseView;

public final class CurveEffectView extends ContextBaseView {
    public CurveEffectView(Context context, int shaderName) {
        super(context, shaderName);
    }
}
