/*
 * Entry activity that builds the share API object with an app key from ShareHelper and hands each
 * incoming intent to it, passing itself as the d_2 callback. onCreate runs the full setup;
 * onNewIntent reuses the object when it exists and otherwise runs the same setup. Any exception
 * during setup or handling is logged and the activity finishes.
 */
package com.vivo.space.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.c.d_2;
import com.sina.weibo.sdk.api.c.e;
import com.sina.weibo.sdk.api.c.k;
import com.vivo.space.component.share.ShareHelper;
import com.vivo.space.core.utils.IntentUtils;
import com.vivo.space.lib.utils.LogUtil2;

public class WeiboEntryActivity extends Activity implements d_2 {

    /**
     * Null until k.b returns inside handleIntent; onNewIntent uses this to choose between reuse
     * and full setup.
     */
    private e weiboApi;

    private void handleIntent(Intent intent) {
        try {
            String sdk = ShareHelper.getWeiboAppKey("com.sina.weibo.composerinde.ComposerDispatchActivity");
            weiboApi = k.b(this, sdk);
            weiboApi.e();
            weiboApi.b(intent, this);
        } catch (Exception e) {
            LogUtil2.error("WeiboEntryActivity", "IWeiboShareAPI init fail: " + e);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentUtils.checkIntent(getIntent());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentUtils.checkIntent(intent);
        if (weiboApi != null) {
            try {
                weiboApi.b(intent, this);
            } catch (Exception e) {
                LogUtil2.error("WeiboEntryActivity", "IWeiboShareAPI handle intent fail: " + e);
                finish();
            }
        } else {
            handleIntent(intent);
        }
    }
}
