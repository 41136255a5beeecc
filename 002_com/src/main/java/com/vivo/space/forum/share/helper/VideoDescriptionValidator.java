/*
 * A title-length check run before publishing. The hint text it shows depends on getHasVideoRight.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

public final class VideoDescriptionValidator implements ShareValidator2 {
    /**
     * @return false with a hint toast when the title is shorter than 10 characters
     */
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean postBean) {
        boolean shouldShowMtToast = postBean.getTitle().length() < 10;
        if (shouldShowMtToast) {
            // For example, a 9-character title with getHasVideoRight true shows the video hint,
            // otherwise the plain publish hint; a title of 10 characters passes.
            int toastId = postBean.getHasVideoRight() ? R.string.space_forum_publish_video_hint : R.string.space_forum_publish_hint;
            ForumExtend.showToast(null, ResourceUtils.getString2(toastId));
            return false;
        }
        return true;
    }
}
