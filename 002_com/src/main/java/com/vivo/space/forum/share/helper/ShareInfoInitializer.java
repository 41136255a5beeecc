/*
 * Base for the initializers that fill a share UI bean. Subclasses such as DraftInitHelper load
 * data in shouldInit that their initPostInfo then uses, so shouldInit has to run first. The base
 * initPostInfo sets the post type, the statistics source and the inner board flag from intent
 * extras, and subclasses call it before setting their own fields.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.PostThreadType;

/**
 * 定义如何初始化信息
 */
public abstract class ShareInfoInitializer<T extends AbsShareActivity.ShareUIBean> {

    public abstract boolean shouldInit(ShareParams shareParams);

    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                   ShareParams shareParams) {
        int postType = shareParams.getIntent().getIntExtra("KEY_POST_TYPE", PostThreadType.SHARE_MOMENT.getTypeValue());
        int viewFrom = shareParams.getIntent().getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6);

        postBean.setPostType(PostThreadType.Companion.fromValue(postType));
        String fromCommentModule = "6";
        // A view-from value of 1 to 4 becomes the same digit as text, and any other value,
        // including the default 6, gives "6". So 3 gives "3" and 5 gives "6".
        switch (viewFrom) {
            case 1:
                fromCommentModule = "1";
                break;
            case 2:
                fromCommentModule = "2";
                break;
            case 3:
                fromCommentModule = "3";
                break;
            case 4:
                fromCommentModule = "4";
                break;
        }
        postBean.setStatSource(fromCommentModule);
        // Without an IS_INNER_BOARD extra the inner zone type is 1.
        postBean.setInnerZoneType(shareParams.getIntent().getIntExtra("IS_INNER_BOARD", 1));
        return postBean;
    }
}
