/*
 * Checks a video post before publishing. An edited post whose existing video has antispam status 2
 * is rejected. Otherwise the video path must be an HTTP URL or an existing local file. Each
 * failure shows its own toast and returns false.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

public final class VideoPublishValidator implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean bean) {
        ShareMomentEditWrapperBean antiSpamState = bean.getEditBean();
        // The antispam check applies only when editing with a non-empty video id; a new video goes
        // straight to the path check.
        if (antiSpamState != null) {
            String id = antiSpamState.getEditVideoId();
            if (id != null && id.length() > 0) {
                ShareMomentEditWrapperBean s = bean.getEditBean();
                if (s != null && s.getAntispamStatus() == 2) {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_no_pass_hint));
                    return false;
                }
            }
        }

        // A path that is an HTTP URL is never checked on disk.
        if (!ForumExtend.isHttpUrl(bean.getVideoPath()) && !ForumExtend.isFileExists(bean.getVideoPath())) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_not_exist_hint));
            return false;
        }
        return true;
    }
}
