/*
 * Same as SmoothLinearLayoutManager with vertical scrolling disabled; the constructor forwards its
 * three arguments unchanged to the superclass.
 */
package com.vivo.space.alsavex.ui;

import android.content.Context;

public final class NoScrollSmoothLayoutManager extends SmoothLinearLayoutManager {
    @Override // com.vivo.space.alsavex.ui.SmoothLinearLayoutManager
    public final boolean canScrollVertically() {
        return false;
    }

    public NoScrollSmoothLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }
}
