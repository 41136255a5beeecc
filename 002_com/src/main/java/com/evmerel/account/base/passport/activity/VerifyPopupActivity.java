/*
 * Shows a dimmed web popup for a slider check and hands its outcome back through the activity
 * result. onActivityCreate reads the page address and its parameters from the launch intent into
 * jsUrl and paramString, getUrl joins them into the address to load, and doAccountVerifyResult2
 * turns the page's JSON reply into a RESULT_OK intent carrying "token" and "constId". Back ends
 * the page with RESULT_CANCELED and no data.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils;

import org.json.JSONObject;

/**
 * The slider check a password login may need (reply 10105): a dimmed web popup that loads the
 * page the server names ("jsurl") with its parameters ("paramString"). The page's verify result
 * goes back to the login screen as "token" and "constId"; back cancels.
 */
public class VerifyPopupActivity extends BaseWebActivity {
    /**
     * Page address from the "jsurl" extra; null when the activity was started without it.
     */
    public String jsUrl;
    /**
     * Query text that getUrl appends to jsUrl exactly as given, with no encoding.
     */
    public String paramString;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            jsUrl = intent.getStringExtra("jsurl");
            paramString = intent.getStringExtra("paramString");
        }
        // The extras are read before the base class's create step, so both fields are already set
        // when it runs; a null intent leaves both null.
        super.onActivityCreate(savedInstanceState);
        PassportUtils.applyDimAmount(this);
    }

    @Override
    public final void onBackAction() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void doAccountVerifyResult2(String webResult) {
        PassportLog.info("VerifyPopupActivity", "-------doAccountVerifyResult()--------");
        // An empty reply is ignored and the popup stays open.
        if (TextUtils.isEmpty(webResult)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(webResult);
            Intent intent = new Intent();
            intent.putExtra("token", JsonUtils2.getString(json, "token"));
            intent.putExtra("constId", JsonUtils2.getString(json, "constId"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            PassportLog.errorWithThrowable("VerifyPopupActivity", "doAccountVerifyResult()", e);
        }
    }

    @Override
    public final String getUrl() {
        // With either part empty, jsUrl is returned unchanged, possibly null.
        if (TextUtils.isEmpty(jsUrl) || TextUtils.isEmpty(paramString)) {
            return jsUrl;
        }
        // Picks the joiner by whether jsUrl already has a query: "p" with "a=1" gives "p?a=1", and
        // "p?x=2" gives "p?x=2&a=1".
        return jsUrl + (jsUrl.contains("?") ? "&" : "?") + paramString;
    }
}
