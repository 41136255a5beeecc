/*
 * Shows a web page for binding a phone number to a child account and reports the outcome to the
 * caller through the activity result. onActivityCreate copies the child's openid, id and role from
 * the launching intent into public fields, and getUrl turns those fields into query parameters
 * next to fixed locale and binding parameters. setupWebView loads the page and registers two
 * JavaScript handlers. The bind handler finishes with RESULT_OK only when the page reports code 0,
 * the removal handler finishes with RESULT_OK unconditionally, and the back action finishes with
 * RESULT_CANCELED.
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

public class ChildBindPhoneActivity extends BaseWebActivity {
    /**
     * Filled from intent extras in onActivityCreate and sent as query parameters by getUrl; stays
     * null when the extra is absent.
     */
    public String childOpenid;
    public String childVivoId;
    /**
     * Defaults to 0 when the launching intent carries no role extra.
     */
    public int role;

    @Override
    public final void onReceivedTitle(String title) {
        setHeaderTitle(title);
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        // Any exception while reading extras is only logged, so the fields keep their defaults
        // (null and 0) and the page still loads.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                childOpenid = intent.getStringExtra("childOpenid");
                childVivoId = intent.getStringExtra("childVivoId");
                role = intent.getIntExtra("role", 0);
                PassportLog.debug("ChildBindPhoneActivity", "mChildOpenid" + childOpenid + ",mChildVivoId=" + childVivoId);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("ChildBindPhoneActivity", "", e);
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

        // Result of the bind page: a non-zero code or JSON that cannot be parsed leaves the
        // activity open; only code 0 ends it with RESULT_OK.
        registerJavaHandler("childBindPhone", new CallBack() {
            @Override
            public final void onCallBack(String json, String callbackId) {
                PassportLog.info("ChildBindPhoneActivity", "onCallBack");
                Activity activity = ChildBindPhoneActivity.this;

                PassportLog.debug("ChildBindPhoneActivity", "--------doBindPhoneResult()-------");
                // An empty payload is logged and ignored, so the activity keeps showing the page.
                if (TextUtils.isEmpty(json)) {
                    PassportLog.error("ChildBindPhoneActivity", "--------json is null !!!-------");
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
                    PassportLog.errorWithThrowable("ChildBindPhoneActivity", "", e);
                }
            }
        });

        registerJavaHandler("removeChildSuccess", new CallBack() {
            @Override
            public final void onCallBack(String json, String callbackId) {
                PassportLog.info("ChildBindPhoneActivity", "removeChildSuccess onCallBack");
                // Removal ends the screen with RESULT_OK whatever the payload holds, so by result
                // code alone the caller sees it the same as a successful bind.
                ChildBindPhoneActivity.this.setResult(Activity.RESULT_OK);
                ChildBindPhoneActivity.this.finish();
            }
        });
    }

    @Override
    public final String getUrl() {
        HashMap params = android.support.v4.media.d_2.b("country", "CN", "deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        // familyMember and bindType are fixed values for this screen, unlike the delete screen,
        // which passes familyMember through from its intent.
        params.put("familyMember", "2");
        params.put("bindType", "3");
        params.put("childOpenid", childOpenid);
        params.put("childVivoId", childVivoId);
        params.put("thirdApp", "1");
        // role is sent as its decimal string; for example, a missing extra gives 0, which is sent
        // as "0".
        params.put("role", String.valueOf(role));
        String url =  UrlParamUtils.appendParams(UrlConstants.CHILD_BIND_PHONE_URL, params);
        return url;
    }

}
