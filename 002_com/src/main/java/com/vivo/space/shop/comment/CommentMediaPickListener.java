/*
 * Checks a picked video's length and mime type; when both fit, it routes to a video screen with
 * the video, spuId and position as extras, and otherwise it shows toasts for the rejected case.
 */
package com.vivo.space.shop.comment;

import android.widget.Toast;

import com.vivo.space.component.mediaupload.UploadRestrict;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.shop.R;

import app.media.VideoMimeTypes;
import app.imagepicker.PickedMediaListener;
import route.RouterHelper;

import java.io.File;

public final class CommentMediaPickListener implements PickedMediaListener {

    public final CommentGoodsActivity activity;
    public final long spuId;
    public final int position;

    public CommentMediaPickListener(CommentGoodsActivity activity, long spuId, int position) {
        this.activity = activity;
        this.spuId = spuId;
        this.position = position;
    }

    @Override
    public void onMediaPicked(PickedMedia pickedMedia) {
        CommentGoodsActivity host = activity;
        // Duration comes in milliseconds and is cut to whole seconds, so 2999 ms counts as 2.
        long seconds = pickedMedia.getVideoDuration() / 1000L;
        // Accepted when minTimeSecond <= seconds < maxTimeMinute and the mime type is supported.
        if (seconds >= UploadRestrict.getVideoLimitMinTimeSecond() && seconds < UploadRestrict.getVideoLimitMaxTimeMinute()
                && VideoMimeTypes.isSupportedMimeType(pickedMedia.getMimeType())) {
            // Videos shorter than maxTimeSecond go to the confirm screen; from maxTimeSecond up to
            // maxTimeMinute they go to the editor screen, with the same extras either way.
            if (seconds >= UploadRestrict.getVideoLimitMinTimeSecond() && seconds < UploadRestrict.getVideoLimitMaxTimeSecond()) {
                RouterHelper.getInstance().build("/app/video_confirm_activity")
                        .withString("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "1")
                        .withParcelable("com.vivo.space.ikey.VIDEO", pickedMedia)
                        .withLong("com.vivo.space.ikey.COMMENT_SPUID", spuId)
                        .withInt("position", position).navigation();
            } else {
                RouterHelper.getInstance().build("/app/video_editor_activity")
                        .withString("com.vivo.space.ikey.CONFIRM_VIDEO_FROM", "1")
                        .withParcelable("com.vivo.space.ikey.VIDEO", pickedMedia)
                        .withLong("com.vivo.space.ikey.COMMENT_SPUID", spuId)
                        .withInt("position", position).navigation();
            }
        } else {
            // Outside the range or with an unsupported type nothing opens, and toasts appear only if
            // the file still exists.
            if (new File(pickedMedia.getPath()).exists()) {
                // The over-limit toast shows maxTimeMinute divided by 60, e.g. 300 shows 5.
                boolean overMaxTimeMinute = seconds >= UploadRestrict.getVideoLimitMaxTimeMinute();
                if (overMaxTimeMinute) {
                    Toast.makeText(host,
                            host.getString(R.string.vivoshop_video_over_minutes_limit,
                                    UploadRestrict.getVideoLimitMaxTimeMinute() / 60), Toast.LENGTH_SHORT).show();
                }
                if (seconds < UploadRestrict.getVideoLimitMinTimeSecond()) {
                    // Set here only to suppress the type toast below, so a too-short video gets
                    // just the low-limit toast.
                    overMaxTimeMinute = true;
                    Toast.makeText(host,
                            host.getString(com.vivo.space.imagepicker.picker.R.string.image_pick_one_video_low_limit,
                                    String.valueOf(UploadRestrict.getVideoLimitMinTimeSecond())), Toast.LENGTH_SHORT).show();
                }
                // The type toast appears only when the length was in range, so a long video with a
                // bad type gets only the over-limit toast.
                if (!overMaxTimeMinute && !VideoMimeTypes.isSupportedMimeType(pickedMedia.getMimeType())) {
                    Toast.makeText(host,
                            host.getString(com.vivo.space.imagepicker.picker.R.string.image_pick_video_type_un_support), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
