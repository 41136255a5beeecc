/*
 * Handles a tap on the UHD row of the clarity dialog. If LiveManager slot 0 holds a
 * LivePageCoverageCustomView, the live view is switched to UHD. It then checks only the UHD radio
 * button and cancels the dialog.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import com.torviria.widget.selection.VRadioButton;
import com.vivo.space.live.controller.LiveClarity;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import liveroom.LiveManager;

public final class UhdClarityClickListener implements View.OnClickListener {
    public final VRadioButton uhdButton;
    public final VRadioButton sdButton;
    public final VRadioButton hdButton;
    public final LiveClarityDialog dialog;

    public UhdClarityClickListener(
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
        // A null or non-matching slot 0 view skips the switch, but the check marks and cancel
        // below still run.
        View currentView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView mView = currentView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) currentView : null;
        if (mView != null) {
            mView.changeClarity(LiveClarity.UHD);
        }
        // The buttons are set explicitly since each sits alone on its own row and is not
        // clickable.
        this.uhdButton.setChecked(true);
        this.sdButton.setChecked(false);
        this.hdButton.setChecked(false);
        this.dialog.cancel();
    }
}
