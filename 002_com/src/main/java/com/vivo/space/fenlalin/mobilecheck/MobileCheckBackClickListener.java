/*
 * Forwards a click to the check activity's own back handling.
 */
package com.vivo.space.fenlalin.mobilecheck;

import android.view.View;

public final class MobileCheckBackClickListener implements View.OnClickListener {
    final MobileCheckActivity activity;

    MobileCheckBackClickListener(MobileCheckActivity mobileCheckActivity) {
        this.activity = mobileCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
