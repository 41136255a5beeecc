/*
 * Handles a tap on a popup row. Placeholder rows are ignored. Any other row becomes the selection
 * on both the spinner and its adapter, updates the shown text, notifies the listener's owner with
 * the index, and closes the popup.
 */
package com.torviria.widget.spinner;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.service.settings.InformationCollectedDetailActivity;

import spinner.PlaceholderItem;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final VSpinner spinner;

    SpinnerItemClickListener(VSpinner vSpinner) {
        this.spinner = vSpinner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VSpinner vSpinner = this.spinner;
        Object item = vSpinner.adapter.getItem(position);
        if (item instanceof PlaceholderItem) {
            // placeholder items cannot be selected
        } else {
            vSpinner.selectedPosition = position;
            // The adapter's copy is what the accessibility delegate compares rows against, so both
            // positions must be set together.
            vSpinner.adapter.selectedPosition = position;
            vSpinner.updateDisplayText(vSpinner.getSelectableItem(position));
            if (vSpinner.selectListener != null) {
                InformationCollectedDetailActivity.selectStateByIndex((InformationCollectedDetailActivity) vSpinner.selectListener.owner, position);
            }
            vSpinner.dismissPopup();
        }
    }
}
