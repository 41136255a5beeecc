/*
 * Fills the zone and topic ids and their display names on a share-moment UI bean from string
 * extras of a deep-link intent, after the inherited ViewIntentShareHelper setup. The names are
 * URL-decoded as UTF-8, so "a%20b" or "a+b" becomes "a b".
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;

import java.net.URLDecoder;

public final class DeepLinkInitHelper extends ViewIntentShareHelper<ShareMomentActivity.ShareMomentUIBean> {

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        ShareMomentActivity.ShareMomentUIBean shareMomentUIBean = (ShareMomentActivity.ShareMomentUIBean) postBean;
        super.initPostInfo(activity, shareMomentUIBean, shareParams);
        SafeIntent intent = shareParams.getIntent();
        String forumId = intent.getStringExtra("forumID");
        // A missing forumID or topicID extra is stored as an empty string.
        shareMomentUIBean.setZoneId(forumId != null ? forumId : "");
        String topicId = intent.getStringExtra("topicID");
        shareMomentUIBean.setTopicId(topicId != null ? topicId : "");
        // The decoding sits in one try block: any exception is logged, and the name fields not yet
        // set are left as they were. A failure on forumName therefore also skips topicName.
        try {
            String forumName = URLDecoder.decode(intent.getStringExtra("forumName"), "utf-8");
            shareMomentUIBean.setCircleName(forumName != null ? forumName : "");
            String topicName = URLDecoder.decode(intent.getStringExtra("topicName"), "utf-8");
            shareMomentUIBean.setTopicName(topicName != null ? topicName : "");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShareInitHelper", "dealDeepLink  mPostBean.setData  Exception", e);
        }
        return shareMomentUIBean;
    }
}
