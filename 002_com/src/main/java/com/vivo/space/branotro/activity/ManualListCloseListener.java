/*
 * Finishes the held manual list activity whenever the view this listener is set on is clicked.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

final class ManualListCloseListener implements View.OnClickListener {
    final BranotroManualListActivity activity;

    ManualListCloseListener(BranotroManualListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
