/*
 * Runs for every share: shouldInit returns true whatever the params, and initPostInfo does the
 * shared base setup and then copies circle extras from the launching intent onto the UI bean
 * through ShareInitHelper.applyCircleExtras.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;

public class BaseShareInitHelper<T extends AbsShareActivity.ShareUIBean> extends ShareInfoInitializer<T> {

    @Override
    public final boolean shouldInit(ShareParams shareParams) {
        return true;  // 默认执行
    }

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        super.initPostInfo(activity, postBean, shareParams);
        int flag = ShareInitHelper.FLAG_NONE;
        ShareInitHelper.applyCircleExtras(postBean, shareParams.getIntent());
        return postBean;
    }
}
