/*
 * Click listener whose onClick does nothing, for places that need a listener set without any
 * effect.
 */
package com.torviria.widget.navigation;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener() {
    }
}
