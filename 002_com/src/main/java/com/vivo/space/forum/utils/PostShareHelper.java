/*
 * Shared helpers for posting content that is shared in from elsewhere. startPost hands the request
 * to ForumPostMomentOrLongTextHelper. reportPostResult broadcasts a finished status and sends two
 * analytics events. A static field holds the current status for any caller to read or replace.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import com.vivo.space.forum.share.bean.IPreviewRequestBean;

import org.greenrobot.eventbus.EventBus;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.stats.VivoDataReportUtils;

public final class PostShareHelper {
    private static final kotlinx.coroutines.CoroutineScope scope;
    public static final int DEFAULT_STATUS;
    private static SharePostStatusBean currentStatus;

    static {
        DEFAULT_STATUS = 0;
        scope = kotlinx.coroutines.a0_2.a(kotlinx.coroutines.n0_2.b());
    }

    public static void startPost(final int source, final IPreviewRequestBean preview, final int articleId, final boolean isDraft) {
        ForumPostMomentOrLongTextHelper.INSTANCE.startPost(source, preview, articleId);
    }

    /**
     * Posts the status on the default EventBus first, then reports the time elapsed since
     * startTime and a result event built from that status.
     */
    public static final void reportPostResult(final long startTime, final SharePostStatusBean status) {
        final EventBus bus = EventBus.getDefault();
        bus.post(status);
        // For example, a start at 1000 and a report at 4500 give a duration of "3500".
        final long duration = System.currentTimeMillis() - startTime;
        VivoDataReportUtils.reportImmediateEvent("00036|077", MapsKt.hashMapOf(new Pair[]{TuplesKt.to("duration", String.valueOf(duration))}));
        // The preview must be non-null, because it is dereferenced below without a check.
        final IPreviewRequestBean preview = status.getPreview();
        // The tid parameter is filled from the status title.
        final String tid = status.getTitle();
        final int source = status.getSource();

        String posterType;
        // Source 1 reports text; source 2 reports video when the preview has a video id and moment
        // otherwise; any other source reports an empty string.
        switch (source) {
            case 1: {
                posterType = "text";
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(preview.getVideoId())) {
                    posterType = "moment";
                    break;
                }
                posterType = "video";
                break;
            }
            default: {
                posterType = "";
                break;
            }
        }

        final String errorMsg = status.getRemark();
        // Kind 1 reports result "1", and every other kind reports "2".
        final String result = status.getKind() == 1 ? "1" : "2";
        final String videos = String.valueOf(preview.hasVideo());
        // The media count and size are always reported as "0".
        final String mediaCount = "0";
        final String mediaSize = "0";

        VivoDataReportUtils.reportImmediateEvent("00037|077", MapsKt.hashMapOf(new Pair[]{
                TuplesKt.to("pkgname", preview.getSkipPackageName()),
                TuplesKt.to("tid", tid),
                TuplesKt.to("content_type", posterType),
                TuplesKt.to("error_msg", errorMsg),
                TuplesKt.to("result", result),
                TuplesKt.to("videos", videos),
                TuplesKt.to("mediaCount", mediaCount),
                TuplesKt.to("mediaSize", mediaSize)
        }));

    }

    /**
     * Returns null until setCurrentStatus has been called.
     */
    public static SharePostStatusBean getCurrentStatus() {
        return currentStatus;
    }

    public static void setCurrentStatus(final SharePostStatusBean statusBean) {
        PostShareHelper.currentStatus = statusBean;
    }
}
