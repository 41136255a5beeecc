/*
 * Deferred Function0 that, when invoked, starts a Glide bitmap load of the stored string. The
 * bitmap goes to a CallbackBitmapTarget, which also receives the share callback proxy along with
 * the context and share content. Nothing loads until invoke is called.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class BitmapLoadWithCallback implements Function0 {
    public final Context context;
    public final String str;
    public final ShareContent shareContent;
    public final ShareCallbackProxy shareCallback;

    public BitmapLoadWithCallback(Context context, String str, ShareContent shareContent, ShareCallbackProxy shareCallback) {
        this.context = context;
        this.str = str;
        this.shareContent = shareContent;
        this.shareCallback = shareCallback;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // The value returned by into becomes invoke's result.
        return Glide.with(context).asBitmap().load(str).into(new ShareActions.AppShare.CallbackBitmapTarget(context, shareContent, shareCallback));
    }
}
