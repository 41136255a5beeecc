package app.cymetia;

import android.content.Context;

import lighteffect.shader.ContextBaseView;

/**
 * Only forwards its arguments to ContextBaseView, adding no behavior.
 */
public final class ShaderEffectView extends ContextBaseView {
    public ShaderEffectView(Context context, int shaderName) {
        super(context, shaderName);
    }
}
