/*
 * Thin final view that passes its context and integer mode straight to ContextBaseView.
 */
package app.cymetia;

import android.content.Context;

import lighteffect.shader.ContextBaseView;

public final class ContextIntView extends ContextBaseView {

    public ContextIntView(Context context, int mode) {
        super(context, mode);
    }
}
