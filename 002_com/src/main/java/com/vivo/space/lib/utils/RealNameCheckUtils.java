package com.vivo.space.lib.utils;

import android.app.Activity;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import account2.UserInfoManager;

/**
 * Asks for real-name verification before a screen that needs it goes on. A user already verified
 * goes straight on; otherwise a dialog offers verification (confirm) or leaving (cancel).
 */
public final class RealNameCheckUtils {

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    private RealNameCheckUtils() {
    }

    public static void check(Activity activity, Callback callback) {
        if (UserInfoManager.getInstance().isRealNameVerified()) {
            callback.onConfirm();
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -2);
        builder.setMessage(com.vivo.space.component.R.string.space_component_user_id_verify_prompt);
        builder.setNegativeButton(com.vivo.space.component.R.string.space_component_id_verify_dialog_cancel,
                (dialog, which) -> callback.onCancel());
        builder.setPositiveButton(com.vivo.space.component.R.string.space_component_verify_by_mobilePhone_number,
                (dialog, which) -> callback.onConfirm());
        builder.setCancelable(false);
        VDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
