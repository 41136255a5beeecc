/*
 * Downloads an image with Glide or reuses a stored local copy. loadImage first looks up the url in
 * imageCache, and when the cached path still exists on disk it passes that file to callback at
 * once. Otherwise it starts a download-only Glide request, and LongImageLoadListener handles the
 * result with the same url, callback and compression settings. scope and imageCache are static and
 * reach other code through the getters; this class only reads the map.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Description: 加载长图进行持久化
 */
public final class ForumImageHelper {

    public static final int DEFAULT_FLAG = 0;
    private static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.a0_2.a(kotlinx.coroutines.Dispatchers.getMain());
    private static final LinkedHashMap imageCache = new LinkedHashMap();

    public static void loadImage(Context context,
                                 String url,
                                 int placeholder,
                                 int error,
                                 int compressSize,
                                 Bitmap.CompressFormat compressFormat,
                                 Function1<? super File, Unit> callback) {
        // A null or empty url returns silently, and callback is never called.
        if (url == null || url.length() == 0) {
            return;
        }
        // A cached path whose file was deleted stays in the map; the code simply downloads again.
        String imagePath = (String) imageCache.get(url);
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                callback.invoke(file);
                return;
            }
        }
        if (url.length() == 0) {
            ForumExtend.handleRouteType("loadImage err: url isNullOrEmpty", "ForumImageHelper", "e");
        } else {
            Glide.with(context).downloadOnly()
                    .load(url)
                    .apply(
                            ForumScreenHelper.getImageRequestOptions(placeholder, error, false, false)
                    )
                    .listener(new LongImageLoadListener(url, context, callback, compressSize, compressFormat))
                    .preload();
        }
    }

    public static kotlinx.coroutines.CoroutineScope getScope() {
        return scope;
    }

    public static LinkedHashMap getImageCache() {
        return imageCache;
    }

}
