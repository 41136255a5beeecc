/*
 * Weex module that lets script ask the hosting page to show an address picker preset to a
 * province, city and district. The call is dropped unless the instance's context is a
 * BaseWeexActivity.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class AddessSelectHelperModule extends WXModule {
    public static final String ADDRESS_SELECT_RESULT = "addressSelectResult";
    public AddessSelectHelperModule() {
    }
    @JSMethod(uiThread = true)
    public void showAddressDialog(String province, String city, String district) {
        // With uiThread true, Weex runs this on the main thread, where the picker can be shown.
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            BaseWeexActivity baseWeexActivity = (BaseWeexActivity) mWXSDKInstance.getContext();
            baseWeexActivity.showAddressPicker(province, city,
                    district);
        }
    }



}
