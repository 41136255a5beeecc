/*
 * Handles taps on the picked-preview checkbox by updating the view model's selection for the media
 * on the current page, and returns false on every path.
 */
package com.vivo.space.imagepicker.picker.activity;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

public final class PickedPreviewCheckListener implements SpaceVCheckBox.ToggleInterceptor {
    public final PickedImagePreViewActivity activity;

    public PickedPreviewCheckListener(PickedImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldToggle(SpaceVCheckBox checkBox) {
        final AbsImagePreviewActivity activity = this.activity;
        // If the current index is out of range, nothing is updated.
        if (ListIndexUtils.isValidIndex(activity.getPickedMedias(), activity.getCurrentIndex())) {
            PickedMedia pickedMedia = (PickedMedia) activity.getPickedMedias().get(activity.getCurrentIndex());
            activity.initLivePhotoState(pickedMedia);
            // A checked box passes false and an unchecked one passes true to updateSelectedMedia,
            // so the tap flips the media's selection in the view model.
            if (checkBox.isChecked()) {
                activity.getMediaListViewModel().updateSelectedMedia(pickedMedia, false, false);
                return false;
            }
            activity.getMediaListViewModel().updateSelectedMedia(pickedMedia, true, false);
            return false;
        }
        return false;
    }
}
