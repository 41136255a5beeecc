/*
 * Shows the password-recovery web page and tells the caller whether the page reports that recovery
 * succeeded. onActivityCreate may add a window flag when the findphone extra is true and stores
 * the pageFrom extra, which getUrl sends as page_from. When the page asks to finish,
 * operationBeforeFinishByH52 reads the boolean res from its JSON and sets RESULT_OK only when that
 * value is true. Back navigation sets result code 0.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.evmerel.account.oauth.activity.HeaderView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseWebActivity {
    /**
     * Result code used on back navigation; its value 0 equals Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_FLAG;

    /**
     * Starts as "0" but is overwritten in onActivityCreate, so it becomes null when the pageFrom
     * extra is absent.
     */
    public String pageFrom = "0";

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("findphone", false)) {
            getWindow().addFlags(524288);
        }
        pageFrom = getIntent().getStringExtra("pageFrom");
    }

    @Override
    public final void onBackAction() {
        setResult(DEFAULT_FLAG);
        finish();
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        HeaderView header = this.header;
        if (header != null) {
            header.setLeftText(R.string.accountsdk_account_findpassword);
        } else {
            PassportLog.error("BaseActivity", "mHeader is null");
        }
        setHeaderTitleColor(R.color.header_view_middle_title_color);
        loadWebPage();

    }

    @Override
    public final String getUrl() {
        HashMap params = new HashMap();
        params.put("country", RegionConfig.country);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("verCode", "1.2.0.1");
        params.put("from", "com.evmerel.account");
        params.put("page_from", this.pageFrom);
        // The address always points at the mainland host; RegionConfig.country only goes in as a
        // query parameter.
        String url =  UrlParamUtils.appendParams(
                "https://usrsys.accounts-cn.example/#/retrievePassword",
                params);
        PassportLog.debug("FindPwdWebActivity", "getLoadUrl() , url=" + url);
        return url;
    }

    @Override
    public final void operationBeforeFinishByH52(String json) {
        PassportLog.info("BaseWebActivity", "---------operationBeforeFinishByH5()-------------");
        PassportLog.info("FindPwdWebActivity", "------------operationBeforeFinishByH5()---------------");
        try {
            JSONObject jsonObj = new JSONObject(json);
            String type = JsonUtils2.getString(jsonObj, "type");
            Boolean res;
            // A missing or null res, or one that getBoolean cannot read as a boolean, counts as
            // false; for example, {"res":1} gives false, while {"res":"true"} gives true.
            if (!TextUtils.isEmpty("res") && !jsonObj.isNull("res")) {
                try {
                    res = jsonObj.getBoolean("res");
                } catch (JSONException e) {
                    res = Boolean.FALSE;
                }
            } else {
                res = Boolean.FALSE;
            }
            boolean result = res;
            PassportLog.info("FindPwdWebActivity", "type=" + type + ",result=" + result);

            // Only success sets a result; otherwise the earlier result is left as it was, and this
            // method does not finish the activity itself.
            if (result) {
                setResult(Activity.RESULT_OK);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("FindPwdWebActivity", "", e);
        }
    }
}
