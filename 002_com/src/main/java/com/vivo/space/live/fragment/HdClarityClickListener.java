/*
 * Handles a tap on the HD row of the clarity dialog. If LiveManager slot 0 holds a
 * LivePageCoverageCustomView, the live view is switched to HD. It then checks only the HD radio
 * button and cancels the dialog.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import com.torviria.widget.selection.VRadioButton;
import com.vivo.space.live.controller.LiveClarity;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import liveroom.LiveManager;

public final class HdClarityClickListener implements View.OnClickListener {
    public final VRadioButton uhdButton;
    public final VRadioButton sdButton;
    public final VRadioButton hdButton;
    public final LiveClarityDialog dialog;

    public HdClarityClickListener(
            VRadioButton uhdButton,
            VRadioButton sdButton,
            VRadioButton hdButton,
            LiveClarityDialog dialog
    ) {
        this.uhdButton = uhdButton;
        this.sdButton = sdButton;
        this.hdButton = hdButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Slot 0 may hold another view or nothing. The instanceof test turns both cases into null,
        // so the clarity change is skipped while the buttons still update.
        View currentView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView mView = currentView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) currentView : null;
        if (mView != null) {
            mView.changeClarity(LiveClarity.HD);
        }
        // The buttons are set by hand because the dialog makes them non-clickable and attaches
        // each one to its own row.
        this.uhdButton.setChecked(false);
        this.sdButton.setChecked(false);
        this.hdButton.setChecked(true);
        this.dialog.cancel();
    }
}
