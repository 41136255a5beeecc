/*
 * Accepts a picked image by its path extension, and adds HEIF and HEIC to the accepted set when
 * the constructor flag is set. An unlisted extension still passes if the media reports a supported
 * MIME type. Otherwise a flag-specific toast is shown and the item is restricted.
 */
package imagepicker.restrict;

import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;

import app.media4.MediaUtils;

import kotlin.text.StringsKt;

/**
 * 图片类型限制
 */
public final class ImageTypeRestriction implements Restriction {

    /**
     * Chooses both the accepted extension set and which unsupported-type message is shown.
     */
    private final boolean supportHeif;

    public ImageTypeRestriction(boolean z) {
        supportHeif = z;
    }

    @Override
    public final boolean isRestricted(PickedMedia pickedMedia) {
        String path = pickedMedia.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Keeps the text after the last ".".
        String substring = path.substring(path.lastIndexOf(".") + 1);
        LogUtils.verbose("Restrict", " isNotSupportImageType: " + substring + ", supportHeif: " + supportHeif);
        // Matching ignores case, so "JPG" passes. A path without a dot yields the whole path,
        // which matches nothing.
        if (supportHeif) {
            // 是否过滤不支持的图片格式
            if (StringsKt.equals("png", substring, true) || StringsKt.equals("jpg", substring, true)
                    || StringsKt.equals("jpeg", substring, true) || StringsKt.equals("gif", substring, true)
                    || StringsKt.equals("heif", substring, true) || StringsKt.equals("heic", substring, true)) {
                return false;
            }
        } else {
            // 是否过滤不支持的图片格式
            if (StringsKt.equals("png", substring, true) || StringsKt.equals("jpg", substring, true)
                    || StringsKt.equals("jpeg", substring, true) || StringsKt.equals("gif", substring, true)) {
                return false;
            }
        }
        // Reached only when no extension matched; a supported MIME flag still lets the file
        // through.
        if (pickedMedia.isSupportedMimeType()) {
            return false;
        }
        // 是否过滤不支持的图片格式
        if (supportHeif) {
            MediaUtils.showToast(MediaUtils.getString(R.string.image_pick_image_type_un_supports));
        } else {
            MediaUtils.showToast(MediaUtils.getString(R.string.image_pick_image_type_un_support));
        }
        return true;
    }

}
