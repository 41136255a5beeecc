/*
 * Builds the freeze page's address from a fixed web-page base plus region, device type, language
 * and caller package. BaseWebActivity then loads that address, and initHeaderView runs after the
 * base view set-up.
 */
package com.evmerel.account.base.passport.activity;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlParamUtils;

import java.util.HashMap;

/**
 * 帐户冻结页: the account centre's web page for freezing the account, opened from the account and
 * security page.
 */
public class AccountFreezeActivity extends BaseWebActivity {

    @Override
    public final void initView() {
        super.initView();
        initHeaderView();
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The region is read when the address is built, so a region set before the page opens is
        // the one sent.
        params.put("country", RegionConfig.region);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        String h5Url = "https://account-center.example/#/accountFreeze";
        return UrlParamUtils.appendParams(h5Url, params);
    }
}
