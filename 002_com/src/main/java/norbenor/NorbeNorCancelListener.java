/*
 * Handles the cancel button by setting mShowing back to true through NorbeNorHelper, so a cancel
 * click closes the dialog normally.
 */
package norbenor;

import android.content.DialogInterface;

final class NorbeNorCancelListener implements DialogInterface.OnClickListener {
    final NorbeNorHelper helper;

    NorbeNorCancelListener(final NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int n) {
        NorbeNorHelper.setDialogShowing(this.helper, dialog, true);
    }
}
