/*
 * Shows a titled dialog with two choices. The positive button opens the overlay-permission
 * settings through OverlayPermissionClickListener. The negative button runs
 * ServiceDisableClickListener, which turns the live service off.
 */
package com.vivo.space.live.controller;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.live.R;

public final class OverlayPermissionDialogHelper {
    public final void showOverlayPermissionDialog(FragmentActivity activity) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -1);
        builder.setTitle(R.string.space_live_float_overlay_permission_title);
        builder.setPositiveButton(
                R.string.space_live_alert_dialog_go_set,
                new OverlayPermissionClickListener(this, activity));
        builder.setNegativeButton(
                R.string.space_live_modules_cancel,
                new ServiceDisableClickListener());
        // Cancelling is turned off on the builder and for outside touches, keeping the user on the
        // two buttons.
        builder.setCancelable(false);
        com.torviria.widget.dialog.u_2 dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
