/*
 * Opens a web verification page for a given randomNum and optional bizCode, and hands back a new
 * randomNum. onActivityCreate reads both values from the intent, and getUrl appends them to the
 * page address with country, device type, locale, version and source. The page calls
 * "verifyResultForRandomNum"; once its JSON holds a non-empty randomNum, the activity finishes
 * with RESULT_OK and that value under the "randomNum" extra. Back presses move through web history
 * before closing, and page titles become the header.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationWebActivity extends BaseWebActivity {
    public String randomNum;
    public String bizCode;

    @Override
    public final void onActivityCreate(final Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        if (getIntent() != null) {
            randomNum = getIntent().getStringExtra("randomNum");
            bizCode = getIntent().getStringExtra("bizCode");
        }
    }

    @Override
    public final void onBackAction() {

        // Steps back through the page's own history first, and closes only when there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void initView() {
        super.initView();
        registerJavaHandler("verifyResultForRandomNum", new CallBack() {
            @Override
            public void onCallBack(final String s, final String s1) {
                verifyResultForRandomNum(s);
            }
        });
    }

    /**
     * The activity closes only for a non-empty randomNum; empty input or a JSON without one keeps
     * the page open, and a parse error is just printed.
     */
    private void verifyResultForRandomNum(String js) {
        PassportLog.info("AuthenticationWebActivity", "verifyResultForRandomNum");
        if (TextUtils.isEmpty(js)) {
            return;
        }
        try {
            final JSONObject json = new JSONObject(js);
            String randomNum = JsonUtils2.getString(json, "randomNum");
            if (!TextUtils.isEmpty(randomNum)) {
                final Intent intent = new Intent();
                intent.putExtra("randomNum", randomNum);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = android.support.v4.media.d_2.b("country", "CN", "deviceType", "app");
        // The lang value uses the form Locale.toString gives, such as "en_US".
        params.put("lang", Locale.getDefault().toString());
        params.put("verCode", "1.2.0.1");
        params.put("from", "com.evmerel.account");
        // The randomNum comes straight from the intent and is appended even when the caller passed
        // none.
        params.put("randomNum", randomNum);
        // bizCode is optional and is added only when the caller supplied a non-empty value.
        if (!TextUtils.isEmpty(bizCode)) {
            params.put("bizCode", bizCode);
        }
        String h5Url = "https://account-center.example/#/loginSubWayChoose";
        return UrlParamUtils.appendParams(h5Url, params);
    }

    @Override
    public final void onReceivedTitle(final String title) {
        setHeaderTitle(title);
    }
}
