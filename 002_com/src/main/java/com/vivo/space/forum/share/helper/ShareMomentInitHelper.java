/*
 * Runs for every share-moment bean, since shouldInit is inherited from BaseShareInitHelper. After
 * that class's base setup and circle extras, it also applies the topic extras from the intent. The
 * cast requires a ShareMomentUIBean.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;

public final class ShareMomentInitHelper extends BaseShareInitHelper<ShareMomentActivity.ShareMomentUIBean> {
    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        ShareMomentActivity.ShareMomentUIBean shareMomentUIBean = (ShareMomentActivity.ShareMomentUIBean) postBean;
        super.initPostInfo(activity, shareMomentUIBean, shareParams);
        int second = ShareInitHelper.FLAG_NONE;
        ShareInitHelper.applyTopicExtras(shareMomentUIBean, shareParams.getIntent());
        return shareMomentUIBean;
    }
}
