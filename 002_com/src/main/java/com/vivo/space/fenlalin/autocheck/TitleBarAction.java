package com.vivo.space.fenlalin.autocheck;

import android.app.Activity;
import android.view.View;

/**
 * Title bar taps; kind 2 is the back button of a screen, which closes it.
 */
public final class TitleBarAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleBarAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((Activity) target).finish();
        }
    }
}
