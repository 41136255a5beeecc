/*
 * Kotlin Function0 that loads a post's share picture as a bitmap with Glide into a
 * ShareToWeChatTarget built from the context and callback. invoke returns the target that Glide
 * gives back.
 */
package com.vivo.space.forum.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import app.share2.ShareContent;
import kotlin.jvm.functions.Function0;

public final class ShareBitmapLoader implements Function0 {
    private final ShareContent callback;
    private final Context context;
    private final ForumPostDetailServerBean.DataBean.ForumShareDto shareDto;

    public ShareBitmapLoader(Context context, ForumPostDetailServerBean.DataBean.ForumShareDto shareDto, ShareContent callback) {
        this.context = context;
        this.shareDto = shareDto;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ShareToWeChatTarget customShareToWeChatTarget = new ShareToWeChatTarget(context, callback);
        // Glide.with(context) ties the load to the context's lifecycle and throws for a destroyed
        // Activity.
        return Glide.with(context).asBitmap().load(shareDto.getSharePic()).into(customShareToWeChatTarget);
    }
}
