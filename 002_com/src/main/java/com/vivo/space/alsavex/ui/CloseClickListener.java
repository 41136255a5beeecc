/*
 * Closes the owning detail screen when the attached view is clicked, by calling finish on the
 * stored activity.
 */
package com.vivo.space.alsavex.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final DetectDetailActivity activity;

    CloseClickListener(DetectDetailActivity detectDetailActivity) {
        this.activity = detectDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
