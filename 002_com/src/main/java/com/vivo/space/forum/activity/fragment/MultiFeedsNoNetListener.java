/*
 * A listener for a multi-feeds fragment's no-network dialog. When the dialog shows, it clears
 * cached recommendation data and sets the fragment's loading flag; every other dialog event is
 * ignored.
 */
package com.vivo.space.forum.activity.fragment;

import android.text.TextUtils;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetStatusMonitor;
import route.RouterHelper;

public final class MultiFeedsNoNetListener implements NetStatusMonitor.NetDialogListener {
    final MultiFeedsFragment fragment;

    MultiFeedsNoNetListener(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override
    public final void onDialogEvent(String event) {
        if (TextUtils.equals(event, "onShow")) {
            String str = "MultiFeedsFragment";
            LogUtils.debug(str, "showNoNetDialog mNoNetDialog show");
            // The route result may be null or of another type; only an object implementing
            // RecommendPreDataInterface has its pre data cleared.
            Object navigation = RouterHelper.getInstance().build("/app/recommend_cache_data").navigation();
            BaseActivity.RecommendPreDataInterface recommendPreDataInterface = null;
            if (navigation instanceof BaseActivity.RecommendPreDataInterface) {
                recommendPreDataInterface = (BaseActivity.RecommendPreDataInterface) navigation;
            }
            if (recommendPreDataInterface != null) {
                recommendPreDataInterface.clearPreData();
            }
            // The loading flag is set even when no cache object was found.
            MultiFeedsFragment.setLoadingFlag(this.fragment, true);
        }
    }
}
