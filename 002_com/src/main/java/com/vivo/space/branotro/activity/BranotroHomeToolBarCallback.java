/*
 * Holds one home activity and turns toolbar option events into calls on it. Option two shares the
 * device with the string "2", and option three goes back through a dialog.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar;

/**
 * Bridges two toolbar option clicks to static helpers on BranotroHomeActivity.
 */
public final class BranotroHomeToolBarCallback implements BranotroHomeToolBar.BranotroHomeToolBarListener {
    final BranotroHomeActivity activity;

    BranotroHomeToolBarCallback(BranotroHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionTwoClick() {
        BranotroHomeActivity.shareDevice(this.activity, "2");
    }

    @Override
    public final void onOptionThreeClick() {
        BranotroHomeActivity.handleBackWithDialog(this.activity);
    }
}
