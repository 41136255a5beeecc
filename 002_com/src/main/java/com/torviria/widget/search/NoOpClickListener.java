/*
 * Click listener whose onClick ignores every click it receives.
 */
package com.torviria.widget.search;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
        // Do nothing
    }
}
