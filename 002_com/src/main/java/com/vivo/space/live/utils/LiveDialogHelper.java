/*
 * Builds the live room's notify confirm dialog, limited through LiveSp to at most once per thirty
 * days for each logged-in open id. The due check and the "shown" record both happen before
 * building, so a returned dialog has already been counted. Without an open id, nothing is built
 * and null is returned. Both click listeners report one event id with the clicked label and then
 * dismiss the dialog; the first also runs callback.onComplete and the second shows a toast.
 * Building reports a separate event with only the ids.
 */
package com.vivo.space.live.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

/**
 * 直播相关弹窗帮助类
 * Helper class for related dialogs in the live
 */
public final class LiveDialogHelper {

    /**
     * Returns null when the dialog is not due, so callers must null-check. Because
     * recordNotifyDialogShown runs here, a caller that drops the returned dialog still suppresses
     * it for thirty days.
     */
    public static com.torviria.widget.dialog.u_2 buildConfirmDialog(Context context, String videoId, String roomId, LiveCallback callback) {
        int defaultValue = LiveSp.defaultValue;
        if (!LiveSp.LiveSpHolder.getInstance().isNotifyDialogDue()) {
            return null;
        }
        LiveSp.LiveSpHolder.getInstance().recordNotifyDialogShown();
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
        builder.K(2131825667);
        builder.W(2131825666);
        builder.S(2131825663, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback runs before the report and the dismiss, so it fires even if
                // reporting fails later.
                callback.onComplete();
                String buttonName = ResourceUtils.getString2(2131825663);
                HashMap<String, String> data = new HashMap<>();
                // Null ids are reported as empty strings. The lambdas capture the parameters, so
                // the ids are those passed when the dialog was built.
                String safeVideoId = videoId == null ? "" : videoId;
                data.put("video_id", safeVideoId);
                String safeRoomId = roomId == null ? "" : roomId;
                data.put("id", safeRoomId);
                data.put("button_name", buttonName);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "233|007|01|077", data);

                // The null check protects the dismiss if the framework passes no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder.M(2131825665, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String buttonName = ResourceUtils.getString2(2131825665);
                HashMap<String, String> data2 = new HashMap<>();
                String safeVideoId2 = videoId == null ? "" : videoId;
                data2.put("video_id", safeVideoId2);
                String safeRoomId2 = roomId == null ? "" : roomId;
                data2.put("id", safeRoomId2);
                data2.put("button_name", buttonName);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "233|007|01|077", data2);
                ForumExtend.showToast(null, ResourceUtils.getString2(2131825662));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // This report is sent when the dialog is built, before it is returned, whether or not the
        // caller ever shows it.
        HashMap<String, String> data = new HashMap<>();
        String safeVideoId = videoId == null ? "" : videoId;
        data.put("video_id", safeVideoId);
        String safeRoomId = roomId == null ? "" : roomId;
        data.put("id", safeRoomId);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|007|02|077", data);
        return builder.G_2();
    }
}
