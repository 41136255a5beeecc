/*
 * Positive-button handler that opens the overlay-permission settings for this app, with the answer
 * coming back to the activity's onActivityResult under request code 30003. When
 * AppInfoUtils.isVivoPhone() is true and the SDK is 30 or higher, it uses the
 * MANAGE_APP_OVERLAY_PERMISSION action. Every other case uses
 * Settings.ACTION_MANAGE_OVERLAY_PERMISSION inside a try block that drops any exception.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.AppInfoUtils;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final OverlayPermissionDialogHelper owner;
    public final FragmentActivity activity;

    public OverlayPermissionClickListener(OverlayPermissionDialogHelper owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        if (AppInfoUtils.isVivoPhone()) {
            if (Build.VERSION.SDK_INT >= 30) {
                // With a null activity, the URI reads package:null and no activity is started.
                intent = new Intent("android.settings.MANAGE_APP_OVERLAY_PERMISSION", Uri.parse("package:" + (activity != null ? activity.getPackageName() : null)));
                if (activity != null) {
                    activity.startActivityForResult(intent, 30003);
                    return;
                }

                return;
            }

            try {
                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + (activity != null ? activity.getPackageName() : null)));
                if (activity != null) {
                    activity.startActivityForResult(intent, 30003);
                    return;
                }

                return;
            } catch (Exception e) {
                return;
            }
        }

        // This path is reached on other phones. Any exception, such as no activity handling the
        // intent, is swallowed and the click does nothing.
        try {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + (activity != null ? activity.getPackageName() : null)));
            if (activity != null) {
                activity.startActivityForResult(intent, 30003);
                return;
            }

        } catch (Exception e) {
            return;
        }
    }
}
