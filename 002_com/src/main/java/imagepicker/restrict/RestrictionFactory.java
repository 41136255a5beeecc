/*
 * Builds the ordered list of Restriction checks for a RestrictType and holds the shared duration
 * test used by VideoDurationRestriction. For ALL and ALL_MEDIA, the MIME string decides between
 * image and video checks, and only ALL_MEDIA adds the duration check for videos. The boolean is
 * passed to the image type checks as their HEIF flag.
 */
package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.R;
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;

import app.media4.MediaUtils;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class RestrictionFactory {

    /**
     * Image, PersonalImage, VideoDuration and VideoSize ignore the MIME string. Each of these four
     * lists starts with a size or duration check followed by a type check.
     */
    public static final List<Restriction> createRestrictions(RestrictType restrictType, String str, boolean z) {
        List listOf;
        Restriction[] restrictionArr;
        switch (restrictType) {
            case ALL:
                // Whatever isImageMimeType does not accept as an image gets the video checks.
                if (MediaTypeUtils.isImageMimeType(str)) {
                    restrictionArr = new Restriction[]{new ImageCountRestriction(), new ImageTypeRestriction(z)};
                } else {
                    restrictionArr = new Restriction[]{new VideoSizeRestriction(), new VideoMimeTypeRestriction()};
                }
                listOf = CollectionsKt.listOf(restrictionArr);
                break;
            case ALL_MEDIA:
                Restriction[] restrictionArr2;
                if (MediaTypeUtils.isImageMimeType(str)) {
                    restrictionArr2 = new Restriction[]{new ImageCountRestriction(), new ImageTypeRestriction(z)};
                } else {
                    // ALL_MEDIA differs from ALL only here: videos also get the duration limit,
                    // checked last.
                    restrictionArr2 = new Restriction[]{new VideoSizeRestriction(), new VideoMimeTypeRestriction(), new VideoDurationRestriction()};
                }
                listOf = CollectionsKt.listOf(restrictionArr2);
                break;
            case Image:
                listOf = CollectionsKt.listOf((Object[]) new Restriction[]{new ImageCountRestriction(), new ImageTypeRestriction(z)});
                break;
            case PersonalImage:
                listOf = CollectionsKt.listOf((Object[]) new Restriction[]{new ImageCountRestriction(), new PersonalImageTypeRestriction(z)});
                break;
            case VideoDuration:
                listOf = CollectionsKt.listOf((Object[]) new Restriction[]{new VideoDurationRestriction(), new VideoMimeTypeRestriction()});
                break;
            case VideoSize:
                listOf = CollectionsKt.listOf((Object[]) new Restriction[]{new VideoSizeRestriction(), new VideoMimeTypeRestriction()});
                break;
            default:
                // Thrown for any RestrictType value not listed above.
                throw new NoWhenBranchMatchedException();
        }
        return listOf;
    }

    /**
     * Returns true when the duration lies outside the selection's min to max range. The flag only
     * controls whether a toast explains which bound was broken.
     */
    public static final boolean checkVideoDuration(long j, boolean z) {
        boolean z2 = false;
        // A value equal to the maximum or minimum is still allowed, because both comparisons are
        // strict.
        if (j > PickerSelectionHolder.getSelection().getMaxVideoDuration()) {
            if (z) {
                // The unit is picked from the maximum. With max 300000 and j 400000
                // the toast shows 5 minutes; with max 15000 and j 20000 it shows 15 seconds.
                if (PickerSelectionHolder.getSelection().getMaxVideoDuration() > 60000) {
                    MediaUtils.showToast(String.format(MediaUtils.getString(R.string.image_pick_one_video_max_min_limit),
                            new Object[]{Long.valueOf(PickerSelectionHolder.getSelection().getMaxVideoDuration() / 60000)}));
                } else {
                    MediaUtils.showToast(String.format(MediaUtils.getString(R.string.image_pick_one_video_max_seconds_limit),
                            new Object[]{Long.valueOf(PickerSelectionHolder.getSelection().getMaxVideoDuration() / 1000)}));
                }
            }
            z2 = true;
        } else if (j < PickerSelectionHolder.getSelection().getMinVideoDuration()) {
            if (z) {
                // The minimum is inserted as stored, while the maximum is divided down to minutes
                // or seconds.
                MediaUtils.showToast(String.format(MediaUtils.getString(R.string.image_pick_one_video_low_limit),
                        new Object[]{Long.valueOf(PickerSelectionHolder.getSelection().getMinVideoDuration())}));
            }
            z2 = true;
        }
        return z2;
    }
}
