/*
 * A deferred loader. When invoked, it starts a Glide bitmap load of the share picture into a new
 * ForumVideoShareTarget carrying the share content, and returns that target.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import kotlin.jvm.functions.Function0;

import app.share2.ShareContent;

public final class ShareBitmapLoader implements Function0 {
    public final Context context;
    public final ForumPostDetailServerBean.DataBean.ForumShareDto shareDto;
    public final ShareContent shareContent;

    public ShareBitmapLoader(Context context, ForumPostDetailServerBean.DataBean.ForumShareDto forumShareDto, ShareContent shareContent) {
        this.context = context;
        this.shareDto = forumShareDto;
        this.shareContent = shareContent;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Glide's into returns the same target it was given, so the cast holds. The bitmap arrives
        // later, asynchronously, not before invoke returns.
        return (ForumVideoShareTarget) Glide.with(context).asBitmap().load(this.shareDto.getSharePic()).into(new ForumVideoShareTarget(context, this.shareContent));
    }
}
