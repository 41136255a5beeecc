/*
 * Setting it on a view makes the view clickable, yet a tap there triggers no action.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

public final class HomeNoopClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Intentionally does nothing
    }
}
