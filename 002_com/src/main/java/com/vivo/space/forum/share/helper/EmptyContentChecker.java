/*
 * Rejects a post with an empty title: it shows the no-content toast and returns false. Any title
 * of length one or more passes, even one made only of spaces.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

/**
 * 关于发布内容为空
 */
public final class EmptyContentChecker implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean shareUIBean) {
        if (shareUIBean.getTitle().length() == 0) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_no_content_hint));
            return false;
        }
        return true;
    }
}
