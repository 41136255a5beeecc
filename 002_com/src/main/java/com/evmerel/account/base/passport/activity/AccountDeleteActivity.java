/*
 * Hosts the account-deletion web page and bridges its JavaScript calls to native code. getUrl
 * builds the page address from region, locale and fixed parameters, and switches to the overseas
 * page when RegionConfig.isOverseas() is true. The "requestLogout" handler parses a randomNum from
 * the page's JSON and posts it to the logout URL with a DeleteAccountCallback, which holds the
 * presenter and the page's response name. The "jumpToLogin" handler and a refresh reply with code
 * 10115 both remove the local account and finish with RESULT_OK. A successful refresh stores the
 * new token through saveVivoToken, while back navigation and page-driven closes finish with
 * CANCEL_RESULT_CODE.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.col._2sl.n3_2;
import com.evmerel.account.base.passport.AccountDeletePresenter;
import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.DeleteAccountCallback;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportOperator;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.evmerel.account.base.passport.VivoAccountInfoProvider;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountDeleteActivity extends BaseWebActivity {
    /**
     * Zero is the same value as Activity.RESULT_CANCELED, so callers see this close as a
     * cancellation.
     */
    public static final int CANCEL_RESULT_CODE = 0;
    public AccountDeletePresenter deleteAccountHelper;

    /**
     * Saves a token only when the JSON has code 0 and a non-empty "vivotoken" in its data. The
     * token is saved for the openid currently held by VivoAccountInfoProvider. Empty input returns
     * early, and parse failures are only logged.
     */
    public static void saveVivoToken(String js) {
        if (TextUtils.isEmpty(js)) {
            PassportLog.info("AccountDeleteActivity", "---------------json is null-----------------");
            return;
        }

        try {
            JSONObject json = new JSONObject(js);
            int code = JsonUtils2.getCode(json);
            if (code == 0) {
                JSONObject data = JsonUtils2.getData(json);
                String tmpToken = JsonUtils2.getString(data, "vivotoken");
                if (!TextUtils.isEmpty(tmpToken)) {
                    String openId = VivoAccountInfoProvider.getInstance().getOpenid();
                    PassportOperator.getInstance().saveAccount(openId, tmpToken);
                }
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("AccountDeleteActivity", "", e);
        }
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // The presenter wraps this activity; doDeleteAccount reads its activity field to add
        // common request parameters.
        deleteAccountHelper = new AccountDeletePresenter(AccountDeleteActivity.this);
    }

    @Override
    public final void onBackAction() {
        // Finishes with an empty intent and result code 0, so the caller cannot tell a back press
        // apart from a cancelled deletion.
        setResult(CANCEL_RESULT_CODE, new Intent());
        finish();
    }

    @Override
    public final void initView() {
        super.initView();
        setHeaderTitle(getString(R.string.accountsdk_account_delete));
        setTitleColor(R.color.header_view_middle_title_color);
        initHeaderView();

        // 注册请求登出的处理
        registerJavaHandler("requestLogout", new CallBack() {
            @Override
            public void onCallBack(String s, String s1) {
                PassportLog.debug("AccountDeleteActivity","json : " + s + ", response :" + s1);
                doDeleteAccount(s, s1);
            }
        });

        // 注册删除成功的处理
        registerJavaHandler("onDeleteSuccess", new CallBack() {
            @Override
            public void onCallBack(String s, String s1) {
            }
        });

        // 注册跳转登录的处理
        registerJavaHandler("jumpToLogin", new CallBack() {
            @Override
            public void onCallBack(String s, String s1) {
                // Clears the stored account before returning RESULT_OK, so the caller resumes with
                // no signed-in account.
                VivoAccountInfoProvider.getInstance().removeAccount();
                final Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                AccountDeleteActivity.this.finish();
            }
        });

    }

    @Override
    public final void refreshToken2(String js) {
        // The base class handles the reply first; this override then only adds the 10115 close and
        // the token save.
        super.refreshToken2(js);
        if (TextUtils.isEmpty(js)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(js);
            int code = JsonUtils2.getCode(json);
            // Code 10115 drops the account and closes with RESULT_OK. Every other code, including
            // failures, is handed to saveVivoToken, which saves only on code 0.
            if (code == 10115) {
                VivoAccountInfoProvider.getInstance().removeAccount();
                final Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                AccountDeleteActivity.this.finish();
            } else {
                saveVivoToken(js);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("AccountDeleteActivity", "", e);
        }
    }

    @Override
    public final String getUrl() {
        // For example, with a non-overseas region this yields the domestic deletion page with
        // country, pageType=app, deviceType=app, lang and from appended by UrlParamUtils.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", RegionConfig.region);
        params.put("pageType", "app");
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        String pageUrl = UrlConstants.DELETE_ACCOUNT_PAGE;
        if (RegionConfig.isOverseas()) { // 海外
            pageUrl = UrlConstants.DELETE_ACCOUNT_PAGE_OVERSEA;
        }
        return UrlParamUtils.appendParams(pageUrl, params);
    }

    @Override
    public final void operationBeforeFinishByH52(String url) {
        PassportLog.info("BaseWebActivity", "---------operationBeforeFinishByH5()-------------");
        setResult(CANCEL_RESULT_CODE, new Intent());
        finish();
    }

    /**
     * 调用删除帐户接口
     *
     * @param json     从Web端返回的参数
     * @param response 注册对应的response
     */
    private void doDeleteAccount(final String json, final String response) {
        PassportLog.info("AccountDeleteActivity","requestLogout start");
        PassportLog.info("AccountDeleteActivity", "---------getRandomNum()-------------");
        // randomNum stays null when the JSON is empty, has a non-zero code or fails to parse; then
        // no request is sent and the page gets no reply.
        String randomNum = null;
        if (TextUtils.isEmpty(json)) {
            PassportLog.error("AccountDeleteActivity", "--------json is null !!!-------");
        } else {
            try {
                JSONObject object = new JSONObject(json);
                if (JsonUtils2.getCode(object) == 0) {
                    randomNum = JsonUtils2.getString(JsonUtils2.getData(object), "randomNum");
                }
            } catch (Exception e) {
                PassportLog.errorWithThrowable("AccountDeleteActivity", "", e);
            }
        }
        if (!TextUtils.isEmpty(randomNum)) {
            HashMap map = n3_2.a("randomNum", randomNum);
            // Common parameters are added only while the presenter still holds an activity;
            // otherwise the request carries just the randomNum entry.
            if (deleteAccountHelper.activity != null) {
                deleteAccountHelper.activity.addCommonParams(map);
            }
            // The callback receives the page's response name, so the result can be handed back to
            // the web page that asked for the logout.
            RequestHelper.request(UrlConstants.REQUEST_LOGOUT_URL, map,
                    new DeleteAccountCallback(deleteAccountHelper, response));
        }
    }
}
