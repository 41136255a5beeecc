/*
 * Fills the circle (zone) and topic fields of a share-moment UI bean. It first takes them from the
 * cached draft that the inherited DraftInitHelper.shouldInit loaded, then applies circle and topic
 * extras from the intent. It runs only when a draft was found, because shouldInit comes from
 * DraftInitHelper, and it relies on that call having stored the draft.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;
import com.vivo.space.lib.activitystack.SafeIntent;

import app.dimen.ResourceUtils;

public final class CircleTopicInitHelper extends DraftInitHelper<ShareMomentActivity.ShareMomentUIBean> {

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        // The cast requires a ShareMomentUIBean; any other bean type throws ClassCastException
        // here.
        ShareMomentActivity.ShareMomentUIBean shareMomentUIBean = (ShareMomentActivity.ShareMomentUIBean) postBean;
        // The parent call runs first, so the base fields and the draft's general content are on
        // the bean before the circle and topic fields are set.
        super.initPostInfo(activity, shareMomentUIBean, shareParams);

        ForumShareMomentBean.PublishPostRequestBean draftBean = getDraftBean();
        if (draftBean != null) {
            String forumId = draftBean.getForumId();
            shareMomentUIBean.setZoneId(forumId != null ? forumId : "");

            String circleName = draftBean.getCircleName();
            // A null or empty circle name shows the space_forum_choose_circle string instead of a
            // blank, while a missing forum id only becomes "".
            shareMomentUIBean.setCircleName((circleName != null && circleName.length() != 0 && circleName != null)
                    ? circleName
                    : ResourceUtils.getString2(R.string.space_forum_choose_circle));

            String topicId = draftBean.getTopicIds();
            shareMomentUIBean.setTopicId(topicId != null ? topicId : "");

            String topicName = draftBean.getTopicName();
            // The topic name falls back the same way, to space_forum_choose_topic.
            shareMomentUIBean.setTopicName((topicName != null && topicName.length() != 0 && topicName != null)
                    ? topicName
                    : ResourceUtils.getString2(R.string.space_forum_choose_topic));
        }
        SafeIntent intent = shareParams.getIntent();
        int second = ShareInitHelper.FLAG_NONE;
        // The intent extras are applied after the draft values, circle first and then topic.
        ShareInitHelper.applyCircleExtras(shareMomentUIBean, intent);
        ShareInitHelper.applyTopicExtras(shareMomentUIBean, intent);
        return shareMomentUIBean;
    }
}
