/*
 * Acts only if the helper's dialog still reports showing. In that case it dismisses the dialog
 * through DialogUtils and cancels a download task that is not already cancelled. It then nulls the
 * task so later checks see none. If the dialog is not showing, any download is left running.
 */
package norbenor;

import android.content.DialogInterface;

import app.ui.DialogUtils;

final class NorbeNorDismissListener implements DialogInterface.OnDismissListener {
    final NorbeNorHelper helper;

    NorbeNorDismissListener(final NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        final NorbeNorHelper helper = this.helper;
        if (NorbeNorHelper.getUpgradeDialog(helper) != null && NorbeNorHelper.getUpgradeDialog(helper).isShowing()) {
            DialogUtils.dismissDialog2(NorbeNorHelper.getUpgradeDialog(helper));
            if (NorbeNorHelper.getDownloadTask(helper) != null && !NorbeNorHelper.getDownloadTask(helper).isCancelled()) {
                NorbeNorHelper.getDownloadTask(helper).cancel(true);
                NorbeNorHelper.clearDownloadTask(helper);
            }
        }
    }
}
