/*
 * Activity that receives WeChat payment results. On creation it resets the paying flag of the pay
 * channel that matches the stored selection index. It then builds an SDK API with that channel's
 * app id and hands the launching intent to it, closing itself when the SDK declines. Non-null
 * responses are passed on to PayManager, and a null response closes the activity.
 */
package com.vivo.space.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.constraintlayout.widget.LogPrinter;
import androidx.fragment.app.FragmentLog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;

import app.logging.PayManager;
import pay.wechat.WxCreditChannel;
import pay.wechat.WxPayChannel;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int callSource = SelectedIndexHolder.getSelectedIndex();
        LogPrinter.logInt(callSource, "onCreate() callSource=", TAG);
        // call source 2 is WeChat pay, 6 is WeChat credit pay
        if (callSource == 2) {
            WxPayChannel.resetPayInProgress();
        } else if (callSource == 6) {
            WxCreditChannel.Companion.setWxPaying(false);
        }
        PayManager.getInstance();
        LogUtils.info("PayManager", "wxOnCreate");
        // Index 6 selects the credit channel's app id, and any other index selects the regular pay
        // app id; the index is read again here instead of reusing callSource.
        IWXAPI api = SelectedIndexHolder.getSelectedIndex() == 6
                ? WXAPIFactory.createWXAPI(this, WxCreditChannel.Companion.getAppId())
                : WXAPIFactory.createWXAPI(this, WxPayChannel.getAppId());
        // A handled intent comes back through onResp; an unhandled one closes the activity at
        // once.
        boolean handleIntent = api.handleIntent(getIntent(), this);
        FragmentLog.logBoolean("onCreate() result=", TAG, handleIntent);
        if (!handleIntent) {
            finish();
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {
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
        // PayManager receives both the activity and the response; this method itself finishes
        // nothing on a non-null response.
        PayManager.getInstance().onWxPayResp(this, baseResp);
    }
}
