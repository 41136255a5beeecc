/*
 * Lets the user pick either a region or a telephone country code from a web page, as chosen by the
 * choseType intent extra, and returns the pick as an activity result. The same value decides which
 * page address getUrl builds, which header label setupWebView shows and which JavaScript handler
 * it registers. The handlers parse the page's JSON into RegionInfo with a Gson instance created in
 * setupWebView, and they finish only when its code is 200.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.RegionInfo;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.evmerel.account.oauth.activity.HeaderView;
import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;

import alias.AliasUtils;

public class ChoseRegionActivity extends BaseWebActivity {
    /**
     * Base value for the chooser types: NONE + 1 selects the phone-code picker and NONE + 2 the
     * region picker.
     */
    public static final int CHOSE_TYPE_NONE;
    public int choseType;
    public Gson gson;

    static {
        CHOSE_TYPE_NONE = 0;
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra defaults to 1, the phone-code picker.
        choseType = intent.getIntExtra("choseType", CHOSE_TYPE_NONE + 1);
    }

    @Override
    public final void onBackAction() {
        finish();
    }

    @Override
    public final String getUrl() {
        HashMap params = new HashMap();
        params.put("country", RegionConfig.country);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("verCode", "1.2.0.1");
        // adds the "from" and "backAndroid" parameters
        AliasUtils.putParams(1, "from", "com.evmerel.account", "backAndroid", params);
        String url;
        // Type 2 loads the region list; every other value, including unknown ones, loads the
        // phone-code list.
        if (choseType == CHOSE_TYPE_NONE + 2) {
            url = UrlParamUtils.appendParams(UrlConstants.CHOSE_REGION_URL, params);
        } else {
            url = UrlParamUtils.appendParams(UrlConstants.CHOSE_PHONE_CODE_URL, params);
        }
        return url;
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();

        // The header label follows the same type test as getUrl; without a header, the error is
        // only logged.
        if (this.choseType == ChoseRegionActivity.CHOSE_TYPE_NONE + 2) {
            HeaderView header = this.header;
            if (header != null) {
                header.setLeftText(R.string.accountsdk_chose_region_name);
            } else {
                PassportLog.error("BaseActivity", "mHeader is null");
            }
        } else {
            HeaderView header = this.header;
            if (header != null) {
                header.setLeftText(R.string.accountsdk_chose_region_phone);
            } else {
                PassportLog.error("BaseActivity", "mHeader is null");
            }
        }
        setHeaderTitleColor(R.color.header_view_middle_title_color);

        loadWebPage();

        // gson is created here, before either handler is registered, and both handlers read it.
        this.gson = new Gson();
        // Only types 1 and 2 get a handler; any other value still loads the phone-code page but
        // registers nothing, so a selection on that page never finishes the activity.
        if (this.choseType == ChoseRegionActivity.CHOSE_TYPE_NONE + 2) {
            registerJavaHandler("selectCountry", new CallBack() {

                @Override
                public final void onCallBack(String jsonString, String callBackId) {
                    RegionInfo regionInfo = gson.fromJson(jsonString, RegionInfo.class);
                    // Any code other than 200 leaves the activity open without a result.
                    if (regionInfo.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("regionCode", regionInfo.getRegionCode());
                        intent.putExtra("regionName", regionInfo.getRegionName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        } else if (choseType == ChoseRegionActivity.CHOSE_TYPE_NONE + 1) {
            registerJavaHandler("selectPhoneCode", new CallBack() {

                @Override
                public final void onCallBack(String jsonString, String callBackId) {
                    RegionInfo regionInfo = gson.fromJson(jsonString, RegionInfo.class);
                    if (regionInfo.getCode() == 200) {
                        Intent intent = new Intent();
                        // The code is trimmed and given a leading plus when it lacks one; for
                        // example, " 86" becomes "+86", "+86" is kept, and an empty code is
                        // returned unchanged.
                        String phoneCode = regionInfo.getRegionPhoneCode().trim();
                        if (!TextUtils.isEmpty(phoneCode) && !phoneCode.startsWith("+")){
                            phoneCode = "+" +phoneCode;
                        }
                        intent.putExtra("regionPhoneCode",phoneCode);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }

    }
}
