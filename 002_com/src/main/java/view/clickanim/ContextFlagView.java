/*
 * Subclass of ClickSelectorDrawable that only passes the context, type and clip flag to its
 * constructor.
 */
package view.clickanim;

import android.content.Context;

import app.beldedex.ClickSelectorDrawable;

public final class ContextFlagView extends ClickSelectorDrawable {
    public ContextFlagView(Context context, int type, boolean isClip) {
        super(context, type, isClip);
    }
}
