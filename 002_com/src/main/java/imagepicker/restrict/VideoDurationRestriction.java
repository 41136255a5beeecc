/*
 * Refuses a supported-MIME video whose duration lies outside the selection's limits, handing the
 * test and toast to RestrictionFactory.checkVideoDuration.
 */
package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

/**
 * 视频时长的限制
 */
public final class VideoDurationRestriction implements Restriction {

    @Override
    public final boolean isRestricted(PickedMedia pickedMedia) {
        return pickedMedia.isSupportedMimeType() && RestrictionFactory.checkVideoDuration(pickedMedia.getVideoDuration(), true);
    }

}
