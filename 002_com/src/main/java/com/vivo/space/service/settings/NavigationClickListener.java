/*
 * Finishes the compliance list activity it was given whenever the view it is attached to is
 * tapped.
 */
package com.vivo.space.service.settings;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    final ComplianceListActivity activity;

    NavigationClickListener(ComplianceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
