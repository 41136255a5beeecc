/*
 * Exposes Branotro state to other modules through the router service registered at the route path.
 * It offers a device share helper, the registration flag from BranotroManager and typed reads from
 * BranotroPreferences. init must run before any preference getter, because it sets the field those
 * getters read.
 */
package com.vivo.space.branotro.utils;

import com.vivo.space.ewarranty.utils.BranotroPreferences;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.component.arouter.BranotroRouterService;
import com.vivo.space.lib.utils.LogUtils;

@Route(path = "/branotro/branotro_manager")
public class BranotroArouterServiceImpl implements BranotroRouterService {
    private static final String TAG = "BranotroArouterServiceImpl";
    /**
     * Null until init runs; getServiceFreeNum, getSpBoolean and getSpString dereference it.
     */
    private BranotroPreferences sp;

    @Override
    public final EwDeviceShareHelper getDeviceShareHelper(Context context) {
        // A new helper is built on each call.
        return new EwDeviceShareHelper(context);
    }

    @Override
    public final int getServiceFreeNum() {
        LogUtils.info(TAG, "getBranotroSpInt() " + "key=" + "com.vivo.space.spkey.BRANOTRO_SERVICE_FREE_NUM" + ",defaultValue=" + 0);
        // A missing key reads as 0.
        int result = sp.getInt("com.vivo.space.spkey.BRANOTRO_SERVICE_FREE_NUM", 0);
        LogUtils.info(TAG, "getBranotroSpInt() " + "result=" + result);
        return result;
    }

    @Override
    public final boolean isBranotroRegistered() {
        boolean isBranotroRegister = BranotroManager.getInstance().isRegistered();
        LogUtils.info(TAG, "isBranoTroRegistered() " + "isRegister=" + isBranotroRegister);
        return isBranotroRegister;
    }

    @Override
    public final void init(Context context) {
        sp = BranotroPreferences.getInstance();
    }

    @Override
    public final boolean getSpBoolean(String key) {
        LogUtils.info(TAG, "getBranotroSpBoolean() " + "key=" + key + ",defaultValue=" + false);
        // A missing key reads as false.
        boolean result = sp.getBoolean(key, false);
        LogUtils.info(TAG, "getBranotroSpBoolean() " + "result=" + result);
        return result;
    }

    @Override
    public final String getSpString(String key) {
        LogUtils.info(TAG, "getBranotroSpString() " + "key=" + key + ",defaultValue=");
        // A missing key reads as an empty string.
        String result = sp.getString(key, "");
        LogUtils.info(TAG, "getBranotroSpString() " + "result=" + result);
        return result;
    }
}
