/*
 * Permission result listener for a share activity. It reloads content with loadContent(false) when
 * a request is handled or denied, and with loadContent(true) when all permissions are granted, or,
 * for request code 2 only, when a single one is. For request code 2, a denial can also open the
 * settings dialog.
 */
package com.vivo.space.forum.share.activity;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permission3.PermissionManager;

import java.util.ArrayList;

public final class SharePermissionCallback2 implements PermissionManager.PermissionResultListener {
    final AbsShareActivity<?, ?> activity;
    final PermissionManager permissionHelper;

    SharePermissionCallback2(AbsShareActivity<?, ?> activity, PermissionManager permissionHelper) {
        this.activity = activity;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onRequestHandled(int p1) {
       activity.loadContent(false);
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> arrayList, int p2) {
       activity.loadContent(false);
       if (p2 == 2){
           if (arrayList != null && !arrayList.isEmpty()){
               // Only the first denied permission decides whether the settings dialog appears.
               String permission = arrayList.get(0);
               // A permission that is still denied, and for which no rationale should be shown,
               // goes to the settings dialog instead of the normal prompt.
               if (ContextCompat.checkSelfPermission(activity, permission)
                       != PackageManager.PERMISSION_GRANTED &&
                       !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                   permissionHelper.showSettingDialogMiddle(arrayList,p2,true);
               }
           }
       }
    }

    @Override
    public final void onAllPermissionsGranted(int p1) {
        activity.loadContent(true);
    }

    @Override
    public final void onPermissionGranted(int p1) {
        if (p1 == 2){
            activity.loadContent(true);
        }
    }
}
