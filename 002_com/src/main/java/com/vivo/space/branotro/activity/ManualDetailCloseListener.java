/*
 * Finishes the held manual detail activity whenever the view this listener is set on is clicked.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

final class ManualDetailCloseListener implements View.OnClickListener {
    final BranotroManualDetailActivity activity;

    ManualDetailCloseListener(BranotroManualDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
