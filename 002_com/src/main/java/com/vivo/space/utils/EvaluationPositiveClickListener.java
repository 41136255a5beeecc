/*
 * Handles a click by reporting it, dismissing the u_2 it was given and then opening this app's
 * details page in an app store. The store package comes from a brand-to-package map when that
 * package is installed. Otherwise it is the first installed package in a default list. If none is
 * found, or the launch throws, a toast is shown instead.
 */
package com.vivo.space.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.R;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.Iterator;

public final class EvaluationPositiveClickListener implements View.OnClickListener {
    public final Context context;
    public final u_2 dialog;

    public EvaluationPositiveClickListener(Context context, u_2 dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * must close this dialog
     */
    @Override
    public final void onClick(View v) {
        // The button's label text is the reported value, so it follows the current locale.
        String strOnlyForCrash = this.context.getResources().getString(R.string.space_app_evaluation_dialog_positive);
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("button", strOnlyForCrash);
        VivoDataReportUtils.reportImmediateEvent("00272|077", reportMap);

        // Dismissal comes before the store lookup, so it happens even when no store is found or
        // the launch fails.
        this.dialog.dismiss();

        HashMap<String, String> brandStoreMap = new EvaluationDialogUtil$1();
        String brand = Build.BRAND;
        String pkgName = null;

        boolean isInstalled = false;
        if (!TextUtils.isEmpty(brand)) {
            // The map is read with the upper-cased brand, so its keys must be upper case to match.
            pkgName = brandStoreMap.get(brand.toUpperCase());
            if (!TextUtils.isEmpty(pkgName)) {
                try {
                    // getApplicationInfo throws for an unknown package, and the catch treats that
                    // as not installed.
                    context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    isInstalled = true;
                } catch (Exception e) {
                    isInstalled = false;
                }
            }
        }

        // fall back to the first installed store of the default list
        if (!isInstalled) {
            // Resetting to an empty string drops a brand package that was not installed, so the
            // toast branch runs if the default list also yields nothing.
            pkgName = "";
            Iterator<String> iterator = new EvaluationDialogUtil$2().iterator();
            while (iterator.hasNext()) {
                String candidate = iterator.next();
                try {
                    context.getPackageManager().getApplicationInfo(candidate, PackageManager.GET_UNINSTALLED_PACKAGES);
                    pkgName = candidate;
                    // The first installed candidate in iteration order wins.
                    break;
                } catch (Exception e) {
                }
            }
        }

        if (TextUtils.isEmpty(pkgName)) {
            String sonly_store_not_find = context.getResources().getString(R.string.space_app_evaluation_dialog_positive_sub_store_not_find);
            Toast.makeText(context, sonly_store_not_find, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            try {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.vivo.space"));
                intent.setPackage(pkgName);
                // NEW_TASK is needed because the stored context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.error("EvaluationDialogUtil", "invitation encourage is error");
                Toast.makeText(context, context.getResources().getString(R.string.space_app_evaluation_dialog_positive_sub_store_not_find), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
