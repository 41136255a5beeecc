package com.vivo.space.component.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vivo.space.branotro.utils.EwDeviceShareHelper;

/**
 * ARouter provider. Callers obtain an implementation through ARouter rather than constructing it.
 */
public interface BranotroRouterService extends IProvider {
    EwDeviceShareHelper getDeviceShareHelper(Context context);

    String getDeviceInfo(String shareId);

    int getAppVersion();

    boolean isSupported();

    boolean isSupportedDevice(String userId);
}
