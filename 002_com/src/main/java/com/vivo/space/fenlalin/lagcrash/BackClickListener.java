/*
 * Click listener that turns a click on its view into a back press on the held LagCheckingActivity.
 */
package com.vivo.space.fenlalin.lagcrash;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    final LagCheckingActivity activity;

    BackClickListener(LagCheckingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
