/*
 * Hosts a child-protection web flow and turns two kinds of page events into activity results.
 * onActivityCreate sets the content view, reads the guard value, the optional device info and the
 * role from the intent, and initializes the views. getUrl places these values into the page's
 * query string and leaves deviceInfo out when it is empty. On code 0 the accountRegister handler
 * pulls an openid and a token out of the WebView cookies for a region-dependent domain and returns
 * them as extras, while createChildComplete returns the page's randomNum. Back navigation only
 * finishes, keeping whatever result was set earlier.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class ChildProtectCommonActivity extends BaseWebActivity {

    public String childguard;
    public String deviceInfo;
    public int role;
    @Override
    public final void onReceivedTitle(String title) {
        setHeaderTitle(title);
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        PassportLog.info("ChildProtectCommonActivity", "onActivityCreate");
        setContentView(R.layout.accountsdk_account_register_activity);
        // Missing extras give null strings and a role of 0.
        Intent i = getIntent();
        childguard = i.getStringExtra("childguard");
        deviceInfo = i.getStringExtra("deviceInfo");
        role = i.getIntExtra("role", 0);
        initViews();
    }

    @Override
    public final void onBackAction() {
        finish();
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        setHeaderTitleColor(R.color.header_view_middle_title_color);
        loadWebPage();
        // Every path through this handler ends in finish(). Success with both cookies returns them
        // as RESULT_OK extras, while a non-zero code, a missing cookie or any exception finishes
        // without a new result.
        registerJavaHandler("accountRegister", new CallBack() {
            @Override
            public final void onCallBack(String content, String callBackId) {
                ChildProtectCommonActivity obj = ChildProtectCommonActivity.this;
                PassportLog.info("ChildProtectCommonActivity", "-----doAccountRegister()-----");
                PassportLog.info("ChildProtectCommonActivity", content);
                try {
                    JSONObject json = new JSONObject(content);
                    int code = JsonUtils2.getCode(json);
                    if (code == 0) {
                        String domain;
                        // The cookie domain depends on the region: overseas configurations read
                        // cookies for the overseas host, all others for the mainland host.
                        if (RegionConfig.isOverseas()) {
                            domain = ".accounts.example";
                        } else {
                            domain = ".accounts-cn.example";
                        }
                        // CookieManager returns all cookies for the domain as one string of
                        // name=value pairs separated by "; ", which is split into entries; if it
                        // returns null, the resulting exception is caught below and the activity
                        // still finishes.
                        String[] cookie = CookieManager.getInstance().getCookie(domain)
                                .split("; ");
                        int len = cookie.length;
                        String openid = "";
                        String vivotoken = "";
                        for (int i = 0; i < len; i++) {
                            // The limit of 2 keeps any '=' inside the value; for example, "a=b=c"
                            // gives the name "a" and the value "b=c".
                            String[] temp = cookie[i].split("=", 2);
                            // Entries without '=' split into fewer than two parts and are
                            // skipped.
                            if (temp.length != 2) {
                                continue;
                            }
                            // A later cookie with the same name overwrites the earlier value.
                            if ("vivo_account_cookie_iqoo_openid".equals(temp[0])) {
                                openid = temp[1];
                            } else if ("vivo_account_cookie_iqoo_vivotoken".equals(temp[0])) {
                                vivotoken = temp[1];
                            }
                        }
                        // Both values are required; if either is empty, the screen closes without
                        // setting a result.
                        if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(vivotoken)) {
                            obj.finish();
                            return;
                        }
                        // The caller reads the two values back under the extra keys set here.
                        Intent data = new Intent();
                        data.putExtra("openid", openid);
                        data.putExtra("vivotoken", vivotoken);
                        obj.setResult(Activity.RESULT_OK, data);
                        obj.finish();
                    }
                } catch (Exception e) {
                    PassportLog.errorWithThrowable("ChildProtectCommonActivity", "", e);
                }
                obj.finish();
            }
        });

        // optString gives an empty string when randomNum is absent, so RESULT_OK is still
        // returned; only JSON that cannot be parsed, which is logged, leaves the activity open.
        registerJavaHandler("createChildComplete", new CallBack() {
            @Override
            public final void onCallBack(String s, String callbackId) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("randomNum");
                    Intent data = new Intent();
                    data.putExtra("randomNum", result);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }catch (Exception e) {
                    PassportLog.errorWithThrowable("ChildProtectCommonActivity", "", e);
                }
            }
        });

    }


    @Override
    public final String getUrl() {
        HashMap params = android.support.v4.media.d_2.b("country", "CN", "pageType", "app");
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        params.put("childguard", childguard);
        params.put("thirdApp", "1");
        // deviceInfo is sent only when it is non-empty, so otherwise the page gets no key at all
        // rather than an empty value.
        if (!TextUtils.isEmpty(deviceInfo)) {
            params.put("deviceInfo", deviceInfo);
        }
        // A missing role extra is sent as "0".
        params.put("role", String.valueOf(role));
        String url =  UrlParamUtils.appendParams(UrlConstants.CHILD_PROTECT_URL, params);
        return url;
    }
}
