/*
 * Glide resource encoder that writes a WebP drawable's raw source bytes to the cache file. It also
 * has two static helpers that turn a timestamp into a relative time label. formatPostTime takes
 * seconds, converts them to milliseconds, and wraps the label in an edit-time format string unless
 * the label is the just-before text.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.R;
import android.util.Log;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.vivo.space.lib.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ForumWebpEncoder implements ResourceEncoder<WebpDrawable> {
    public static String formatPostTime(int time) {
        // time is in seconds. Multiplying by 1000L widens to long before the multiplication, so
        // large second counts do not overflow int.
        String result = formatRelativeTime(time * 1000L);
        if (BaseApplication.getInstance().getString(R.string.space_lib_just_before).equals(result)) {
            return result;
        }
        return BaseApplication.getInstance().getString(com.vivo.space.forum.R.string.space_forum_edit_post_time_format, result);
    }

    public static String formatRelativeTime(Long setTime) {
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        Date setDate = new Date(setTime);
        // Worked bands: a diff of 800 ms gives the just-before text, 45,000 ms gives 45 plus the
        // seconds hint, and 7,200,000 ms gives 2 plus the hour hint. A future time makes diff
        // negative and lands in the first branch.
        long diff = currentTime - setTime;
        if (diff <= 1000) {
            return BaseApplication.getInstance().getString(R.string.space_lib_just_before);
        } else if (diff < 1000 * 60) {
            return (diff / 1000) + BaseApplication.getInstance().getString(com.vivo.space.forum.R.string.space_forum_time_secondhint);
        } else if (diff < 1000 * 60 * 60) {
            return (diff / (1000 * 60)) + BaseApplication.getInstance().getString(com.vivo.space.forum.R.string.space_forum_time_minutehint);
        } else if (diff < 1000 * 60 * 60 * 24) {
            return (diff / (1000 * 60 * 60)) + BaseApplication.getInstance().getString(com.vivo.space.forum.R.string.space_forum_hour_hourhint);
        } else {
            SimpleDateFormat simpleDateFormat = null;
             // Compares calendar years in the default time zone. The same year gives a month, day
             // and time pattern; otherwise a year-month-day date.
             if (currentDate.getYear() - setDate.getYear() == 0) {
                 // 今年
                simpleDateFormat = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm", Locale.getDefault());
            } else {
                // 跨年
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            // SimpleDateFormat.format accepts the Long as epoch milliseconds.
            String resultDate = simpleDateFormat.format(setTime);
            return resultDate;
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE makes Glide cache the original fetched data, which encode writes out unchanged.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Resource<WebpDrawable> data, File file, Options options) {
        boolean val = false;
        WebpDrawable drawable = data.get();
        try {
            // Copies the drawable's backing buffer straight to the cache file. The method returns
            // true only if this finishes without an IOException.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            val = true;

        } catch (IOException e) {
            // The failure is logged only when the WebpEncoder tag is loggable at WARN. Returning
            // false tells Glide the write failed.
            if (Log.isLoggable("WebpEncoder", Log.WARN)) {
                Log.w("WebpEncoder", "Failed to encode WebP drawable data", e);
            }
        }

        return val;
    }
}
