/*
 * Shows the account and security web page and maps its JavaScript calls to native actions. getUrl
 * appends region, locale, source and an isNeedClose flag to a fixed page address. initView
 * registers handlers that open the authorization manager, deletion or freeze screens, retitle the
 * header, and clear the account on "jumpToLogin". The bind-questions, password-update and
 * bind-email-or-phone handlers parse the page's JSON. The first two call the page's named reply
 * function when code is 0, and the last writes the new contact fields into
 * VivoAccountInfoProvider. Returning from the authorization manager under request 10001 makes the
 * page run "refreshData".
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.UrlParamUtils;
import com.evmerel.account.base.passport.VivoAccountInfoProvider;
import com.vivo.ic.multiwebview.CallBack;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 帐户与安全页
 */
public class AccountInfoActivity extends BaseWebActivity {
    /**
     * Because this is a final 3, the check in onActivityCreate always sets needClose to 1, and
     * getUrl sends isNeedClose=1.
     */
    public final int fromType = 3;
    /**
     * Sent to the page as isNeedClose, as the string "0" or "1".
     */
    public int needClose =  0;// 控制H5页面是否有关闭按钮

    @Override
    public final void onActivityCreate(final Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        PassportLog.debug("AccountInfoActivity", "AccountInfoActivity created");
        if (fromType == 1 || fromType == 3) {
            needClose = 1;
        }
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    @Override
    public final void onBackAction() {
        finish();
    }

    @Override
    public final void initView() {
        super.initView();
        setHeaderTitle(getString(R.string.accountsdk_account_and_safe));
        initHeaderView();

        registerJavaHandler("jumpToOauthManager", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                // Taps are dropped whenever PassportUtils.isClickAllowed returns false.
                if (!PassportUtils.isClickAllowed()) {
                    return;
                }
                Intent oauthManagerIntent = new Intent(AccountInfoActivity.this, OauthManagerActivity.class);
                // Request code 10001 is matched in onActivityResult, which reloads the page's data
                // after the manager closes.
                startActivityForResult(oauthManagerIntent, 10001);
            }
        });

        registerJavaHandler("jumpToDeleteAccount", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                Intent intent = new Intent(AccountInfoActivity.this,AccountDeleteActivity.class);
                // Started without a result, so this page gets no signal when the deletion screen
                // closes.
                startActivity(intent);
            }
        });

        // 注册登录的处理
        registerJavaHandler("jumpToLogin", new CallBack() {
            @Override
            public void onCallBack(String s, String s1) {
                // Same as the deletion page: the stored account is removed and RESULT_OK tells the
                // caller to go back to sign-in.
                VivoAccountInfoProvider.getInstance().removeAccount();
                final Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                AccountInfoActivity.this.finish();
            }
        });
        registerJavaHandler("setAppTitle", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The title is parsed with Html.fromHtml, so markup and entities in it become
                    // plain text; an empty or missing title restores the default header, and
                    // invalid JSON is only printed.
                    String title = object.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        setHeaderTitle(Html.fromHtml(title, 0).toString());
                    } else {
                        setHeaderTitle(getString(R.string.accountsdk_account_and_safe));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        registerJavaHandler("bindQuestions", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                doBindQuestions(json, response);
            }
        });

        registerJavaHandler("updatePassword", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                doUpdatePassword(json, response);
            }
        });

        registerJavaHandler("bindEmailOrPhone", new CallBack() {
            @Override
            public void onCallBack(String json, String response) {
                doBindEmailOrPhone(json, response);
            }
        });

        registerJavaHandler("jumpToAccountFreeze", new CallBack() {
            @Override
            public void onCallBack(String s, String s1) {
                // 跳转帐户冻结页
                Intent intent = new Intent(AccountInfoActivity.this, AccountFreezeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public final String getUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", RegionConfig.region);
        params.put("deviceType", "app");
        params.put("lang", PassportUtils2.getLocaleString());
        params.put("from", "com.evmerel.account");
        params.put("isNeedClose", String.valueOf(needClose));
        String h5Url = "https://account-center.example/#/personalCenter";
        return UrlParamUtils.appendParams(h5Url, params);
    }

    /**
     * 处理H5端绑定手机或邮箱的结果，更新本地帐户信息
     */
    private void doBindEmailOrPhone(final String json, final String response) {
        PassportLog.info("AccountInfoActivity", "---------doBindEmailOrPhone()-------------");
        if (TextUtils.isEmpty(json)) {
            PassportLog.error("AccountInfoActivity", "--------json is null !!!-------");
            return;
        }

        try {
            JSONObject j = new JSONObject(json);
            int code = JsonUtils2.getCode(j);
            if (code == 0) {
                JSONObject data = JsonUtils2.getData(j);
                String account = JsonUtils2.getString(data, "account");
                String encryptAccount = JsonUtils2.getString(data, "encryptAccount");
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(encryptAccount)) {
                    if (account.contains("@")) { // 邮箱
                        VivoAccountInfoProvider.getInstance().updateAccountInfo("email", account);
                        VivoAccountInfoProvider.getInstance().updateAccountInfo("encryptEmail", encryptAccount);
                        VivoAccountInfoProvider.getInstance().updateAccountInfo("upemail","1");
                    } else {
                        VivoAccountInfoProvider.getInstance().updateAccountInfo("phonenum", account);
                        VivoAccountInfoProvider.getInstance().updateAccountInfo("encryptPhone", encryptAccount);
                    }
                }
            } else {
                PassportLog.error("AccountInfoActivity", "doBindEmailOrPhone operation failed --- " + code);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("AccountInfoActivity", "doBindEmailOrPhone", e);
        }
    }

    /**
     * 调H5端密保设置或编辑回调方法
     */
    private void doBindQuestions(String json, final String response) {
        PassportLog.info("AccountInfoActivity", "-------doBindQuestions()--------");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject j = new JSONObject(json);
            int code = JsonUtils2.getCode(j);
            PassportLog.debug("AccountInfoActivity", "code:" + code);
            if (code == 0) {
                if (webView != null) {
                    webView.callJs(response, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调H5端修改密码回调方法
     */
    private void doUpdatePassword(String json, String response) {
        PassportLog.info("AccountInfoActivity", "-----doUpdatePassword()-----");
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject j = new JSONObject(json);
            int code = JsonUtils2.getCode(j);
            if (code == 0) {
                if (webView != null) {
                    webView.callJs(response, null, null);
                }
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("AccountInfoActivity", "", e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs for any result code, including a cancelled return, as long as the web
        // view still exists.
        if (requestCode == 10001) {
            if (webView != null) {
                webView.callJs("refreshData", null, "");
            }
        }
    }
}
