/*
 * Hosts the web registration page and returns the new account's credentials, taken from cookies.
 * The page URL is UrlConstants.registerUrl plus country, page type, device type, locale and source
 * parameters, and the page loads as soon as the base has set up the web view. When the page calls
 * the "accountRegister" JavaScript handler with result code 0, the handler reads two values from
 * the cookies of the region's account domain and returns them with RESULT_OK. Every other outcome
 * closes the screen without a result.
 */
package com.evmerel.account.base.passport.activity;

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
import com.evmerel.account.oauth.activity.HeaderView;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseWebActivity {

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        PassportLog.info("RegisterActivity", "onActivityCreate");
    }

    /** The register page's own layout; the base sets it and builds the web view in it. */
    @Override
    public final int getLayoutId() {
        return R.layout.accountsdk_account_register_activity;
    }

    /** The web view is set up by the base once the screen is created; then the page loads. */
    @Override
    public final void setupWebView() {
        super.setupWebView();
        loadWebPage();
    }

    @Override
    public final void onBackAction() {
        finish();
    }

    @Override
    public final void initView() {
        super.initView();
        int leftText = R.string.accountsdk_register_title;
        HeaderView header = this.header;
        // Without a header, the error is logged and both header steps are skipped; initHeaderView
        // still runs.
        if (header != null) {
            header.setLeftText(leftText);
        } else {
            PassportLog.error("BaseActivity", "mHeader is null");
        }
        if (header != null) {
            header.setTitleColor(getResources().getColor(R.color.header_view_middle_title_color));
        }
        initHeaderView();
        // The page calls this handler by name with a JSON string whose code decides the outcome;
        // callbackId is not read.
        registerJavaHandler("accountRegister", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackId) {
                PassportLog.info("RegisterActivity", "-----doAccountRegister()-----");
                PassportLog.info("RegisterActivity", data);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    int resultCode = JsonUtils2.getCode(jsonObject);
                    if (resultCode == 0) {
                        String iqooopenid = "";
                        String vivotoken = "";
                        // Overseas with brand "iqoo" in any letter case reads cookies for
                        // ".brand.example". Any other overseas brand uses ".account.example", and
                        // a domestic build uses ".account.cn.example".
                        String cookieUrl = RegionConfig.isOverseas()
                                ? ((!TextUtils.isEmpty(PassportUtils2.brandName) && "iqoo".equalsIgnoreCase(PassportUtils2.brandName)) ? ".brand.example" : ".account.example")
                                : ".account.cn.example";
                        CookieManager cookieManager = CookieManager.getInstance();
                        // If no cookie is stored for that domain, getCookie returns null and the
                        // split below throws. The catch then logs it before the screen closes.
                        String cookieStr = cookieManager.getCookie(cookieUrl);
                        // Cookies come as "a=1; b=2". Only the first "=" splits, so a value
                        // that itself contains "=" (e.g. "k=v=x" gives "k" and "v=x") is kept.
                        String[] cookies = cookieStr.split("; ");
                        for (String cookie : cookies) {
                            String[] singleCookieValue = cookie.split("=", 2);
                            if (singleCookieValue.length == 2) {
                                if ("vivo_account_cookie_iqoo_openid".equals(singleCookieValue[0])) {
                                    iqooopenid = singleCookieValue[1];
                                } else if ("vivo_account_cookie_iqoo_vivotoken".equals(singleCookieValue[0])) {
                                    vivotoken = singleCookieValue[1];
                                }
                            }
                        }
                        // Both values are required. If either cookie is absent or empty, the
                        // screen closes without a result.
                        if (TextUtils.isEmpty(iqooopenid) || TextUtils.isEmpty(vivotoken)) {
                            finish();
                            return;
                        }
                        // The caller receives the two cookie values as the extras "openid" and
                        // "vivotoken".
                        Intent intent = new Intent();
                        intent.putExtra("openid", iqooopenid);
                        intent.putExtra("vivotoken", vivotoken);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    PassportLog.errorWithThrowable("RegisterActivity", "", e);
                }
                // Every path through the handler reaches this line, including a non-zero code and
                // a parse failure, so any call from the page ends this screen.
                finish();
            }
        });
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", RegionConfig.countryCode);
        params.put("pageType", "app");
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        String baseUrl = UrlConstants.registerUrl;
        String urlStr = UrlParamUtils.appendParams(baseUrl, params);
        // The full URL, with its query parameters, is written to the info log.
        PassportLog.info("RegisterActivity", "URL is " + urlStr);
        return urlStr;
    }
}
