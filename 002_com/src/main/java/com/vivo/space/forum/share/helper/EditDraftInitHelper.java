/*
 * For editing an existing moment, fills the circle and topic fields of a share-moment UI bean from
 * the edit wrapper that EditWrapperInitHelper.shouldInit read from the intent. The parent has
 * already copied text, mentions and media by then. It runs only when the intent carried that
 * wrapper, and unlike CircleTopicInitHelper it applies no circle or topic intent extras.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;

import app.dimen.ResourceUtils;

public final class EditDraftInitHelper extends EditWrapperInitHelper<ShareMomentActivity.ShareMomentUIBean> {

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        ShareMomentActivity.ShareMomentUIBean shareMomentUIBean = (ShareMomentActivity.ShareMomentUIBean) postBean;
        super.initPostInfo(activity, shareMomentUIBean, shareParams);
        // The wrapper is the one stored by shouldInit; when it is null the four fields keep
        // whatever the earlier setup put there.
        ShareMomentEditWrapperBean editWrapper = getEditWrapper();
        if (editWrapper != null) {
            String zoneId = editWrapper.getZoneId();
            shareMomentUIBean.setZoneId(zoneId != null ? zoneId : "");

            String zoneName = editWrapper.getZoneName();
            // A null or empty zone name shows the space_forum_choose_circle string, while a null
            // zone id only becomes "".
            shareMomentUIBean.setCircleName((zoneName != null && zoneName.length() != 0 && zoneName != null)
                    ? zoneName
                    : ResourceUtils.getString2(R.string.space_forum_choose_circle));

            String topicId = editWrapper.getTopicId();
            shareMomentUIBean.setTopicId(topicId != null ? topicId : "");

            String topicName = editWrapper.getTopicName();
            // The topic name uses the same fallback, with space_forum_choose_topic.
            shareMomentUIBean.setTopicName((topicName != null && topicName.length() != 0 && topicName != null)
                    ? topicName
                    : ResourceUtils.getString2(R.string.space_forum_choose_topic));
        }
        return shareMomentUIBean;
    }
}
