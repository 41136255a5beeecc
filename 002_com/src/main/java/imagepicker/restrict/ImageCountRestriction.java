/*
 * Rejects a picked image whose file size is above the current selection's maximum image size and
 * shows a toast with that limit. Media that reports a supported MIME type is never restricted
 * here.
 */
package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import app.media4.MediaUtils;

/**
 * 图片大小的限制。
 */
public final class ImageCountRestriction implements Restriction {

    @Override
    public final boolean isRestricted(PickedMedia pickedMedia) {
        // 单个图片不超过最大图片大小
        if (pickedMedia.getFileSize() > PickerSelectionHolder.getSelection().getMaxImageFileSize()
                && !pickedMedia.isSupportedMimeType()) {
            // The limit is passed through MediaUtils.formatFileSize and placed into the string
            // resource. Returning true tells the caller to refuse the item.
            MediaUtils.showToast(String.format(MediaUtils.getString(R.string.image_pick_one_image_over_limit),
                    MediaUtils.formatFileSize(PickerSelectionHolder.getSelection().getMaxImageFileSize())));
            return true;
        }
        return false;
    }

}
