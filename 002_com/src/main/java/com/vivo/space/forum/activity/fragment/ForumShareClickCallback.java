/*
 * Share action for a video post. It shares the content directly when the post's share DTO has no
 * picture. Otherwise it hands the share to an image action that runs only if the context is still
 * alive.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class ForumShareClickCallback implements ShareAction {
    final VideoDetailFragment fragment;
    /**
     * Supplies the share picture that decides which branch runs.
     */
    final ForumPostDetailServerBean.DataBean.ForumShareDto shareDto;

    ForumShareClickCallback(VideoDetailFragment videoDetailFragment, ForumPostDetailServerBean.DataBean.ForumShareDto forumShareDto) {
        this.fragment = videoDetailFragment;
        this.shareDto = forumShareDto;
    }

    @Override // app.share2.ShareAction
    public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        // A null share content ends the action without sharing anything.
        if (shareContent == null) {
            return;
        }
        final ForumPostDetailServerBean.DataBean.ForumShareDto forumShareDto = shareDto;
        // An empty or null picture uses the plain ShareUtils share. A picture defers sharing to
        // ForumShareImageAction, called only through invokeIfContextAlive.
        if (TextUtils.isEmpty(forumShareDto.getSharePic())) {
            ShareUtils.ShareActions.share(context, shareContent, shareCallbackProxy);
        } else {
            LibExtendHelper.invokeIfContextAlive(context, new ForumShareImageAction(context, forumShareDto, shareContent));
        }
    }
}
