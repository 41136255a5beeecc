/*
 * When the bottom sheet is shown, turns off its night-mode awareness and paints the sheet
 * background with a fixed light grey colour resource, so the sheet keeps one look whatever the
 * system theme. The styling runs on each show, not once when the listener is built.
 */
package com.vivo.space.live.fragment;

import android.content.DialogInterface;

import app.dimen.ResourceUtils;
import app.anim.SpaceBottomSheetDialog;
import com.vivo.space.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final SpaceBottomSheetDialog sheet;

    public BottomSheetShowListener(SpaceBottomSheetDialog spaceBottomSheetDialog) {
        this.sheet = spaceBottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        com.torviria.widget.sheet.BottomSheetDialog2 spaceBottomSheetDialog = this.sheet;
        spaceBottomSheetDialog.setNightModeAware(false);
        spaceBottomSheetDialog.setSheetBackgroundColor(ResourceUtils.getColor2(R.color.color_f7f7f7));
    }
}
