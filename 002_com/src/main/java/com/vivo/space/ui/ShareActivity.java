/*
 * Adds share-result handling to WebActivity. onCreate stores the result of i.a, built with the key
 * from ShareHelper.getAppKey, in weiboShareApi, and onNewIntent hands later intents to it. The a
 * callback forwards each response to shareCallback. Subclasses call handleTencentResult from their
 * activity-result handling to pass results with the QQ or Qzone request code to
 * com.tencent.tauth.c.a together with tencentListener.
 */
package com.vivo.space.ui;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.b;
import com.vivo.ic.Logger;
import com.vivo.space.utils.ShareHelper;
import callback2.ShareCallback;
import com.vivo.space.web.WebActivity;

public class ShareActivity extends WebActivity implements com.sina.weibo.sdk.api.share.e {
    private static int REQUEST_CODE_SHARE_QQ = 10103;
    private static int REQUEST_CODE_SHARE_QZONE = 10104;
    private ShareCallback shareCallback;
    private b tencentListener;
    private com.sina.weibo.sdk.api.share.f weiboShareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean z = true;
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, and weiboShareApi may then still be null,
        // which is why onNewIntent checks it.
        try {
            this.weiboShareApi = com.sina.weibo.sdk.api.share.i.a(this, ShareHelper.getAppKey("com.sina.weibo.composerinde.ComposerDispatchActivity"));
            this.weiboShareApi.a();
            // getIntent is handed over only when the activity is recreated with saved state; on a
            // first launch z ends up false.
            if (savedInstanceState == null) {
                z = false;
            }
            if (z) {
                this.weiboShareApi.a(getIntent(), this);
            }
        } catch (Exception e) {
            Logger.d("ShareActivity", "IWeiboShareAPI init fail: " + e);
        }
    }

    public final void setTencentListener(b tencentListener) {
        this.tencentListener = tencentListener;
    }

    public final void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.weiboShareApi != null) {
            this.weiboShareApi.a(intent, this);
        }
    }

    @Override
    public final void a(com.sina.weibo.sdk.api.share.c baseResponse) {
        // Responses that arrive before setShareCallback has been called are dropped.
        if (this.shareCallback != null) {
            this.shareCallback.onResponse(baseResponse);
        }
    }

    protected final boolean handleTencentResult(int requestCode, int resultCode, Intent data) {
        // Returns false for any other request code so the caller can handle the result itself. For
        // the two share codes the result is consumed and true is returned, even while
        // tencentListener is still null.
        if (requestCode != REQUEST_CODE_SHARE_QQ && requestCode != REQUEST_CODE_SHARE_QZONE) {
            return false;
        }
        com.tencent.tauth.c.a(requestCode, resultCode, data, this.tencentListener);
        return true;
    }
}
