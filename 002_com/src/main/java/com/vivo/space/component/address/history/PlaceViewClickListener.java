/*
 * A tap on the place view calls clearSelectionAndRefresh, which hides the selected row's gray
 * overlay without closing the dialog.
 */
package com.vivo.space.component.address.history;

import android.view.View;

final class PlaceViewClickListener implements View.OnClickListener {
    final AddressHistoryListDialog dialog;

    PlaceViewClickListener(AddressHistoryListDialog addressHistoryListDialog) {
        this.dialog = addressHistoryListDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.clearSelectionAndRefresh();
    }
}
