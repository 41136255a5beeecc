/*
 * Callback run once a navigation icon's drawable is ready. For a Glide GifDrawable it sets the
 * loop count from the navigation's link destination, and other drawables are left untouched. It
 * returns Unit so Kotlin callers can treat it as a no-result function.
 */
package com.vivo.space.forum.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DataCallback implements Function0 {
    public final Drawable drawable;
    public final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation;
    public final OpenIdChecker helper;

    public DataCallback(Drawable drawable, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation, OpenIdChecker helper) {
        this.drawable = drawable;
        this.navigation = navigation;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        Drawable drawable = this.drawable;
        if (drawable instanceof GifDrawable) {
            String linkDest = navigation.getLinkDest();
            if (linkDest != null) {
                // When StringsKt.c accepts the destination with this path, the GIF plays once.
                // Otherwise, and also for a null destination, -1 makes Glide loop it forever.
                if (StringsKt.c(linkDest, "TP2hzhbo7hene0/index.html")) {
                    ((GifDrawable) drawable).setLoopCount(1);
                } else {
                    ((GifDrawable) drawable).setLoopCount(-1);
                }
            } else {
                ((GifDrawable) drawable).setLoopCount(-1);
            }
        }
        return Unit.INSTANCE;
    }
}
