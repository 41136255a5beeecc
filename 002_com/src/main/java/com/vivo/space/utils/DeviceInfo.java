package com.vivo.space.utils;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

import app.device.DeviceIdProvider;
import app.display2.ScreenUtils;

/**
 * The device as the e-warranty cards and the publishing screens read it: the screen state that
 * picks a card's layout (0 normal, 1 foldable unfolded in portrait, 2 unfolded in landscape, the
 * large layout) and the IMEI.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public int getScreenState() {
        return ScreenUtils.getScreenState(BaseApplication.getInstance());
    }

    public int getDeviceType() {
        return getScreenState();
    }

    public int getLayoutType() {
        return getScreenState();
    }

    public int getDisplayMode() {
        return getScreenState();
    }

    public static String getImei(Context context) {
        return DeviceIdProvider.getImei(context);
    }
}
