/*
 * Forum entry in the poster share dialog built by WebActivity.showTakePostShare. It is always
 * enabled and shows a forum icon and a title read from the activity's resources. getContent tags
 * the shared ShareEventDataImp with "forumPost" channel info and returns that same object, which
 * the dialog's download entry also tags. getAction returns a ShareForumAction that reads this
 * item's ShareInfoBean.
 */
package com.vivo.space.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import share2.ShareInfoBean;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

final class ShareForumItem implements ShareOption {
    final WebActivity activity;
    /**
     * Shared with the other entries of the same dialog, so setting its info here overwrites any
     * channel info set earlier.
     */
    final ShareEventDataImp shareData;
    final ShareInfoBean shareInfo;

    ShareForumItem(WebActivity webActivity, ShareEventDataImp shareData, ShareInfoBean shareInfo) {
        this.activity = webActivity;
        this.shareData = shareData;
        this.shareInfo = shareInfo;
    }
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.space_forum_share_item_forum;
    }

    @Nullable
    @Override
    public final ShareContent getContent() {
        // The channel info is set on each call, so the content always carries the forum channel
        // when this entry asks for it.
        final ShareChannelInfo info = new ShareChannelInfo("forumPost");
        shareData.setInfo(info);
        return shareData;
    }

    @NonNull
    @Override
    public final ShareAction getAction() {
        return new ShareForumAction(this);
    }

    @NonNull
    @Override
    public final String getTitle() {
        return activity.getResources().getString(R.string.space_forum_share_2_circle);
    }
}
