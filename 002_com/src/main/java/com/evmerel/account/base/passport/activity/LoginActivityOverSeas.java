/*
 * Subclasses LoginActivity2 as the overseas login screen: it shows a region dialing prefix, hides
 * the policy area, marks the window secure and leaves question login doing nothing.
 */
package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmerel.account.base.passport.AppConfig;
import com.evmerel.account.base.passport.LoginActivity2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;

public class LoginActivityOverSeas extends LoginActivity2 {
    public TextView regionPhoneText2;

    /**
     * regionPhoneText2 is assigned in initViews, so initViews has to run before this method.
     */
    @Override
    public final void applyTitle() {
        AppConfig.getInstance().networkAllowed = true;
        setTitleText(PassportUtils2.getBrandString(this, R.string.accountsdk_bbk_account));
        PassportLog.info("Device", "sCountry=" + RegionConfig.sCountry);
        // Only country IN shows +91; every other value, including null, shows +65.
        regionPhoneText2.setText(TextUtils.equals(RegionConfig.sCountry, "IN") ? "+91" : "+65");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // policyLayout comes from the base class, and this screen hides it.
        policyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void initViews() {
        super.initViews();
        regionPhoneText2 = (TextView) findViewById(R.id.region_phone_text);
    }

    @Override
    public final void openQuestionLogin() {
        //DO Nothing
    }
}
