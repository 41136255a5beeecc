package com.vivo.space.component.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vivo.space.branotro.utils.EwDeviceShareHelper;

/**
 * ARouter provider. Callers obtain an implementation through ARouter rather than constructing it.
 * BranotroArouterServiceImpl serves it at "/branotro/branotro_manager": the e-warranty state and
 * stored values other parts read, and the device-share helper.
 */
public interface BranotroRouterService extends IProvider {
    EwDeviceShareHelper getDeviceShareHelper(Context context);

    /**
     * How many free services the e-warranty card offers, as last stored.
     */
    int getServiceFreeNum();

    boolean isBranotroRegistered();

    /**
     * A flag the e-warranty stores under key; false when none is stored.
     */
    boolean getSpBoolean(String key);

    /**
     * A value the e-warranty stores under key; "" when none is stored.
     */
    String getSpString(String key);
}
