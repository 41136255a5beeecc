/*
 * Keeps one process-wide, capped list of content ids in a static CopyOnWriteArrayList that all
 * three methods share: addExposureContentId appends new ids, getExposedContentIds hands out the
 * list, and clear empties it. Ids stay stored until clear runs.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.JvmStatic;

public final class ExposureUtils {

    private static final CopyOnWriteArrayList<String> exposedContentIds = new CopyOnWriteArrayList<>();

    @JvmStatic
    public static final void clear() {
        exposedContentIds.clear();
    }

    @JvmStatic
    public static final CopyOnWriteArrayList<String> getExposedContentIds() {
        // Returns the live list itself rather than a copy, so callers see later additions and
        // clears.
        return exposedContentIds;
    }

    @JvmStatic
    public static final void addExposureContentId(String uniteContentId) {
        if (uniteContentId != null) {
            int i = uniteContentId.length();
            if (i != 0) {
                CopyOnWriteArrayList<String> copyOnWriteArrayList = exposedContentIds;
                // Duplicates are logged and dropped, so each id is stored at most once.
                if (copyOnWriteArrayList.contains(uniteContentId)) {
                    com.google.android.exoplayer2.k1_2.c("contentIdForFirstPage contains ", uniteContentId, "ExposureContentIds");
                    return;
                }
                // The cap is checked before adding with > 30, so the list can reach 31 entries: at
                // size 30 the id is still added, and at size 31 it is rejected and logged.
                if (copyOnWriteArrayList.size() > 30) {
                    LogUtils.error("ExposureContentIds", "contentIdForFirstPage.size:" + copyOnWriteArrayList.size() + " over limit");
                    return;
                }
                copyOnWriteArrayList.add(uniteContentId);
                return;
            }
        }
        // Reached only for null or empty ids, which are never stored.
        com.google.android.exoplayer2.k1_2.c("uniteContentId is null ", uniteContentId, "ExposureContentIds");
    }
}
