/*
 * Hosts the web page that verifies an account before a bind or unbind and reports the outcome to
 * the screen that opened it. startVerifyWebActivity packs the URL, account name, business code and
 * random number into the intent. onActivityCreate reads them back, choosing the overseas or
 * domestic fields by RegionConfig, and getUrl adds them to the page URL as query parameters. When
 * the page reports a result, doAccountVerifyResult2 returns it under "result" with RESULT_OK and
 * closes the screen.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlParamUtils;

import java.util.HashMap;
import java.util.Map;

public class OauthManagerVerifyWebActivity extends BaseWebActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Opens the verify page for the given account; the page's result comes back to the caller
     * under requestCode. The business code goes under both names onActivityCreate reads.
     */
    public static void startVerifyWebActivity(Activity activity, String loadUrl, String verifyAccountName,
                                              String bizCode, String randomNum, int requestCode) {
        Intent intent = new Intent(activity, OauthManagerVerifyWebActivity.class);
        intent.putExtra("load_url", loadUrl);
        intent.putExtra("verifyAccountName", verifyAccountName);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("businessCode", bizCode);
        intent.putExtra("randomNum", randomNum);
        activity.startActivityForResult(intent, requestCode);
    }

    public String loadUrl;
    public String verifyAccountName;
    public String businessCode;
    public String bizCode;
    public String randomNum;
    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (null != intent) {
                loadUrl = intent.getStringExtra("load_url");
                verifyAccountName = intent.getStringExtra("verifyAccountName");
            }
            if (RegionConfig.isOverseas()) {
                // Overseas pages use bizCode plus randomNum, and domestic ones use businessCode.
                // getUrl makes the same region check, so each URL carries the fields read here,
                // while the other region's field stays null.
                bizCode = intent.getStringExtra("bizCode");
                randomNum = intent.getStringExtra("randomNum");
            } else {
                businessCode = intent.getStringExtra("businessCode");
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("OauthManagerVerifyWebActivity", "",e);
        }
    }
    @Override
    public final void onBackAction() {
        // Going back closes without setResult, so the caller gets the default cancelled result.
        // The OauthManagerActivity handlers act only on RESULT_OK, so they do nothing.
        finish();
    }

    @Override
    public final void doAccountVerifyResult2(String webResult) {
        PassportLog.info("BaseWebActivity", "-------doAccountVerifyResult()--------");
        Intent intent = new Intent();
        // The raw page result is passed on unparsed. OauthManagerActivity reads it as JSON with
        // code, msg and data fields.
        intent.putExtra("result", webResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void initView() {
        super.initView();
        initHeaderView();
        setHeaderTitle(getString(R.string.accountsdk_account_and_safe));
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", RegionConfig.countryCode);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        // The account to verify is sent as accountName, alongside the fixed country, device type,
        // locale and source parameters.
        params.put("accountName", verifyAccountName);
        if (RegionConfig.isOverseas()) {
            params.put("bizCode", bizCode);
            params.put("randomNum", randomNum);
        } else {
            params.put("businessCode", businessCode);
        }
        return UrlParamUtils.appendParams(loadUrl, params);
    }
}
