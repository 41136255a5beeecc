/*
 * Turns a third-party login switch response into the stored "isGoogleOauthClosed" flag. A missing
 * response, a main switch of "off" or a null or empty item list all store true; otherwise the
 * first non-null item with auth app type "17" decides.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.common.AccountBaseLib;

import java.util.List;

public final class GoogleOauthSwitchUpdater {
    public final void applySwitchConfig(ThirdPartyLoginSwitchResponse thirdSwitchResponse) {
        if (null == thirdSwitchResponse) {
            setSwitchClosed();
            return;
        }
        // 一级开关
        if ("off".equals(thirdSwitchResponse.mainSwitch)) {//全关
            setSwitchClosed();
            return;
        }
        // 二级开关
        List<ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem> list = thirdSwitchResponse.getSwitchList();
        if(list == null || !(list.size() > 0)) {
            setSwitchClosed();
            return;
        }
        ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem bean = null;
        for (ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem item : list) {
            PassportLog.debug("GoogleOauthLoginPresenter", "--------bean=" + item);
            if (item != null && "17".equals(item.getAuthAppType())) {
                bean = item;
                break;
            }
        }
        // If no item matches, the stored flag is left as it was. Any sub-switch other than "on",
        // null included, stores true; "on" stores false.
        if (bean != null) {
            boolean closed = !"on".equals(bean.getSubSwitch());
            PassportUtils.saveBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed", closed);
        }
    }

    private static void setSwitchClosed() {
        PassportUtils.saveBoolean(AccountBaseLib.getContext(), "isGoogleOauthClosed", true);
    }
}
