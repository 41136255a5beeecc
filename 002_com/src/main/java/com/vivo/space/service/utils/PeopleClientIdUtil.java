/*
 * Returns the push client id, falling back to a device identifier when it is empty. Every call
 * stores the result in SettingPreferences under the CTSERVICE_PEOPLE_CLIENTID key, even when the
 * result is empty.
 */
package com.vivo.space.service.utils;

import android.os.Build;
import android.text.TextUtils;

import app.device.SystemInfoUtils;
import app.util.AppUtils;

import com.vivo.push.PushManager;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;

public class PeopleClientIdUtil {
    public static String getPeopleClientId() {
        String clientId;
        AppUtils.getInstance().initPush();
        clientId = PushManager.getInstance(BaseApplication.getInstance()).getClientId();
        if (TextUtils.isEmpty(clientId)) {
            // When there is no push id, isVivoPhone() devices on API 29 (Android 10) or later use
            // the VAID identifier, and all others use the device identifier.
            if (AppInfoUtils.isVivoPhone() && Build.VERSION.SDK_INT >= 29) {
                clientId = SystemInfoUtils.getVaidIdentifier();
            } else {
                clientId = SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance());
            }
        }
        SettingPreferences.getInstance().putString("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_CLIENTID", clientId);
        return clientId;
    }
}
