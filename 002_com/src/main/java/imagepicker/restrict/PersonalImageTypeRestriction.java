/*
 * Restricts a picked image unless its path extension, compared ignoring case, is PNG, JPG or JPEG,
 * plus HEIF and HEIC when the constructor flag is set. GIF is in neither set. Unlike
 * ImageTypeRestriction, the media's MIME flag is never consulted, so every non-empty path with
 * another extension gets a toast and is restricted.
 */
package imagepicker.restrict;

import android.text.TextUtils;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;

import app.media4.MediaUtils;

import kotlin.text.StringsKt;

/**
 * 个人评价的图片类型限制
 */
public final class PersonalImageTypeRestriction implements Restriction {

    private final boolean supportHeif;

    public PersonalImageTypeRestriction(boolean z) {
        supportHeif = z;
    }

    @Override
    public final boolean isRestricted(PickedMedia media) {
        String path = media.getPath();
        // A null or empty path passes, as there is no extension to test.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String substring = path.substring(path.lastIndexOf(".") + 1);
        LogUtils.verbose("Restrict", " isPersonalChooseNotSupportImageType: " + substring + ", supportHeif: " + supportHeif);
        if (supportHeif) {
            // 是否过滤不支持的图片格式
            if (StringsKt.equals("png", substring, true) || StringsKt.equals("jpg", substring, true)
                    || StringsKt.equals("jpeg", substring, true) || StringsKt.equals("heif", substring, true)
                    || StringsKt.equals("heic", substring, true)) {
                return false;
            }
        } else {
            if (StringsKt.equals("png", substring, true) || StringsKt.equals("jpg", substring, true)
                    || StringsKt.equals("jpeg", substring, true)) {
                return false;
            }
        }
        // The flag picks the message variant that matches the extension set just applied.
        if (supportHeif) {
            MediaUtils.showToast(MediaUtils.getString(R.string.image_pick_image_type_personal_un_supports));
        } else {
            MediaUtils.showToast(MediaUtils.getString(R.string.image_pick_image_type_personal_un_support));
        }
        return true;
    }

}
