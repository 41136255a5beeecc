package com.vivo.space.ui.third;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.EmptyConfig;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission.PermissionTipsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import permission3.PermissionManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows tips for permissions that are not yet granted. It always returns false, so ActivityCompat
 * carries on with its own request and result handling.
 */
public class ThirdPhonePermissionDelegate implements ActivityCompat.PermissionCompatDelegate {

    @Override
    public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.debug("ThirdPhonePermissionDelegate", "onActivityResult");
        return false;
    }

    @Override
    public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        PermissionManager permissionManager = new PermissionManager(activity);
        List<String> needPermissions = permissionManager.getNotGrantedPermissions(permissions);
        if (!ArouterLogger.isListEmpty(needPermissions)) {
            // On other brands' phones, tips appear only when this delegate first registers, so
            // repeated requests do not stack tips, and the permission dialog's EmptyConfig takes them
            // down. On vivo phones tips appear every time and nothing is registered.
            if (!AppInfoUtils.isVivoPhone()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                    // Tips list every requested permission, not only the missing ones.
                    PermissionTipsUtils.showUsageTips(activity, PermissionTipsUtils.buildPermissionUsageMap(activity, Collections.unmodifiableList(new ArrayList<>(Arrays.asList(permissions)))));
                }
            } else {
                PermissionTipsUtils.showUsageTips(activity, PermissionTipsUtils.buildPermissionUsageMap(activity, Collections.unmodifiableList(new ArrayList<>(Arrays.asList(permissions)))));
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyConfig emptyConfig) {
        // Runs on the main thread. On vivo phones the event is ignored and the registration
        // stays.
        if (EventBus.getDefault().isRegistered(this)) {
            if (!AppInfoUtils.isVivoPhone()) {
                PermissionTipsUtils.hideUsageTips();
                EventBus.getDefault().unregister(this);
            }
        }
    }

}
