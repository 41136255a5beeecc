/*
 * Handles a dialog button click by logging under the "SettingsActivity" tag and then calling
 * setCustomStyle(1) on the builder it was made with; the dialog and button index are not used.
 */
package com.vivo.space.service.settings.viewholder;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class PositionButtonClickListener implements DialogInterface.OnClickListener {

    public final SpaceVDialogBuilder dialogBuilder;

    public PositionButtonClickListener(SpaceVDialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtils.d("SettingsActivity", "position button click");
        this.dialogBuilder.setCustomStyle(1);
    }
}
