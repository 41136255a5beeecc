/*
 * Fetches the forum configuration with a blocking call and copies parts of it into local key-value
 * stores: the deep link allow list, the desktop shortcut switch, the recommend tab refresh
 * interval, the HEIC-to-JPG flag, the image size limit and the dynamic thread names. Because
 * execute() blocks the calling thread until the response arrives, the task is meant to run off the
 * main thread. Each value is written only when the HTTP call succeeds, the code is 0 and data is
 * present. Any exception is logged and swallowed, which leaves earlier stored values in place.
 */
package com.vivo.space.forum.utils;

import com.google.gson.Gson;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumConfigServerBean;
import com.vivo.space.forum.entity.ForumDesktopShortcutSwitch;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Iterator;

import retrofit2.Response;

import app.media4.MediaUtils;
import prefs2.ComponentPrefs;
import app.realname.SignedRequestParams;

public final class ForumConfigFetchTask implements Runnable {
    public ForumConfigFetchTask() {
    }

    @Override
    public final void run() {
        try {
            final Response<ForumConfigServerBean> execute = ForumApiService.Factory.create().getForumConfig(new SignedRequestParams()).execute();
            if (execute.isSuccessful()) {
                if (execute.body() != null) {
                    final ForumConfigServerBean body = execute.body();
                    // An absent or empty list leaves the stored allow list untouched instead of
                    // clearing it.
                    if (body.getCode() == 0 && body.getData() != null && body.getData().getDeepLinkAllow() != null && !body.getData().getDeepLinkAllow().isEmpty()) {
                        final StringBuilder builder = new StringBuilder();
                        final Iterator<String> iterator = body.getData().getDeepLinkAllow().iterator();
                        while (iterator.hasNext()) {
                            builder.append(iterator.next());
                            // Every entry, including the last one, is followed by a comma, so the
                            // list [a, b] is stored as "a,b,".
                            builder.append(",");
                        }
                        final BaseMmkv componentMmkv = ComponentPrefs.Holder.get();
                        final String deepLinkWhiteList = builder.toString();
                        LogUtils.verbose("ComponentSp", "putForumDeepLinkConfig:" + deepLinkWhiteList + " ");
                        componentMmkv.putString("deepLinkWhiteList", deepLinkWhiteList);
                    }
                    if (body.getCode() == 0 && body.getData() != null) {
                        ForumDesktopShortcutSwitch.setDesktopShortcutSwitch(body.getData().isDesktopShortcutSwitch());
                    }
                    if (body.getCode() == 0 && body.getData() != null && body.getData().getIndexAutoRefreshHour() != null) {
                        final int intValue = body.getData().getIndexAutoRefreshHour();
                        final BaseMmkv forumMmkv = ForumSp.getInstance();
                        final long hours = intValue;
                        // Non-positive hours are only logged, not rejected; the product computed
                        // below is stored either way.
                        if (hours <= 0L) {
                            LogUtils.error("ForumSp", " putForumRefreshRecommendTabsInterval hour must be greater than 0");
                        }
                        // hours to milliseconds
                        final long interval = 3600000 * hours;
                        LogUtils.verbose("ForumSp", " putForumRefreshRecommendTabsInterval hour:" + hours + " interval:" + interval);
                        forumMmkv.putLong("forum_refresh_recommend_tabs_interval", interval);
                    }
                    if (body.getCode() == 0 && body.getData() != null) {
                        CachePreferences.getInstance().putBoolean("heic.transform.jpg", body.getData().isHeicTransformJpg());
                    }

                    // Only positive sizes are stored, and each is multiplied by the unit size
                    // twice before saving.
                    if (body.getCode() == 0 && body.getData() != null && body.getData().getImageMaxSelectFileSize() != null && body.getData().getImageMaxSelectFileSize() > 0) {
                        ForumSp.getInstance().putLong("forumSelectImageMaxSize", body.getData().getImageMaxSelectFileSize() * MediaUtils.getUnitSize() * MediaUtils.getUnitSize());
                    }

                    // A list with fewer than two names is not stored; otherwise the list is saved
                    // as a JSON array string.
                    if (body.getCode() == 0 && body.getData() != null && body.getData().getDynamicThreadName() != null && body.getData().getDynamicThreadName().size() > 1) {
                        ForumSp.getInstance().putString("forumDynamicThreadName", new Gson().toJson(body.getData().getDynamicThreadName()));
                    }
                }
            }
        } catch (Exception ex) {
            // Network, parsing and storage failures all end here, after any writes that had
            // already been made.
            LogUtils.errorWithThrowable("ForumCommonUtil", "getForumDeepLinkConfigInfo exception", ex);
        }
    }
}
