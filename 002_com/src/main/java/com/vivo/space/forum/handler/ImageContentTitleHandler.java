/*
 * For image-content posts with a non-empty title, adds the title as a spannable text item keyed by
 * the post's tid; every other post is skipped.
 */
package com.vivo.space.forum.handler;

import android.text.SpannableString;
import android.text.TextUtils;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostSpannableEntity;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;

public final class ImageContentTitleHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        Integer threadType = dataBean.getThreadType();
        int threadType2 = PostThreadType.IMAGE_CONTENT.getTypeValue();
        // A null thread type returns early, before the Integer is unboxed for the comparison with
        // the int type value.
        if (threadType == null || threadType != threadType2) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            String title = dataBean.getTitle();
            boolean enabled = BaseApplication.enabled;
            // The title is wrapped as a SpannableString with no spans applied at this point.
            baseDtos.add(new ForumPostSpannableEntity(new SpannableString(title), dataBean.getTid()));
        }
    }
}
