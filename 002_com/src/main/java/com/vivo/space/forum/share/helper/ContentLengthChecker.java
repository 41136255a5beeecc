/*
 * Rejects a post whose title is longer than 1500 characters and shows a plural toast with the
 * excess. A 1520-character title gives 20 and returns false, while exactly 1500 passes.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

/**
 * 关于内容长度
 */
public final class ContentLengthChecker implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean shareUIBean) {
        int i = shareUIBean.getTitle().length() - 1500;
        if (i > 0) {
            ForumExtend.showToast(null, ResourceUtils.getQuantityString2(R.plurals.space_forum_content_overflow_hint, i));
            return false;
        }
        return true;
    }
}
