/*
 * An activity base that forwards share results to a registered ShareCallbackProxy. A result is
 * forwarded only for the two listed request codes, with RESULT_OK, after setShareCallback has run;
 * the callback receives the request code before SdkClient.handleActivityResult. onShareMessage and
 * onShareEvent are empty hooks for subclasses.
 */
package com.vivo.space.func.share;

import app.share2.ShareCallbackProxy;
import callback2.SdkClient;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.ic.VLog;
import com.vivo.space.component.BaseActivity;

public class ShareBaseFragmentActivity extends BaseActivity {
    private ShareCallbackProxy shareCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setShareCallback(ShareCallbackProxy shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 处理qq分享回调
     *
     * @return true 处理了, false, 表示没有处理
     */
    protected final boolean handleShareResult(int requestCode, int resultCode, Intent data) {
        // 10103: qq消息分享, 10104: qq空间分享
        boolean handled = (requestCode == 10103 ||
                requestCode == 10104) && (resultCode == RESULT_OK) && shareCallback != null;
        // A false result also covers cancelled results and a missing callback, not only other
        // request codes.
        if (handled) {
            shareCallback.setRequestCode(requestCode);
            SdkClient.handleActivityResult(requestCode, resultCode, data, shareCallback);
        } else {
            VLog.d("ShareBaseFragmentActivity", "qq share response is failed");
        }
        return handled;
    }

    public void onShareMessage(String packageName) {
    }

    public void onShareEvent(String action, int type) {
    }
}
