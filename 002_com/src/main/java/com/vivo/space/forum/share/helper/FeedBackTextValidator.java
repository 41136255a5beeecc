/*
 * Rejects a feedback post whose title has fewer than 10 characters and shows the feedback publish
 * hint as a toast; any longer title passes.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

public final class FeedBackTextValidator implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean postBean) {
        // A title of exactly 10 characters passes, while one of 9 fails.
        boolean shouldShowMtToast = postBean.getTitle().length() < 10;
        if (shouldShowMtToast) {
            int toastId = R.string.space_forum_feedback_publish_hint;
            ForumExtend.showToast(null, ResourceUtils.getString2(toastId));
            return false;
        }
        return true;
    }
}
