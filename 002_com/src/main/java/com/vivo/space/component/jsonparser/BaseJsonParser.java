/*
 * Base for JSON parsers that adds three shared services: paging state from curpage/perpage/count,
 * the error message from error/errormsg, and an account check on a validation code. When the
 * response code matches the subclass's validation code, a token check against the account server
 * is started, at most once per 30 seconds, and it logs the user out when the server rejects the
 * token.
 */
package com.vivo.space.component.jsonparser;

import android.os.Looper;
import android.text.TextUtils;

import com.vivo.push.a0_2;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;
import app.json.DataParser;
import app.json.JsonParserUtil2;
import security.SecurityUrlFilter;

import okhttp3.Response;

import org.json.JSONObject;

import account2.UserInfoManager;

@Deprecated
public abstract class BaseJsonParser<T> extends DataParser {
    
    /**
     * Defaults to true, so a parser whose response never reaches computeLoadComplete2 reports that
     * there is nothing more to load.
     */
    protected boolean loadComplete= true;

    /**
     * 错误处理
     */
    protected ParseError error;

    public final void computeLoadComplete2(JSONObject obj) {
        if (null != obj) {
            int noPage = JsonParserUtil2.getInt("curpage", obj);
            int pageSize = JsonParserUtil2.getInt("perpage", obj);
            int count = JsonParserUtil2.getInt("count", obj);
            // Done when the pages seen cover the total: count 45, curpage 2, perpage 20 gives 5,
            // not done; curpage 3 gives -15, done.
            loadComplete= count - noPage* pageSize <= 0;
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("BaseJsonParser",
                    new StringBuilder("computeLoadComplete()  mLoadComplete="), loadComplete);
        }

    }

    public final ParseError getError() {
        return error;
    }

    /** The error of the last response (getError under the name the older screens use). */
    public final ParseError getErrorInfo() {
        return error;
    }

    public final boolean isLoadComplete() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("BaseJsonParser",
                new StringBuilder("getLoadComplete()  mLoadComplete="), loadComplete);
        return loadComplete;
    }

    /**
     * 子类实现code
     */
    public String getValidateCode(){
        // Returning null makes parseValidateCodeUnLogout2 return true for every code.
        return null;
    }

    /**
     * 错误解析
     * 解析返回的字符串中的错误信息，具体解析出的错误放在error中
     */
    public final void parseError2(JSONObject obj) {
        LogUtils.debug("BaseJsonParser", "parseError() obj=" + obj);
        // Cleared first so an error from an earlier response does not survive a reply that carries
        // no message.
        error = null;
        String errorCode = JsonParserUtil2.getStringOrDefault("error", obj, null);
        String message = JsonParserUtil2.getStringOrDefault("errormsg",
                obj, null);
        // An error is recorded only when errormsg is non-empty; the error code is logged but not
        // kept.
        if (!TextUtils.isEmpty(message)) {
            LogUtils.info("BaseJsonParser", "parseError() errorCode=" + errorCode + ",errorMsg="
                    + message);
            error = new ParseError(message);
        }
    }


    /**
     * 校验code
     *
     * @param code 返回给的校验码
     * @return code与校验码一致时返回false，否则返回true
     */
    public final boolean parseValidateCodeUnLogout2(String code) {
        LogUtils.debug("BaseJsonParser", "parseValidateCodeUnLogout() code=" + code);
        String accountCode = getValidateCode();
        if (TextUtils.isEmpty(accountCode)) {
            return true;
        } else if (accountCode.equals(code)) {
            // The server returned the account-failure code, so the reply is rejected with false
            // even when the re-check below is skipped.
            LogUtils.info("BaseJsonParser", "parseValidateCodeUnLogout account validate failed code is "
                            + code);
            // 距上次校验失败不足30秒时不再重新校验
            long curTime = System.currentTimeMillis();
            long lastTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.REPORT_VERIFY_FAILED_TIME", 0l);
            LogUtils.debug("BaseJsonParser",
                    androidx.concurrent.futures.b_2.b(curTime, "hasEnoughTimeSpace() curTime=", ",lastTime=")
                    .append(lastTime).toString());

            // Math.abs also treats a stored time ahead of the clock by its distance: last 100000
            // and now 120000 gives 20000 ms, under 30000, so no re-check.
            if (Math.abs(lastTime - curTime) >= 30 * 1000) {
                SettingPreferences.getInstance().putLong("com.vivo.space.spkey.REPORT_VERIFY_FAILED_TIME", curTime);
                reVerifyAccountState();
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 在非主线程重新校验账号token，校验不通过时登出
     */
    private void reVerifyAccountState() {
        // The check does network I/O synchronously, so on the main thread it does nothing at all.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogUtils.debug("BaseJsonParser", "reVerifyAccountState()");
            String log = "";
            int retcode;
            try {
                BaseApplication context = BaseApplication.getInstance();
                HashMap<String, String> params = NetRequestUtils.getCommonParams(context);
                params.put("openid", UserInfoManager.getInstance().getOpenId());
                params.put("vivotoken", UserInfoManager.getInstance().getAccountCheckSum());
                String url = NetRequestUtils.buildUrlWithParams("https://account.example/account/login/token/check", params);
                    // The extra s parameter is computed by Wave over the full URL, so it has to be
                    // appended after every other parameter.
                    url = url + "&s=" + Wave.getValueForGetRequest(context, url);
                NetConnectTask task = new NetConnectTask(context, null, null, url, null);
                task.setParser(new PassthroughProcessor());
                Response response = task.executeSync();
                // A missing response or body ends the check quietly, without a logout.
                if (response == null || response.body() == null) {
                    return;
                }
                new SecurityUrlFilter();
                // The body may arrive encrypted and is decoded before JSON parsing.
                String content = SecurityUrlFilter.decryptIfNeeded(response.body().string());
                JSONObject jsonObject = new JSONObject(content);
                retcode = jsonObject.getInt("retcode");
            } catch (Exception e) {
                log = "reVerifyAccountState failed";
                LogUtils.errorWithThrowable("BaseJsonParser", log, e);
                // Any failure (network, decryption, missing retcode) only logs, so a failed check
                // never logs the user out.
                return;
            }
            // Logout needs both a retcode other than 200 and the a0_2 check to pass.
            if (retcode != 200 && a0_2.a()) {
                UserInfoManager.getInstance().logOut2(10);
            }
        }
    }
}
