/*
 * Base start-page activity: checkStartPage runs onFirstLaunch when NetConnectUtil reports
 * connection type 0, and onReturnLaunch otherwise.
 */
package com.vivo.space.ui.startpage;

import android.os.Bundle;

import app.obveto.NetConnectUtil;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;

public class StartPageActivity extends AppBaseActivity {
    public final void checkStartPage() {
        if (NetConnectUtil.getConnectionType(this) == 0) {
            onFirstLaunch();
        } else {
            onReturnLaunch();
        }
    }

    /**
     * The default first-launch hook clears the preload-ready and cache-ready flags of
     * RecommendCacheDataManager.
     */
    protected void onFirstLaunch() {
        RecommendCacheDataManager.Companion.getInstance().setPreloadReady(false);
        RecommendCacheDataManager.Companion.getInstance().setCacheReady(false);
    }

    /**
     * Empty by default; subclasses may override it.
     */
    protected void onReturnLaunch() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
