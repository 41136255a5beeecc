/*
 * Closes the dialog through its overridden dismiss, which also clears the selected row's gray
 * overlay.
 */
package com.vivo.space.component.address.history;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
    final AddressHistoryListDialog dialog;

    DialogCloseClickListener(AddressHistoryListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
