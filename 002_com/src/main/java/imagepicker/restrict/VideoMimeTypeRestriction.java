/*
 * Refuses media flagged as a supported MIME type when its MIME string is empty or not in
 * PickerSelectionHolder's video list, and shows a toast. Unflagged media always pass.
 */
package imagepicker.restrict;

import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.media4.MediaUtils;

/**
 * 限制视频的
 * MimeType
 */
public final class VideoMimeTypeRestriction implements Restriction {

    @Override
    public final boolean isRestricted(PickedMedia pickedMedia) {
        String mimeType = pickedMedia.getMimeType();
        // contains uses String.equals, so the match is exact and case-sensitive.
        if ((TextUtils.isEmpty(mimeType)
                || !PickerSelectionHolder.getVideoMimeTypes().contains(mimeType)) &&
                pickedMedia.isSupportedMimeType()) {
            MediaUtils.showToast(MediaUtils.getString(R.string.image_pick_video_type_un_support));
            return true;
        }
        return false;
    }

}
