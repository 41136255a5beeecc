/*
 * Base activity for warranty screens that holds work behind a one-time IMEI consent dialog and
 * sends token or login failures back to the login flow. Subclasses call showImeiPermissionDialog
 * and override onImeiPermissionGranted, which runs either at once or after the user agrees.
 * Disagreeing finishes the activity instead. dealWithBadToken hands over to dealWithNotLogin when
 * the token check fails.
 */
package com.vivo.space.branotro;

import android.content.DialogInterface;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import account2.LoginHelper;
import account2.UserInfoManager;
import permission3.PermissionManager;

public class EwarrantExpressBaseActivity extends BranotroBaseActivity {
    protected final void showImeiPermissionDialog() {
        // The dialog shows only when no consent has been saved yet and READ_PHONE_STATE is already
        // granted. If either test fails, the callback runs immediately, so a permission that was
        // not granted also skips the dialog.
        if (!AppInfoUtils.isImeiDialogAgreed() && PermissionManager.isPermissionGranted(this, "android.permission.READ_PHONE_STATE")) {
            int tipTitleId = R.string.space_branotro_tips;
            int imeiContentId = R.string.space_branotro_show_imei_dialog_text;
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -2);
            builder.W(tipTitleId);
            builder.K(imeiContentId);
            builder.S(com.vivo.space.lib.R.string.space_lib_agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Consent is saved before the callback, so later calls go straight to
                    // onImeiPermissionGranted without the dialog.
                    AppInfoUtils.saveImeiDialogAgree();
                    onImeiPermissionGranted();
                }
            });
            builder.M(com.vivo.space.lib.R.string.space_lib_disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Refusing closes the activity, and onImeiPermissionGranted is not called on
                    // this path.
                    finish();
                }
            });
            builder.H(false);
            u_2 dialog = builder.G_2();
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            onImeiPermissionGranted();
        }
    }

    /**
     * Empty hook that subclasses override with work that must wait until the IMEI consent is
     * settled.
     */
    protected void onImeiPermissionGranted() {
    }

    /**
     * A request answered "token expired": the token is checked again, and a failed check leads to
     * the login.
     */
    public void dealWithBadToken() {
        LoginHelper.getInstance().checkToken(this, false, (resultCode, isSuccess) -> {
            // Only a failed check acts here; a successful check leaves the current login as it is.
            if (!isSuccess) {
                dealWithNotLogin();
            }
        });
    }

    /**
     * A request answered "not logged in": a local login is marked invalid first, so the login page
     * is not skipped.
     */
    public void dealWithNotLogin() {
        if (LoginHelper.getInstance().isLogin()) {
            UserInfoManager.getInstance().markLoginInvalid(14);
        }
        LoginHelper.getInstance().login(this, "warranty_page");
    }
}
