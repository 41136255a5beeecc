/*
 * Deferred Function0 that, when invoked, starts a Glide bitmap load of the stored string and sends
 * the result to a ShareBitmapTarget built with the stored share content. Each invoke starts a new
 * request.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

import app.share2.ShareContent;

public final class BitmapLoadTask implements Function0 {
    public final Context context;
    public final String str;
    public final ShareContent shareContent;

    public BitmapLoadTask(Context context, String str, ShareContent shareContent) {
        this.context = context;
        this.str = str;
        this.shareContent = shareContent;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // invoke returns whatever into returns for the new target.
        return Glide.with(context).asBitmap().load(str).into(new ShareActions.AppShare.ShareBitmapTarget(context, shareContent));
    }
}
