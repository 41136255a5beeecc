/*
 * Handles taps on the dialog's create button. It reports the click, and below 20 saved addresses
 * it opens the create-address screen, clears the gray overlay on the selected row and redraws the
 * list. At 20 or more it asks the host activity to show its full-list prompt instead. For example,
 * 19 addresses open the screen and 20 show the prompt.
 */
package com.vivo.space.component.address.history;

import com.vivo.space.component.R;
import android.view.View;

import app.report2.EventReporter;

import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;

import shop.network.AddressNavigator;

final class AddressCreateClickListener implements View.OnClickListener {
    final AddressHistoryListDialog dialog;

    AddressCreateClickListener(AddressHistoryListDialog
                                       addressHistoryListDialog) {
        this.dialog = addressHistoryListDialog;
    }

    @Override
    public final void onClick(View v) {
        EventReporter.report(1, "page_type", "1", "100|004|01|077");
        if (AddressHistoryListDialog.addressListOf(dialog).size() < 20) {
            // The second argument is true when no row has been bound as default (defaultPosition
            // is -1). The current list size is passed as the last argument.
            AddressNavigator.openCreateAddress(dialog.getOwnerActivity(),
                    AddressHistoryListDialog.defaultPositionOf(dialog) < 0,
                    dialog.getOwnerActivity().getString(R.string.space_component_save_use),
                    AddressHistoryListDialog.addressListOf(dialog).size());
            // Bounds the selected index before clearing its overlay.
            if (AddressHistoryListDialog.selectedPositionOf(dialog) < AddressHistoryListDialog.addressListOf(dialog).size()) {
                ((ReceivingAddressListBean.UserAddressBean) AddressHistoryListDialog.addressListOf(dialog).get(AddressHistoryListDialog.selectedPositionOf(dialog))).setShowGrayLayout(false);
            }
            AddressHistoryListDialog.adapterOf(dialog).notifyDataSetChanged();
            // Returning here keeps the full-list prompt from also showing.
            return;
        }
        ((EwRenewEvaluateResultActivity) AddressHistoryListDialog.activityOf(dialog)).showAddressFullPrompt2();
    }
}
