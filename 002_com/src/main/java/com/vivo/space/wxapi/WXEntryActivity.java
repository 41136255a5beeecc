package com.vivo.space.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentLog;

import com.amap.api.col.sl.WxAppIdProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;

import app.componentutil.ComponentCommonUtil;
import app.logging.PayManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Created and registered in onCreate's accepted path; onNewIntent reuses that same instance.
     */
    private IWXAPI wxApi;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug(TAG, "onCreate()");
        Intent intent = getIntent();
        boolean enabled = ComponentCommonUtil.logControlEnabled;
        try {
            // reading an extra unparcels the bundle; failures are ignored
            intent.getStringExtra("test");
        } catch (Throwable e) {
        }
        Intent currentIntent = getIntent();
        boolean legalCall;
        BaseBundle extras;
        // The call is accepted only when the intent exists and carries at least one extra.
        if (currentIntent != null && (extras = currentIntent.getExtras()) != null) {
            legalCall = !extras.isEmpty();
        } else {
            legalCall = false;
        }
        FragmentLog.logBoolean("onCreate() legalCall = ", TAG, legalCall);
        if (legalCall) {
            LogUtils.debug(TAG, "onCreate() callSource = " + SelectedIndexHolder.getSelectedIndex());
            // The last argument is the SDK's signature-check flag, here turned off; the same app
            // id is then registered before any intent is handled.
            wxApi = WXAPIFactory.createWXAPI(this, WxAppIdProvider.getAppId(), false);
            wxApi.registerApp(WxAppIdProvider.getAppId());
            // Dispatches to onReq or onResp on this activity; false means the SDK did not take the
            // intent, so the activity closes.
            boolean handleIntent = wxApi.handleIntent(getIntent(), this);
            FragmentLog.logBoolean("onCreate  handleIntent = ", TAG, handleIntent);
            if (!handleIntent) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        LogUtils.debug(TAG, "onNewIntent()");
        super.onNewIntent(intent);
        Intent previousIntent = getIntent();
        boolean enabled = ComponentCommonUtil.logControlEnabled;
        try {
            // reading an extra unparcels the bundle; failures are ignored
            previousIntent.getStringExtra("test");
        } catch (Throwable e) {
        }
        // The old intent is probed before being replaced; after this, getIntent returns the new
        // intent that is passed to the SDK below.
        setIntent(intent);
        boolean legalCall = false;
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                legalCall = !extras.isEmpty();
            }
        }
        if (legalCall) {
            boolean handleIntent = wxApi.handleIntent(getIntent(), this);
            FragmentLog.logBoolean("onNewIntent  handleIntent = ", TAG, handleIntent);
            if (!handleIntent) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        LogUtils.debug(TAG, "onReq() baseReq=" + baseReq);
        // Acts only on requests of type 4 that are also ShowMessageFromWX.Req, so the cast below
        // cannot fail.
        if (baseReq.getType() == 4 && baseReq instanceof ShowMessageFromWX.Req) {
            String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            if (!TextUtils.isEmpty(messageExt) && messageExt.startsWith("space://vivo.com/")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(messageExt));
                    // Tags the launch with the WeChat package name under the start-report extra.
                    intent.putExtra("com.vivo.space.ikey.REPORT_START_SPACE", "com.tencent.mm");
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "onReq  startActivity ", e);
                }
                finish();
            }
        }
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        LogUtils.debug(TAG, "onResp() baseResp=" + baseResp);
        if (baseResp == null) {
            finish();
            return;
        }
        int type = baseResp.getType();
        int i = baseResp.errCode;
        LogUtils.debug(TAG, "onResp() type=" + type + ",errCode=" + i);
        // An empty default means no friend-pay is pending.
        String wxFriendPayChannel = SettingPreferences.getInstance()
                .getString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
        LogUtils.debug(TAG, "onResp() wxFriendPayChannel=" + wxFriendPayChannel);
        if ("WX_FRIEND_PAY".equals(wxFriendPayChannel)) {
            // The marker is cleared before reporting, so a later response is not treated as a
            // friend-pay result again.
            SettingPreferences.getInstance().putString("com.vivo.space.spkey.WX_FRIEND_PAY_ID", "");
            // An error code of 0 is reported as success and any other code as failure.
            boolean z = baseResp.errCode == 0;
            PayManager.getInstance().onWxFriendPayResult(this, z);
            return;
        }
        String shareChannel = SettingPreferences.getInstance()
                .getString("com.vivo.space.spkey.SHARE_CHANNEL", "invaliad_package");
        LogUtils.debug(TAG, "onResp() shareChannel=" + shareChannel);
        // Only these two channel values produce the broadcast; any other value, including the
        // default, just finishes.
        if ("weixin_friends".equals(shareChannel)
                || "com.tencent.mm.ui.tools.ShareImgUI".equals(shareChannel)) {
            LogUtils.debug(TAG, "onResp() sendBroadcast");
            Intent intent = new Intent("com.vivo.space.action.ACTION_SHARE_RESULT");
            // The raw SDK error code is forwarded unchanged for receivers to interpret.
            intent.putExtra("com.vivo.space.ikey.SHARE_RESULT", i);
            intent.putExtra("com.vivo.space.spkey.SHARE_CHANNEL", shareChannel);
            sendBroadcast(intent);
            finish();
            return;
        }
        finish();
    }
}
