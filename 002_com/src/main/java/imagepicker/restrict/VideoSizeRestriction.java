/*
 * Refuses a video larger than the selection's maximum video file size when it reports a supported
 * MIME type, showing the formatted limit in a toast.
 */
package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.media4.MediaUtils;

/**
 * 视频大小的限制。
 */
public final class VideoSizeRestriction implements Restriction {

    @Override
    public final boolean isRestricted(PickedMedia pickedMedia) {
        // 单个视频不超过最大视频大小
        if (pickedMedia.getFileSize() > PickerSelectionHolder.getSelection().getMaxVideoFileSize()
                && pickedMedia.isSupportedMimeType()) {
            MediaUtils.showToast(String.format(MediaUtils.getString(R.string.image_pick_one_video_over_limit),
                    MediaUtils.formatFileSize(PickerSelectionHolder.getSelection().getMaxVideoFileSize())));
            return true;
        }
        return false;
    }

}
