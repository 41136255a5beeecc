/*
 * Click listener that closes the WlanCheckingActivity it was created with by calling finish on it.
 */
package com.vivo.space.fenlalin.wlancheck;

import android.view.View;

public final class WlanCheckCloseListener implements View.OnClickListener {
    final WlanCheckingActivity activity;

    WlanCheckCloseListener(WlanCheckingActivity wlanCheckingActivity) {
        this.activity = wlanCheckingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
