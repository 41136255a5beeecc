/*
 * Click handler for the cancel button on the privacy page. It opens the confirmation dialog
 * through PrivacyActivity.showCancelDialog, then reports an immediate stats event.
 */
package com.vivo.space.ui.startpage;

import android.view.View;
import app.stats.VivoDataReportUtils;

final class PrivacyCancelClickListener implements View.OnClickListener {
    final PrivacyActivity activity;

    PrivacyCancelClickListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivacyActivity.showCancelDialog(this.activity);
        VivoDataReportUtils.reportImmediateEvent("00680|077", null);
    }
}
