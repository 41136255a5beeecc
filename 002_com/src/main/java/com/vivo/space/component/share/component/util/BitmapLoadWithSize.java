/*
 * Deferred Function0 that, when invoked, starts a Glide bitmap load of the stored string. The
 * result goes to a SizedBitmapTarget that carries the size and flag given to the constructor.
 * Nothing loads until invoke runs.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function0;

import app.share2.ShareContent;

public final class BitmapLoadWithSize implements Function0 {
    public final Context context;
    public final String str;
    public final ShareContent shareContent;
    /**
     * size and sizeFlag are not read here; they pass unchanged to SizedBitmapTarget.
     */
    public final int size;
    public final boolean sizeFlag;

    public BitmapLoadWithSize(Context context, String str, ShareContent shareContent, int i, boolean z) {
        this.context = context;
        this.str = str;
        this.shareContent = shareContent;
        this.size = i;
        this.sizeFlag = z;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // Only the request is built here; loading begins when into is called below.
        RequestBuilder builder = Glide.with(context).asBitmap().load(str);
        int size = this.size;
        boolean sizeFlag = this.sizeFlag;
        ShareContent shareContent = this.shareContent;
        return builder.into(new ShareActions.AppShare.SizedBitmapTarget(context, shareContent, size, sizeFlag));
    }
}
