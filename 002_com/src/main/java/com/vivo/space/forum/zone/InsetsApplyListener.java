/*
 * Passes every window insets update to the zone detail activity, which adjusts the bottom space of
 * the given constraint layout.
 */
package com.vivo.space.forum.zone;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsApplyListener implements OnApplyWindowInsetsListener {
    public final ConstraintLayout layout;
    public final NewZoneDetailActivity activity;

    public InsetsApplyListener(ConstraintLayout layout, NewZoneDetailActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        NewZoneDetailActivity.adjustBottomSpace(this.layout, this.activity, insets);
        // Returning the same insets, not a consumed copy, lets child views still receive them.
        return insets;
    }
}
