/*
 * Glide RequestListener for the download-only request started by ForumImageHelper.loadImage. It
 * holds that call's url, context, callback and compression settings. A failed load is logged and
 * reported as an immediate data event. A finished download is handed, through e_2.b on
 * ForumImageHelper's scope, to a lambda that calls ImageCompressAndShowKt.compressAndShowImage
 * with those settings.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;

import app.stats.VivoDataReportUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Description: 长图加载条件
 */
public final class LongImageLoadListener implements RequestListener<File> {

    final String url;
    final Context context;
    final Function1<File, Unit> callback;
    /**
     * Receives loadImage's compressSize argument.
     */
    final int quality;
    final Bitmap.CompressFormat compressFormat;

    LongImageLoadListener(String url, Context context, Function1<? super File, Unit> callback, int quality, Bitmap.CompressFormat compressFormat) {
        this.url = url;
        this.context = context;
        this.callback = (Function1<File, Unit>) callback;
        this.quality = quality;
        this.compressFormat = compressFormat;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object obj, Target<File> target, boolean isFirstResource) {
        ForumExtend.handleRouteType("loadLongImage onLoadFailed = " + (e != null ? e.getMessage() : null), "ForumImageHelper", "e");
        // entryName is fixed, imageurl is the requested url, and keyMsg is the exception message,
        // or empty when e or its message is null.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("entryName", "post_detail_long_image");
        stringStringHashMap.put("imageurl", this.url);
        stringStringHashMap.put("keyMsg", e != null && e.getMessage() != null ? e.getMessage() : "");
        List<Throwable> causes = e != null ? e.getCauses() : null;
        // causeMsg is added only when Glide supplied at least one cause; it holds only the first
        // cause's message, or is empty when that message is null.
        if (causes != null && !causes.isEmpty()) {
            String causeMsg = "";
            Throwable firstCause = causes.get(0);
            if (firstCause != null && firstCause.getMessage() != null) {
                causeMsg = firstCause.getMessage();
            }
            stringStringHashMap.put("causeMsg", causeMsg);
        }

        VivoDataReportUtils.reportImmediateEvent("00180|077", stringStringHashMap);
        // Returning false lets Glide continue with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // The download is compressed on the helper's main scope; the compressed copy is cached
        // under url and handed to the callback.
        kotlinx.coroutines.e_2.b(ForumImageHelper.getScope(), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        ImageCompressAndShowKt.compressAndShowImage(context, file, url, callback, quality, compressFormat, continuation), 3);
        // Returning true tells Glide the listener consumed the result, so the target's own ready
        // callback is not invoked.
        return true;
    }
}
