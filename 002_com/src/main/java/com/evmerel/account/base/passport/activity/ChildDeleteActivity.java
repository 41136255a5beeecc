/*
 * Shows the web page that removes a child account and returns RESULT_OK to the caller once the
 * page reports success. The origin type, child openid, child id and role come from the launching
 * intent, are kept in fields and become query parameters in getUrl. setupWebView loads the page
 * and registers a single JavaScript handler, and back navigation finishes with RESULT_CANCELED.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class ChildDeleteActivity extends BaseWebActivity {

    /**
     * Passed straight through as the familyMember query parameter; null when the extra is missing.
     */
    public String fromType;
    public String childOpenid;
    public String childVivoId;
    public int role;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Exceptions while reading extras are only logged, so the fields keep null and 0 and the
        // page still loads.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                fromType = intent.getStringExtra("fromType");
                childOpenid = intent.getStringExtra("childOpenid");
                childVivoId = intent.getStringExtra("childVivoId");
                role = intent.getIntExtra("role", 0);
                PassportLog.debug("ChildDeleteActivity", "mFromType=" + fromType);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("ChildDeleteActivity", "", e);
        }
    }

    @Override
    public final void onBackAction() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        loadWebPage();

        // Only code 0 finishes with RESULT_OK; a non-zero code or JSON that cannot be parsed
        // leaves the page open.
        registerJavaHandler("childDelete", new CallBack() {
            @Override
            public final void onCallBack(String json, String callbackId) {
                PassportLog.info("ChildDeleteActivity", "json : "+json+", response :"+callbackId);
                Activity activity = ChildDeleteActivity.this;

                PassportLog.debug("ChildDeleteActivity", "--------doChildDeleteResult()-------");
                // An empty payload is logged and ignored without closing the screen.
                if (TextUtils.isEmpty(json)) {
                    PassportLog.error("ChildDeleteActivity", "--------json is null !!!-------");
                    return;
                }

                try {
                    JSONObject jsonObj = new JSONObject(json);
                    int code = JsonUtils2.getCode(jsonObj);
                    if (code == 0) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } catch (Exception e) {
                    PassportLog.errorWithThrowable("ChildDeleteActivity", "", e);
                }
            }
        });
    }

    @Override
    public final String getUrl() {
        HashMap params = android.support.v4.media.d_2.b("country", "CN", "deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        params.put("familyMember", fromType);
        params.put("childOpenid", childOpenid);
        params.put("childVivoId", childVivoId);
        // A missing role extra gives 0, which is sent as "0".
        params.put("role", String.valueOf(role));
        String url =  UrlParamUtils.appendParams(UrlConstants.CHILD_DELETE_URL, params);
        return url;
    }

}
