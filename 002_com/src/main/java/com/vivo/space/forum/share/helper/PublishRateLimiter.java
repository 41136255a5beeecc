/*
 * Throttles publishing. isTooFrequent shows a toast and returns true when called within 3000 ms of
 * the last accepted call. Otherwise it records the current time and returns false, so a refused
 * call does not restart the window.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

import kotlin.jvm.JvmStatic;

/**
 * 检查是否频繁
 */
public final class PublishRateLimiter {
   private static long lastPublishTime = 0L;

    @JvmStatic
    public static final boolean isTooFrequent() {
        long now = System.currentTimeMillis();
        // Because of the absolute value, a clock that moved back counts as well: last 10000 and
        // now 8000 give 2000, which is too frequent.
        long diff = Math.abs(now - lastPublishTime);
        if (diff < 3000) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_post_too_often_tips));
            return true;
        }
        lastPublishTime = now;
        return false;
    }
}
