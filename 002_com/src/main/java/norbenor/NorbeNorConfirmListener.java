/*
 * Handles the confirm button. It marks the helper dismissed, which stops network-change prompt
 * refreshes. It then hides the mobile-network alert, shows the progress text, and hides the f(-1)
 * and f(-2) results when they are not null. Next it starts the APK download. Finally it sets
 * mShowing to false, so the dialog stays open while the download runs.
 */
package norbenor;

import android.content.DialogInterface;

import com.torviria.widget.dialog.u_2;

final class NorbeNorConfirmListener implements DialogInterface.OnClickListener {
    final NorbeNorHelper helper;

    NorbeNorConfirmListener(final NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        final NorbeNorHelper helper = this.helper;
        NorbeNorHelper.markDismissed(helper);
        NorbeNorHelper.getMobileNetworkAlertText(helper).setVisibility(8);
        NorbeNorHelper.getProgressTextLayout(helper).setVisibility(0);
        u_2 upgradeDialog = NorbeNorHelper.getUpgradeDialog(helper);
        if (upgradeDialog != null) {
            if (upgradeDialog.f(-1) != null) {
                NorbeNorHelper.getUpgradeDialog(helper).f(-1).setVisibility(8);
            }
            if (NorbeNorHelper.getUpgradeDialog(helper).f(-2) != null) {
                NorbeNorHelper.getUpgradeDialog(helper).f(-2).setVisibility(8);
            }
        }
        NorbeNorHelper.startDownload(helper);
        NorbeNorHelper.setDialogShowing(helper, dialog, false);
    }
}
