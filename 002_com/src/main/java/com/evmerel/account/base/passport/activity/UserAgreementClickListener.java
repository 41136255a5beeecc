package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlConstants;

/**
 * The set-password screen's agreement line: opens the policy page of the region, as the login
 * screen's policy link does.
 */
public final class UserAgreementClickListener implements View.OnClickListener {
    public final SetPwdMsgRegisterActivity activity;

    public UserAgreementClickListener(SetPwdMsgRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PassportUtils.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(activity, BannerWebActivity.class);
        intent.putExtra("load_url", RegionConfig.isChinaMainland() ? UrlConstants.domesticPolicyUrl : UrlConstants.overseasPolicyUrl);
        activity.startActivity(intent);
    }
}
