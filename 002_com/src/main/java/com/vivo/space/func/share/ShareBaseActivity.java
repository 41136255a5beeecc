package com.vivo.space.func.share;

import app.share2.ShareCallbackProxy;
import callback2.SdkClient;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;

public class ShareBaseActivity extends BaseActivity {
    private ShareCallbackProxy shareCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public final void setShareCallback(ShareCallbackProxy shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * 统一处理从qq空间、qq消息分享的回调
     *
     * @return boolean true 处理了 false 没有处理
     */
    protected final boolean handleShareResult(int requestCode, int resultCode, Intent data) {
        // 10103: qq消息分享, 10104: qq空间分享
        boolean handled = (requestCode == 10103 ||
                requestCode == 10104);
        // Only the request code is checked here, so cancelled or failed results are forwarded too.
        // Results that arrive before setShareCallback is called are not forwarded.
        if (handled && shareCallback != null) {
            // The request code is set first, so the callback knows which share it is handling
            // before the result is passed on.
            shareCallback.setRequestCode(requestCode);
            SdkClient.handleActivityResult(requestCode, resultCode, data, shareCallback);
        } else {
            VLog.d("ShareBaseActivity", "qq share response is failed");
        }
        return handled;
    }

    public void onShareEvent(String action, int type) {
    }
}
